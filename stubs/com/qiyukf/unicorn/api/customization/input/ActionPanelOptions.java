// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the chat's action panel.
package com.qiyukf.unicorn.api.customization.input;

public class ActionPanelOptions {

    public ActionListProvider actionListProvider;
}
