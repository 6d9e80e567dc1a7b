/*
 * Models a text item that can nest further items of its own type in two lists. It also carries a
 * title, a name, reason and resolvent strings, and an isOpen flag. isOpen is the only state the
 * shown methods change, either directly through setOpen or recursively through setAllOpenFalse.
 */
package com.tw.lordevo.anew.entity;

import java.util.ArrayList;
import java.util.List;

public class GuideItemTxtBean {

    private String content_id;
    private String content_name;
    private String content_title;
    private boolean isOpen;
    /**
     * Both child lists start empty rather than null, so loops over a freshly built item run zero
     * times instead of failing.
     */
    private List<GuideItemTxtBean> txt_content_list = new ArrayList<>();
    private List<GuideItemTxtBean> common_problem = new ArrayList<>();
    private String reason;//常见问题的问题回答
    private String resolvent;

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getContent_name() {
        return content_name;
    }

    public List<GuideItemTxtBean> getTxt_content_list() {
        return txt_content_list;
    }

    public List<GuideItemTxtBean> getCommon_problem() {
        return common_problem;
    }

    public String getReason() {
        return reason;
    }

    public String getResolvent() {
        return resolvent;
    }

    /**
     * Clears isOpen on this item, then depth first on every item reachable through common_problem.
     * Children in txt_content_list are left as they are. The common_problem links must form a
     * tree, because a cycle back to an earlier item would make the recursion never end.
     */
    public void setAllOpenFalse() {
        isOpen = false;
        if (common_problem != null && common_problem.size() > 0) {
            for (GuideItemTxtBean itemTxtBean : common_problem) {
                itemTxtBean.setAllOpenFalse();
            }
        }
    }
}
