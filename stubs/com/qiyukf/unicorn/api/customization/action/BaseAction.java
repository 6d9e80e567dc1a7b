// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: a button of the chat's action panel.
package com.qiyukf.unicorn.api.customization.action;

public abstract class BaseAction {

    private final int iconResId;
    private final int titleId;
    private int actionFontColor;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public void setActionFontColor(int color) {
        actionFontColor = color;
    }
}
