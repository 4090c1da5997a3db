// Stand-in for Huawei HMS Push's RemoteMessage (not served by any registry): a delivered message
// with its sender, its data payload (a JSON text) and an optional notification part.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String from;
    private final String data;
    private final Notification notification;

    public RemoteMessage(String from, String data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
