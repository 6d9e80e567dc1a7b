// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the app's handlers of SDK events.
package com.qiyukf.unicorn.api.event;

public class SDKEvents {

    public EventProcessFactory eventProcessFactory;
}
