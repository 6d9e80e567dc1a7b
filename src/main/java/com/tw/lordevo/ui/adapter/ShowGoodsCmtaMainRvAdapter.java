/*
 * Declares a public class with no fields, methods or supertype of its own.
 */
package com.tw.lordevo.ui.adapter;

public class ShowGoodsCmtaMainRvAdapter{

}
