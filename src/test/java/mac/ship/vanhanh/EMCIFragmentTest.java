/*
 * Tests the screen for receiving goods from customers. Bills are loaded or typed into a form,
 * added to a sheet list, edited or deleted, and the sheet is saved as an EMCIMaster with its
 * EMCIDetail rows. Each UI test opens the screen from the menu and fills the form through the
 * WaybillTest helpers. It then reads the server tables or the held-bills screen to check what was
 * stored. The last two tests call the model classes directly to check totals, copied header
 * fields, row keys and Bill copies.
 */
package mac.ship.vanhanh;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.pojo.Bill;
import mac.ship.pojo.EMCIDetail;
import mac.ship.pojo.EMCIMaster;
import mac.ship.stub.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class EMCIFragmentTest extends WaybillTest {

    /**
     * Switched on before each test and back off after, so the setting does not carry into other
     * test classes.
     */
    @Before
    public void spinnerAsOnADevice() {
        spinnersAsOnADevice(true);
    }

    @After
    public void spinnerAsDefault() {
        spinnersAsOnADevice(false);
    }

    @Test
    public void receivesGoodsRowByRowAndSavesSheet() {
        // An unknown bill code must give the not-found toast; the toast log is reset first so an
        // earlier toast cannot match.
        View v = open(login("nv01", "123456"));
        ShadowToast.reset();
        type(v, R.id.txMaBPBK, "VDM9999");
        v.findViewById(R.id.btNapLai).performClick();
        assertEquals("Không tìm thấy bill vừa nhập.", waitForToast());

        // Loading a known bill fills in the customer, the receiver and the amount collected from
        // the receiver.
        type(v, R.id.txMaBPBK, "VDM3001");
        click(v, R.id.btNapLai);
        assertEquals("Công ty Sao Việt", text(v, R.id.txTenKhachHang));
        assertEquals("Ngô Bảo Châu", text(v, R.id.txTenNguoiNhan));
        assertEquals("24200.0", text(v, R.id.txTienThuDauNhan)); // 1.2 kg "Chuyển phát nhanh" in the city

        // Changing payment, service, kind and destination reprices the row, so 24200 becomes
        // 30800.
        select(v, R.id.txHTTT, 2);        // DN
        select(v, R.id.txTenDichVu, 1);   // Tiết kiệm
        select(v, R.id.txLoaiBPBK, 0);    // Tài liệu
        select(v, R.id.txTenTinhThanh, 1); // Hà Nội
        select(v, R.id.txTenQuanHuyen, 1);
        select(v, R.id.txTenPhuongXa, 1);
        assertEquals("30800.0", text(v, R.id.txTienThuDauNhan)); // 1.2 kg "Tiết kiệm" to another province
        // Adds the edited bill as the first sheet row; VDM3002 is then loaded and added the same
        // way as the second.
        click(v, R.id.btThemChiTiet);

        type(v, R.id.txMaBPBK, "VDM3002");
        click(v, R.id.btNapLai);
        click(v, R.id.btThemChiTiet);
        ListView list = v.findViewById(R.id.listEMCIDetai);
        assertEquals(2, list.getAdapter().getCount());

        // Edit loads the row back into the form, and adding again replaces that row, so the count
        // stays 2.
        row(list, "VDM3001").findViewById(R.id.btSua).performClick();
        settle();
        assertEquals("VDM3001", text(v, R.id.txMaBPBK));
        type(v, R.id.txDienThoai, "0987654321");
        click(v, R.id.btThemChiTiet);
        assertEquals(2, list.getAdapter().getCount());
        // VDM3002 is deleted before the save, so it is never stored and its bill keeps status 0.
        row(list, "VDM3002").findViewById(R.id.btXoa).performClick();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        // Called for its check that a row now shows the edited phone number.
        row(list, "0987654321");

        ShadowToast.reset();
        v.findViewById(R.id.btSave).performClick();
        assertEquals("Đã thêm bảng kê nhận từ khách hàng", waitForToast());
        // Only VDM3001 ends up in its master. Its KeyID is the master code with suffix -000 for
        // the first row, and its unit, user, status 11, payment, service, province and total come
        // from the form and the session.
        JsonObject ct = Rows.first(server.table("EMCIDetail"), "MaBPBK", "VDM3001");
        String ma = Rows.str(ct, "IDMaster");
        assertEquals(1, Rows.find(server.table("EMCIDetail"), "IDMaster", ma).size());
        assertEquals(ma + "-000", Rows.str(ct, "KeyID"));
        assertEquals("DV01", Rows.str(ct, "DonVi"));
        assertEquals("NV01", Rows.str(ct, "CreateUser"));
        assertEquals("11", Rows.str(ct, "TinhTrang"));
        assertEquals("DN", Rows.str(ct, "HTTT"));
        assertEquals("TK", Rows.str(ct, "DichVu"));
        assertEquals("01", Rows.str(ct, "MaTinhThanhNhan"));
        assertEquals(30800, ct.get("TongCong").getAsDouble(), 0);
        JsonObject master = Rows.first(server.table("EMCIMaster"), "Ma", ma);
        // The master's total weight is the single row's 1.2 kg. The received bill's status becomes
        // 11, while the deleted bill's stays 0.
        assertEquals(1.2, master.get("TongTrongLuong").getAsDouble(), 1e-9);
        assertEquals("11", Rows.str(Rows.first(server.table("Bill"), "KeyID", "VDM3001"), "TinhTrang"));
        assertEquals("0", Rows.str(Rows.first(server.table("Bill"), "KeyID", "VDM3002"), "TinhTrang"));
    }

    /**
     * Opens the screen and lets pending work finish, so the form and spinners are filled before
     * anything is typed.
     */
    private static View open(MainActivity main) {
        View v = openMenu(main, "Nhận hàng từ khách hàng").getView();
        settle();
        return v;
    }

    /** Types a new bill's code, weight and pieces, picks the province, its first district and ward, and adds it. */
    private static void addNew(View v, String ma, int tinh) {
        type(v, R.id.txMaBPBK, ma);
        type(v, R.id.txTrongLuongTinhCuoc, "2.5");
        type(v, R.id.txSoKien, "1");
        select(v, R.id.txTenTinhThanh, tinh);
        select(v, R.id.txTenQuanHuyen, 1);
        select(v, R.id.txTenPhuongXa, 1);
        click(v, R.id.btThemChiTiet);
    }

    /**
     * Taps save and fails unless the saved toast appears; the toast log is reset first so an older
     * toast cannot pass the check.
     */
    private static void save(View v) {
        ShadowToast.reset();
        v.findViewById(R.id.btSave).performClick();
        assertEquals("Đã thêm bảng kê nhận từ khách hàng", waitForToast());
    }

    @Test
    public void openingLeavesNoDialogShowing() {
        open(login("nv01", "123456"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void reloadedCustomersSuggestedBillAndANewBillAreStoredWithDistrictAndPrice() {
        MainActivity main = login("nv01", "123456");
        View v = open(main);
        type(v, R.id.txMaBPBK, "VDM3002");
        click(v, R.id.btNapLai);
        assertEquals("Công ty Sao Việt", text(v, R.id.txTenKhachHang));
        AutoCompleteTextView ma = v.findViewById(R.id.txMaBPBK);
        // After VDM3002 is loaded, typing VDM3004 narrows the code suggestions to one.
        ma.setText("VDM3004");
        waitFor(() -> ma.getAdapter().getCount() == 1);
        // The suggestion popup is not driven here, so a ListView holding the same adapter is
        // passed to the item listener as if its row 0 were tapped.
        ListView dropDown = new ListView(v.getContext()); // a tap on the one suggestion left
        dropDown.setAdapter(ma.getAdapter());
        ma.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        settle();
        assertEquals("Lý Thu Hà", text(v, R.id.txTenNguoiNhan));
        click(v, R.id.btThemChiTiet);
        // The new bill is added after the suggested one, and loading Hà Nội's district list must
        // not show its failure toast.
        addNew(v, "VDTAY02", 1); // Hà Nội, Quận Hoàn Kiếm
        assertFalse(ShadowToast.showedToast("Không thể gửi yêu cầu load danh sách quận huyện."));
        save(v);
        // The save empties the sheet list.
        assertEquals(0, ((ListView) v.findViewById(R.id.listEMCIDetai)).getAdapter().getCount());

        // Both saved bills appear on the held-bills screen with the district, ward and price
        // stored at save time.
        ListView ton = openMenu(main, "Bill tồn trên người").getView().findViewById(R.id.lv1);
        settle();
        EMCIDetail goiY = held(ton, "VDM3004"), moi = held(ton, "VDTAY02");
        assertEquals("Quận 3", goiY.getTenQuanHuyenNhan());
        assertEquals("790302", goiY.getMaPhuongXaNhan());
        assertEquals(24200, goiY.getTongCong(), 0); // 0.8 kg in the city
        assertEquals("Quận Hoàn Kiếm", moi.getTenQuanHuyenNhan());
        assertEquals(71500, moi.getTongCong(), 0); // 2.5 kg to Hà Nội
    }

    @Test
    public void afterASaveABillAddedAndDeletedGoesAndTheNextSheetIsStored() {
        View v = open(login("nv01", "123456"));
        // Checks that a bill added and then deleted after a save is not stored with the next
        // sheet.
        addNew(v, "VDTAY03", 0);
        save(v);
        addNew(v, "VDTAY04", 0);
        ListView list = v.findViewById(R.id.listEMCIDetai);
        row(list, "VDTAY04").findViewById(R.id.btXoa).performClick();
        settle();
        // Deleting the only row empties the list and returns the weight total to 0.0 Kg.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0.0 Kg", text(v, R.id.txTongSoLuong));
        addNew(v, "VDTAY05", 0);
        save(v);
        // VDTAY05 is stored alone in its master, and VDTAY04 is stored nowhere.
        String ma = Rows.str(Rows.first(server.table("EMCIDetail"), "MaBPBK", "VDTAY05"), "IDMaster");
        assertEquals(1, Rows.find(server.table("EMCIDetail"), "IDMaster", ma).size());
        assertNull(Rows.first(server.table("EMCIDetail"), "MaBPBK", "VDTAY04"));
    }

    @Test
    public void aSaveLeavesANewEmptySheet() {
        View v = open(login("nv01", "123456"));
        addNew(v, "VDTAY06", 0);
        // One 2.5 kg bill shows in the weight total before the save; afterwards the list, weight
        // and piece totals are all back to zero.
        assertEquals("2.5 Kg", text(v, R.id.txTongSoLuong));
        save(v);
        assertEquals(0, ((ListView) v.findViewById(R.id.listEMCIDetai)).getAdapter().getCount());
        assertEquals("0.0 Kg", text(v, R.id.txTongSoLuong));
        assertEquals("SL: 0", text(v, R.id.txTongSoKien));
    }

    /** The bill row that list shows for code ma. */
    private static EMCIDetail held(ListView list, String ma) {
        // Walks the adapter's items and returns the first whose MaBPBK equals ma; if none matches,
        // throws an AssertionError naming ma.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            EMCIDetail d = (EMCIDetail) list.getAdapter().getItem(i);
            if (ma.equals(d.getMaBPBK())) return d;
        }
        throw new AssertionError("no row " + ma);
    }

    @Test
    public void newBillButtonThenAddOnAFreshFormTakesThePicks() {
        View v = open(login("nv01", "123456"));
        // The new-bill button clears the form; every pick made after it must reach the added row.
        click(v, R.id.btScanBill);
        type(v, R.id.txMaBPBK, "VDTAY01");
        type(v, R.id.txTrongLuongTinhCuoc, "2.5");
        select(v, R.id.txHTTT, 1);       // CT
        select(v, R.id.txTenDichVu, 2);  // Hỏa tốc
        select(v, R.id.txLoaiBPBK, 1);
        select(v, R.id.txTenQuanHuyen, 1);
        select(v, R.id.txTenPhuongXa, 1);
        click(v, R.id.btThemChiTiet);
        ListView list = v.findViewById(R.id.listEMCIDetai);
        EMCIDetail row = (EMCIDetail) list.getAdapter().getItem(0);
        assertEquals("CT", row.getHTTT());
        assertEquals("HT", row.getMaDichVu());
        assertEquals("Hàng hóa", row.getTenLoaiBPBK());
        assertEquals("7901", row.getMaQuanHuyenNhan());
        assertEquals("2.5 Kg", text(v, R.id.txTongSoLuong));
    }

    @Test
    public void sheetStoresTotalsCopiesHeaderAndKeysRows() {
        // Builds a master with two rows in memory, with no screen involved.
        EMCIMaster m = new EMCIMaster();
        m.setMa("EMCI9");
        m.setIDDonVi("DV01");
        m.setNhanVien("NV01");
        m.setTrangThai(11);
        m.setCreateUser("NV01");
        EMCIDetail a = new EMCIDetail(), b = new EMCIDetail();
        a.HTTT = "DN";
        a.SoKien = 2;
        a.TLDoanhThu = 1.5;
        a.TongCong = 30000d;
        a.TienCOD = 100000d;
        b.HTTT = "TM";
        b.TLDoanhThu = 0.25;
        b.TienCOD = 50000d;
        b.TamUngCOD = 20000d;
        // The expected totals come from these rows. Pieces are 3 from a's 2 with b's left unset,
        // and weight is 1.5 + 0.25 = 1.75. The collected amount is 30000 + 100000 COD from a plus
        // 50000 COD from b = 180000, and the advance is b's 20000.
        m.setDetail(new ArrayList<>(Arrays.asList(a, b)));
        // Computes totals, then copies the header into each row, then keys the rows.
        m.TinhToanTong();
        m.CopyVaoChiTiet();
        m.TaoKeyIDChiTiet();
        assertEquals(3, m.TongSoKien, 0);
        assertEquals(1.75, m.TongTrongLuong, 0);
        assertEquals(180000, m.TongThuDauNhan, 0);
        assertEquals(20000, m.TongTienUngTruoc, 0);
        // The second row gets key EMCI9-001 (zero-based, three digits) and STT 2 (one-based),
        // along with the master's code, unit, staff, status as text and creator.
        assertEquals("EMCI9-001", b.getKeyID());
        assertEquals(2, (int) b.getSTT());
        assertEquals("EMCI9", b.getIDMaster());
        assertEquals("DV01", b.getDonVi());
        assertEquals("NV01", b.getNVPV());
        assertEquals("11", b.getTinhTrang());
        assertEquals("NV01", b.getCreateUser());
    }

    @Test
    public void billCopiesKeepPiecesKindFreightAndFuel() {
        // Bill VDM1002 is read from the server table through Gson and then copied.
        Bill bill = new Gson().fromJson(Rows.first(server.table("Bill"), "KeyID", "VDM1002"), Bill.class);
        Bill copy = new Bill(bill);
        assertEquals(2, (int) copy.getSoKien());
        assertEquals("1", copy.getMaLoaiBPBK());
        assertEquals("Hàng hóa", copy.getLoaiBPBK());
        assertEquals("VND", copy.getLoaiTien());

        // An EMCIDetail built from the bill is given fuel and VSVX surcharges and turned back into
        // a Bill; freight, total, both surcharges and the piece count must survive.
        EMCIDetail row = new EMCIDetail(bill);
        row.PhuPhiXangDau = 1200d;
        row.PhuPhiVSVX = 300d;
        Bill back = new Bill(row);
        assertEquals(30000, back.getTienCuoc(), 0);
        assertEquals(33000, back.getTongCong(), 0);
        assertEquals(1200, back.getTienXangDau(), 0);
        assertEquals(300, back.getTienVSVX(), 0);
        assertEquals(2, (int) back.getSoKien());
    }
}
