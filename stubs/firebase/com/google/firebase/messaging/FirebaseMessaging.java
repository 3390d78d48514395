/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs a Firebase
 * project's credentials and Google's servers, neither of which this project has. It keeps the two members the
 * app calls and logs each topic it is asked to subscribe to; no message is ever delivered.
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to topic " + topic);
    }
}
