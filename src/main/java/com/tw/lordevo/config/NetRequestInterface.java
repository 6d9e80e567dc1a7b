/*
 * Declares an empty interface with no members.
 */
package com.tw.lordevo.config;

public interface NetRequestInterface {
}
