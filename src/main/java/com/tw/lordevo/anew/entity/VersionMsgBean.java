/*
 * Holds an int is_version_control value and its content string, read-only; the int defaults to 0
 * when unset.
 */
package com.tw.lordevo.anew.entity;

public class VersionMsgBean {
    private int is_version_control;
    private String version_control_content;

    public int getIs_version_control() {
        return is_version_control;
    }

    public String getVersion_control_content() {
        return version_control_content;
    }
}
