/*
 * Checks login and registration input and returns a ValidationResult. On failure the result holds
 * a localized message from the app's string resources, and on success it holds a null message.
 * Each check returns at the first failing rule, so the caller sees one message at a time, and
 * every input string must be non-null.
 */
package com.ixvirio.app.utils;

import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;

import java.util.regex.Pattern;

public class ValidatorUtils {
    private static String getString(int id) {
        return Ixvirio.getInstance().getString(id);
    }

    public static ValidationResult validPassword(String password) {
        // An empty password gets the entry hint rather than the length message; anything with six
        // or more characters passes.
        if (password.length() == 0) {
            return new ValidationResult(false, getString(R.string.login_item_password_dialog_hint));
        }
        if (password.length() < 6) {
            return new ValidationResult(false, getString(R.string.register_password_less_6));
        }
        return new ValidationResult(true, null);
    }

    public static ValidationResult validPassword(String password, String rePassword) {
        if (password.length() == 0) {
            return new ValidationResult(false, getString(R.string.login_item_password_dialog_hint));
        }
        if (password.length() < 6) {
            return new ValidationResult(false, getString(R.string.register_password_less_6));
        }
        // The repeat is checked only after the first password passes, and interning does not
        // change the result of equals, so the comparison is by content.
        if (rePassword.length() == 0) {
            return new ValidationResult(false, getString(R.string.register_enter_password_again));
        }
        if (!password.intern().equals(rePassword.intern())) {
            return new ValidationResult(false, getString(R.string.register_password_not_match_last));
        }
        return new ValidationResult(true, null);
    }

    /**
     * 验证邮箱格式是否正确
     *
     * @param email
     * @return
     */
    public static ValidationResult validEmail(String email) {
        // All spaces are removed before checking, and find() searches for the pattern anywhere in
        // the string rather than requiring the whole string to match.
        email = email.replaceAll(" ", "");
        if (email.equals("")) {
            return new ValidationResult(false, getString(R.string.register_enter_email));
        } else if (!Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(email).find()) {
            return new ValidationResult(false, getString(R.string.register_enter_correct_email));
        } else {
            return new ValidationResult(true, null);
        }
    }

    /**
     * Input passes if it has an email-like part, is all digits, or is an ASCII name; since empty
     * input returns early, isEnaiHao always gets at least one character.
     */
    public static ValidationResult validEmailOrId(String input) {
        input = input.replaceAll(" ", "");
        if (input.equals("")) {
            return new ValidationResult(false, getString(R.string.login_noinput_hint));
        } else if (!(Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(input).find())
                && !(isNumeric(input))
                && !(isEnaiHao(input))) {
            return new ValidationResult(false, getString(R.string.login_input_error_hint));
        } else {
            return new ValidationResult(true, null);
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean validPhone(String phone) {
        // isNumeric returns true for an empty string, so the length check of exactly 11 is what
        // rejects empty input.
        if (isNumeric(phone) && phone.length() == 11) {
            return true;
        }
        return false;
    }

    // 判断一个字符串是否由数字组成
    public static boolean isNumeric(String str) {
        // Scans from the end; Character.isDigit also accepts non-ASCII Unicode digits.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first character must be an ASCII letter, and later characters may be letters, digits
     * 0-9, underscore or hyphen; empty input throws on charAt(0), so callers must check for
     * emptiness first.
     */
    private static boolean isEnaiHao(String str) {
        char item = str.charAt(0);
        if (!(item >= 97 && item <= 122) && !(item >= 65 && item <= 90)) {
            return false;
        }
        for (int i = 1; i < str.length(); i++) {
            item = str.charAt(i);
            if (!(item >= 97 && item <= 122) && !(item >= 65 && item <= 90) && !(item >= 48 && item <= 57) && item != 95 && item != 45)
                return false;
        }
        return true;
    }

    public static class ValidationResult {
        /**
         * Boxed Boolean, set to false on failure and true on success.
         */
        public Boolean success;
        public String message;

        public ValidationResult(Boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }
}
