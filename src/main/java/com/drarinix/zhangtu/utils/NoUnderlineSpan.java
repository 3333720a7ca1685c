/*
 * Span that draws its text in the paint's link color with underlining turned off, in place of
 * UnderlineSpan's drawing.
 */
package com.drarinix.zhangtu.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(tp.linkColor);
        tp.setUnderlineText(false);
    }
}
