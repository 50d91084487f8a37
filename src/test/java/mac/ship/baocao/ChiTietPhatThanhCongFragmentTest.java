/*
 * Tests the successful-delivery detail report screen opened from the menu. It checks which bills
 * fall inside a picked date range and how the row count and COD total are computed. It also checks
 * how a text filter narrows the rows and then restores them. Each test logs in, opens the screen
 * and reads the list rows and the total line as text through base-class helpers.
 */
package mac.ship.baocao;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.taichinh.TaiChinhTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChiTietPhatThanhCongFragmentTest extends TaiChinhTest {

    @Test
    public void deliveredBillsBetweenPickedDatesWithCountAndCodTotal() {
        Fragment f = openMenu(login("nv01", "123456"), "Phát thành công");
        assertTrue(f instanceof ChiTietPhatThanhCongFragment);
        choTai();
        // From the start of the first day to the end of the last: not BPTC004 (a day later), not
        // BPTC005 (failed), not BPTC006 (another employee's).
        taoBaoCao(f, -20, -17);
        ListView lv = f.getView().findViewById(R.id.listDoanhSo);
        ArrayList<String> rows = dong(lv);
        // The three bills in range give the 735.000 total asserted below. BPTC002 alone accounts
        // for 235.000, which the filter step then confirms on its own.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("BPTC001 | Phạm Thị Hoa"));
        // Paid by the receiver ("DN"): the COD plus the charge is collected.
        assertTrue(rows.get(1), rows.get(1).startsWith("BPTC002") && rows.get(1).contains("235.000"));
        assertTrue(rows.get(2), rows.get(2).startsWith("BPTC003"));
        String tong = text(f, R.id.txTongThu);
        assertTrue(tong, tong.contains("Số lượng: 3") && tong.contains("735.000"));

        // Filtering by a district leaves only BPTC002. The count and total line is recomputed from
        // the filtered rows rather than kept from the full report, giving 1 bill and 235.000.
        go(f, "Quận 3");
        rows = dong(lv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("BPTC002"));
        tong = text(f, R.id.txTongThu);
        assertTrue(tong, tong.contains("Số lượng: 1") && tong.contains("235.000"));
        // An empty filter brings all three rows back, so filtering never drops rows from the
        // loaded report.
        go(f, "");
        assertEquals(3, dong(lv).size());

        taoBaoCao(f, -40, -30); // no delivery: the list empties
        assertEquals(0, dong(lv).size());
        assertTrue(text(f, R.id.txTongThu).contains("Số lượng: 0"));
    }

    @Test
    public void searchingBeforeAnyRowsChangesNothing() {
        Fragment f = openMenu(login("pv01", "123456"), "Phát thành công");
        choTai();
        ListView lv = f.getView().findViewById(R.id.listDoanhSo);
        go(f, "zzz");
        // The list is measured and laid out at a fixed size so the emptiness check runs against a
        // list that has gone through layout.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        assertEquals(0, dong(lv).size());
        assertTrue(text(f, R.id.txTongThu).contains("Số lượng: 0"));
    }
}
