package mac.ship;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.Dto;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.Utilities;
import mac.ship.stub.Rows;
import mac.ship.sys.DoiMatKhauFragment;
import mac.ship.sys.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ShipTest {

    /**
     * Sets a field in the fragment's view; the fragment must be attached and have built its view.
     */
    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    @Test
    public void changePasswordChecksFieldsThenChangesIt() {
        // Each click with one more field filled expects the next validation toast, so these steps
        // follow the order in which the form checks its fields.
        try {
            MainActivity main = login("nv02", "123456");
            Fragment f = openMenu(main, "Đổi mật khẩu");
            assertTrue(f instanceof DoiMatKhauFragment);
            f.getView().findViewById(R.id.btLuuThayDoi).performClick();
            assertEquals("Nhập mật khẩu cũ.", waitForToast());
            type(f, R.id.txMatKhauCu, "123456");
            f.getView().findViewById(R.id.btLuuThayDoi).performClick();
            assertEquals("Nhập mật khẩu mới.", waitForToast());
            type(f, R.id.txMatKhauMoi, "abc789");
            f.getView().findViewById(R.id.btLuuThayDoi).performClick();
            assertEquals("Nhập lại mật khẩu vừa nhập.", waitForToast());
            type(f, R.id.txNhacLaiMatKhau, "abc780");
            f.getView().findViewById(R.id.btLuuThayDoi).performClick();
            assertEquals("Mật khẩu nhắc lại sai.", waitForToast());
            type(f, R.id.txNhacLaiMatKhau, "abc789");
            f.getView().findViewById(R.id.btLuuThayDoi).performClick();
            assertEquals("Mật khẩu đã được thay đổi.", waitForToast());
            // A successful change ends on LoginActivity.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

            // typeLogin returns null when no activity starts, which here means the old password
            // was refused.
            assertNull(typeLogin(startLogin(), "nv02", "123456"));
            assertEquals("Tên đăng nhập hoặc mật khẩu không đúng.", waitForToast());
            assertNotNull(typeLogin(startLogin(), "nv02", "abc789"));
        } finally {
            // Puts the MD5 of the original password back into the server's user row even when an
            // assertion failed, so other tests can still log in as nv02.
            Rows.first(server.table("NguoiDung"), "Username", "nv02").addProperty("Password", Utilities.MD5_Hash("123456"));
        }
    }

    @Test
    public void logOutClearsSessionAndDropsToken() {
        MainActivity main = login("nv01", "123456");
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Read before logout so it can be replayed afterwards.
        String token = session.getKeyToken();
        openMenu(main, "Đăng xuất");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.isLoggedIn());
        assertNull(session.getKeyToken());

        // Writes the old token back into the cleared session so the raw POST below carries it; the
        // session-invalid answer shows the logout also dropped the token on the server.
        session.getEditor().putString(SessionManager.KEY_TOKEN, token).commit();
        Dto dto = new Dto();
        dto.setThaoTac("LBNVON");
        dto.setObjName("DiTuyen");
        dto.setObj("{}");
        KetQua kq = new DataTransport().POST(Url.URL_SERVICE, dto, session);
        assertTrue(kq.getError());
        assertEquals("Phiên làm việc không hợp lệ.", kq.getError_msg());
    }
}
