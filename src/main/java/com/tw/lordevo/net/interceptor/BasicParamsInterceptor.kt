/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.tw.lordevo.net.interceptor

class BasicParamsInterceptor
