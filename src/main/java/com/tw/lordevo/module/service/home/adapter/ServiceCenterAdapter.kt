/*
 * Declares ServiceCenterAdapter as an empty class with no base type.
 */
package com.tw.lordevo.module.service.home.adapter

class ServiceCenterAdapter
