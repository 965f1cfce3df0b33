/*
 * Feeds remote messages straight to the messaging service and checks the notification it posts
 * under id 1 in the "promo" channel. That covers the title, body and small icon, a big picture and
 * large icon fetched from the image URL, and a tap intent for MainActivity that carries the
 * message's "url" as a deep link. A local HTTP server on the loopback address serves the image, so
 * the fetch needs no outside network. A message with neither image nor url covers the plain case,
 * and a data-only message with just a url covers the deep-link case.
 */
package cristo.es.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The image and url keys are added only when given, so passing null leaves that key out of the
     * bundle entirely.
     */
    private static RemoteMessage message(String image, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New episode");
        bundle.putString("gcm.n.body", "Listen now");
        if (image != null) bundle.putString("gcm.n.image", image);
        if (url != null) bundle.putString("url", url);
        return new RemoteMessage(bundle);
    }

    // one test: MyNotificationManager keeps the first Context that it is given
    @Test
    public void messagePostsNotificationWithPictureAndDeepLinkOrPlain() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_podcast.png"));
        AtomicInteger fetched = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below when building the
        // image URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cover.png", exchange -> {
            // Counts requests so the test can tell that the picture was actually downloaded from
            // this server.
            fetched.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        String link = "https://www.podcasthub.example/podcast";
        try {
            String image = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/cover.png";
            // The service downloads the image while handling the message, and the server is
            // stopped in finally even if handling throws.
            service.onMessageReceived(message(image, link));
        } finally {
            server.stop(0);
        }
        assertNotNull(manager.getNotificationChannel("promo"));
        Notification n = notifications.getNotification(1);
        assertEquals("New episode", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Listen now", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notification, n.getSmallIcon().getResId());
        assertTrue(fetched.get() > 0);
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNotNull(n.getLargeIcon());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("deeplink", tap.getAction());
        assertEquals(link, tap.getStringExtra("burl"));

        service.onMessageReceived(message(null, null));
        // Every message reuses id 1, so this replaces the first notification. Without an image
        // there is no picture, and without a url the tap intent has no action and no extra.
        n = notifications.getNotification(1);
        assertFalse(n.extras.containsKey(Notification.EXTRA_PICTURE));
        tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertNull(tap.getAction());
        assertFalse(tap.hasExtra("burl"));

        Bundle dataOnly = new Bundle();
        dataOnly.putString("url", link);
        // A message that has data only, with no title or body, still posts a notification whose
        // tap opens the link.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        tap = shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent();
        assertEquals(link, tap.getStringExtra("burl"));
    }
}
