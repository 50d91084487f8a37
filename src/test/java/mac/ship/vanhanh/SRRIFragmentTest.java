/*
 * Robolectric tests of the order list screen SRRIFragment, logged in as nv01. The list shows only
 * that user's orders. A search narrowed to one order leads through its edit button to
 * SBODetailFragment in Edit mode, where a changed line is saved and read back after reopening.
 * Deletion asks for confirmation first, and the result is checked both in the list and in the
 * SBOMaster table from server.table. moDonHang waits for the loaded list, dong finds a row in it,
 * and suaDonHang builds on moDonHang to reach the edit screen.
 */
package mac.ship.vanhanh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.ShipTest;
import mac.ship.stub.Rows;

import static mac.ship.danhmuc.KhachHangFragmentTest.rows;
import static mac.ship.vanhanh.SBODetailFragmentTest.bam;
import static mac.ship.vanhanh.SBODetailFragmentTest.capNhat;
import static mac.ship.vanhanh.SBODetailFragmentTest.chon;
import static mac.ship.vanhanh.SBODetailFragmentTest.soLuong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SRRIFragmentTest extends ShipTest {

    /**
     * Rows and counts are read only after the fragment has set the list's adapter.
     */
    static ListView moDonHang(SRRIFragment f) {
        ListView list = f.getView().findViewById(R.id.listDonHang);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Index of the first row that has ma as one whole text, or -1 when no row does; List.contains
     * compares whole elements, not substrings, and the tests use -1 to show an order is absent.
     */
    static int dong(ListView list, String ma) {
        ArrayList<ArrayList<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(ma)) return i;
        return -1;
    }

    /** Searches the orders list for the order and taps its edit button; returns the order screen once its customer shows. */
    static SBODetailFragment suaDonHang(MainActivity main, SRRIFragment f, String ma) {
        ListView list = moDonHang(f);
        ((AutoCompleteTextView) f.getView().findViewById(R.id.txSearch)).setText(ma);
        // Idling the main looper lets the search filter run before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one match is required, so row 0 is then the order ma.
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.btEdit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second idle runs the fragment transaction, so fragment_container now holds the order
        // screen.
        SBODetailFragment d = (SBODetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Edit", d.FType);
        // The customer name fills in after the order loads, so reading txKeyID before this wait
        // would be too early.
        waitFor(() -> text(d.getView(), R.id.txTenKhachHang).length() > 0);
        assertEquals(ma, text(d.getView(), R.id.txKeyID));
        return d;
    }

    @Test
    public void listShowsEmployeesOrdersSearchesAndEdits() {
        MainActivity main = login("nv01", "123456");
        SRRIFragment f = (SRRIFragment) openMenu(main, "Đơn hàng");
        ListView list = moDonHang(f);
        assertTrue(dong(list, "0000000501") >= 0);
        assertEquals(-1, dong(list, "0000000601")); // nv02's order

        SBODetailFragment d = suaDonHang(main, f, "0000000501");
        assertEquals("Nhà thuốc Bến Thành", text(d.getView(), R.id.txTenKhachHang));
        ListView lines = d.getView().findViewById(R.id.listChiTietDonHang);
        assertEquals(1, lines.getAdapter().getCount());
        bam(lines, 0, R.id.btSua);
        chon(d, R.id.txIDSanPham, "SP001"); // priced for the order's customer, as in Add
        AutoCompleteTextView donVi = d.getView().findViewById(R.id.txDonViTinh);
        // Picking SP001 loads its units, and Hộp can be chosen only once the unit adapter holds
        // both.
        waitFor(() -> donVi.getAdapter() != null && donVi.getAdapter().getCount() == 2);
        chon(d, R.id.txDonViTinh, "Hộp");
        assertEquals("23000.0", text(d.getView(), R.id.txDonGia));
        soLuong(d, "6");
        capNhat(d);
        // Earlier toasts are cleared so that waitForToast returns the save's message.
        ShadowToast.reset();
        d.getView().findViewById(R.id.btSave).performClick();
        assertEquals("Đã cập nhật đơn hàng.", waitForToast());

        // A list opened afresh from the menu shows what was saved.
        d = suaDonHang(main, (SRRIFragment) openMenu(main, "Đơn hàng"), "0000000501");
        lines = d.getView().findViewById(R.id.listChiTietDonHang);
        assertEquals(1, lines.getAdapter().getCount());
        assertTrue(rows(lines).get(0).contains("Số lượng: 6 Hộp"));
        // 6 Hộp at 23000.0 each gives 6 × 23000 = 138000.0.
        assertEquals("138000.0", text(d.getView(), R.id.txTongThanhTien));
        assertEquals("NV01", Rows.str(Rows.first(server.table("SBOMaster"), "Ma", "0000000501"), "EditUser"));
    }

    @Test
    public void deleteAsksThenRemovesOrder() {
        SRRIFragment f = (SRRIFragment) openMenu(login("nv01", "123456"), "Đơn hàng");
        ListView list = moDonHang(f);
        int truoc = list.getAdapter().getCount();
        list.getAdapter().getView(dong(list, "0000000502"), null, list).findViewById(R.id.btDelete).performClick();
        AlertDialog hoi = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bạn muốn xóa?", shadowOf(hoi).getMessage().toString());
        // Cancelling with the negative button must leave the count unchanged.
        hoi.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(truoc, list.getAdapter().getCount());

        list.getAdapter().getView(dong(list, "0000000502"), null, list).findViewById(R.id.btDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button confirms the deletion, and the list then reloads, so the test waits
        // for a count one lower.
        waitFor(() -> list.getAdapter().getCount() == truoc - 1);
        assertEquals(-1, dong(list, "0000000502"));
        assertNull(Rows.first(server.table("SBOMaster"), "Ma", "0000000502"));
    }
}
