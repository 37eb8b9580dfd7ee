// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging not served). There is no
// messaging service: the instance only keeps the auto-init setting.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private boolean autoInitEnabled;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        this.autoInitEnabled = enabled;
    }
}
