package com.drarinix.zhangtu.utils;

import android.text.TextUtils;

/**
 * Checks of what a user typed when signing up or resetting a password.
 */
public class InputValidator {

    public static boolean isPhone(String text) {
        return PhoneUtil.isMobile(text);
    }

    public static boolean isMobilePhone(String text) {
        return PhoneUtil.isMobile(text);
    }

    /** A fixed-line number. */
    public static boolean isPhoneFormat(String text) {
        return PhoneUtil.isTelephone(text);
    }

    public static boolean isEmail(String text) {
        return PhoneUtil.isEmail(text);
    }

    /** 6 to 24 bytes (2 to 8 Chinese characters), as the server accepts. */
    public static boolean isNickname(String text) {
        int length = StringUtils.getByteLength(text);
        return length >= 6 && length <= 24;
    }

    /** 6 to 16 characters without spaces. */
    public static boolean isPassword(String text) {
        return !TextUtils.isEmpty(text) && text.length() >= 6 && text.length() <= 16 && !text.contains(" ");
    }

    public static boolean isValidPassword(String text) {
        return isPassword(text);
    }

    /** A verification code: 4 to 6 digits. */
    public static boolean isVerifyCode(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d{4,6}");
    }

    public static boolean isCodeValid(String text) {
        return isVerifyCode(text);
    }
}
