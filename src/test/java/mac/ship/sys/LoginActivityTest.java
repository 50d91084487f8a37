/*
 * Tests the login screen. A successful login fills the session with the employee's, unit's and
 * today's route identifiers and opens the main screen. Empty fields are refused one at a time, and
 * a wrong password leaves the screen open with no session. An existing session skips login
 * altogether. Session values are read through a SessionManager built on the application context.
 */
package mac.ship.sys;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.ShipTest;
import mac.ship.config.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ShipTest {

    private SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginFillsSessionAndOpensMainScreen() {
        MainActivity main = login("nv01", "123456");
        SessionManager s = session();
        assertTrue(s.isLoggedIn());
        assertEquals("NV01", s.getIDNhanVien());
        assertEquals("NV01", s.getMaNhanVien());
        assertEquals("Nguyễn Văn An", s.getHoten());
        assertEquals("DV01", s.getKeyIdDonvi());
        assertEquals("BCQ1", s.getMaDonVi());
        assertEquals("Bưu cục Quận 1", s.getTenDonVi());
        assertEquals("DT001", s.getIDDiTuyen());
        assertNotNull(s.getKeyToken());
        // The options menu is built into a RoboMenu to check that the main screen offers the
        // logout entry.
        RoboMenu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        assertNotNull(menu.findMenuItem("Đăng xuất"));
    }

    @Test
    public void emptyFieldsAreRefusedWithToast() {
        LoginActivity login = startLogin();
        // The username is checked first: with both fields empty only its message appears. Once it
        // is filled, the password message appears and focus moves to the password field.
        login.findViewById(R.id.btDangNhap).performClick();
        assertEquals("Nhập tên đăng nhập.", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.txTenDangNhap)).setText("nv01");
        login.findViewById(R.id.btDangNhap).performClick();
        assertEquals("Nhập mật khẩu.", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.txMatKhau).hasFocus());
        // Neither refusal starts another activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = startLogin();
        // typeLogin returns null when no activity was started. The session then stays logged out
        // and the login activity does not finish.
        assertNull(typeLogin(login, "nv01", "sai"));
        assertEquals("Tên đăng nhập hoặc mật khẩu không đúng.", ShadowToast.getTextOfLatestToast());
        assertFalse(session().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loggedInUserGoesStraightOn() {
        login("pv01", "123456");
        // Starting login again with a live session forwards to the main screen at once.
        LoginActivity again = startLogin();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull("pv01 has no route today", session().getIDDiTuyen());
    }
}
