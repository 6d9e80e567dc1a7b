/*
 * Declares an empty class with no fields or methods.
 */
package com.tw.lordevo.ui.adapter;

public class ProductDetailAdapter { }
