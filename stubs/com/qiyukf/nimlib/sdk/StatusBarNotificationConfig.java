// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the notification of new messages.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {

    public int notificationSmallIconId;
}
