/*
 * A Serializable type with no fields, for places that need a type but carry nothing.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class EmptyBean implements Serializable {
}
