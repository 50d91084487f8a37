/*
 * Robolectric tests cover the receipt list opened from "Danh sách phiếu thu tiền" and reuse bam
 * and tab from the payment test, since this screen has the same two tabs and row buttons. They
 * check counts and search for two different users, approval and deletion against the PhieuThuTien
 * rows, leaving the screen while its load is pending, and a failed load. Tests that write to the
 * table back it up with saoLuu and restore it with traLai in finally.
 */
package mac.ship.taichinh;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.stub.Rows;

import static mac.ship.taichinh.DuyetChiFragmentTest.bam;
import static mac.ship.taichinh.DuyetChiFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DuyetThuFragmentTest extends TaiChinhTest {

    /**
     * Taps delete on an unapproved row, answers the confirmation with the given dialog button,
     * then idles the main looper so the answer is handled before the caller checks the server.
     */
    private static void xoa(Fragment f, String soPhieu, int nut) {
        bam(f, R.id.lv2, soPhieu, R.id.btXoa);
        ShadowAlertDialog.getLatestAlertDialog().getButton(nut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receiptsSplitSearchedApprovedAndDeleted() {
        JsonArray banSao = saoLuu("PhieuThuTien");
        try {
            Fragment f = openMenu(login("nv01", "123456"), "Danh sách phiếu thu tiền");
            assertTrue(f instanceof DuyetThuFragment);
            choTai();
            assertEquals("Danh sách phiếu thu tiền", text(f, R.id.txTieuDe));
            // For nv01 one receipt is approved and two are not, and searching "Bình" leaves one
            // unapproved match.
            assertEquals("Đã duyệt(1) Chưa duyệt(2)", tab(f));
            go(f, "Bình");
            assertEquals("Đã duyệt(0) Chưa duyệt(1)", tab(f));
            go(f, "");

            // Approving PT0002 moves it across tabs, so after the reload the counts go from 1 and
            // 2 to 2 and 1.
            bam(f, R.id.lv2, "PT0002", R.id.btDuyet);
            choTai();
            assertEquals("Đã duyệt(2) Chưa duyệt(1)", tab(f));
            f.getView().findViewById(R.id.txtNhanVao).performClick(); // the tabs after a search and a reload
            assertEquals("Đã duyệt(2) Chưa duyệt(1)", tab(f));
            // The only unapproved receipt left is PT0003.
            assertTrue(dong(f.getView().findViewById(R.id.lv2)).get(0).contains("PT0003"));
            f.getView().findViewById(R.id.txtChuaNhan).performClick();
            assertEquals(2, dong(f.getView().findViewById(R.id.lv1)).size());
            // EditUser holds the logged-in user's code in upper case.
            assertEquals("NV01", Rows.str(Rows.first(server.table("PhieuThuTien"), "KeyID", "PT0002"), "EditUser"));

            // Answering no leaves PT0003 on the server; answering yes deletes it, and choTai waits
            // for the request's progress dialog before the counts drop to 2 and 0.
            xoa(f, "PT0003", DialogInterface.BUTTON_NEGATIVE);
            assertNotNull(Rows.first(server.table("PhieuThuTien"), "KeyID", "PT0003"));
            xoa(f, "PT0003", DialogInterface.BUTTON_POSITIVE);
            choTai();
            assertEquals("Đã duyệt(2) Chưa duyệt(0)", tab(f));
            assertNull(Rows.first(server.table("PhieuThuTien"), "KeyID", "PT0003"));
        } finally {
            traLai("PhieuThuTien", banSao);
        }
    }

    @Test
    public void emptyApprovedTabStillSearchesAndApproves() {
        JsonArray banSao = saoLuu("PhieuThuTien");
        try {
            // nv02 sees a different set of receipts, none approved and two unapproved, so the
            // approved list starts empty.
            Fragment f = openMenu(login("nv02", "123456"), "Danh sách phiếu thu tiền");
            choTai();
            assertEquals("Đã duyệt(0) Chưa duyệt(2)", tab(f));
            go(f, "Cước");
            assertEquals("Đã duyệt(0) Chưa duyệt(1)", tab(f));
            go(f, "");

            // Approval still works while the approved tab is empty; the counts become 1 and 1 and
            // EditUser is NV02.
            bam(f, R.id.lv2, "PT0005", R.id.btDuyet);
            choTai();
            assertEquals("Đã duyệt(1) Chưa duyệt(1)", tab(f));
            assertEquals("NV02", Rows.str(Rows.first(server.table("PhieuThuTien"), "KeyID", "PT0005"), "EditUser"));
        } finally {
            traLai("PhieuThuTien", banSao);
        }
    }

    @Test
    public void leavingWhileTheListLoadsDoesNotCrash() {
        MainActivity main = login("nv01", "123456");
        synchronized (server) { // the stand-in answers the load only after the screen is left
            openMenu(main, "Danh sách phiếu thu tiền");
            openMenu(main, "Đổi mật khẩu");
        }
        // There is no assertion: the test passes if waiting for the pending load after switching
        // to the password screen throws nothing.
        choTai();
    }

    @Test
    public void aListThatCannotLoadSaysSoInsteadOfNotFound() {
        MainActivity main = login("nv01", "123456");
        withoutNetwork(() -> {
            openMenu(main, "Danh sách phiếu thu tiền");
            choTai();
        });
        // This toast names the receipt list.
        assertEquals("Không thể load danh sách Phiếu thu.", waitForToast());
    }
}
