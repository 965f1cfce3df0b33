/*
 * Builds and posts one notification from a title, a body, an optional deep link and an optional
 * image URL, using a single shared instance created on the first request. Tapping the notification
 * opens MainActivity. When a deep link is given, the intent also carries the "deeplink" action and
 * the link in the "burl" extra. Any image is downloaded through getBitmapfromUrl on the calling
 * thread before the notification is posted.
 */
package cristo.es.todo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyNotificationManager {

    private Context mCtx;
    private static MyNotificationManager mInstance;

    private MyNotificationManager(Context context) {
        mCtx = context;
    }

    /**
     * The context passed on the first call is kept for every later call, and contexts passed later
     * are ignored.
     */
    public static synchronized MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title, String body, String deepLink, String img) {

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mCtx, Constants.CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setColor(mCtx.getResources().getColor(R.color.colorAccent));
        // The picture is fetched once for the large icon and once for the expanded picture.
        // bigLargeIcon(null) hides the large icon while the notification is expanded. A failed
        // download gives a null bitmap.
        if (img != null){
            mBuilder.setLargeIcon(getBitmapfromUrl(img));
             mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapfromUrl(img)).bigLargeIcon(null));
        }

        Intent intent;
        if (deepLink != null){
            intent = new Intent(mCtx, MainActivity.class);
            intent.setAction("deeplink");
            intent.putExtra("burl", deepLink);
        } else {
            intent = new Intent(mCtx, MainActivity.class);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per action and replaces
        // its extras with the newest deep link.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        mCtx,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotifyMgr = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // notificationID allows you to update the notification later on.
        if (mNotifyMgr != null) {
            // Because the ID is always 1, each new notification replaces the one posted before it.
            mNotifyMgr.notify(1, mBuilder.build());
        }
    }
    /**
     * Opens an HTTP connection to the URL and decodes the response stream into a bitmap. Any
     * exception, such as a malformed URL or a network error, prints a stack trace and returns
     * null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

}
