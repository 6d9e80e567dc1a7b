/*
 * Declares ServiceCenterActivity as an empty class with no base type.
 */
package com.tw.lordevo.module.service.home.ui

class ServiceCenterActivity
