/*
 * Robolectric tests of the bills-handed-to-me screen, logged in as nv01. lv1 lists bills not yet
 * received. A receive button moves a bill to the waiting-to-save tab lv2, and a confirm button
 * there sends it back. Saving records the waiting bills against the user and lists them on the Đi
 * phát screen. Each tab header carries its list's count. The fields main, v, lv1 and lv2 are set
 * in each test, through show or directly, before they are read.
 */
package mac.ship.vanhanh;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.stub.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SRROFragmentTest extends DeliveryTest {
    private MainActivity main;
    private View v;
    private ListView lv1, lv2;

    /**
     * show reads v, lv1 and lv2 from the newly opened fragment, so later lookups use its current
     * view.
     */
    private void show() {
        v = openMenu(main, "Bill giao cho tôi").getView();
        lv1 = v.findViewById(R.id.lv1);
        lv2 = v.findViewById(R.id.lv2);
    }

    @Test
    public void billsHandedToMeMoveToTheWaitingTabAndBackAndSavedOnesBecomeMineToDeliver() {
        main = login("nv01", "123456");
        synchronized (server) { // the stand-in answers the load only after this search
            show();
            ((EditText) v.findViewById(R.id.txSearch)).setText("2002");
        }
        waitFor(() -> col(lv1, R.id.txMaBPBK).containsAll(Arrays.asList("2002000101", "2002000102")));
        assertEquals("Chưa nhận(" + lv1.getAdapter().getCount() + ")", text(v, R.id.txtChuaNhan));
        assertFalse(col(lv1, R.id.txMaBPBK).contains("2001000007")); // mine already, not handed to me

        // Each tap takes the bill out of lv1 and adds one to Chờ lưu, so two taps give Chờ lưu(2).
        tap(lv1, R.id.txMaBPBK, "2002000101", R.id.btNhanVao);
        tap(lv1, R.id.txMaBPBK, "2002000102", R.id.btNhanVao);
        assertEquals("Chờ lưu(2)", text(v, R.id.txtNhanVao));
        v.findViewById(R.id.txtNhanVao).performClick();
        assertEquals(Arrays.asList("2002000101", "2002000102"), col(lv2, R.id.txMaBPBK));
        // btnXacNhan sends 2002000102 back, leaving only 2002000101 waiting and putting 2002000102
        // in lv1 again.
        tap(lv2, R.id.txMaBPBK, "2002000102", R.id.btnXacNhan);
        assertEquals("Chờ lưu(1)", text(v, R.id.txtNhanVao));
        v.findViewById(R.id.txtChuaNhan).performClick();
        assertTrue(col(lv1, R.id.txMaBPBK).contains("2002000102"));

        // Only the waiting bill is committed: 2002000101 ends at TinhTrang 6 under NV01, while
        // 2002000102, sent back, reads 9.
        v.findViewById(R.id.btnLuu).performClick();
        assertEquals("Đã nhận bill và lập bảng kê đi phát.", waitForToast());
        assertEquals("6", Rows.str(bill("2002000101"), "TinhTrang"));
        assertEquals("NV01", Rows.str(bill("2002000101"), "IDNhanVien"));
        assertEquals("9", Rows.str(bill("2002000102"), "TinhTrang"));
        // After the reload 2002000101 is gone from lv1, but 2002000102 is still offered.
        waitFor(() -> !col(lv1, R.id.txMaBPBK).contains("2002000101") && col(lv1, R.id.txMaBPBK).contains("2002000102"));

        ListView dangPhat = openMenu(main, "Đi phát").getView().findViewById(R.id.lv1);
        waitFor(() -> col(dangPhat, R.id.txSoBill).contains("2002000101"));
    }

    @Test
    public void aBillWaitingToBeSavedIsNotListedAgainWhenTheViewIsMadeAgain() {
        main = login("nv01", "123456");
        Fragment f = openMenu(main, "Bill giao cho tôi");
        lv1 = f.getView().findViewById(R.id.lv1);
        waitFor(() -> col(lv1, R.id.txMaBPBK).size() > 0);
        String ma = col(lv1, R.id.txMaBPBK).get(0);
        tap(lv1, R.id.txMaBPBK, ma, R.id.btNhanVao);
        // Detaching and attaching with commitNow rebuilds the view at once, and with it the list.
        main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        // Waiting until no shown dialog is still showing lets the reload finish before lv1 is
        // read.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // f.getView() is read again because the old view was replaced; the received bill must not
        // be offered again while it waits to be saved.
        assertFalse(col(f.getView().findViewById(R.id.lv1), R.id.txMaBPBK).contains(ma));
    }

    @Test
    public void savingWithoutOpeningTheWaitingTabEmptiesItAndLeavesNoDialog() {
        main = login("nv01", "123456");
        show();
        // 2002000103 is received without the waiting tab ever being opened.
        waitFor(() -> col(lv1, R.id.txMaBPBK).contains("2002000103"));
        tap(lv1, R.id.txMaBPBK, "2002000103", R.id.btNhanVao);
        v.findViewById(R.id.btnLuu).performClick();
        assertEquals("Đã nhận bill và lập bảng kê đi phát.", waitForToast());
        // Saving resets the waiting count to zero even though lv2 was never shown.
        assertEquals("Chờ lưu(0)", text(v, R.id.txtNhanVao));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // the save's and the reload's
        v.findViewById(R.id.txtNhanVao).performClick();
        assertEquals(0, col(lv2, R.id.txMaBPBK).size());
        assertEquals("NV01", Rows.str(bill("2002000103"), "IDNhanVien"));
    }
}
