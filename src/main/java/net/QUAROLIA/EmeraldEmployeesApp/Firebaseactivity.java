/*
 * Screen that sets up the app's notification channel and lets the user subscribe this device to a
 * push topic chosen from a spinner. On Android 8.0 and later it registers a high-importance
 * channel with lights and vibration, taking the id and texts from Constants. The subscribe button
 * passes the spinner's selected text to Firebase Cloud Messaging as the topic name.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

public class Firebaseactivity extends AppCompatActivity {
        Spinner spinner;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fireabaseactivity_main);
                spinner = findViewById(R.id.spinnerTopics);
                // Notification channels exist only from API 26; older versions skip this block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager mNotificationManager =
                                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
// The id of the channel.
                        String id = Constants.CHANNEL_ID;
// The user-visible name of the channel.
                        CharSequence name = Constants.CHANNEL_NAME;
// The user-visible description of the channel.
                        String description = Constants.CHANNEL_DESCRIPTION;
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
// Configure the notification channel.
                        mChannel.setDescription(description);
                        mChannel.enableLights(true);
// Sets the notification light color for notifications posted to this
// channel, if the device supports this feature.
                        mChannel.setLightColor(Color.RED);
                        mChannel.enableVibration(true);
                        // The values are milliseconds that alternate between waiting and
                        // vibrating, starting with a 100 ms delay.
                        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        // Calling this again with an existing id does not replace the channel's
                        // light and vibration settings, so changes made here do not reach a
                        // channel that was already created.
                        mNotificationManager.createNotificationChannel(mChannel);
                }
     /*
        OnClick event for Button
      */
                findViewById(R.id.buttonSubscribe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The spinner must have a selected item; its text is used
                                // unchanged as the topic name.
                                String intentTopic = spinner.getSelectedItem().toString();
                                FirebaseMessaging.getInstance().subscribeToTopic(intentTopic);
                                // The toast appears as soon as the call is made, without waiting
                                // for the subscription task to finish, so it shows even if the
                                // subscription later fails.
                                Toast.makeText(getApplicationContext(),"Topic Subscribed",Toast.LENGTH_LONG).show();
                        }
                });
        }
}
