/*
 * Declares an empty class that has no fields or methods.
 */
package com.tw.lordevo.ui.adapter;

public class PartnerChannelRecommendRightAdapter {}
