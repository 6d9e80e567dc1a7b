package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

// 分类数据类
@JsonClass(generateAdapter = true)
data class Category(
    val id: Int,
    val name: String
)
