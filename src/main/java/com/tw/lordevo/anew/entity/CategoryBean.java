package com.tw.lordevo.anew.entity;

/**
 * 社区分类（getCategory 的解析目标，调用方不读取其字段）
 */
public class CategoryBean {
}
