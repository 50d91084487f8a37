/*
 * Tests the bills-on-hand screen: which bills show in the on-hand tab, and exporting one to a
 * unit, with or without a named employee, through the export dialog. The helpers run in a fixed
 * order. show binds the opened screen's view and two lists, export moves a bill into the waiting
 * tab and opens the dialog, pick selects a spinner entry, and phieuXuat reads the resulting export
 * record from the server tables. The first test then logs in as the receiving employee to check
 * that the bill reaches their own screen.
 */
package mac.ship.baocao;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.stub.Rows;
import mac.ship.vanhanh.DeliveryTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChiTietTonFragmentTest extends DeliveryTest {
    /**
     * Set by each test before show; show fills v, lv1 and lv2, which export reads, so show must
     * run first.
     */
    private MainActivity main;
    private View v;
    private ListView lv1, lv2;

    private void show() {
        v = openMenu(main, "Bill tồn trên người").getView();
        lv1 = v.findViewById(R.id.lv1);
        lv2 = v.findViewById(R.id.lv2);
    }

    /** Picks the spinner entry that shows text; its listener is told once, after layout, as on a device. */
    private static void pick(Spinner s, String text) {
        // Entries are matched by their string form, so the text must equal what the adapter item's
        // toString returns. No match ends the test with an AssertionError.
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(s.getAdapter().getItem(i)))) {
                // Device-like spinner mode is on only around this selection and the looper idle.
                // It is switched off before returning, so later code in the test runs in the
                // default mode.
                spinnersAsOnADevice(true);
                s.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                spinnersAsOnADevice(false);
                return;
            }
        }
        throw new AssertionError(text + " not in the spinner");
    }

    /** Moves the bill to the export tab, opens the export dialog and picks the unit. */
    private Dialog export(String ma, String donVi) {
        tap(lv1, R.id.txMaBPBK, ma, R.id.btNhanVao);
        v.findViewById(R.id.btnLuu).performClick();
        Dialog d = dialog();
        // Saving before any unit is picked must be refused with the prompt asserted next. The unit
        // is picked only after that.
        d.findViewById(R.id.btLuu).performClick();
        assertEquals("Vui lòng chọn đơn vị", alertMessage());
        pick(d.findViewById(R.id.cbTrungTam), donVi);
        return d;
    }

    private static JsonObject phieuXuat(String ma) {
        // Scans every export master row and matches when the serialized MaBPBKs value contains the
        // bill code as a substring. Returns null when no row matches.
        for (JsonElement e : server.table("SRROMaster")) {
            if (e.getAsJsonObject().get("MaBPBKs").toString().contains(ma)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void billsOnHandExportedToAnEmployeeLeaveMyListAndReachTheirs() {
        main = login("nv02", "123456");
        synchronized (server) { // the stand-in answers the load only after this search
            show();
            ((EditText) v.findViewById(R.id.txSearch)).setText("2002");
        }
        waitFor(() -> col(lv1, R.id.txMaBPBK).contains("2002000201"));
        assertTrue(col(lv1, R.id.txMaBPBK).contains("2002000203"));
        assertFalse(col(lv1, R.id.txMaBPBK).contains("2002000204")); // received 70 days ago
        assertFalse(col(lv1, R.id.txMaBPBK).contains("2002000205")); // delivered
        // The on-hand tab title carries the list adapter's row count in parentheses.
        assertEquals("Đang tồn(" + lv1.getAdapter().getCount() + ")", text(v, R.id.txtChuaNhan));

        Dialog d = export("2002000201", "Bưu cục Quận 1");
        assertEquals("Chờ xuất(1)", text(v, R.id.txtNhanVao));
        Spinner nhanVien = d.findViewById(R.id.cbNhanVien);
        // The employee spinner is filled asynchronously after the unit is picked. The test
        // therefore waits for its adapter before reading the placeholder at index 0.
        waitFor(() -> nhanVien.getAdapter() != null);
        assertEquals("Chọn nhân viên", nhanVien.getAdapter().getItem(0).toString());
        pick(nhanVien, "NV01 . Nguyễn Văn An");
        d.findViewById(R.id.btLuu).performClick();
        assertEquals("Đã xuất, chờ nhận.", waitForToast());
        // After a successful export the bill leaves the on-hand list and the waiting tab drops to
        // zero. On the server, the bill gets TinhTrang 9 and the export record gets the chosen
        // employee's name.
        assertFalse(col(lv1, R.id.txMaBPBK).contains("2002000201"));
        assertEquals("Chờ xuất(0)", text(v, R.id.txtNhanVao));
        v.findViewById(R.id.txtNhanVao).performClick();
        assertEquals(0, col(lv2, R.id.txMaBPBK).size());
        assertEquals("9", Rows.str(bill("2002000201"), "TinhTrang"));
        assertEquals("Nguyễn Văn An", Rows.str(phieuXuat("2002000201"), "TenNVNhan"));

        // Clearing the session and logging in as the receiving employee checks the hand-over from
        // the receiving side.
        clearSession();
        main = login("nv01", "123456");
        ListView handedToMe = openMenu(main, "Bill giao cho tôi").getView().findViewById(R.id.lv1);
        waitFor(() -> col(handedToMe, R.id.txMaBPBK).contains("2002000201"));
    }

    @Test
    public void exportToAUnitAloneLeavesTheEmployeeUnset() {
        main = login("nv02", "123456");
        show();
        waitFor(() -> col(lv1, R.id.txMaBPBK).contains("2002000202"));
        // With no employee picked, both the export record and the bill get unit DV01 while their
        // employee fields stay null.
        export("2002000202", "Bưu cục Quận 1").findViewById(R.id.btLuu).performClick();
        assertEquals("Đã xuất, chờ nhận.", waitForToast());
        JsonObject p = phieuXuat("2002000202");
        assertEquals("DV01", Rows.str(p, "IDDonViNhan"));
        assertNull(Rows.str(p, "IDNVNhan"));
        assertEquals("DV01", Rows.str(bill("2002000202"), "IDDonViNhan"));
        assertNull(Rows.str(bill("2002000202"), "IDNhanVien"));
    }
}
