/*
 * Tests the customer sales report in its orders and invoices forms. It covers per-customer rows
 * between picked dates, the totals of orders, quantity and money, a text filter and its reset
 * through the search button, and empty results. tong checks all three total fields as text in one
 * call.
 */
package mac.ship.taichinh;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;

import mac.ship.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DoanhSoKhachHangFragmentTest extends TaiChinhTest {

    private static void tong(Fragment f, String soDon, String soLuong, String tongTien) {
        assertEquals(soDon, text(f, R.id.txTongSoLuongDon));
        assertEquals(soLuong, text(f, R.id.txTongSoLuong));
        assertEquals(tongTien, text(f, R.id.txTienThuDauNhan));
    }

    @Test
    public void ordersPerCustomerBetweenDatesWithTotals() {
        Fragment f = openMenu(login("nv01", "123456"), "Doanh số khách hàng - đơn hàng");
        choTai();
        ListView lv = f.getView().findViewById(R.id.listDoanhSo);
        // The first load covers the whole of today.
        assertEquals(1, dong(lv).size());
        // Today's single customer row gives one order of four items for 950,000.
        tong(f, "1", "4", "950,000");

        taoBaoCao(f, -5, -1);
        ArrayList<String> rows = dong(lv);
        assertEquals(2, rows.size());
        // The whole row text is compared: index, customer code, name and address, then order
        // count, quantity and money with their labels.
        assertEquals("1 | KH101 |  -  | Nhà thuốc Minh Châu | 25 Lê Lợi, Phường Bến Nghé, Quận 1 | Số đơn:  | 2 | Số lượng:  | 8 | Tiền:  | 2,000,000", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("2 | KH102 |  -  | Cửa hàng Hoa Mai"));
        // The totals are sums over the rows. With KH101 at 2 orders, 8 items and 2,000,000, KH102
        // adds 1 order, 10 items and 2,500,000 to reach 3, 18 and 4,500,000.
        tong(f, "3", "18", "4,500,000");

        go(f, "Hoa Mai");
        assertEquals(1, dong(lv).size());
        assertTrue(dong(lv).get(0).contains("KH102"));
        // The search button clears the filter text and brings both rows back.
        f.getView().findViewById(R.id.btSearch).performClick();
        assertEquals("", text(f, R.id.txSearch));
        assertEquals(2, dong(lv).size());

        taoBaoCao(f, -40, -30); // no order: the list empties
        assertEquals(0, dong(lv).size());
        tong(f, "0", "0", "0");
    }

    @Test
    public void invoicesComeFromTheInvoiceReport() {
        Fragment f = openMenu(login("nv01", "123456"), "Doanh số khách hàng - hóa đơn");
        choTai();
        taoBaoCao(f, -5, -1);
        ArrayList<String> rows = dong(f.getView().findViewById(R.id.listDoanhSo));
        assertEquals(2, rows.size());
        // The invoice form counts one invoice for KH101 where the order form had two, and lists
        // KH103 instead of KH102. The totals follow: 1+2 invoices, 8+5 items and
        // 2,000,000+1,050,000.
        assertTrue(rows.get(0), rows.get(0).startsWith("1 | KH101") && rows.get(0).endsWith("| 1 | Số lượng:  | 8 | Tiền:  | 2,000,000"));
        assertTrue(rows.get(1), rows.get(1).startsWith("2 | KH103") && rows.get(1).endsWith("| 2 | Số lượng:  | 5 | Tiền:  | 1,050,000"));
        tong(f, "3", "13", "3,050,000");
    }

    @Test
    public void searchingBeforeAnyRowsChangesNothing() {
        Fragment f = openMenu(login("pv01", "123456"), "Doanh số khách hàng - đơn hàng");
        // pv01 has no sales, so the screen reports not found on load. Filtering and pressing
        // search afterwards keep the list empty and the totals at zero.
        assertEquals("Không tìm thấy báo cáo doanh số.", waitForToast());
        go(f, "a");
        f.getView().findViewById(R.id.btSearch).performClick();
        assertEquals(0, dong(f.getView().findViewById(R.id.listDoanhSo)).size());
        tong(f, "0", "0", "0");
    }
}
