/*
 * Wraps a single list of GuideTypeBean, each of which holds GuideGoodsBean entries.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class GuideTypeParentBean {

    private List<GuideTypeBean> parents;

    public List<GuideTypeBean> getParents() {
        return parents;
    }

}
