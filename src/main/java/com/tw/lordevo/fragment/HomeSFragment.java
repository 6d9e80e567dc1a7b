/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package com.tw.lordevo.fragment;

public class HomeSFragment {
}
