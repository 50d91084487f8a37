/*
 * Robolectric tests drive the payment-voucher list opened from the "Danh sách phiếu chi tiền"
 * menu. They check its tab counts, its two lists, searching, approving and deleting against the
 * rows the server keeps in PhieuChiTien. Each test logs in, opens the screen and calls choTai
 * after any step that sends a request, so assertions run only once that request's progress dialog
 * has closed. Tests that change the table copy it with saoLuu first and put it back with traLai in
 * finally, so even a failed assertion leaves the rows the next test expects. The static helpers
 * bam and tab are shared with the receipt test.
 */
package mac.ship.taichinh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.stub.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DuyetChiFragmentTest extends TaiChinhTest {

    /** Taps a button on the row of the list that shows this voucher number. */
    static void bam(Fragment f, int list, String soPhieu, int nut) {
        ListView lv = f.getView().findViewById(list);
        ArrayList<String> rows = dong(lv);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(soPhieu)) {
                // The row is rebuilt from the adapter rather than taken from the ListView's
                // children, so its button responds only if the adapter attaches the click listener
                // inside getView. Matching is by substring, so the first row whose joined texts
                // contain soPhieu is the one tapped.
                View row = lv.getAdapter().getView(i, null, lv);
                row.findViewById(nut).performClick();
                return;
            }
        }
        // Listing the rows in the message shows what the screen held when the voucher was not
        // found.
        throw new AssertionError("no row " + soPhieu + " in " + rows);
    }

    /**
     * Joins the two tab headers with one space; txtChuaNhan carries the approved count and
     * txtNhanVao the unapproved one, giving for example "Đã duyệt(2) Chưa duyệt(3)".
     */
    static String tab(Fragment f) {
        return text(f, R.id.txtChuaNhan) + " " + text(f, R.id.txtNhanVao);
    }

    @Test
    public void lastSevenDaysOfMyUnitSplitByApprovalAndSearched() {
        Fragment f = openMenu(login("nv01", "123456"), "Danh sách phiếu chi tiền");
        assertTrue(f instanceof DuyetChiFragment);
        choTai();
        // Not PC0006 (ten days old) nor PC0007 (another unit's).
        assertEquals("Đã duyệt(2) Chưa duyệt(3)", tab(f));
        // lv1 holds the approved vouchers, here in the order PC0002 then PC0001.
        ArrayList<String> daDuyet = dong(f.getView().findViewById(R.id.lv1));
        assertTrue(daDuyet.toString(), daDuyet.get(0).contains("PC0002") && daDuyet.get(1).contains("PC0001"));
        assertTrue(daDuyet.get(1).contains("Trần Văn Nam") && daDuyet.get(1).contains("Số tiền: 350,000"));
        String chuaDuyet = dong(f.getView().findViewById(R.id.lv2)).toString();
        assertTrue(chuaDuyet, chuaDuyet.contains("PC0005") && chuaDuyet.contains("PC0003") && chuaDuyet.contains("PC0004"));

        // The search filters both tabs at once: with "Nguyễn" only PC0003 remains, and it is
        // unapproved, so the counts become 0 and 1.
        go(f, "Nguyễn");
        assertEquals("Đã duyệt(0) Chưa duyệt(1)", tab(f));
        // Tapping the unapproved header shows the lnTabDaNhan panel, whose list lv2 then holds
        // just the matching voucher.
        f.getView().findViewById(R.id.txtNhanVao).performClick();
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.lnTabDaNhan).getVisibility());
        ArrayList<String> rows = dong(f.getView().findViewById(R.id.lv2));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("PC0003"));
        // An empty search brings back every row, so the counts return to 2 and 3.
        go(f, "");
        assertEquals("Đã duyệt(2) Chưa duyệt(3)", tab(f));
    }

    @Test
    public void approvingMovesTheVoucherToTheApprovedTabOnce() {
        JsonArray banSao = saoLuu("PhieuChiTien");
        try {
            Fragment f = openMenu(login("nv01", "123456"), "Danh sách phiếu chi tiền");
            choTai();
            // Narrowing to "Pasteur" makes PC0005 reachable as an unapproved row in lv2.
            go(f, "Pasteur");
            bam(f, R.id.lv2, "PC0005", R.id.btDuyet);
            choTai();
            assertEquals("Đã duyệt(1) Chưa duyệt(0)", tab(f)); // the reload, under the search typed
            // Switching to the approved tab keeps the counts that were computed under the search.
            f.getView().findViewById(R.id.txtChuaNhan).performClick();
            assertEquals("Đã duyệt(1) Chưa duyệt(0)", tab(f));
            assertTrue(dong(f.getView().findViewById(R.id.lv1)).get(0).contains("PC0005"));
            go(f, "");
            // Once the search is cleared, the approved count rises from 2 to 3 and the unapproved
            // count falls from 3 to 2, so the voucher moved exactly once.
            assertEquals("Đã duyệt(3) Chưa duyệt(2)", tab(f));
            assertTrue(dong(f.getView().findViewById(R.id.lv1)).toString().contains("PC0005"));
            // The server row records the approval state, the logged-in user's code in upper case
            // as EditUser, and the approver's full name.
            JsonObject p = Rows.first(server.table("PhieuChiTien"), "KeyID", "PC0005");
            assertEquals("Đã duyệt", Rows.str(p, "Duyet"));
            assertEquals("NV01", Rows.str(p, "EditUser"));
            assertEquals("Nguyễn Văn An", Rows.str(p, "TenNhanVienDuyet"));

            // PC0001 is already approved, so pressing approve on it only produces an error toast
            // and leaves both counts unchanged.
            bam(f, R.id.lv1, "PC0001", R.id.btDuyet);
            assertEquals("Không thể duyệt chi.", waitForToast());
            assertEquals("Đã duyệt(3) Chưa duyệt(2)", tab(f));
        } finally {
            traLai("PhieuChiTien", banSao);
        }
    }

    @Test
    public void deletingAsksFirstAndNoKeepsTheVoucher() {
        JsonArray banSao = saoLuu("PhieuChiTien");
        try {
            Fragment f = openMenu(login("nv01", "123456"), "Danh sách phiếu chi tiền");
            choTai();
            bam(f, R.id.lv2, "PC0004", R.id.btXoa);
            // The delete button opens a confirmation dialog before it sends any request.
            AlertDialog hoi = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Bạn muốn xóa?", shadowOf(hoi).getMessage().toString());
            hoi.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling the main looper lets the dialog's click handling run before the server table
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // Answering no sends nothing: the row is still on the server and the counts are
            // unchanged, so no choTai is needed here.
            assertNotNull(Rows.first(server.table("PhieuChiTien"), "KeyID", "PC0004"));
            assertEquals("Đã duyệt(2) Chưa duyệt(3)", tab(f));

            bam(f, R.id.lv2, "PC0004", R.id.btXoa);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // choTai cannot return while the confirmation dialog is the latest dialog, because it
            // accepts only a closed progress dialog; it therefore waits for the delete request's
            // own progress dialog to close.
            choTai();
            // There is one unapproved voucher fewer, so 3 becomes 2 while the approved count stays
            // at 2.
            assertEquals("Đã duyệt(2) Chưa duyệt(2)", tab(f));
            assertTrue(!dong(f.getView().findViewById(R.id.lv2)).toString().contains("PC0004"));
            assertNull(Rows.first(server.table("PhieuChiTien"), "KeyID", "PC0004"));
        } finally {
            traLai("PhieuChiTien", banSao);
        }
    }

    @Test
    public void aListThatCannotLoadSaysSoInsteadOfNotFound() {
        MainActivity main = login("nv01", "123456");
        // Both the opening and the wait run inside withoutNetwork, so the list request fails; the
        // toast is checked after the block returns.
        withoutNetwork(() -> {
            openMenu(main, "Danh sách phiếu chi tiền");
            choTai();
        });
        // The message names the payment list rather than reporting that nothing was found.
        assertEquals("Không thể load danh sách phiếu chi.", waitForToast());
    }
}
