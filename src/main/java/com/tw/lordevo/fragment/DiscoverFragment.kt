package com.tw.lordevo.fragment

/**
 * File-private bundle keys; the same names in sibling files do not clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DiscoverFragment
