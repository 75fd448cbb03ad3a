package com.renrolix.formaldehyde.ui.view;

public interface DrawableClickListener {

    /**
     * This method will be invoked when a Drawable is clicked.
     *
     */
    void onClick(DrawablePosition target);

    /**
     * Which of a view's four compound drawables was clicked.
     */
    enum DrawablePosition{
        TOP, BOTTOM, LEFT, RIGHT
    }
}
