// Plays the device: starts the stand-in, the app's launcher activity, types the login and taps a menu entry, then prints the screen and saves a PNG of it.
package mac.ship.stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import mac.ship.MainActivity;
import mac.ship.ShipTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run with: mvn -B test -Dtest=Launcher [-Duser=nv01 -Dpass=123456 [-Dscreen="Khách hàng"]]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends ShipTest {

    @Test
    public void run() throws Exception {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("mac.ship");
        Activity shown = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
        String user = System.getProperty("user"), pass = System.getProperty("pass"), screen = System.getProperty("screen");
        if (user != null && pass != null) {
            Intent next = typeLogin(shown, user, pass);
            if (next != null) {
                MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                shown = main;
                if (screen != null) {
                    openMenu(main, screen);
                    waitFor(() -> {
                        Dialog d = ShadowDialog.getLatestDialog();
                        return d == null || !d.isShowing();
                    });
                }
            }
        }
        System.out.println("=== " + shown.getTitle());
        for (String text : texts(shown.getWindow().getDecorView())) {
            System.out.println(text);
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) System.out.println("dialog: " + texts(d.getWindow().getDecorView()));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== picture: " + png.getAbsolutePath());
    }
}
