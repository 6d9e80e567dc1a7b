// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the chat screen's look.
package com.qiyukf.unicorn.api;

public class UICustomization {

    public int titleBackgroundResId;
    public int titleBarStyle;
    public boolean titleCenter;
    public boolean hideKeyboardOnEnterConsult;
    public int inputTextColor;
    public String rightAvatar;
}
