/*
 * Declares an empty class in the ui package with no members.
 */
package com.tw.lordevo.ui;

public class ShareWebinfoActivity2 {}
