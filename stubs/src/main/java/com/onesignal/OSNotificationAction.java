// Stand-in for OneSignal's OSNotificationAction (com.onesignal): how a notification was opened.
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType {
        Opened, ActionTaken
    }

    public ActionType type = ActionType.Opened;
    public String actionID;
}
