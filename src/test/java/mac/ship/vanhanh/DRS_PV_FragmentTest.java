/*
 * Robolectric tests cover the service variant of the delivery screen, opened from "Đi phát (phục
 * vụ)" as pv01. They cover the same two lists, search and scan, delivery, failure, exchange,
 * return and call steps as the delivery test, along with the points where this screen behaves
 * differently. show stores the view and both lists in fields for the helpers; open() also waits
 * for the "Đang phát:" title, and open(ma, button) taps a row's button and returns the dialog it
 * opens. Scanning reuses DRSFragmentTest.scan.
 */
package mac.ship.vanhanh;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.stub.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DRS_PV_FragmentTest extends DeliveryTest {
    private MainActivity main;
    private View v;
    private ListView lv1, lv2;

    private DRS_PV_Fragment show() {
        DRS_PV_Fragment f = (DRS_PV_Fragment) openMenu(main, "Đi phát (phục vụ)");
        v = f.getView();
        lv1 = v.findViewById(R.id.lv1);
        lv2 = v.findViewById(R.id.listView2);
        return f;
    }

    private DRS_PV_Fragment open() {
        main = login("pv01", "123456");
        DRS_PV_Fragment f = show();
        // The title's count form is the only load signal waited for here.
        waitFor(() -> title().startsWith("Đang phát:"));
        return f;
    }

    private String title() {
        return ((TextView) v.findViewById(R.id.txTieuDe)).getText().toString();
    }

    private Dialog open(String ma, int button) {
        tap(lv1, R.id.txSoBill, ma, button);
        return dialog();
    }

    @Test
    public void listsBothTabsAndSearchOrScanNarrowsThem() throws Exception {
        main = login("pv01", "123456");
        DRS_PV_Fragment f;
        synchronized (server) { // the stand-in answers the load only after this search
            f = show();
            ((EditText) v.findViewById(R.id.txSearch)).setText("kiều");
        }
        // As on the delivery screen, text typed before the load does not narrow what loads:
        // 2003000004 shows in the failed list although the retyped search below excludes it.
        waitFor(() -> col(lv1, R.id.txSoBill).contains("2003000003"));
        assertTrue(col(lv2, R.id.txSoBill).contains("2003000004"));
        assertEquals("Đang phát: (" + lv1.getAdapter().getCount() + ") Phát thất bại:(" + lv2.getAdapter().getCount() + ")", title());
        // Rows on this screen hide the selection checkbox.
        assertEquals(View.GONE, lv1.getAdapter().getView(0, null, lv1).findViewById(R.id.ckIsChon).getVisibility());

        ((EditText) v.findViewById(R.id.txSearch)).setText("Kiều");
        assertEquals(Collections.singletonList("2003000003"), col(lv1, R.id.txSoBill));
        assertEquals(0, col(lv2, R.id.txSoBill).size());
        DRSFragmentTest.scan(f, "2003000004");
        // The scanned code replaces the search text, so the counts flip to 0 and 1.
        waitFor(() -> title().equals("Đang phát: (0) Phát thất bại:(1)"));
        assertEquals(Collections.singletonList("2003000004"), col(lv2, R.id.txSoBill));
    }

    @Test
    public void deliveryRefusesAnEmptyReceiverName() {
        open();
        Dialog d = open("2003000001", R.id.btPhatThanhCong);
        // The receiver field starts empty, and Lưu with it still empty shows an alert and keeps
        // the dialog open.
        assertEquals("", ((EditText) d.findViewById(R.id.txNhanThucTe)).getText().toString());
        d.findViewById(R.id.btnLuu).performClick();
        assertEquals("Vui lòng nhập tên người nhận", alertMessage());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.txNhanThucTe)).setText("Mai Văn Sơn");
        d.findViewById(R.id.btnLuu).performClick();
        waitFor(() -> !col(lv1, R.id.txSoBill).contains("2003000001"));
        assertEquals("1", Rows.str(bill("2003000001"), "TinhTrang"));
        assertEquals("Mai Văn Sơn", Rows.str(bill("2003000001"), "ThucNhan"));
    }

    @Test
    public void failureNeedsANoteThenClosesItsDialogAndMovesTheBillToTheFailedTab() {
        open();
        Dialog d = open("2003000002", R.id.btPhatThatBai);
        shadowOf(Looper.getMainLooper()).idle();
        // After an idle the spinner already shows "Phát thất bại", and what Lưu demands is a note.
        assertEquals("Phát thất bại", ((Spinner) d.findViewById(R.id.cbTrangThai)).getSelectedItem().toString());
        d.findViewById(R.id.btnLuu).performClick();
        assertEquals("Vui lòng nhập lý do phát thất bại", alertMessage());
        ((EditText) d.findViewById(R.id.txGhiChu)).setText("Khách đi vắng");
        d.findViewById(R.id.btnLuu).performClick();
        // With a note the dialog closes at once, before the update has finished.
        assertFalse(d.isShowing());
        waitFor(() -> col(lv2, R.id.txSoBill).contains("2003000002"));
        assertEquals("0", Rows.str(bill("2003000002"), "TinhTrang"));
        // The stored status name is "Phát thất bại: " followed by the typed note itself.
        assertEquals("Phát thất bại: Khách đi vắng", Rows.str(bill("2003000002"), "TenTinhTrang"));
    }

    @Test
    public void exchangeReturnAndCallWorkAsInDelivery() {
        open();
        // Exchange and return save without any typed field and give statuses 16 and 13, as on the
        // delivery screen.
        open("2003000005", R.id.btDoiTraThanhCong).findViewById(R.id.btnLuu).performClick();
        waitFor(() -> !col(lv1, R.id.txSoBill).contains("2003000005"));
        open("2003000006", R.id.btHoanThanhCong).findViewById(R.id.btnLuu).performClick();
        waitFor(() -> !col(lv1, R.id.txSoBill).contains("2003000006"));
        assertEquals("16", Rows.str(bill("2003000005"), "TinhTrang"));
        assertEquals("13", Rows.str(bill("2003000006"), "TinhTrang"));

        ShadowToast.reset(); // the two updates' toasts are already shown; the call's comes next
        // Because CALL_PHONE is granted before OK is tapped, the call starts directly with the
        // bill's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        open("2003000003", 0).findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("tel:0913000003", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("Đã lưu log cuộc gọi.", waitForToast());
    }

    @Test
    public void billsThatCannotLoadSaySoInsteadOfAllDelivered() {
        main = login("pv01", "123456");
        withoutNetwork(() -> {
            show();
            // The toast is checked inside withoutNetwork, right after the screen opens.
            assertEquals("Không thể load bill đang đi phát.", waitForToast());
        });
    }
}
