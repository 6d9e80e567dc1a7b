package com.tw.lordevo.config;

/**
 * @Description: 全局列表分页配置参数
 */
public interface ListPageConfig {
    /**
     * 分页大小
     */
    int PAGE_SIZE = 10;
}
