/*
 * Builds a SpannableString from a format string and its arguments, painting each argument's text
 * in the app's red color. The resource-id overload only loads the format text and hands it to the
 * String overload.
 */
package com.drarinix.zhangtu.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.drarinix.zhangtu.R;

public class ColorTextUtil {

    public static SpannableString formatHighlighted(Context context, int resId, String... args) {
        String text = context.getString(resId);
        return formatHighlighted(context, text, args);
    }

    public static SpannableString formatHighlighted(Context context, String format, String... args) {
        // An empty or null format gives an empty spannable without formatting. With no arguments
        // the format is returned as it is, so format specifiers stay as literal text.
        if (TextUtils.isEmpty(format)) return new SpannableString("");
        if (args == null || args.length == 0) return new SpannableString(format);
        String text = String.format(format, (Object[]) args);
        SpannableString spannableString = new SpannableString(text);
        // The search for each argument starts after the end of the previous match, so repeated
        // values land on successive places. For example, "%s-%s" with "x","x" gives "x-x" with
        // spans 0-1 and 2-3. An argument that isn't found is skipped, and the search position
        // stays where it was.
        for (int i = 0, index = 0; i < args.length; i++) {
            int change = text.indexOf(args[i], index);
            if (change != -1) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_red)), change, change + args[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = change + args[i].length();
            }
        }
        return spannableString;
    }
}
