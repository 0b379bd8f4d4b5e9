/*
 * Stand-in for Firebase Cloud Messaging's message, which is not served here: its data entries and
 * its notification, with a title and a body. The host makes one with a constructor; a
 * data-only message has no notification.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = data;
        this.notification = new Notification(title, body);
    }

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
        this.notification = null;
    }

    /**
     * Returns the map as given, null included; the library's getData is never null.
     */
    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title, body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
