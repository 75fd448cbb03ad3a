/*
 * A selectable AppCompat text view. Each of the three constructors turns on text selection and
 * sets the selection highlight to the cd3ecff colour resource, so inflation and direct
 * construction behave the same.
 */
package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renrolix.formaldehyde.R;

public class SosoTextView extends AppCompatTextView {

    public SosoTextView(Context context) {
        super(context);
        // setTextIsSelectable also makes the view focusable and clickable, so the view takes
        // touches that would otherwise reach its parents.
        setTextIsSelectable(true);
        setHighlightColor(ContextCompat.getColor(context, R.color.cd3ecff));

    }

    public SosoTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
        setHighlightColor(ContextCompat.getColor(context, R.color.cd3ecff));

    }

    public SosoTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextIsSelectable(true);
        setHighlightColor(ContextCompat.getColor(context, R.color.cd3ecff));
    }
}
