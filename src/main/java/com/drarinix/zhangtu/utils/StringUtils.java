package com.drarinix.zhangtu.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;

/**
 * Text helpers for display: counts, shortened names and cleaned-up user text. Lengths are counted
 * in UTF-8 bytes, so a Chinese character counts 3 (24 bytes hold 8 of them).
 */
public class StringUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String ELLIPSIS = "...";

    /** Length of the text in UTF-8 bytes; 0 for null. */
    public static int getByteLength(String text) {
        return text == null ? 0 : text.getBytes(UTF_8).length;
    }

    public static int getLength(String text) {
        return getByteLength(text);
    }

    /**
     * The text cut to at most maxBytes UTF-8 bytes, so a name cut to the nickname rule's 24 still
     * passes it (the name editor's prefill).
     */
    public static String truncate(String text, int maxBytes) {
        if (text == null) {
            return "";
        }
        if (getByteLength(text) <= maxBytes) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int bytes = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            int len = getByteLength(ch);
            if (bytes + len > maxBytes) {
                break;
            }
            sb.append(ch);
            bytes += len;
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** The text cut as truncate cuts it, with "..." appended when something was cut. */
    public static String ellipsize(String text, int maxBytes) {
        String cut = truncate(text, maxBytes);
        return text != null && cut.length() < text.length() ? cut + ELLIPSIS : cut;
    }

    public static String limitLength(String text, int maxBytes) {
        return ellipsize(text, maxBytes);
    }

    public static String abbreviate(String text, int maxBytes) {
        return ellipsize(text, maxBytes);
    }

    /** A count for display: up to 9999 as is, then in units of ten thousand ("1.2万"). */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        int tenths = count / 1000;
        if (tenths % 10 == 0) {
            return (tenths / 10) + "万";
        }
        return (tenths / 10) + "." + (tenths % 10) + "万";
    }

    public static String formatCount(long count) {
        return formatCount((int) Math.min(Integer.MAX_VALUE, count));
    }

    /** A count sent as text; anything that is not a number shows as 0. */
    public static String formatCount(String count) {
        return formatCount(NumberParser.parseInt(count));
    }

    public static String format(int count) {
        return formatCount(count);
    }

    /** User text for display: escaped line breaks become real ones, ends are trimmed. */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\r\\n", "\n").replace("\\n", "\n").trim();
    }

    public static String formatText(String text) {
        return format(text);
    }

    public static String formatMessage(String text) {
        return format(text);
    }

    /** A scenic rank "5" shows as "5A"; an empty rank as "". */
    public static String formatRank(String rank) {
        if (TextUtils.isEmpty(rank)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(rank)) {
            return rank + "A";
        }
        return rank;
    }

    /** Keeps letters, digits, '_', '-' and spaces; drops every other character. */
    public static String filter(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isLetterOrDigit(cp) || cp == '_' || cp == '-' || cp == ' ') {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** Trimmed text, "" for null. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
