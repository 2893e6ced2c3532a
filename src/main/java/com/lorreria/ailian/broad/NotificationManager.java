/*
 * Holds one process-wide NotificationLiveData: updateNotificationMessage posts to it and
 * getNotificationLiveData hands it out, so every caller shares one stream.
 */
package com.lorreria.ailian.broad;

public class NotificationManager {

    private static final NotificationLiveData notificationLiveData = new NotificationLiveData();


    private NotificationManager() {
    }

    public static void updateNotificationMessage(String messageText) {
        notificationLiveData.setNotification(messageText);
    }

    public static NotificationLiveData getNotificationLiveData() {
        return notificationLiveData;
    }
}
