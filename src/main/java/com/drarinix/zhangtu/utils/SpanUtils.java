package com.drarinix.zhangtu.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.drarinix.zhangtu.R;

/**
 * Text with some parts coloured. Each part is coloured where it first occurs; parts not found
 * stay plain.
 */
public class SpanUtils {

    public static SpannableString highlight(String text, String part, int color) {
        return highlight(text, new String[]{part}, color);
    }

    /** Colours the parts in the app's highlight colour. */
    public static SpannableString highlight(Context context, String text, String[] parts) {
        return highlight(text, parts, context.getResources().getColor(R.color.highlight));
    }

    private static SpannableString highlight(String text, String[] parts, int color) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            int start = result.toString().indexOf(part);
            if (start >= 0) {
                result.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
