/*
 * Declares ApiService, an interface with no methods declared in it.
 */
package com.tw.lordevo.net.api

interface ApiService
