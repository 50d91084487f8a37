/*
 * Robolectric tests of the incident-handling screen. lv1 lists the user's incidents not yet
 * handled and lv2 those already handled, each counted in its tab header, and one search box
 * narrows both lists. Follow, unfollow and mark-handled buttons change the fields IsAlamr3, IsXuLy
 * and EditUser of a XuLySuCo row, which suCo reads back by KeyID. open logs in, opens the screen
 * and waits for a known incident, so each test starts from a loaded list.
 */
package mac.ship.vanhanh;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Collections;

import mac.ship.R;
import mac.ship.stub.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class XuLySuCoFragmentTest extends DeliveryTest {
    private View v;
    private ListView lv1, lv2;

    /**
     * Waiting for noiDung in lv1 is how open knows the load has finished, so callers pass an
     * incident that user has.
     */
    private void open(String user, String noiDung) {
        v = openMenu(login(user, "123456"), "Xử lý sự cố").getView();
        lv1 = v.findViewById(R.id.lv1);
        lv2 = v.findViewById(R.id.lv2);
        waitFor(() -> col(lv1, R.id.txNoiDung).contains(noiDung));
    }

    private static JsonObject suCo(String keyID) {
        return Rows.first(server.table("XuLySuCo"), "KeyID", keyID);
    }

    @Test
    public void incidentsOfTheLast30DaysSplitIntoNotHandledAndHandledAndSearchNarrowsBoth() {
        open("nv01", "Khách không nhận vì hàng móp hộp");
        assertTrue(col(lv2, R.id.txNoiDung).contains("Đã liên hệ người gửi, phát lại"));
        // Incidents older than 30 days and incidents of another employee stay out of lv1.
        assertFalse(col(lv1, R.id.txNoiDung).contains("Sự cố cũ quá 30 ngày"));
        assertFalse(col(lv1, R.id.txNoiDung).contains("Sự cố của nhân viên khác"));
        // Each header shows its list's count in parentheses.
        assertEquals("Chưa xử lý(" + lv1.getAdapter().getCount() + ")", text(v, R.id.txChuaXuLy));
        assertEquals("Đã xử lý(" + lv2.getAdapter().getCount() + ")", text(v, R.id.txDaXuLy));

        ((EditText) v.findViewById(R.id.txSearch)).setText("móp");
        // With no wait before these checks, "móp" leaves one unhandled incident, no handled one,
        // and a handled header of 0.
        assertEquals(Collections.singletonList("Khách không nhận vì hàng móp hộp"), col(lv1, R.id.txNoiDung));
        assertEquals(0, col(lv2, R.id.txNoiDung).size());
        assertEquals("Đã xử lý(0)", text(v, R.id.txDaXuLy));
    }

    @Test
    public void followUnfollowAndMarkHandledMovesItToTheHandledTab() {
        open("nv01", "Khách không nhận vì hàng móp hộp");
        // Following sets IsAlamr3 on SC0001 and records the user as EditUser; unfollowing then
        // clears IsAlamr3.
        tap(lv1, R.id.txNoiDung, "Khách không nhận vì hàng móp hộp", R.id.btTheoDoi);
        waitFor(() -> Rows.bool(suCo("SC0001"), "IsAlamr3"));
        assertEquals("NV01", Rows.str(suCo("SC0001"), "EditUser"));
        tap(lv1, R.id.txNoiDung, "Khách không nhận vì hàng móp hộp", R.id.btBoTheoDoi);
        waitFor(() -> !Rows.bool(suCo("SC0001"), "IsAlamr3"));
        waitFor(() -> !dialog().isShowing() && col(lv1, R.id.txNoiDung).contains("Số nhà không tồn tại")); // the reload after it

        // Marking an incident handled moves it from lv1 to lv2 and sets IsXuLy on SC0002.
        tap(lv1, R.id.txNoiDung, "Số nhà không tồn tại", R.id.btXuLyXong);
        waitFor(() -> col(lv2, R.id.txNoiDung).contains("Số nhà không tồn tại"));
        assertFalse(col(lv1, R.id.txNoiDung).contains("Số nhà không tồn tại"));
        assertTrue(Rows.bool(suCo("SC0002"), "IsXuLy"));
        assertEquals("NV01", Rows.str(suCo("SC0002"), "EditUser"));
    }

    @Test
    public void searchAndActionsWorkWhenATabIsEmpty() {
        open("nv02", "Sự cố của nhân viên khác");
        ((EditText) v.findViewById(R.id.txSearch)).setText("sai"); // the handled tab loaded empty
        // The search still narrows lv1 to this one incident.
        assertEquals(Collections.singletonList("Sự cố của nhân viên khác"), col(lv1, R.id.txNoiDung));
        ((EditText) v.findViewById(R.id.txSearch)).setText("");

        // Once the search is cleared, marking the only incident handled leaves lv1 empty.
        tap(lv1, R.id.txNoiDung, "Sự cố của nhân viên khác", R.id.btXuLyXong);
        waitFor(() -> col(lv2, R.id.txNoiDung).contains("Sự cố của nhân viên khác"));
        assertEquals(0, col(lv1, R.id.txNoiDung).size());
        v.findViewById(R.id.txDaXuLy).performClick(); // the tab after a search and a reload
        assertEquals(Collections.singletonList("Sự cố của nhân viên khác"), col(lv2, R.id.txNoiDung));
        assertEquals("Đã xử lý(1)", text(v, R.id.txDaXuLy));
        tap(lv2, R.id.txNoiDung, "Sự cố của nhân viên khác", R.id.btTheoDoi); // from the handled tab
        // Following also works from the handled tab, and the row is stamped with NV02.
        waitFor(() -> Rows.bool(suCo("SC0005"), "IsAlamr3"));
        assertEquals("NV02", Rows.str(suCo("SC0005"), "EditUser"));
    }
}
