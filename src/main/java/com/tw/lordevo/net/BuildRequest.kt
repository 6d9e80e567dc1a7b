/*
 * Declares BuildRequest, a class with no members or behaviour.
 */
package com.tw.lordevo.net

class BuildRequest
