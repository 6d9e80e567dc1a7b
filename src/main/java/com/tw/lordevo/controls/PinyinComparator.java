package com.tw.lordevo.controls;

import com.tw.lordevo.data.TWDataInfo;

import java.util.Comparator;

/**
 * Orders rows by the index letter stored under "char": "@" first, A–Z in order, "#" last.
 */
public class PinyinComparator implements Comparator<TWDataInfo> {

    @Override
    public int compare(TWDataInfo o1, TWDataInfo o2) {
        String c1 = o1.getString("char");
        String c2 = o2.getString("char");
        if (c1.equals(c2)) {
            return 0;
        }
        if (c1.equals("@") || c2.equals("#")) {
            return -1;
        }
        if (c1.equals("#") || c2.equals("@")) {
            return 1;
        }
        return c1.compareTo(c2);
    }
}
