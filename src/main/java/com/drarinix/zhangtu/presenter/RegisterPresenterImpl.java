/*
 * Validates registration input and, if it passes, sends it to UserApi.register with a
 * RegisterCallback. Both public entry points share validateInput and doRegister; the phone-only
 * one passes an empty verification code and skips the code check. Each failed check shows one
 * toast and stops, so the user sees only the first problem found.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.RegisterView;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.PhoneUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegisterPresenterImpl implements RegisterPresenter {
    RegisterView view;

    public RegisterPresenterImpl(RegisterView view) {
        this.view = view;
    }

    @Override
    public void registerByPhoneAndNickname(String phone, String verifyCode,
                                           String nickname, String password, String repassword) {
        boolean isValid = validateInput(true, phone, verifyCode, nickname, password, repassword);
        if (isValid) {
            doRegister(phone, verifyCode, nickname, password, repassword);
        }
    }

    private void doRegister(String phone, String verifyCode,
                            String nickname, String password, String repassword) {
        // Only the first password is sent, along with the stored client id; the confirmation entry
        // serves only the match check.
        UserApi.register(phone, verifyCode,
                nickname, password, 1, SharedPreferencesUtil.getInstance().getUserClinkId(),
                "register", new RegisterCallback(this));
    }

    public boolean containsSpecialChars(String str) throws PatternSyntaxException {
        // Matches any character outside ASCII digits, ASCII letters and the range U+4E00 to
        // U+9FA5, so "abc_12" counts as containing a special character while "abc12" does not.
        String regEx = "[^0-9a-zA-Z\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    private boolean validateInput(boolean checkVerifyCode, String phone, String verifyCode, String nickname, String password, String rePassword) {
        if (!PhoneUtil.isMobile(phone) && !PhoneUtil.isTelephone(phone)) {
            view.showToastMessage(view.getUIContext().getString(R.string.str_phone_noformat), 3);
            return false;
        } else {
            // Length is measured by StringUtils.getByteLength and accepted from 6 to 24 inclusive.
            // A nickname measuring 5 fails here, before its characters are checked.
            if (StringUtils.getByteLength(nickname) >= 6 && StringUtils.getByteLength(nickname) <= 24) {
                if (containsSpecialChars(nickname)) {
                    view.showToastMessage("昵称含有特殊字符", 3);
                    return false;
                }
            } else {
                view.showToastMessage("昵称长度不符合规则", 3);
                return false;
            }
        }

        // This check runs only after the phone and nickname pass, so an empty code is reported
        // only once those are valid.
        if (checkVerifyCode && TextUtils.isEmpty(verifyCode)) {
            view.showToastMessage(view.getUIContext().getString(R.string.str_checkcode_empty), 3);
            return false;
        }

        if (!password.equals(rePassword)) {
            view.showToastMessage(view.getUIContext().getString(R.string.str_password_ok_modify), 3);
            return false;
        }
        return true;
    }

    @Override
    public void registerByPhone(String phone, String nickname, String password, String repassword) {
        boolean isValid = validateInput(false, phone, "", nickname, password, repassword);
        if (isValid) {
            doRegister(phone, "", nickname, password, repassword);
        }
    }
}
