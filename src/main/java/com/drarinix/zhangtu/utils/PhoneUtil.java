package com.drarinix.zhangtu.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what a user typed as a phone number or an e-mail address.
 */
public class PhoneUtil {

    /** Mainland mobile numbers: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Fixed lines: optional area code (0 and 2 to 3 digits, optional '-') and 7 or 8 digits. */
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static boolean matches(Pattern pattern, String text) {
        return !TextUtils.isEmpty(text) && pattern.matcher(text.trim()).matches();
    }

    public static boolean isMobile(String phone) {
        return matches(MOBILE, phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isTelephone(String phone) {
        return matches(TELEPHONE, phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isTelephone(phone);
    }

    /** A mobile or a fixed-line number. */
    public static boolean isValidPhone(String phone) {
        return isMobile(phone) || isTelephone(phone);
    }

    public static boolean isEmail(String email) {
        return matches(EMAIL, email);
    }
}
