package com.peltaria.library.util;

/**
 * Checks of what the user types; null never passes.
 */
public final class InputValidator {

    private InputValidator() {
    }

    /**
     * A mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /**
     * 6-20 characters of digits and letters, with at least one of each.
     */
    public static boolean isPassword(String text) {
        // The lookaheads require a digit and a letter; the character class allows nothing else.
        return text != null && text.matches("(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,20}");
    }

    /**
     * A receiver's name: 2-20 Chinese characters or letters (spaces and "·" allowed inside).
     */
    public static boolean isValidName(String text) {
        // The first and last characters must be a letter or a Chinese character, so the length is
        // 2 to 20 in all.
        return text != null && text.matches("[\\u4e00-\\u9fa5A-Za-z][\\u4e00-\\u9fa5A-Za-z ·]{0,18}[\\u4e00-\\u9fa5A-Za-z]");
    }

    /**
     * A contact phone: a mobile number, or a landline with area code such as 010-12345678.
     */
    public static boolean isValidPhone(String text) {
        // The area code is 0 plus 2 or 3 digits, and the hyphen is optional, so "01012345678"
        // passes.
        return isMobileNumber(text) || text != null && text.matches("0\\d{2,3}-?\\d{7,8}");
    }
}
