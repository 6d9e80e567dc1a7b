/*
 * Declares an empty class with no fields or methods.
 */
package com.tw.lordevo.ui;

public class FLoginActivity {}
