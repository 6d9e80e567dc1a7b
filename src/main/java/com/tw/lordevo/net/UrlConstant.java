/*
 * Holds the HTTPS service base address, port included, in a static field that is not final.
 */
package com.tw.lordevo.net;

public class UrlConstant {


    public static String BASE_URL = "https://service.example:7005";
}
