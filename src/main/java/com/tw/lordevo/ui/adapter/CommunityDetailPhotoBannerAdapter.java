/*
 * Declares a class with no fields and no methods.
 */
package com.tw.lordevo.ui.adapter;

public class CommunityDetailPhotoBannerAdapter {
}
