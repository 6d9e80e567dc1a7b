/*
 * Declares an empty public class with no fields or methods.
 */
package com.tw.lordevo.ui.adapter;

public class CartFragment2CartAdapter {
}
