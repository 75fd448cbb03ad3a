/*
 * An InputFilter for text fields that drops surrogate and OTHER_SYMBOL characters from each edit
 * and trims what is left to the room under a length cap.
 */
package com.renrolix.formaldehyde.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉表情符号（代理对字符和 OTHER_SYMBOL 类符号），并把总长度限制在 maxLength 个字符以内。
 */
public class TextContentFilter implements InputFilter {

    private final int mMaxLength;

    public TextContentFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                kept.append(source.charAt(i));
            }
        }
        // Room is the cap minus the text that remains once the replaced range [dstart, dend) is
        // removed: with cap 10 and dest "abcdefgh", a pure insert leaves room 2, so typing "xyz"
        // yields "xy".
        int room = mMaxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() == end - start && kept.length() <= room) {
            // null tells the framework to accept the source unchanged, keeping its spans; ""
            // rejects the edit.
            return null;
        }
        return kept.length() <= room ? kept : kept.subSequence(0, room);
    }
}
