// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the chat's input panel.
package com.qiyukf.unicorn.api.customization.input;

public class InputPanelOptions {

    public boolean showActionPanel;
    public ActionPanelOptions actionPanelOptions;
}
