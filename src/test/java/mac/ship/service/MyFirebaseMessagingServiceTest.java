/*
 * Tests the push-message service. A data message posts a notification on a registered channel, and
 * tapping it opens the login screen with the target screen and record key read from the JSON in
 * the message field. Token handling links the device token to the logged-in user on the server and
 * removes it at logout. push is the shared step: it builds the data bundle, delivers it to a newly
 * set-up service and returns the posted notification after checking its channel, title and body.
 */
package mac.ship.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mac.ship.MainActivity;
import mac.ship.ShipTest;
import mac.ship.config.SessionManager;
import mac.ship.stub.Rows;
import mac.ship.sys.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseMessagingServiceTest extends ShipTest {

    private static Notification push(String message) {
        Bundle data = new Bundle();
        data.putString("title", "Phiếu chi mới");
        data.putString("body", "Có phiếu chi cần duyệt");
        // A null message leaves the key out of the bundle entirely, covering messages without it.
        if (message != null) {
            data.putString("message", message);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0, which is where the service's notification is
        // expected.
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertEquals("Phiếu chi mới", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Có phiếu chi cần duyệt", n.extras.getString(Notification.EXTRA_TEXT));
        return n;
    }

    @Test
    public void dataMessagePostsNotificationWithExtras() {
        // Key A of the JSON becomes KEY_MAN_HINH and key B becomes KEYID on the tap intent.
        Intent i = shadowOf(push("{\"A\":\"DuyetChi\",\"B\":\"PC0001\"}").contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("DuyetChi", i.getStringExtra("KEY_MAN_HINH"));
        assertEquals("PC0001", i.getStringExtra("KEYID"));

        // A missing message and one that is not JSON must still post the notification, only
        // without the two extras.
        for (String bad : new String[]{null, "không phải JSON"}) {
            i = shadowOf(push(bad).contentIntent).getSavedIntent();
            assertNull(i.getStringExtra("KEY_MAN_HINH"));
            assertNull(i.getStringExtra("KEYID"));
        }
    }

    @Test
    public void tappingNotificationOpensLoginThenMainScreen() {
        Intent i = shadowOf(push("{\"A\":\"DuyetThu\",\"B\":\"PT0002\"}").contentIntent).getSavedIntent();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Opening login from the notification intent stores the target screen in the session
        // preferences before any login happens.
        assertEquals("DuyetThu", session.getPref().getString(SessionManager.KEY_MAN_HINH, null));
        Intent next = typeLogin(login, "nv01", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Once logged in, opening login again with the same intent forwards straight to the main
        // screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenIsRegisteredAfterLoginAndOnNewTokenThenDroppedAtLogOut() {
        try {
            // The static token is replaced for this test and restored in finally, so later tests
            // see the default value.
            SessionManager.setTokenPush("tok-1");
            MainActivity main = login("pv01", "123456");
            waitFor(() -> "tok-1".equals(Rows.str(Rows.first(server.table("Push"), "Username", "pv01"), "TokenPush")));

            // onNewToken while logged in replaces the stored token for the same user. Logging out
            // then removes that user's Push row.
            Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("tok-2");
            waitFor(() -> "tok-2".equals(Rows.str(Rows.first(server.table("Push"), "Username", "pv01"), "TokenPush")));

            openMenu(main, "Đăng xuất");
            waitFor(() -> Rows.first(server.table("Push"), "Username", "pv01") == null);
        } finally {
            SessionManager.setTokenPush("TokenPush");
        }
    }
}
