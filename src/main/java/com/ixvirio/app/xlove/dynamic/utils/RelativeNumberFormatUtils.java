package com.ixvirio.app.xlove.dynamic.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short form of a count for the feed: below 10000 the number itself, from 10000 one decimal of
 * ten thousands with the unit of the style ("PY": pinyin "w", otherwise 万), e.g. 12345 -> 1.2w.
 */
public class RelativeNumberFormatUtils {

    public static String relativeNumberFormat(long number, String style) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        BigDecimal value = BigDecimal.valueOf(number).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros();
        return value.toPlainString() + ("PY".equals(style) ? "w" : "万");
    }

    public static String relativeNumberFormat(String number, String style) {
        try {
            return relativeNumberFormat(Long.parseLong(number.trim()), style);
        } catch (Exception e) {
            return number == null ? "0" : number;
        }
    }
}
