/*
 * Wraps a list of search words so that the whole list can be stored and restored as one object.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

/**
 * 报废订单搜索历史，存于 MMKV
 */
public class HistoryScrapBean {
    /**
     * Null until setWords is called.
     */
    private List<String> words;

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
