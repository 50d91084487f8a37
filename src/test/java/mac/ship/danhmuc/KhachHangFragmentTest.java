/*
 * Tests the customer screen and its detail form. It covers searching by name and by province,
 * district and ward; updating a customer's GPS and checking in from a row; adding and editing a
 * customer; and keeping the district list consistent when the province changes. Spinners run in
 * device-like mode for every test, switched on before each one and off after. The static helpers
 * are shared: ganGPS prepares a location fix, moKhachHang opens the screen, chon picks a spinner
 * entry, and timKiem runs a search and returns the rows as visible texts. The tests then compare
 * those texts with the server tables.
 */
package mac.ship.danhmuc;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.ShipTest;
import mac.ship.stub.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KhachHangFragmentTest extends ShipTest {

    @Before
    public void spinnerNhuThietBi() {
        spinnersAsOnADevice(true);
    }

    @After
    public void spinnerMacDinh() {
        spinnersAsOnADevice(false);
    }

    /** Grants the location permission and gives the GPS provider a last known fix. */
    public static void ganGPS(double lat, double lng) {
        // Both the permission grant and the enabled GPS provider are set, so code asking
        // LocationManager for the GPS last known location gets this fix, stamped with the current
        // clock.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
    }

    /** The visible texts of each row of a list. */
    public static ArrayList<ArrayList<String>> rows(ListView list) {
        ArrayList<ArrayList<String>> out = new ArrayList<>();
        // A list with no adapter yet yields an empty result instead of failing. Each row view is
        // built from the adapter with no convert view, so it reflects the adapter data even for
        // rows not on screen.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    static View v(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Picks a spinner entry once it has at least that many entries. */
    static void chon(Fragment f, int spinner, int position) {
        Spinner s = (Spinner) v(f, spinner);
        // Waits until the spinner has an entry at position, so position 1 needs at least two
        // entries. The looper is then idled so the selection listener runs before the test
        // continues.
        waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position);
        s.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the customers screen and waits until the provinces and the first province's districts have loaded. */
    static KhachHangFragment moKhachHang(MainActivity main) {
        KhachHangFragment f = (KhachHangFragment) openMenu(main, "Khách hàng");
        waitFor(() -> ((Spinner) v(f, R.id.cbQuanHuyen)).getAdapter() != null);
        return f;
    }

    static ArrayList<ArrayList<String>> timKiem(Fragment f, String ten) {
        ((AutoCompleteTextView) v(f, R.id.txSearch)).setText(ten);
        ListView list = (ListView) v(f, R.id.listKhachHang);
        // The adapter from before the click is kept, and the wait ends only when a different
        // adapter is installed. This holds even when the new result is empty or the same size as
        // the old one, provided each search sets a new adapter.
        Object truoc = list.getAdapter();
        v(f, R.id.btSearch).performClick();
        waitFor(() -> list.getAdapter() != truoc);
        return rows(list);
    }

    @Test
    public void searchByNameAndByAreaShowsCustomersAndCount() {
        KhachHangFragment f = moKhachHang(login("nv01", "123456"));
        ArrayList<ArrayList<String>> rows = timKiem(f, "phúc");
        // "phúc" matches two pharmacies in the first province, and the count field repeats the row
        // count.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("Nhà thuốc Phúc Lộc"));
        assertTrue(rows.get(1).contains("Nhà thuốc Thiên Phúc"));
        assertEquals("2", ((TextView) v(f, R.id.txSoLuong)).getText().toString());

        // Index 0 of each area spinner is a placeholder, as the single-entry list in the
        // no-districts test shows. Index 1 is therefore the first real district or ward.
        chon(f, R.id.cbQuanHuyen, 1); // Quận 1
        chon(f, R.id.cbPhuongXa, 1); // Phường Bến Nghé
        // An empty name with a district and ward picked lists every customer of that ward, here
        // NT0001 and NT0005.
        rows = timKiem(f, "");
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("NT0001"));
        assertTrue(rows.get(1).contains("NT0005"));

        // Another district drops the ward chosen under Quận 1.
        chon(f, R.id.cbQuanHuyen, 2); // Quận 3
        // Getting the two Quận 3 customers back shows the search used only the new district, not
        // the ward left from Quận 1.
        rows = timKiem(f, "nhà thuốc");
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("NT0003"));
        assertTrue(rows.get(1).contains("NT0004"));
        assertEquals("2", ((TextView) v(f, R.id.txSoLuong)).getText().toString());
    }

    @Test
    public void searchBeforeTypingWorksAndNoMatchSaysSo() {
        KhachHangFragment f = moKhachHang(login("nv01", "123456"));
        ListView list = (ListView) v(f, R.id.listKhachHang);
        v(f, R.id.btSearch).performClick(); // fresh screen: empty name, first province
        waitFor(() -> list.getAdapter() != null);
        // The expected count is taken from the adapter, not a fixed number, so the check is that
        // the count field matches however many customers the first province has.
        String soLuong = list.getAdapter().getCount() + "";
        assertTrue(rows(list).get(0).contains("NT0001"));
        assertEquals(soLuong, ((TextView) v(f, R.id.txSoLuong)).getText().toString());

        ((AutoCompleteTextView) v(f, R.id.txSearch)).setText("không có ai");
        v(f, R.id.btSearch).performClick();
        // A search with no match must, besides the message, clear the list and reset the count to
        // 0 instead of keeping the previous rows.
        assertEquals("Không tìm thấy khách hàng.", waitForToast());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0", ((TextView) v(f, R.id.txSoLuong)).getText().toString());
    }

    @Test
    public void rowUpdatesCustomerGps() {
        // The fix is set before the screen opens, so it is available when the row's GPS button
        // reads the location.
        ganGPS(10.7769, 106.7009);
        KhachHangFragment f = moKhachHang(login("nv01", "123456"));
        ListView list = (ListView) v(f, R.id.listKhachHang);
        timKiem(f, "thiên phúc");
        View row = list.getAdapter().getView(0, null, list);
        // NT0005 starts at latitude 0.0. After the click the row view is rebuilt from the adapter
        // to read the updated coordinates.
        assertEquals("0.0", ((TextView) row.findViewById(R.id.txGPSLat)).getText().toString());
        row.findViewById(R.id.btCheckGPS).performClick();
        assertEquals("Đã cập nhật GPS.", waitForToast());
        row = list.getAdapter().getView(0, null, list);
        assertEquals("10.7769", ((TextView) row.findViewById(R.id.txGPSLat)).getText().toString());
        assertEquals("106.7009", ((TextView) row.findViewById(R.id.txGPSLong)).getText().toString());
        JsonObject kh = Rows.first(server.table("DoiTuong"), "KeyID", "NT0005");
        // The server row is checked too: the coordinates are stored and EditUser is the logged-in
        // employee's ID.
        assertEquals(10.7769, kh.get("GPSLat").getAsDouble(), 1e-9);
        assertEquals("NV01", Rows.str(kh, "EditUser"));
    }

    @Test
    public void rowCheckInJoinsTodaysRoute() {
        ganGPS(21.046, 105.8);
        // nv02 is logged in here and the new stop is looked up under route DT002, where check-in
        // must record today's time and the real GPS position.
        KhachHangFragment f = moKhachHang(login("nv02", "123456"));
        chon(f, R.id.cbTinhThanh, 1); // Hà Nội
        // Picking the province reloads the districts asynchronously, so the test waits for Hà
        // Nội's first district before searching.
        waitFor(() -> ((Spinner) v(f, R.id.cbQuanHuyen)).getAdapter().getItem(1).equals("Quận Hoàn Kiếm"));
        ListView list = (ListView) v(f, R.id.listKhachHang);
        timKiem(f, "nghĩa đô");
        list.getAdapter().getView(0, null, list).findViewById(R.id.btCheckIn).performClick();
        assertEquals("Đã check In. và thêm vào tuyến. ", waitForToast());
        JsonObject stop = Rows.first(Rows.find(server.table("DiTuyenChiTiet"), "IDMaster", "DT002"), "IDKhachHang", "NT0102");
        // Only the date prefix is compared, so any time today passes.
        assertTrue(Rows.date(stop, "CheckIn").startsWith(Rows.today()));
        assertEquals(21.046, stop.get("RealGPSLat").getAsDouble(), 1e-9);
    }

    @Test
    public void rowCheckInWithoutRouteSendsNothing() {
        // pv01 has no route today, as LoginActivityTest also asserts, so check-in must fail. The
        // table size is read before the click to prove no stop was written.
        KhachHangFragment f = moKhachHang(login("pv01", "123456"));
        ListView list = (ListView) v(f, R.id.listKhachHang);
        timKiem(f, "an khang");
        int diem = server.table("DiTuyenChiTiet").size();
        list.getAdapter().getView(0, null, list).findViewById(R.id.btCheckIn).performClick();
        assertEquals("Không thể CheckIn.", waitForToast());
        assertEquals(diem, server.table("DiTuyenChiTiet").size());
    }

    @Test
    public void addCustomerWithNewCodeThenFindIt() {
        MainActivity main = login("nv01", "123456");
        KhachHangFragment f = moKhachHang(main);
        ((AutoCompleteTextView) v(f, R.id.txSearch)).setText("Nhà thuốc Sông Hàn");
        // Tapping add with a name typed opens the detail form in fragment_container prefilled with
        // that name. The generated code arrives asynchronously, hence the wait on the code field.
        v(f, R.id.btThemKhachHang).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        KhachHangChietTietFragment d = (KhachHangChietTietFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        EditText ma = (EditText) v(d, R.id.txIDKhachHang);
        waitFor(() -> ma.getText().length() > 0);
        assertEquals("Thêm nhà thuốc mới.", ((TextView) v(d, R.id.txTieuDe)).getText().toString());
        assertEquals("Nhà thuốc Sông Hàn", ((EditText) v(d, R.id.txTenKhachHang)).getText().toString());
        String code = ma.getText().toString();
        ((EditText) v(d, R.id.txDienThoai)).setText("0283800199");
        v(d, R.id.btSave).performClick();
        assertEquals("Đã thêm nhà thuốc", waitForToast());
        JsonObject kh = Rows.first(server.table("DoiTuong"), "KeyID", code);
        assertEquals("Nhà thuốc Sông Hàn", Rows.str(kh, "Ten"));
        // The new customer takes the province picked on the list screen, stored as code 79, and
        // the creator's employee ID.
        assertEquals("79", Rows.str(kh, "TinhThanh"));
        assertEquals("NV01", Rows.str(kh, "CreateUser"));

        // Cancelling brings back a customer screen whose spinners are waited for again before
        // searching, as on first opening.
        v(d, R.id.btHuy).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        KhachHangFragment g = (KhachHangFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> ((Spinner) v(g, R.id.cbQuanHuyen)).getAdapter() != null);
        ListView list = (ListView) v(g, R.id.listKhachHang);
        v(g, R.id.btSearch).performClick(); // the name is prefilled
        waitFor(() -> list.getAdapter() != null);
        ArrayList<ArrayList<String>> rows = rows(list);
        // Only the just-added customer matches, and its row shows the generated code and the phone
        // number entered.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains(code));
        assertTrue(rows.get(0).contains("0283800199"));
    }

    @Test
    public void editLoadsCustomerWithItsAreaAndSavesChange() {
        MainActivity main = login("nv01", "123456");
        KhachHangFragment f = moKhachHang(main);
        chon(f, R.id.cbTinhThanh, 1); // Hà Nội
        waitFor(() -> ((Spinner) v(f, R.id.cbQuanHuyen)).getAdapter().getItem(1).equals("Quận Hoàn Kiếm"));
        ListView list = (ListView) v(f, R.id.listKhachHang);
        timKiem(f, "hàng bài");
        list.getAdapter().getView(0, null, list).findViewById(R.id.btSuaKhachHang).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        KhachHangChietTietFragment d = (KhachHangChietTietFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Spinner phuong = (Spinner) v(d, R.id.cbPhuongXa);
        // The ward is the last spinner restored, after province and district. Waiting for it
        // ensures the customer's whole area is in place before anything is read or saved.
        waitFor(() -> "Phường Hàng Bài".equals(phuong.getSelectedItem()));
        assertEquals("Sửa thông tin nhà thuốc", ((TextView) v(d, R.id.txTieuDe)).getText().toString());
        assertEquals("Hà Nội", ((Spinner) v(d, R.id.cbTinhThanh)).getSelectedItem());
        assertEquals("Quận Hoàn Kiếm", ((Spinner) v(d, R.id.cbQuanHuyen)).getSelectedItem());
        EditText dienThoai = (EditText) v(d, R.id.txDienThoai);
        assertEquals("0243800101", dienThoai.getText().toString());
        dienThoai.setText("0243800111");
        v(d, R.id.btSave).performClick();
        assertEquals("Đã cập nhật nhà thuốc.", waitForToast());
        JsonObject kh = Rows.first(server.table("DoiTuong"), "KeyID", "NT0101");
        assertEquals("0243800111", Rows.str(kh, "DienThoai"));
        // Saving writes the area codes for the selected names together with the new phone and
        // EditUser.
        assertEquals("01", Rows.str(kh, "TinhThanh"));
        assertEquals("0101", Rows.str(kh, "QuanHuyen"));
        assertEquals("010101", Rows.str(kh, "PhuongXa"));
        assertEquals("NV01", Rows.str(kh, "EditUser"));
    }

    @Test
    public void provinceWithoutDistrictsLeavesNoOldDistrictToPick() {
        KhachHangFragment f = moKhachHang(login("nv01", "123456"));
        Spinner quan = (Spinner) v(f, R.id.cbQuanHuyen);
        // Waits for the first province's real districts, so the later count of 1 proves the list
        // was emptied rather than never filled.
        waitFor(() -> quan.getAdapter().getCount() > 1);
        chon(f, R.id.cbTinhThanh, 2); // Đà Nẵng, which has no districts
        assertEquals("Không tìm thấy quận huyện.", waitForToast());
        assertEquals(1, quan.getAdapter().getCount()); // an old district picked here would index the empty list
    }

    @Test
    public void newCustomerMovedToAnotherProvinceKeepsNoOldDistrict() {
        MainActivity main = login("nv01", "123456");
        KhachHangFragment f = moKhachHang(main);
        // The district picked on the list screen carries over into the new customer's form, as the
        // wait on Quận 1 shows.
        chon(f, R.id.cbQuanHuyen, 1); // Quận 1
        ((AutoCompleteTextView) v(f, R.id.txSearch)).setText("Nhà thuốc Kim Liên");
        v(f, R.id.btThemKhachHang).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        KhachHangChietTietFragment d = (KhachHangChietTietFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        EditText ma = (EditText) v(d, R.id.txIDKhachHang);
        Spinner quan = (Spinner) v(d, R.id.cbQuanHuyen);
        waitFor(() -> ma.getText().length() > 0 && "Quận 1".equals(quan.getSelectedItem()));
        // Changing the province in the form must drop the carried district. The saved customer has
        // Hà Nội's code and a null or empty district.
        chon(d, R.id.cbTinhThanh, 1); // Hà Nội
        waitFor(() -> "Quận Hoàn Kiếm".equals(quan.getAdapter().getItem(1)));
        v(d, R.id.btSave).performClick();
        assertEquals("Đã thêm nhà thuốc", waitForToast());
        JsonObject kh = Rows.first(server.table("DoiTuong"), "KeyID", ma.getText().toString());
        assertEquals("01", Rows.str(kh, "TinhThanh"));
        String quanHuyen = Rows.str(kh, "QuanHuyen");
        assertTrue(quanHuyen, quanHuyen == null || quanHuyen.isEmpty());
    }
}
