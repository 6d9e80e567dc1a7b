/*
 * An empty class that declares no fields or methods.
 */
package com.tw.lordevo;

public class DataBindingTriggerClass {
}
