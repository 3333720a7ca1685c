package com.drarinix.zhangtu.utils;

/**
 * Numbers sent as text: scores, match degrees and counts. Text that is not a number counts as 0.
 */
public class MatchDegreeUtils {

    public static float parseFloat(String text) {
        return NumberParser.parseFloat(text);
    }

    public static int toInt(String text) {
        return NumberParser.parseInt(text);
    }

    public static int parseNumber(String text) {
        return NumberParser.parseInt(text);
    }

    /** A score sent as text, e.g. "8.5", as a number (0 to 10). */
    public static float convertScore(String score) {
        return NumberParser.parseFloat(score);
    }

    /**
     * A match degree as a percentage (0 to 100). The server sends either a fraction ("0.85") or a
     * percentage ("85").
     */
    public static float toPercent(String matchDegree) {
        float value = NumberParser.parseFloat(matchDegree);
        return value <= 1f ? value * 100f : value;
    }

    public static float getPercent(String matchDegree) {
        return toPercent(matchDegree);
    }
}
