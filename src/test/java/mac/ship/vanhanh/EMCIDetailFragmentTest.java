/*
 * Drives the today's-route screen through its menu entry and checks the stop list, the check-in
 * button's icon cycle, and order creation from a stop. The helpers open the screen and wait for
 * its adapter. They also rebuild a row's view to reach a button, and read which drawable resource
 * the check-in button was built from, so a test can see the stop's state. The first test changes
 * one server row through the screen and restores it in a finally block.
 */
package mac.ship.vanhanh;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.ShipTest;
import mac.ship.stub.Rows;

import static mac.ship.danhmuc.KhachHangFragmentTest.ganGPS;
import static mac.ship.danhmuc.KhachHangFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EMCIDetailFragmentTest extends ShipTest {

    /**
     * Opens the route screen from the menu and waits until its list has an adapter, because the
     * stops arrive after the fragment shows; callers can then read counts straight away.
     */
    static ListView moTuyen(MainActivity main) {
        EMCIDetailFragment f = (EMCIDetailFragment) openMenu(main, "Tuyến đi hôm nay");
        ListView list = f.getView().findViewById(R.id.listDiTuyen);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Builds the row's view through the adapter instead of reading laid-out children, then finds
     * the view id in it; clicks on the result reach the row's listeners.
     */
    static View nut(ListView list, int row, int id) {
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    /**
     * Returns the resource id that the check-in button's drawable was created from, which tells
     * whether the location, exit or flag icon is showing.
     */
    static int hinh(ListView list, int row) {
        return shadowOf(((ImageButton) nut(list, row, R.id.btCheckIn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void routeShowsTodaysStopsThenChecksInAndOut() {
        // Sets the device position first, because the check-in below stores it as RealGPSLat.
        ganGPS(10.7766, 106.7020);
        // Holds the live server row for the first stop; the taps below change this same object, so
        // its fields can be read after each tap.
        JsonObject stop = Rows.first(server.table("DiTuyenChiTiet"), "KeyID", "CT0001");
        try {
            ListView list = moTuyen(login("nv01", "123456"));
            // nv01's route has three stops: row 0 not yet visited (location icon, order button
            // hidden), row 1 checked in (exit icon) and row 2 checked out (flag icon).
            assertEquals(3, list.getAdapter().getCount());
            assertTrue(rows(list).get(0).contains("Nhà thuốc An Khang"));
            assertEquals(R.drawable.ic_location_on_black_24dp, hinh(list, 0));
            assertEquals(View.INVISIBLE, nut(list, 0, R.id.btTaoDonHang).getVisibility());
            assertEquals(R.drawable.ic_exit_to_app_black_24dp, hinh(list, 1));
            assertEquals(R.drawable.ic_flag_black_24dp, hinh(list, 2));

            // The first tap on an unvisited stop stamps CheckIn with today and the GPS position,
            // switches the icon to exit and shows the order button.
            nut(list, 0, R.id.btCheckIn).performClick(); // check in
            assertEquals("Đã cập nhật.", waitForToast());
            assertTrue(Rows.date(stop, "CheckIn").startsWith(Rows.today()));
            assertEquals(10.7766, stop.get("RealGPSLat").getAsDouble(), 1e-9);
            assertEquals(R.drawable.ic_exit_to_app_black_24dp, hinh(list, 0));
            assertEquals(View.VISIBLE, nut(list, 0, R.id.btTaoDonHang).getVisibility());

            // The second tap stamps CheckOut and turns the icon to the flag.
            nut(list, 0, R.id.btCheckIn).performClick(); // check out
            assertEquals("Đã cập nhật.", waitForToast());
            assertTrue(Rows.date(stop, "CheckOut").startsWith(Rows.today()));
            assertEquals(R.drawable.ic_flag_black_24dp, hinh(list, 0));

            // Keeps the stamped time so the third tap can be shown to leave CheckOut unchanged.
            String checkOut = Rows.date(stop, "CheckOut");
            nut(list, 0, R.id.btCheckIn).performClick(); // both set: only reloads the stop
            assertEquals("Đã cập nhật.", waitForToast());
            assertEquals(checkOut, Rows.date(stop, "CheckOut"));
        } finally {
            // Runs even when an assertion fails, putting the empty date back into both fields so
            // the stop reads as unvisited again.
            stop.add("CheckIn", Rows.thoiGian(Rows.EMPTY_DATE));
            stop.add("CheckOut", Rows.thoiGian(Rows.EMPTY_DATE));
        }
    }

    @Test
    public void checkedInStopCreatesOrderForItsCustomer() {
        MainActivity main = login("nv01", "123456");
        ListView list = moTuyen(main);
        // Row 1 is already checked in, so its order button is the one shown; tapping it replaces
        // the fragment.
        nut(list, 1, R.id.btTaoDonHang).performClick();
        // Runs the pending fragment transaction before the container is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SBODetailFragment d = (SBODetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The order screen opens in Add mode and fills in the stop's customer name and code once
        // its own load finishes, hence the wait.
        assertEquals("Add", d.FType);
        EditText ten = d.getView().findViewById(R.id.txTenKhachHang);
        waitFor(() -> ten.getText().length() > 0);
        assertEquals("Nhà thuốc Bến Thành", ten.getText().toString());
        assertEquals("NT0002", ((EditText) d.getView().findViewById(R.id.txIDKhachHang)).getText().toString());
    }

    @Test
    public void searchFiltersStopsAndIsSafeWithoutRoute() {
        // pv01 has no route, so only the not-found toast appears; the search below then runs with
        // no list loaded, and the test only needs it not to throw.
        EMCIDetailFragment f = (EMCIDetailFragment) openMenu(login("pv01", "123456"), "Tuyến đi hôm nay");
        assertEquals("Không tìm thấy tuyến của nhân viên.", waitForToast());
        ((AutoCompleteTextView) f.getView().findViewById(R.id.txSearch)).setText("an");
        f.getView().findViewById(R.id.btSearch).performClick();

        // Logs out so the next login starts a fresh session as nv01.
        clearSession();
        MainActivity main = login("nv01", "123456");
        ListView list = moTuyen(main);
        EMCIDetailFragment g = (EMCIDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((AutoCompleteTextView) g.getView().findViewById(R.id.txSearch)).setText("bến thành");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list).get(0).contains("NT0002"));
        // Tapping the search button with the same text brings all three stops back.
        g.getView().findViewById(R.id.btSearch).performClick();
        assertEquals(3, list.getAdapter().getCount());
    }
}
