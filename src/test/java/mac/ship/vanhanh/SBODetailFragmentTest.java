package mac.ship.vanhanh;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.ShipTest;
import mac.ship.danhmuc.KhachHangFragment;
import mac.ship.stub.Rows;

import static mac.ship.danhmuc.KhachHangFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SBODetailFragmentTest extends ShipTest {

    private static String text(SBODetailFragment d, int id) {
        return ((EditText) d.getView().findViewById(id)).getText().toString();
    }

    /** Types a suggestion's text into an autocomplete and picks it, as a tap on the suggestion does. */
    private static void chon(SBODetailFragment d, int id, String value) {
        AutoCompleteTextView tx = d.getView().findViewById(id);
        waitFor(() -> tx.getOnItemClickListener() != null);
        tx.setText(value);
        tx.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    @Test
    public void orderFromCustomerRowPricesProductsAndSavesOnce() {
        MainActivity main = login("nv01", "123456");
        KhachHangFragment k = (KhachHangFragment) openMenu(main, "Khách hàng");
        ListView khachHang = k.getView().findViewById(R.id.listKhachHang);
        ((AutoCompleteTextView) k.getView().findViewById(R.id.txSearch)).setText("bến thành");
        k.getView().findViewById(R.id.btSearch).performClick();
        waitFor(() -> khachHang.getAdapter() != null);
        khachHang.getAdapter().getView(0, null, khachHang).findViewById(R.id.btTaoDonHang).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SBODetailFragment d = (SBODetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> text(d, R.id.txKeyID).length() > 0 && text(d, R.id.txTenKhachHang).length() > 0);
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

        // This customer has its own prices for SP001, in two units.
        chon(d, R.id.txTenSanPham, "Paracetamol 500mg");
        AutoCompleteTextView donVi = d.getView().findViewById(R.id.txDonViTinh);
        waitFor(() -> donVi.getAdapter() != null && donVi.getAdapter().getCount() == 2);
        chon(d, R.id.txDonViTinh, "Vỉ");
        assertEquals("2800.0", text(d, R.id.txDonGia));
        ((EditText) d.getView().findViewById(R.id.txSoLuong)).setText("3");
        assertEquals("8400.0", text(d, R.id.txThanhTien));

        String ma = text(d, R.id.txKeyID);
        ShadowToast.reset();
        d.getView().findViewById(R.id.btSave).performClick();
        assertEquals("Đã thêm đơn hàng", waitForToast());
        JsonObject don = Rows.first(server.table("SBOMaster"), "Ma", ma);
        assertEquals("NV01", Rows.str(don, "NVKhaiThac"));
        assertEquals("NV01", Rows.str(don, "CreateUser"));

        d.getView().findViewById(R.id.btSave).performClick(); // a second Save updates it
        assertEquals("Đã cập nhật đơn hàng.", waitForToast());
        assertEquals(1, Rows.find(server.table("SBOMaster"), "Ma", ma).size());
        assertEquals("NV01", Rows.str(don, "EditUser"));

        SRRIFragment s = (SRRIFragment) openMenu(main, "Đơn hàng");
        ListView donHang = s.getView().findViewById(R.id.listDonHang);
        waitFor(() -> donHang.getAdapter() != null);
        boolean co = false;
        for (java.util.ArrayList<String> row : rows(donHang)) co |= row.contains(ma);
        assertTrue(co);
    }
}
