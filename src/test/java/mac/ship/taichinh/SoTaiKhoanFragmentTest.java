/*
 * Robolectric tests check the book screen used by both the "Sổ quỹ" and "Sổ COD" menus, a
 * SoTaiKhoanFragment list of rows with receipts, payments and a running balance over a date range.
 * taoBaoCao sets the range as day offsets from today on the two date buttons and waits for the
 * report to load. Rows are read through dong, so each row is its texts joined by " | ", starting
 * with its position.
 */
package mac.ship.taichinh;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;

import mac.ship.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SoTaiKhoanFragmentTest extends TaiChinhTest {

    @Test
    public void cashBookRowsWithReceiptsPaymentsAndRunningBalance() {
        Fragment f = openMenu(login("nv01", "123456"), "Sổ quỹ");
        assertTrue(f instanceof SoTaiKhoanFragment);
        choTai();
        assertEquals("SỔ QUỸ", text(f, R.id.txTieuDe));
        ListView lv = f.getView().findViewById(R.id.listSoTaiKhoan);
        // Today's one receipt; the balance carries every earlier row.
        ArrayList<String> rows = dong(lv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("PT0104") && rows.get(0).contains("Tồn: 670,000"));

        // The range from five to two days back gives three rows.
        taoBaoCao(f, -5, -2);
        rows = dong(lv);
        assertEquals(3, rows.size());
        // Each balance follows from the one before it: 1,050,000 minus the 800,000 paid on PC0101
        // gives the 250,000 shown on the second row.
        assertTrue(rows.get(0), rows.get(0).contains("Thu: 650,000 | Chi: 0 | Tồn: 1,050,000"));
        assertTrue(rows.get(1), rows.get(1).contains("PC0101") && rows.get(1).contains("Nội dung: Nộp tiền về bưu cục")
                && rows.get(1).contains("Thu: 0 | Chi: 800,000 | Tồn: 250,000 | TkNợ: 336 | TkCó: 1111"));
        // The first text of a row is its position counted from 1, hence "3 | " on the third row.
        assertTrue(rows.get(2), rows.get(2).startsWith("3 | PT0103") && rows.get(2).contains("Công ty TNHH Sao Việt") && rows.get(2).contains("Tồn: 550,000"));

        // The search narrows the loaded report to the one row that names the company, and clearing
        // it restores all three.
        go(f, "Sao Việt");
        rows = dong(lv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("PT0103"));
        go(f, "");
        assertEquals(3, dong(lv).size());
        // dong returns an empty list both for an empty adapter and for a missing one, so 0 holds
        // in either case.
        taoBaoCao(f, -40, -30); // no row: the list empties
        assertEquals(0, dong(lv).size());
    }

    @Test
    public void codBookReadsTheCodRows() {
        Fragment f = openMenu(login("nv01", "123456"), "Sổ COD");
        choTai();
        assertEquals("SỔ COD", text(f, R.id.txTieuDe));
        taoBaoCao(f, -4, -1);
        ListView lv = f.getView().findViewById(R.id.listSoTaiKhoan);
        ArrayList<String> rows = dong(lv);
        assertEquals(3, rows.size());
        // 735,000 minus the 500,000 paid on PC0102 gives 235,000, and the third row's 415,000 then
        // adds 180,000.
        assertTrue(rows.get(0), rows.get(0).startsWith("1 | BPTC102") && rows.get(0).contains("Tồn: 735,000"));
        assertTrue(rows.get(1), rows.get(1).contains("PC0102") && rows.get(1).contains("Chi: 500,000 | Tồn: 235,000"));
        assertTrue(rows.get(2), rows.get(2).startsWith("3 | BPTC103") && rows.get(2).contains("Tồn: 415,000"));
        taoBaoCao(f, -40, -30);
        assertEquals(0, dong(lv).size());
    }

    @Test
    public void aCashBookThatCannotLoadSaysSoInsteadOfNotFound() {
        Fragment f = openMenu(login("nv01", "123456"), "Sổ quỹ");
        // The first load runs online; only the report for the new range runs without network.
        choTai();
        withoutNetwork(() -> taoBaoCao(f, -5, -2));
        assertEquals("Không thể load danh sách sổ quỹ.", waitForToast());
    }
}
