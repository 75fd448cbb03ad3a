/*
 * An AppCompat edit text that takes its text-selection highlight colour from the cd3ecff colour
 * resource in each of its three constructors. The colour therefore applies whether the view is
 * built in code or inflated from XML, with or without a default style.
 */
package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.renrolix.formaldehyde.R;

public class SosoEditText extends AppCompatEditText {

    public SosoEditText(Context context) {
        super(context);
        setHighlightColor(ContextCompat.getColor(context, R.color.cd3ecff));
    }

    public SosoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHighlightColor(ContextCompat.getColor(context, R.color.cd3ecff));
    }

    public SosoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHighlightColor(ContextCompat.getColor(context, R.color.cd3ecff));
    }
}
