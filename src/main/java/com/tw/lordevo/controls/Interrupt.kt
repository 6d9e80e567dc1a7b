/*
 * Declares an empty singleton object with no members.
 */
package com.tw.lordevo.controls

object Interrupt {

}
