/*
 * String-in, string-out decimal helpers built on BigDecimal. subZero and subDot cut text around
 * the decimal point; subTwo and the four big* methods round HALF_UP to two places and return
 * "0.00" when MyStringUtils.isNotEmpty rejects an input. bigDivide uses bigCompareTo to refuse a
 * divisor that rounds to zero. Non-numeric text reaching a BigDecimal constructor throws
 * NumberFormatException.
 */
package com.tw.lordevo.anew.utils;

import java.math.BigDecimal;

public class MyMathUtils {

    /**
     * 去掉小数点后多余的零
     *
     * @param number
     * @return
     */
    public static String subZero(String number) {
        // Only strings with a dot after the first character are changed, so integers such as "100"
        // keep their zeros; "10.500" becomes "10.5", and "3.000" becomes "3." and then "3".
        if (MyStringUtils.isNotEmpty(number) && number.indexOf(".") > 0) {
            number = number.replaceAll("0+?$", "");//去掉后面无用的零
            number = number.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return number;
    }

    /**
     * 去除小数点后面所有值
     */
    public static String subDot(String number) {
        // Truncates rather than rounds: "12.99" gives "12".
        if (MyStringUtils.isNotEmpty(number) && number.indexOf(".") > 0) {
            number = number.substring(0, number.indexOf("."));
        }
        return number;
    }

    /**
     * 保留小数点后两位
     *
     * @param number
     * @return
     */
    public static String subTwo(String number) {
        String numberText = "0.00";
        if (MyStringUtils.isNotEmpty(number)) {
            // Input is not trimmed here, unlike the big* methods; "1.005" gives "1.01" and "2"
            // gives "2.00".
            numberText = new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        return numberText;
    }

    /**
     * 大数相加(保留小数点后两位)
     *
     * @param number1
     * @param number2
     * @return
     */
    public static String bigAdd(String number1, String number2) {
        String numberText = "0.00";
        if (MyStringUtils.isNotEmpty(number1, number2)) {
            // Each operand is rounded to two places before adding, so "0.005" + "0.005" gives 0.01
            // + 0.01 = "0.02".
            BigDecimal bigDecimal1 = new BigDecimal(number1.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal bigDecimal2 = new BigDecimal(number2.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            numberText = bigDecimal1.add(bigDecimal2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        return numberText;
    }

    /**
     * 大数相减(保留小数点后两位)
     *
     * @param number1 - number2 = numberText
     * @return
     */
    public static String bigSubtract(String number1, String number2) {
        String numberText = "0.00";
        if (MyStringUtils.isNotEmpty(number1, number2)) {
            BigDecimal bigDecimal1 = new BigDecimal(number1.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal bigDecimal2 = new BigDecimal(number2.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            numberText = bigDecimal1.subtract(bigDecimal2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        return numberText;
    }

    /**
     * 大数相乘(保留小数点后两位)
     *
     * @param number1
     * @param number2
     * @return
     */
    public static String bigMultiply(String number1, String number2) {
        String numberText = "0.00";
        if (MyStringUtils.isNotEmpty(number1, number2)) {
            // Rounding operands first also shapes products: "0.005" × "100" becomes 0.01 × 100.00
            // = "1.00".
            BigDecimal bigDecimal1 = new BigDecimal(number1.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal bigDecimal2 = new BigDecimal(number2.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            numberText = bigDecimal1.multiply(bigDecimal2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        return numberText;
    }

    /**
     * 大数相除(保留小数点后两位)
     *
     * @param number1 / number2 = numberText   number2不能为零
     * @return
     */
    public static String bigDivide(String number1, String number2) {
        String numberText = "0.00";
        // The divisor check uses the same two-place rounding, so "0.004" counts as zero and "0.00"
        // is returned instead of dividing; "10" / "3" gives "3.33".
        if (MyStringUtils.isNotEmpty(number1, number2) && bigCompareTo(number2, "0", 2) != 0) {
            BigDecimal bigDecimal1 = new BigDecimal(number1.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal bigDecimal2 = new BigDecimal(number2.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            numberText = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        return numberText;
    }

    /**
     * 比较number1与number2的大小
     *
     * @param number1 number1
     * @param number2 number2
     * @return int -1/0/1 -2
     */
    public static int bigCompareTo(String number1, String number2, int grade) {
        // -2 marks an empty input, apart from compareTo's -1, 0 and 1; at grade 2, "1.004" and "1"
        // compare as 0.
        int compareTo = -2; //判断条件不足
        if (MyStringUtils.isNotEmpty(number1, number2)) {
            BigDecimal bigDecimal1 = new BigDecimal(number1.trim()).setScale(grade, BigDecimal.ROUND_HALF_UP);
            BigDecimal bigDecimal2 = new BigDecimal(number2.trim()).setScale(grade, BigDecimal.ROUND_HALF_UP);
            compareTo = bigDecimal1.compareTo(bigDecimal2);
        }
        return compareTo;
    }

    public static boolean isNotNullOrZero(String number) {
        // Scale 18 keeps tiny positives, so "0.000001" is true, while zero and negatives such as
        // "-5" are false.
        return MyStringUtils.isNotEmpty(number) && bigCompareTo(number,"0",18) > 0;
    }

}
