/*
 * Stand-in for JPush's notification message (cn.jpush.android.api.NotificationMessage), handed to
 * JPushMessageReceiver.onNotifyMessageArrived/onNotifyMessageOpened. notificationExtras is the
 * JSON the app routes on.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
