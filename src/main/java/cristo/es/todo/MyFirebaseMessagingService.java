/*
 * Receives each Firebase Cloud Messaging message, takes the title and body from its notification
 * part, and makes sure the notification channel exists on Android 8.0 and later. It then passes
 * the title, the body, an optional "url" data value and an optional image URL to the shared
 * MyNotificationManager for display. Both classes use Constants.CHANNEL_ID, which ties the posted
 * notification to the channel created here.
 */
package cristo.es.todo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        //a data message has no notification part
        String title = message.getNotification() != null ? message.getNotification().getTitle() : null;
        String body = message.getNotification() != null ? message.getNotification().getBody() : null;
        // Without a notification part, title and body are both null, so this logs "nullnull".
        Log.d("clmsg",  title + body);
        Log.d("onmsgrcvd", "called");
        // Channels exist only from API 26. Re-creating a channel with an existing ID keeps the
        // importance, lights and vibration it was first given, so changes to those settings apply
        // only to a newly created channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(Constants.CHANNEL_ID, Constants.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(Constants.CHANNEL_DESCRIPTION);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);
            notificationChannel.setVibrationPattern(new long[] {100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        String img = null;
        // A message with no notification part or no image URL throws here. The catch leaves img
        // null, which makes the manager skip the picture.
        try {
             img = message.getNotification().getImageUrl().toString();
        } catch (Exception e) {

        }
        Log.d("logevent", "img:" + img);
       // A data map without a "url" key also gives null, the same result as the else branch.
       if (message.getData().size() > 0){
           String url =  message.getData().get("url");
           MyNotificationManager.getInstance(this).displayNotification(title, body, url, img);
       } else {
           //Call display notification
           MyNotificationManager.getInstance(this).displayNotification(title, body, null, img);
       }
        super.onMessageReceived(message);
    }
}
