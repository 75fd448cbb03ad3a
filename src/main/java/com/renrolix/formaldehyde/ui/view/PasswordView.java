package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit pay password field drawn as six boxes, with a dot in each box that holds a digit. The
 * digits themselves are never drawn; getText() returns them.
 */
public class PasswordView extends EditText {

    private static final int LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.LTGRAY);
        mDotPaint.setColor(Color.BLACK);
    }

    /**
     * Replaces the typed digits and keeps the cursor at the end, so typing continues after them.
     */
    public void updateText(String text) {
        setText(text);
        setSelection(getText().length());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mBorderPaint.getStrokeWidth() / 2;
        float width = getWidth() - inset * 2;
        float height = getHeight() - inset * 2;
        float cell = width / LENGTH;
        canvas.drawRect(inset, inset, inset + width, inset + height, mBorderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(inset + cell * i, inset, inset + cell * i, inset + height, mBorderPaint);
        }
        int count = Math.min(getText().length(), LENGTH);
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(inset + cell * i + cell / 2, inset + height / 2, radius, mDotPaint);
        }
    }
}
