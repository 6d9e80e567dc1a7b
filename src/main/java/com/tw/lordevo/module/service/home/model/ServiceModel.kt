/*
 * Holds a service entry's name and icon id; name must be set first.
 */
package com.tw.lordevo.module.service.home.model

class ServiceModel {
    lateinit var name: String
    var iconId = 0
}
