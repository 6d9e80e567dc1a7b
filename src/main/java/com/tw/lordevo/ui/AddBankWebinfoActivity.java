/*
 * Declares an empty class with no fields, methods or declared superclass.
 */
package com.tw.lordevo.ui;

public class AddBankWebinfoActivity {

}
