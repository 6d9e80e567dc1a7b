package com.tw.lordevo.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks phone numbers out of free text.
 */
public class NumberToExtract {

    /** Mainland mobile number: 11 digits starting 13–19, not part of a longer digit run. */
    private static final Pattern CELLPHONE = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");

    /** Landline: area code 0xx or 0xxx, optional "-" or space, 7–8 digits, optional "-extension". */
    private static final Pattern TELEPHONE = Pattern.compile("(?<!\\d)0\\d{2,3}[- ]?\\d{7,8}(-\\d{1,6})?(?!\\d)");

    /**
     * The first mobile number in the text, or "" when there is none.
     */
    public static String checkCellphone(String str) {
        return find(CELLPHONE, str);
    }

    /**
     * The first landline number in the text (with its "-" separators as written), or "".
     */
    public static String checkTelephone(String str) {
        return find(TELEPHONE, str);
    }

    private static String find(Pattern pattern, String str) {
        if (str == null) {
            return "";
        }
        Matcher matcher = pattern.matcher(str);
        return matcher.find() ? matcher.group() : "";
    }
}
