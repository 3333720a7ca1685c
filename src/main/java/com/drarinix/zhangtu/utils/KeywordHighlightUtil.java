/*
 * Colors the first occurrence of a keyword inside a text with a caller-given color.
 */
package com.drarinix.zhangtu.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class KeywordHighlightUtil {

    public static SpannableString highlight(String text, CharSequence keyword, int hightlightColor) {
        SpannableString spannableString = null;
        // A null text returns null. A null or absent keyword returns the text without any span.
        if (text != null) {
            spannableString = new SpannableString(text);
            if (keyword != null) {
                String temText = text;
                // Only the first match is colored. For example, text "abcab" with keyword "ab"
                // gets a span over 0-2 only.
                int change = temText.indexOf(keyword.toString());
                if (change != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(hightlightColor), change, change + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }
}
