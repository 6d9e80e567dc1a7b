/*
 * Holds three bean counts (minimum, member and maximum) with a getter and setter for each.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class WCoinBean implements Serializable {
    /**
     * The counts are Strings, not numbers, so comparing min, member and max requires parsing them
     * first; nothing here checks that they are numeric or ordered.
     */
    private String minBeansCount;
    private String memberBeansCount;
    private String maxBeansCount;

    public String getMinBeansCount() {
        return minBeansCount;
    }

    public void setMinBeansCount(String minBeansCount) {
        this.minBeansCount = minBeansCount;
    }

    public String getMemberBeansCount() {
        return memberBeansCount;
    }

    public void setMemberBeansCount(String memberBeansCount) {
        this.memberBeansCount = memberBeansCount;
    }

    public String getMaxBeansCount() {
        return maxBeansCount;
    }

    public void setMaxBeansCount(String maxBeansCount) {
        this.maxBeansCount = maxBeansCount;
    }
}
