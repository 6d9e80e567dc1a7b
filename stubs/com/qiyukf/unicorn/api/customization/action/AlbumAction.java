// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the action panel's pick-a-picture button.
package com.qiyukf.unicorn.api.customization.action;

public class AlbumAction extends BaseAction {

    public AlbumAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
}
