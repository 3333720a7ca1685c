package com.drarinix.zhangtu.utils;

/**
 *      description : 数字解析工具
 */

public class NumberParser {
    /**
     * 解析String
     *
     * @param src 源字符串
     * @return 解析后结果, 异常时返回0
     */
    public static int parseInt(String src) {
        // Null, non-numeric or out-of-range text gives 0; for example "12a" gives 0.
        return parseIntOrDefault(src, 0);
    }

    /**
     * 解析String
     *
     * @param src          源字符串
     * @param defaultValue 异常时，返回默认值
     * @return 解析后结果， 异常时返回默认值
     */
    public static int parseIntOrDefault(String src, int defaultValue) {
        int value = defaultValue;
        if (src != null) {
            try {
                // Integer.valueOf does not trim, so " 5" falls back to the default. "2147483648"
                // overflows, throws, and also falls back.
                value = Integer.valueOf(src);
            } catch (NumberFormatException ignored) {
            }
        }
        return value;
    }

    /**
     * 解析String
     *
     * @param src 源字符串
     * @return 解析后结果, 异常时返回0
     */
    public static long parseLong(String src) {
        return parseLongOrDefault(src, 0);
    }

    /**
     * 解析String
     *
     * @param src          源字符串
     * @param defaultValue 异常时，返回默认值
     * @return 解析后结果， 异常时返回默认值
     */
    public static long parseLongOrDefault(String src, long defaultValue) {
        long value = defaultValue;
        if (src != null) {
            try {
                // Fractional text such as "1.5" is rejected here and gives the default.
                value = Long.valueOf(src);
            } catch (NumberFormatException ignored) {
            }
        }
        return value;
    }

    /**
     * 解析String
     *
     * @param src 源字符串
     * @return 解析后结果, 异常时返回0
     */
    public static float parseFloat(String src) {
        return parseFloatOrDefault(src, 0);
    }

    /**
     * 解析String
     *
     * @param src          源字符串
     * @param defaultValue 异常时，返回默认值
     * @return 解析后结果， 异常时返回默认值
     */
    public static float parseFloatOrDefault(String src, float defaultValue) {
        float value = defaultValue;
        if (src != null) {
            try {
                // Float.valueOf trims whitespace and accepts "NaN", "Infinity" and suffixes like
                // "1f". Values too large become Infinity rather than the default.
                value = Float.valueOf(src);
            } catch (NumberFormatException ignored) {
            }
        }
        return value;
    }

    /**
     * 解析String
     *
     * @param src 源字符串
     * @return 解析后结果, 异常时返回0
     */
    public static double parseDouble(String src) {
        return parseDoubleOrDefault(src, 0);
    }

    /**
     * 解析String
     *
     * @param src          源字符串
     * @param defaultValue 异常时，返回默认值
     * @return 解析后结果， 异常时返回默认值
     */
    public static double parseDoubleOrDefault(String src, double defaultValue) {
        double value = defaultValue;
        if (src != null) {
            try {
                // Same rules as parseFloat: "1e400" gives Infinity, not the default.
                value = Double.valueOf(src);
            } catch (NumberFormatException ignored) {
            }
        }
        return value;
    }
}
