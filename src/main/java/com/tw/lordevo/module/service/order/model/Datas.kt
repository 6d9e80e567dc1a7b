/*
 * Holds one service order decoded from JSON, with customer, engineer, fault and rating values all
 * as strings, and is Serializable so it can be Java-serialized.
 */
package com.tw.lordevo.module.service.order.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates this adapter at build time; only buyDate is nullable, so JSON with any other
 * field missing or null fails to decode.
 */
@JsonClass(generateAdapter = true)
data class Datas(
    val buyDate: String?,
    val courtesyEnthusiasm: String,
    val engineerMobile: String,
    val engineerName: String,
    val engineerTechnology: String,
    val fastTime: String,
    val faultDescription: String,
    val faultPhenomenon: String,
    val goodMaintenanceSkills: String,
    val goodService: String,
    val itemCatName: String,
    val neatAppearance: String,
    val orderNo: String,
    val overallEvaluation: String,
    val remark: String,
    val respondingSpeed: String,
    val serviceAttitude: String,
    val serviceTypeName: String,
    val stat: String,
    val userAddress: String,
    val userEvaluation: String,
    val userMobile: String,
    val userName: String,
    val wishBookDate: String
):Serializable
