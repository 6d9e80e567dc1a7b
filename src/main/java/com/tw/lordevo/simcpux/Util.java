/*
 * Declares an empty public class that holds no fields, methods or behavior.
 */
package com.tw.lordevo.simcpux;

public class Util {

}
