/*
 * Carries a search result string, given to the constructor and replaceable by its setter, together
 * with a boolean flag read through isNeedNewClassifyFragmentHandle.
 */
package com.tw.lordevo.event;

public class SearchResultEvent {

    private String  searchResult;
    /**
     * Starts false, so a receiver reads true only when a sender has called
     * setNeedNewClassifyFragmentHandle(true) on this instance.
     */
    private boolean isNeedNewClassifyFragmentHandle = false;

    public SearchResultEvent(String result) {
        this.searchResult = result;
    }

    public boolean isNeedNewClassifyFragmentHandle() {
        return isNeedNewClassifyFragmentHandle;
    }

    public void setNeedNewClassifyFragmentHandle(boolean needNewClassifyFragmentHandle) {
        isNeedNewClassifyFragmentHandle = needNewClassifyFragmentHandle;
    }

    public String getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }
}
