// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the action panel's take-a-photo button.
package com.qiyukf.unicorn.api.customization.action;

public class CameraAction extends BaseAction {

    public CameraAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
}
