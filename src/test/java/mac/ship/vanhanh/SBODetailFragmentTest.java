/*
 * Tests the order screen opened from a customer's row. Products are picked through autocompletes,
 * lines are added, replaced or deleted with the update, edit and delete buttons, and the order is
 * saved to the SBOMaster table. The helpers pick a suggestion by calling the item listener
 * directly, tap the update button, tap a row button and set the quantity. Later tests check that
 * an empty product code or quantity adds no line, and how the picked line decides between
 * replacing and adding.
 */
package mac.ship.vanhanh;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.ShipTest;
import mac.ship.danhmuc.KhachHangFragment;
import mac.ship.pojo.SBODetail;
import mac.ship.stub.Rows;

import static mac.ship.danhmuc.KhachHangFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SBODetailFragmentTest extends ShipTest {

    private static String text(SBODetailFragment d, int id) {
        return ((EditText) d.getView().findViewById(id)).getText().toString();
    }

    /** Types a suggestion's text into an autocomplete and picks it, as a tap on the suggestion does. */
    static void chon(SBODetailFragment d, int id, String value) {
        // Waits until a listener is set, then sets the text and calls the listener at position 0
        // with no view, so the pick rests on the typed text.
        AutoCompleteTextView tx = d.getView().findViewById(id);
        waitFor(() -> tx.getOnItemClickListener() != null);
        tx.setText(value);
        tx.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** Taps the update-line button and returns the list of lines. */
    static ListView capNhat(SBODetailFragment d) {
        d.getView().findViewById(R.id.btCapNhatChiTiet).performClick();
        return d.getView().findViewById(R.id.listChiTietDonHang);
    }

    /** Taps a button on row i of the lines. */
    static void bam(ListView list, int i, int button) {
        list.getAdapter().getView(i, null, list).findViewById(button).performClick();
    }

    static void soLuong(SBODetailFragment d, String value) {
        ((EditText) d.getView().findViewById(R.id.txSoLuong)).setText(value);
    }

    /** The order screen opened from the customer Bến Thành's row, with its number and customer shown. */
    static SBODetailFragment taoDonHang(MainActivity main) {
        // Searches the customer list for Bến Thành, taps the first result's order button, runs the
        // fragment transaction, and waits until the new order number and customer name are filled
        // in.
        KhachHangFragment k = (KhachHangFragment) openMenu(main, "Khách hàng");
        ListView khachHang = k.getView().findViewById(R.id.listKhachHang);
        ((AutoCompleteTextView) k.getView().findViewById(R.id.txSearch)).setText("bến thành");
        k.getView().findViewById(R.id.btSearch).performClick();
        waitFor(() -> khachHang.getAdapter() != null);
        khachHang.getAdapter().getView(0, null, khachHang).findViewById(R.id.btTaoDonHang).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SBODetailFragment d = (SBODetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> text(d, R.id.txKeyID).length() > 0 && text(d, R.id.txTenKhachHang).length() > 0);
        return d;
    }

    @Test
    public void orderFromCustomerRowTakesLinesAndSavesOnce() {
        MainActivity main = login("nv01", "123456");
        SBODetailFragment d = taoDonHang(main);
        // A new order is of kind DH and carries the customer's phone, and three products are
        // offered.
        assertEquals("DH", text(d, R.id.txLoai));
        assertEquals("0283800102", text(d, R.id.txDienThoai));
        assertEquals(3, ((AutoCompleteTextView) d.getView().findViewById(R.id.txIDSanPham)).getAdapter().getCount());

        // A product without a price for this customer takes the general price of its one unit.
        chon(d, R.id.txIDSanPham, "SP002");
        waitFor(() -> text(d, R.id.txThanhTien).length() > 0);
        assertEquals("Vitamin C 1000mg", text(d, R.id.txTenSanPham));
        assertEquals("Lọ", text(d, R.id.txDonViTinh));
        assertEquals("45000.0", text(d, R.id.txDonGia));
        assertEquals("1", text(d, R.id.txSoLuong));
        ListView list = capNhat(d);

        // This customer has its own prices for SP001, in two units.
        chon(d, R.id.txTenSanPham, "Paracetamol 500mg");
        AutoCompleteTextView donVi = d.getView().findViewById(R.id.txDonViTinh);
        waitFor(() -> donVi.getAdapter() != null && donVi.getAdapter().getCount() == 2);
        // Picking by name loads this customer's two units; Vỉ costs 2800, so 3 of them give 8400.
        chon(d, R.id.txDonViTinh, "Vỉ");
        assertEquals("2800.0", text(d, R.id.txDonGia));
        soLuong(d, "3");
        assertEquals("8400.0", text(d, R.id.txThanhTien));
        capNhat(d);
        bam(list, 1, R.id.btXoa); // delete the second line, then add it again from the form
        assertEquals(1, list.getAdapter().getCount());
        capNhat(d);
        bam(list, 0, R.id.btSua); // the first line back in the form, its quantity changed
        assertEquals("SP002", text(d, R.id.txIDSanPham));
        soLuong(d, "2");
        capNhat(d);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(rows(list).get(0).contains("Số lượng: 2 Lọ"));
        assertEquals("98400.0", text(d, R.id.txTongThanhTien));
        assertEquals("98400.0", text(d, R.id.txTienThuDauNhan));

        String ma = text(d, R.id.txKeyID);
        ShadowToast.reset();
        // The first save inserts the order with the session user as NVKhaiThac and creator, plus
        // the customer code and both lines.
        d.getView().findViewById(R.id.btSave).performClick();
        assertEquals("Đã thêm đơn hàng", waitForToast());
        JsonObject don = Rows.first(server.table("SBOMaster"), "Ma", ma);
        assertEquals("NV01", Rows.str(don, "NVKhaiThac"));
        assertEquals("NV01", Rows.str(don, "CreateUser"));
        assertEquals("NT0002", Rows.str(don, "IDKhachHang"));
        JsonArray lines = don.getAsJsonArray("Detail");
        assertEquals(90000.0, lines.get(0).getAsJsonObject().get("ThanhTien").getAsDouble(), 0);
        assertEquals("Vỉ", Rows.str(lines.get(1).getAsJsonObject(), "DonViTinh"));
        assertEquals(8400.0, lines.get(1).getAsJsonObject().get("ThanhTien").getAsDouble(), 0);

        d.getView().findViewById(R.id.btSave).performClick(); // a second Save updates it
        assertEquals("Đã cập nhật đơn hàng.", waitForToast());
        // The second save adds no row: there is one master with this number, and EditUser is set
        // on the same stored object.
        assertEquals(1, Rows.find(server.table("SBOMaster"), "Ma", ma).size());
        assertEquals("NV01", Rows.str(don, "EditUser"));

        // The saved order must then be listed on the orders screen.
        SRRIFragment s = (SRRIFragment) openMenu(main, "Đơn hàng");
        ListView donHang = s.getView().findViewById(R.id.listDonHang);
        waitFor(() -> donHang.getAdapter() != null);
        boolean co = false;
        // Sets co if any row's texts include the order number.
        for (java.util.ArrayList<String> row : rows(donHang)) co |= row.contains(ma);
        assertTrue(co);
    }

    @Test
    public void updateLineWithoutProductCodeAddsNothing() {
        SBODetailFragment d = taoDonHang(login("nv01", "123456"));
        chon(d, R.id.txIDSanPham, "SP003");
        waitFor(() -> text(d, R.id.txThanhTien).length() > 0);
        ((EditText) d.getView().findViewById(R.id.txIDSanPham)).setText("");
        assertNull(capNhat(d).getAdapter());
        assertEquals("", text(d, R.id.txTongThanhTien));
    }

    @Test
    public void updateLineWithAnEmptyQuantityAddsNothing() {
        SBODetailFragment d = taoDonHang(login("nv01", "123456"));
        chon(d, R.id.txIDSanPham, "SP003");
        waitFor(() -> text(d, R.id.txThanhTien).length() > 0);
        // An empty quantity likewise leaves the list without an adapter.
        soLuong(d, "");
        assertNull(capNhat(d).getAdapter());
    }

    @Test
    public void updateAddsUnlessALineIsPickedAndTotalFollowsLines() {
        SBODetailFragment d = taoDonHang(login("nv01", "123456"));
        chon(d, R.id.txIDSanPham, "SP003"); // 30000 a Hộp
        waitFor(() -> text(d, R.id.txThanhTien).length() > 0);
        ListView list = capNhat(d);
        soLuong(d, "2");
        capNhat(d);
        bam(list, 0, R.id.btSua);
        d.getView().findViewById(R.id.btThemChiTiet).performClick(); // drops the picked line
        soLuong(d, "3");
        capNhat(d);
        bam(list, 1, R.id.btSua);
        bam(list, 0, R.id.btXoa); // the lines shift, so the pick is dropped
        soLuong(d, "4");
        capNhat(d);
        d.sua((SBODetail) list.getAdapter().getItem(0), 9); // a pick past the end adds
        soLuong(d, "5");
        capNhat(d);
        bam(list, 1, R.id.btSua);
        soLuong(d, "6");
        capNhat(d);
        ArrayList<String> sl = new ArrayList<>();
        for (ArrayList<String> row : rows(list)) sl.add(row.get(1));
        assertEquals(Arrays.asList("Số lượng: 2 Hộp", "Số lượng: 6 Hộp", "Số lượng: 4 Hộp", "Số lượng: 5 Hộp"), sl);
        // The total is 17 boxes × 30000 = 510000, and the collected amount matches it.
        assertEquals("510000.0", text(d, R.id.txTongThanhTien));
        assertEquals("510000.0", text(d, R.id.txTienThuDauNhan));
    }
}
