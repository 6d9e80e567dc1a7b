/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package com.tw.lordevo.event;

public class CloseDialogEvent {
}
