/*
 * Enum of two constants, IMG and VIDEO, carrying no extra data.
 */
package com.tw.lordevo.module.discover

enum class FileType {
    IMG,VIDEO
}
