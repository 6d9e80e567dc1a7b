/*
 * Declares a class in the net package with no fields or methods.
 */
package com.tw.lordevo.net;

public class SSLSocketFactoryUtils {
}
