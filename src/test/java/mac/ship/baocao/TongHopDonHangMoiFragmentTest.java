/*
 * Tests the new-waybill summary screen in its per-employee and whole-unit forms. It covers
 * per-customer rows with bill count and money totals, narrowing by search, opening a customer's
 * bills, and the message shown when loading fails. The tests locate rows by customer name: row is
 * used where a customer must be present, and find where it must be absent.
 */
package mac.ship.baocao;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.vanhanh.LEMCIFragment;
import mac.ship.vanhanh.WaybillTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TongHopDonHangMoiFragmentTest extends WaybillTest {

    @Test
    public void mineListsOwnCustomersSearchNarrowsAndRowOpensTheirBills() {
        MainActivity main = login("pv01", "123456");
        View v = openMenu(main, "Vận đơn mới của tôi").getView();
        settle();
        ListView list = v.findViewById(R.id.listTongHopDonMoi);
        View anKhang = row(list, "Nhà thuốc An Khang");
        // Nhà thuốc An Khang has two bills totalling 533,000, of which 500,000 is COD, shown in
        // this screen's comma-grouped format.
        assertEquals("2", text(anKhang, R.id.txSoLuong));
        assertEquals("533,000", text(anKhang, R.id.txTongTongTien));
        assertEquals("500,000", text(anKhang, R.id.txTongTienCOD));
        row(list, "Shop Hoa Mai");
        assertNull(find(list, "Công ty Sao Việt")); // served by another employee

        type(v, R.id.txSearch, "An Khang");
        assertEquals(1, list.getAdapter().getCount());
        // The footer counts customers and bills among the filtered rows: one customer with two
        // bills.
        assertEquals("Số khách hàng: 1 Số lượng bill: 2", text(v, R.id.txTongSoLuong));

        row(list, "Nhà thuốc An Khang").findViewById(R.id.btChiTiet).performClick();
        settle();
        // The detail button replaces the screen in fragment_container with that customer's bill
        // list, titled with the customer's name.
        LEMCIFragment bills = (LEMCIFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Nhà thuốc An Khang", text(bills.getView(), R.id.txTieuDe));
        assertEquals(2, ((ListView) bills.getView().findViewById(R.id.lv1)).getAdapter().getCount());
    }

    @Test
    public void allListsTheUnitsCustomersAlsoForAFullNotFromALiteral() {
        MainActivity main = login("pv01", "123456");
        View v = openMenu(main, "Tất cả vận đơn mới").getView();
        settle();
        ListView list = v.findViewById(R.id.listTongHopDonMoi);
        row(list, "Công ty Sao Việt");
        row(list, "Nhà thuốc An Khang");
        assertNull(find(list, "Cửa hàng Bắc Hà")); // another unit

        // Full is set to a string built at runtime that equals "Full" but is not the literal
        // instance. The whole-unit list loading therefore shows the fragment compares the mode by
        // content.
        TongHopDonHangMoiFragment full = new TongHopDonHangMoiFragment();
        full.Full = new StringBuilder("Fu").append("ll").toString();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, full).commitNow();
        settle();
        row((ListView) full.getView().findViewById(R.id.listTongHopDonMoi), "Công ty Sao Việt");
    }

    @Test
    public void aSummaryThatCannotLoadSaysSoInsteadOfNotFound() {
        MainActivity main = login("pv01", "123456");
        // With the network off, opening the screen must show the load-failure message instead of a
        // not-found one.
        withoutNetwork(() -> {
            openMenu(main, "Vận đơn mới của tôi");
            assertEquals("Không thể load vận đơn mới tạo.", waitForToast());
        });
    }
}
