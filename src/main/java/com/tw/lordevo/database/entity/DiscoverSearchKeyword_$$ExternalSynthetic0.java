/*
 * Declares an empty public class with no members.
 */
package com.tw.lordevo.database.entity;

public class DiscoverSearchKeyword_$$ExternalSynthetic0 {}
