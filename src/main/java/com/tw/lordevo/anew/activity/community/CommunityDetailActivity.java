/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.tw.lordevo.anew.activity.community;

public class CommunityDetailActivity {
}
