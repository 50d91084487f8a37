/*
 * Tests the per-customer list of new bills reached through the Vận đơn mới của tôi menu, where a
 * bill is repriced on receipt, held in a waiting tab, then saved or sent back. Tests open one
 * customer, tap row buttons and read toasts, tab counters and server tables. Others cover the
 * barcode scanner filling the search box, the call dialog's permission check, search over the
 * waiting tab, a bill with no rate, and the price call made directly through TinhGiaClient.
 */
package mac.ship.vanhanh;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.Locale;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.client.TinhGiaClient;
import mac.ship.config.SessionManager;
import mac.ship.pojo.Bill;
import mac.ship.pojo.EMCIDetail;
import mac.ship.pojo.TinhGia;
import mac.ship.stub.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LEMCIFragmentTest extends WaybillTest {
    private static final String MINE = "Vận đơn mới của tôi";

    /**
     * Formats an amount as Vietnamese currency, so the expected toast text is built the same way
     * as the screen's.
     */
    private static String tien(double d) {
        return NumberFormat.getCurrencyInstance(new Locale("vi", "VN")).format(d);
    }

    @Test
    public void receivesPricesSavesAndSendsBack() {
        MainActivity main = login("pv01", "123456");
        View v = openCustomer(main, MINE, "Shop Hoa Mai").getView();
        ListView lv1 = v.findViewById(R.id.lv1);
        assertEquals("Shop Hoa Mai", text(v, R.id.txTieuDe));
        assertEquals("Chưa nhận(3)", text(v, R.id.txtChuaNhan));

        // Receiving a bill reprices it and moves it from Chưa nhận to Chờ lưu.
        row(lv1, "VDM2002").findViewById(R.id.btNhanVao).performClick();
        // 3 kg, 2 pieces, inter-province, "Tiết kiệm": 45000 + 5000 per extra piece, 10 % VAT; DN adds the COD
        assertEquals("Đã tính lại giá: VDM2002\nTổng thu ĐN:" + tien(155000) + "\nThêm vào danh sách chờ lưu", waitForToast());
        // The collected total of 155000 is the 55000 price including VAT plus the bill's COD; the
        // stored TongCong below is the 55000 alone.
        assertEquals("Chờ lưu(1)", text(v, R.id.txtNhanVao));
        assertEquals("Chưa nhận(2)", text(v, R.id.txtChuaNhan));

        // Saving stores the waiting bill, empties Chờ lưu and leaves two bills unreceived; the
        // staff id stored for pv01 is NV03.
        v.findViewById(R.id.btnLuu).performClick();
        assertEquals("Đã nhận bill từ khách hàng.", waitForToast());
        assertEquals("Chờ lưu(0)", text(v, R.id.txtNhanVao));
        assertEquals("Chưa nhận(2)", text(v, R.id.txtChuaNhan));
        assertEquals(2, lv1.getAdapter().getCount());
        JsonObject saved = Rows.first(server.table("EMCIDetail"), "MaBPBK", "VDM2002");
        assertEquals(55000, saved.get("TongCong").getAsDouble(), 0);
        assertEquals("NV03", Rows.str(saved, "IDNhanVien"));
        assertEquals("11", Rows.str(Rows.first(server.table("Bill"), "KeyID", "VDM2002"), "TinhTrang"));

        // VDM2001 is received and then sent back from the waiting tab, so it returns to the first
        // list and its bill status stays 0.
        row(lv1, "VDM2001").findViewById(R.id.btNhanVao).performClick();
        waitForToast();
        v.findViewById(R.id.txtNhanVao).performClick();
        ListView lv2 = v.findViewById(R.id.lv2);
        row(lv2, "VDM2001").findViewById(R.id.btnXacNhan).performClick();
        assertEquals(0, lv2.getAdapter().getCount());
        assertEquals(2, lv1.getAdapter().getCount());
        row(lv1, "VDM2001");
        assertEquals("0", Rows.str(Rows.first(server.table("Bill"), "KeyID", "VDM2001"), "TinhTrang"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scannedCodeFillsSearchAndNarrowsList() throws Exception {
        // Camera permission is granted first so the scan switch shows the camera panel.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LEMCIFragment f = openCustomer(login("pv01", "123456"), MINE, "Nhà thuốc An Khang");
        View v = f.getView();
        v.findViewById(R.id.swScan).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.lin_cam).getVisibility());

        // Reads the private barcodeDetector field, then the Detector field whose type is
        // Processor, to reach the processor the fragment registered.
        Field fd = LEMCIFragment.class.getDeclaredField("barcodeDetector");
        fd.setAccessible(true);
        Object detector = fd.get(f);
        Detector.Processor<Barcode> processor = null;
        for (Field p : Detector.class.getDeclaredFields()) {
            if (p.getType() == Detector.Processor.class) {
                p.setAccessible(true);
                processor = (Detector.Processor<Barcode>) p.get(detector);
            }
        }
        // A detection holding one Barcode built here is handed to the processor; the fragment
        // writes its value into the search box, which narrows the list to that bill.
        Barcode code = new Barcode();
        code.displayValue = "VDM1002";
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, code);
        processor.receiveDetections(new Detector.Detections<>(found, null, true));
        // Waits until the search box holds the scanned value.
        waitFor(() -> "VDM1002".equals(text(v, R.id.txSearch)));
        ListView lv1 = v.findViewById(R.id.lv1);
        assertEquals(1, lv1.getAdapter().getCount());
        row(lv1, "VDM1002");
    }

    @Test
    public void phoneOpensCallDialogWhichCallsOnlyWithPermission() {
        MainActivity main = login("pv01", "123456");
        View v = openCustomer(main, MINE, "Nhà thuốc An Khang").getView();
        // Tapping the receiver's phone opens a dialog holding that number.
        row((ListView) v.findViewById(R.id.lv1), "VDM1001").findViewById(R.id.txDienThoaiNhan).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("0912100001", text(d.findViewById(android.R.id.content), R.id.edtPhoneNumber));
        // While CALL_PHONE is not granted, OK starts no activity; once it is granted, the same OK
        // starts an ACTION_CALL intent with a tel: URI for the number.
        d.findViewById(R.id.btn_dialog_ok).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.btn_dialog_ok).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0912100001", call.getDataString());
    }

    @Test
    public void searchNarrowsTheWaitingTabToo() {
        View v = openCustomer(login("pv01", "123456"), MINE, "Nhà thuốc An Khang").getView();
        ListView lv1 = v.findViewById(R.id.lv1);
        row(lv1, "VDM1001").findViewById(R.id.btNhanVao).performClick();
        waitForToast();
        row(lv1, "VDM1002").findViewById(R.id.btNhanVao).performClick();
        waitForToast();
        // The lower-case search still matches VDM1002 and also filters the waiting tab, so only
        // one of the two received bills is counted.
        type(v, R.id.txSearch, "vdm1002");
        assertEquals("Chờ lưu(1)", text(v, R.id.txtNhanVao));
        row((ListView) v.findViewById(R.id.lv2), "VDM1002");
    }

    @Test
    public void billWithoutRateGoesBackWithWarningAndEmptySaveIsRefused() {
        View v = openCustomer(login("pv01", "123456"), MINE, "Shop Hoa Mai").getView();
        ListView lv1 = v.findViewById(R.id.lv1);
        int before = lv1.getAdapter().getCount();
        // VDM2003 has no rate, so a warning toast shows, the bill stays in the list, nothing
        // waits, and saving an empty waiting list is refused.
        row(lv1, "VDM2003").findViewById(R.id.btNhanVao).performClick();
        assertTrue(waitForToast().startsWith("Không thể tính giá: VDM2003"));
        assertEquals(before, lv1.getAdapter().getCount());
        assertEquals("Chờ lưu(0)", text(v, R.id.txtNhanVao));
        v.findViewById(R.id.btnLuu).performClick();
        assertEquals("Không thể nhận bill.", waitForToast());
    }

    @Test
    public void priceTakenBackFromServerKeepsPiecesAndCod() {
        // Logs in to set up the session the price client needs; the price call then runs directly,
        // not through the screen.
        login("pv01", "123456");
        Bill bill = new Bill(new Gson().fromJson(Rows.first(server.table("Bill"), "KeyID", "VDM1002"), Bill.class));
        EMCIDetail row = new EMCIDetail(bill);
        // LoadTinhGia returns a list, and its first result is applied to the row.
        row.setSauTinhGia(new TinhGiaClient(new SessionManager(RuntimeEnvironment.getApplication())).LoadTinhGia(new TinhGia(bill)).get(0));
        // 3 kg, 2 pieces in the city, "Tiết kiệm": 25000 + 5000, 10 % VAT
        assertEquals(30000, row.getTienCuoc(), 0);
        assertEquals(3000, row.getTienVAT(), 0);
        assertEquals(33000, row.getTongCong(), 0);
        // Repricing keeps the COD, and the collected total adds it to the price: 33000 + 500000 =
        // 533000.
        assertEquals(500000, row.getTienCOD(), 0);
        assertEquals(533000, row.TienThuDauNhan(), 0);
    }
}
