package com.peltaria.library.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text forms of prices and phone numbers.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * A price with two decimals, e.g. "12.5" gives "12.50"; an empty price gives "0.00".
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        // Text that isn't a number after trimming makes BigDecimal throw NumberFormatException.
        // With HALF_UP, "2.345" gives "2.35".
        return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(double price) {
        // valueOf goes through Double.toString, so 2.675 gives "2.68".
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Groups an 11-digit mobile number as "138 1234 5678"; other numbers are returned as they are.
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Only an exact 11-digit match is grouped; the text is trimmed either way.
        return phone.trim().replaceAll("^(1\\d{2})(\\d{4})(\\d{4})$", "$1 $2 $3");
    }
}
