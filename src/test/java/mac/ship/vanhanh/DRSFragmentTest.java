/*
 * Robolectric tests exercise the delivery screen opened from "Đi phát": its list of bills to
 * deliver (lv1) and its list of failed bills (listView2), search and barcode scan, single and
 * batch updates, failure reasons that can record an incident, and the call dialog. show stores the
 * fragment's view and both lists in fields, so every helper and assertion below needs open or show
 * to have run first. waitLoaded holds a test until the screen has loaded, and each update is
 * followed by a waitFor on a list or a server row, because the request answers asynchronously.
 * Bill states are read back from the server's rows through bill.
 */
package mac.ship.vanhanh;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.stub.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DRSFragmentTest extends DeliveryTest {
    /**
     * show reuses main, so a test that logs in on its own sets this field before calling show.
     */
    private MainActivity main;
    private View v;
    private ListView lv1, lv2;

    private DRSFragment open(String user) {
        main = login(user, "123456");
        return show();
    }

    private DRSFragment show() {
        DRSFragment f = (DRSFragment) openMenu(main, "Đi phát");
        v = f.getView();
        lv1 = v.findViewById(R.id.lv1);
        lv2 = v.findViewById(R.id.listView2);
        return f;
    }

    private void waitLoaded(DRSFragment f) {
        // The screen counts as loaded only when the title has its "Phát:" form and
        // listTrangThaiThatBai holds at least one entry; a null list counts as not loaded.
        waitFor(() -> title().startsWith("Phát:") && f.listTrangThaiThatBai != null && f.listTrangThaiThatBai.size() > 0);
    }

    private String title() {
        return ((TextView) v.findViewById(R.id.txTieuDe)).getText().toString();
    }

    /** Hands a scanned code to the processor that the screen set on its barcode detector. */
    static void scan(Object fragment, String code) throws Exception {
        // The detector is a private field read by reflection, and a fragment without a field of
        // this name makes this throw NoSuchFieldException.
        Field f = fragment.getClass().getDeclaredField("barcodeDetector");
        f.setAccessible(true);
        Object detector = f.get(fragment);
        // The processor is found by its type among Detector's own fields rather than by name, and
        // every such field receives the same detection.
        for (Field p : Detector.class.getDeclaredFields()) {
            if (p.getType() == Detector.Processor.class) {
                p.setAccessible(true);
                Barcode b = new Barcode();
                b.displayValue = code;
                SparseArray<Barcode> items = new SparseArray<>();
                // A single Barcode under key 0 carries the code as displayValue, the only value
                // set on it; the null is the frame metadata and true marks the detector as
                // operational.
                items.put(0, b);
                ((Detector.Processor<Barcode>) p.get(detector)).receiveDetections(new Detector.Detections<>(items, null, true));
            }
        }
    }

    /** Opens the row's dialog, types into field id and taps Lưu; returns the dialog. */
    private Dialog save(ListView lv, String ma, int button, int field, String text) {
        tap(lv, R.id.txSoBill, ma, button);
        Dialog d = dialog();
        // A null text skips typing, which is why callers that type nothing pass 0 as the field id.
        if (text != null) ((EditText) d.findViewById(field)).setText(text);
        d.findViewById(R.id.btnLuu).performClick();
        // The dialog is returned so a caller can read what it was prefilled with.
        return d;
    }

    @Test
    public void listsBothTabsWithCountsAndSearchOrScanNarrowsBoth() throws Exception {
        main = login("nv01", "123456");
        DRSFragment f;
        synchronized (server) { // the stand-in answers the load only after this search
            f = show();
            ((EditText) v.findViewById(R.id.txSearch)).setText("phạm");
        }
        EditText search = v.findViewById(R.id.txSearch);
        waitLoaded(f);
        // Even though "phạm" was typed before the load, the loaded lists are not narrowed by it:
        // listView2 still holds 2001000012 beside 2001000013.
        assertTrue(col(lv1, R.id.txSoBill).contains("2001000007"));
        assertFalse(col(lv1, R.id.txSoBill).contains("2001000014")); // delivered
        assertTrue(col(lv2, R.id.txSoBill).containsAll(Arrays.asList("2001000012", "2001000013")));
        // The title counts equal the two adapters' sizes.
        assertEquals("Phát: (" + lv1.getAdapter().getCount() + ") Lỗi: (" + lv2.getAdapter().getCount() + ")", title());

        // Clearing and retyping the search makes it run over the loaded rows, which leaves one
        // bill in each list.
        search.setText("");
        search.setText("phạm");
        assertEquals(Collections.singletonList("2001000007"), col(lv1, R.id.txSoBill));
        assertEquals(Collections.singletonList("2001000013"), col(lv2, R.id.txSoBill));
        assertEquals("Phát: (1) Lỗi: (1)", title());

        // The scan writes the code into the search box, and that filters both lists: nothing is
        // left to deliver and the failed list holds only the scanned bill.
        scan(f, "2001000012");
        waitFor(() -> search.getText().toString().equals("2001000012"));
        assertEquals(0, col(lv1, R.id.txSoBill).size());
        assertEquals(Collections.singletonList("2001000012"), col(lv2, R.id.txSoBill));
        assertEquals("Phát: (0) Lỗi: (1)", title());

        // With the camera permission granted, the switch shows lin_cam, and a second tap hides it
        // as INVISIBLE rather than GONE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        v.findViewById(R.id.swScan).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.lin_cam).getVisibility());
        v.findViewById(R.id.swScan).performClick();
        assertEquals(View.INVISIBLE, v.findViewById(R.id.lin_cam).getVisibility());
    }

    @Test
    public void deliveredExchangedAndReturnedBillsLeaveTheListWithTheirStatus() {
        DRSFragment f = open("nv01");
        waitLoaded(f);
        // Each update is awaited before the next one starts; delivery saves the typed receiver
        // name.
        save(lv1, "2001000001", R.id.btPhatThanhCong, R.id.txNhanThucTe, "Trần Văn Hùng");
        waitFor(() -> !col(lv1, R.id.txSoBill).contains("2001000001"));
        // Exchange needs no typed field, so 0 and null are passed.
        save(lv1, "2001000002", R.id.btDoiTraThanhCong, 0, null);
        waitFor(() -> !col(lv1, R.id.txSoBill).contains("2001000002"));
        Dialog htc = save(lv1, "2001000003", R.id.btHoanThanhCong, 0, null);
        // The return dialog fills the receiver field on its own, here with the bill's company
        // name.
        assertEquals("Công ty TNHH Hoa Sen", ((EditText) htc.findViewById(R.id.txNhanThucTe)).getText().toString());
        waitFor(() -> !col(lv1, R.id.txSoBill).contains("2001000003"));

        // Delivery gives status "1" together with the receiver and today's delivery date; exchange
        // gives "16" and return gives "13".
        JsonObject b1 = bill("2001000001");
        assertEquals("1", Rows.str(b1, "TinhTrang"));
        assertEquals("Trần Văn Hùng", Rows.str(b1, "ThucNhan"));
        assertTrue(Rows.date(b1, "NgayPhat").startsWith(Rows.today()));
        assertEquals("16", Rows.str(bill("2001000002"), "TinhTrang"));
        assertEquals("13", Rows.str(bill("2001000003"), "TinhTrang"));
        // A delivered bill does not land in the failed list either.
        assertFalse(col(lv2, R.id.txSoBill).contains("2001000001"));
    }

    @Test
    public void batchDeliversTheSelectedBillsOrAllThatTheSearchShows() {
        DRSFragment f = open("nv01");
        waitLoaded(f);
        // With nothing ticked, the batch button only shows a prompt toast.
        v.findViewById(R.id.btCapNhatDaChon).performClick();
        assertEquals("Chọn bill phát thành công", waitForToast());

        // Ticking ckIsChon on two rows selects them for the batch.
        tap(lv1, R.id.txSoBill, "2001000008", R.id.ckIsChon);
        tap(lv1, R.id.txSoBill, "2001000009", R.id.ckIsChon);
        v.findViewById(R.id.btCapNhatDaChon).performClick();
        Dialog d = dialog();
        assertEquals("Cập nhật 2 bill phát thành công", ((TextView) d.findViewById(R.id.txTieuDe)).getText().toString());
        // The dialog's bill list puts ", " after every code, including the last one.
        assertEquals("2001000008, 2001000009, ", ((TextView) d.findViewById(R.id.edtMaBPBK)).getText().toString());
        ((EditText) d.findViewById(R.id.txNhanThucTe)).setText("Bảo vệ tòa nhà");
        d.findViewById(R.id.btnLuu).performClick();
        waitFor(() -> !col(lv1, R.id.txSoBill).contains("2001000008"));
        // The one typed receiver name is saved on every selected bill.
        assertEquals("Bảo vệ tòa nhà", Rows.str(bill("2001000009"), "ThucNhan"));
        assertEquals("1", Rows.str(bill("2001000009"), "TinhTrang"));

        ((EditText) v.findViewById(R.id.txSearch)).setText("Quận 3");
        // "Quận 3" leaves two bills to deliver, in this order.
        assertEquals(Arrays.asList("2001000010", "2001000011"), col(lv1, R.id.txSoBill));
        v.findViewById(R.id.btChonTatCa).performClick();
        // Select all counts only the rows the search shows, here 2.
        assertEquals("Chọn: 2", waitForToast());
        v.findViewById(R.id.btCapNhatDaChon).performClick();
        // This batch is saved without typing a receiver.
        dialog().findViewById(R.id.btnLuu).performClick();
        waitFor(() -> "1".equals(Rows.str(bill("2001000011"), "TinhTrang")));
        assertEquals("1", Rows.str(bill("2001000010"), "TinhTrang"));
        // 2001000007 lies outside the search, so it keeps its status "6".
        assertEquals("6", Rows.str(bill("2001000007"), "TinhTrang"));
    }

    @Test
    public void selectAllAfterASearchWithNoMatchSelectsNothing() {
        DRSFragment f = open("nv01");
        waitLoaded(f);
        ((EditText) v.findViewById(R.id.txSearch)).setText("không có bill này");
        v.findViewById(R.id.btChonTatCa).performClick();
        // With no matching rows, select all picks none, and the batch button then answers as if
        // nothing were ticked.
        assertEquals("Chọn: 0", waitForToast());
        v.findViewById(R.id.btCapNhatDaChon).performClick();
        assertEquals("Chọn bill phát thành công", waitForToast());
    }

    @Test
    public void failureWithAReasonMovesToTheFailedTabAndACompanyReasonRecordsAnIncident() {
        DRSFragment f = open("nv01");
        waitLoaded(f);
        tap(lv1, R.id.txSoBill, "2001000004", R.id.btPhatThatBai);
        Dialog d = dialog();
        ((Spinner) d.findViewById(R.id.cbTrangThai)).setSelection(1); // 31: no DienGiai
        ((EditText) d.findViewById(R.id.txGhiChu)).setText("Khách vắng nhà");
        // Idling lets the spinner's selection reach the dialog before Lưu is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        d.findViewById(R.id.btnLuu).performClick();
        waitFor(() -> col(lv2, R.id.txSoBill).contains("2001000004"));
        // Reason 31 keeps status "0" and stores the reason's name after "Phát thất bại: ", without
        // the typed note.
        assertEquals("0", Rows.str(bill("2001000004"), "TinhTrang"));
        assertEquals("Phát thất bại: Không liên lạc được người nhận", Rows.str(bill("2001000004"), "TenTinhTrang"));

        tap(lv1, R.id.txSoBill, "2001000005", R.id.btPhatThatBai);
        d = dialog();
        ((Spinner) d.findViewById(R.id.cbTrangThai)).setSelection(2); // 32: company to handle
        ((EditText) d.findViewById(R.id.txGhiChu)).setText("Khách từ chối");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        d.findViewById(R.id.btnLuu).performClick();
        waitFor(() -> col(lv2, R.id.txSoBill).contains("2001000005"));
        JsonObject b = bill("2001000005");
        // Reason 32 sets status "5", joins the reason's name with the note, and adds an XuLySuCo
        // row for the bill under NV01 that is not yet marked handled.
        assertEquals("5", Rows.str(b, "TinhTrang"));
        assertEquals("Chờ công ty xử lý: Người nhận từ chối nhận hàng Khách từ chối", Rows.str(b, "TenTinhTrang"));
        JsonObject suCo = Rows.first(server.table("XuLySuCo"), "MaBPBK", "2001000005");
        assertEquals("32", Rows.str(suCo, "IDXuLySuCo"));
        assertEquals("Khách từ chối", Rows.str(suCo, "NoiDung"));
        assertEquals("NV01", Rows.str(suCo, "IDNguoi"));
        assertFalse(Rows.bool(suCo, "IsXuLy"));
    }

    @Test
    public void failureDialogRefusesAMissingReasonOrNoteAndAsksTheDateForANewDate() {
        DRSFragment f = open("nv01");
        waitLoaded(f);
        tap(lv1, R.id.txSoBill, "2001000006", R.id.btPhatThatBai);
        Dialog d = dialog();
        d.findViewById(R.id.btnLuu).performClick();
        // Lưu with no reason chosen shows an alert instead of saving.
        assertEquals("Vui lòng chọn lý do phát thất bại", alertMessage());
        ((Spinner) d.findViewById(R.id.cbTrangThai)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        d.findViewById(R.id.btnLuu).performClick(); // a reason without a note
        // A reason without a note gets the same alert, and the dialog stays open.
        assertEquals("Vui lòng chọn lý do phát thất bại", alertMessage());
        assertTrue(d.isShowing());

        ((Spinner) d.findViewById(R.id.cbTrangThai)).setSelection(3); // 33: new date
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Choosing reason 33 opens a date picker straight away.
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(2030, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picked date is written into the note box, with month index 0 shown as 01 and the
        // time fixed at 08:00:00.
        assertEquals("2030-01-05 08:00:00", ((EditText) d.findViewById(R.id.txGhiChu)).getText().toString());
        d.findViewById(R.id.btnLuu).performClick();
        waitFor(() -> col(lv2, R.id.txSoBill).contains("2001000006"));
        // Saving then moves the bill to the failed list under the "Hẹn ngày phát lại" reason.
        assertEquals("Phát thất bại: Hẹn ngày phát lại", Rows.str(bill("2001000006"), "TenTinhTrang"));
    }

    @Test
    public void tappingARowOpensTheCallDialogWhoseOkLogsTheCallAndDials() {
        DRSFragment f = open("nv01");
        waitLoaded(f);
        // Button id 0 taps the row itself, which opens the call dialog with the receiver's name
        // and phone number.
        tap(lv1, R.id.txSoBill, "2001000007", 0);
        Dialog d = dialog();
        assertEquals("Người nhận: Phạm Minh Tuấn", ((TextView) d.findViewById(R.id.txTen)).getText().toString());
        assertEquals("0912000007", ((EditText) d.findViewById(R.id.edtPhoneNumber)).getText().toString());
        d.findViewById(R.id.btn_dialog_ok).performClick(); // no CALL_PHONE yet: it is asked for
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        Intent asked = shadowOf(main).getNextStartedActivity();
        // No call intent starts while the permission is missing; any other started intent, or
        // none, is accepted.
        assertTrue(asked == null || !Intent.ACTION_CALL.equals(asked.getAction()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once CALL_PHONE is granted, OK dials the number as a tel: URI, shows a toast and logs
        // the call.
        d.findViewById(R.id.btn_dialog_ok).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0912000007", call.getDataString());
        assertEquals("Đã lưu log cuộc gọi.", waitForToast());
        // The call log is an XuLySuCo row with IDXuLySuCo "44" for the bill, already marked
        // handled.
        JsonObject log = Rows.first(Rows.find(server.table("XuLySuCo"), "IDXuLySuCo", "44"), "MaBPBK", "2001000007");
        assertEquals("Đã gọi tới số: 0912000007", Rows.str(log, "NoiDung"));
        assertTrue(Rows.bool(log, "IsXuLy"));
    }

    @Test
    public void billsThatCannotLoadSaySoInsteadOfAllDelivered() {
        main = login("nv01", "123456");
        withoutNetwork(() -> {
            show();
            // The toast is checked inside withoutNetwork, right after the screen opens.
            assertEquals("Không thể load bill đang đi phát.", waitForToast());
        });
    }
}
