// Stand-in for RongCloud IMKit (io.rong.imkit.emoticon.AndroidEmoji): the SDK swaps emoji characters for its own
// pictures; this stand-in has none, so the text keeps the system's emoji.
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {

    public static void ensure(Spannable spannable) {
    }
}
