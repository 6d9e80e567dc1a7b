/*
 * Declares CartActivity as an empty class with no members.
 */
package com.tw.lordevo.anew.activity.cart;

public class CartActivity
{
}
