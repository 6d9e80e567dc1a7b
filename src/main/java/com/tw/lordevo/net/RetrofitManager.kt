/*
 * Declares the RetrofitManager singleton object, which holds no members.
 */
package com.tw.lordevo.net

object RetrofitManager
