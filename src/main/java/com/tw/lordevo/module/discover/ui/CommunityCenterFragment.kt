package com.tw.lordevo.module.discover.ui

/**
 * Bundle argument key for the target id this fragment receives.
 */
private const val TARGET_ID  = "param1"
