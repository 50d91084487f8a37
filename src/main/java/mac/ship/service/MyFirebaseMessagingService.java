/*
 * Turns incoming push data into a system notification that opens LoginActivity, and re-registers
 * when the push token changes. onMessageReceived reads the message, body and title entries and
 * passes them to hienThiThongBao. That method parses the message JSON into a Message2 and copies
 * two of its values into the launch intent. Exceptions on this path are caught.
 */
package mac.ship.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import mac.ship.client.FireBaseIDTask;
import mac.ship.config.SessionManager;
import mac.ship.pojo.Message2;
import mac.ship.sys.LoginActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public String _ManHinh = "";
    public String _KeyID = "";

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // A missing key yields null. A null message leaves the default Message2 in place.
            hienThiThongBao(remoteMessage.getData().get("message"), remoteMessage.getData().get("body"), remoteMessage.getData().get("title"));
        } catch (Exception ex) {
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is stored in SessionManager before registration is called with a session built
        // on the application context.
        SessionManager.setTokenPush(token);
        FireBaseIDTask.dangKy(new SessionManager(getApplicationContext()));
    }

    private void hienThiThongBao(String message, String body, String title) throws Exception {
        Intent i = new Intent(this, LoginActivity.class);
        Message2 ms = new Message2();
        try {
            Gson gson = new Gson();

            Message2 parsed = gson.fromJson(message, new TypeToken< Message2>() {
            }.getType());
            // Keep the empty default when the payload has no message
            if (parsed != null) {
                ms = parsed;
            }
        } catch (Exception ex) {
        }

        i.putExtra("KEY_MAN_HINH", ms.getA());
        i.putExtra("KEYID", ms.getB());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so its extras are
        // overwritten by the latest message's values.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "mac.ship")
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8.0 and later, a notification posted to a channel that does not exist is not
        // shown, so the "mac.ship" channel is created first. Creating it again with the same id
        // adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("mac.ship", "Thông báo", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 0 makes each push replace the previous notification rather than stack.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
