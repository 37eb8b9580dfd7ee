/*
 * Writes every event name to logcat at debug level under the tag "FirebaseLogEvents". All five
 * instance methods forward to the static setEvent. getInstance creates one shared instance on
 * first use, under the class lock, and ignores its context argument.
 */
package com.solrodex.photoAI.events;

import android.content.Context;
import android.util.Log;

/**
 * Analytics events of the app. Each event is logged by name under the tag "FirebaseLogEvents".
 */
public class FirebaseLogEvents {
    private static final String TAG = "FirebaseLogEvents";
    private static FirebaseLogEvents instance;

    private FirebaseLogEvents() {
    }

    public static synchronized FirebaseLogEvents getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseLogEvents();
        }
        return instance;
    }

    /**
     * The only method that writes. Each call adds one logcat line of the form "event: <name>".
     */
    public static void setEvent(String event) {
        Log.d(TAG, "event: " + event);
    }

    public void logEvent(String event) {
        setEvent(event);
    }

    public void newEvent(String event) {
        setEvent(event);
    }

    public void sendLogEvent(String event) {
        setEvent(event);
    }

    public void sendLog(String event) {
        setEvent(event);
    }

    public void sendEvent(String event) {
        setEvent(event);
    }
}
