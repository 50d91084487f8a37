package mac.ship;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.stub.StandInServer;
import mac.ship.sys.LoginActivity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: the stand-in server in-process, LoginActivity, the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShipTest {
    public static StandInServer server;

    static {
        try {
            server = StandInServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("ship.url", server.url());
    }

    @Before
    public void clearSession() {
        new SessionManager(RuntimeEnvironment.getApplication()).logOut();
        ShadowToast.reset();
    }

    /** Idles the main looper until the condition holds, for at most 15 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Runs r while the service address leads nowhere, as when the network is down. */
    public static void withoutNetwork(Runnable r) {
        String url = Url.URL_SERVICE;
        Url.URL_SERVICE = "http://127.0.0.1:1/Service.svc/Post"; // nothing listens on port 1
        try {
            r.run();
        } finally {
            Url.URL_SERVICE = url;
        }
    }

    /** Waits until a toast shows and returns its text. */
    public static String waitForToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    public static LoginActivity startLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the user name and password and taps login; returns the next activity started, or null. */
    public static Intent typeLogin(Activity login, String user, String pass) {
        while (shadowOf(login).getNextStartedActivity() != null) {
            // drops what earlier screens started
        }
        ((EditText) login.findViewById(R.id.txTenDangNhap)).setText(user);
        ((EditText) login.findViewById(R.id.txMatKhau)).setText(pass);
        login.findViewById(R.id.btDangNhap).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in from LoginActivity and returns the main activity it opens. */
    public static MainActivity login(String user, String pass) {
        Intent next = typeLogin(startLogin(), user, pass);
        assertTrue("login failed: " + ShadowToast.getTextOfLatestToast(), next != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(main).getNextStartedActivity(); // the permission request
        return main;
    }

    /** Taps the main menu entry with this title and returns the screen it shows. */
    public static Fragment openMenu(MainActivity main, String title) {
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                main.onOptionsItemSelected(menu.getItem(i));
                shadowOf(Looper.getMainLooper()).idle();
                return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Whether a spinner tells its listener once, after layout, as on a device (Robolectric otherwise also calls it at once). */
    public static void spinnersAsOnADevice(boolean on) {
        if (on) {
            System.setProperty("robolectric.useRealSpinnerSelection", "true");
        } else {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** The text that view id under root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text that the views under root show, in order. */
    public static ArrayList<String> texts(View root) {
        ArrayList<String> out = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
