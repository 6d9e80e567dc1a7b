package com.tw.lordevo.im.bean;

public class Const {
    /** IM (openfire) domain of the logged-in user, set at login. */
    public static String XMPP_HOST = "";
}
