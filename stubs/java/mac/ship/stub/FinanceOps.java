// Stands in for the server's reports and finance: delivered bills of an employee, sales by customer (orders, invoices), payment and receipt vouchers (list, approve, delete), cash and COD books.
package mac.ship.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FinanceOps {
    private FinanceOps() { }

    /** The fields of the app's EMCIDetailRutGon that a delivered-bill row carries. */
    private static final String[] RUT_GON = {"TenDonVi", "TenDonViLast", "NgayNhan", "NgayPhat", "MaBPBK", "IDMaster",
            "MaDoiTuong", "TenVietTat", "TenNguoiGui", "TenTinhThanhGui", "TenQuanHuyenGui", "TenPhuongXaGui", "TenLoaiBPBK",
            "GhiChu", "TenNguoiNhan", "DiaChiNhan", "DienThoaiNhan", "TenTinhThanhNhan", "TenQuanHuyenNhan", "TenPhuongXaNhan",
            "TongCong", "SoKien", "TenDichVu", "HTTT", "TienCOD", "TamUngCOD", "NoiDung", "GhiChu2"};

    static void register(StandInServer s) {
        s.on("BaoCao", "LBCTHPTCTNVCT", FinanceOps::phatThanhCong);
        s.on("BaoCao", "BCDSTKHDH", r -> doanhSoKhachHang(r, "DH"));
        s.on("BaoCao", "BCDSTKHHD", r -> doanhSoKhachHang(r, "HD"));
        s.on("BaoCao", "LBCTC", r -> phieuTrongDonVi(r, "PhieuChiTien"));
        s.on("BaoCao", "LBCTT", r -> phieuTrongDonVi(r, "PhieuThuTien"));
        s.on("PhieuChiTien", "DUYET", r -> duyet(r, "PhieuChiTien"));
        s.on("PhieuThuTien", "DUYET", r -> duyet(r, "PhieuThuTien"));
        s.on("PhieuChiTien", "DPCT", r -> xoa(r, "PhieuChiTien"));
        s.on("PhieuThuTien", "DPCT", r -> xoa(r, "PhieuThuTien"));
        s.on("BaoCao", "LSQ", r -> soTaiKhoan(r, "SO_QUY"));
        s.on("BaoCao", "LSCOD", r -> soTaiKhoan(r, "SO_COD"));
    }

    private static List<JsonObject> sorted(JsonArray rows, String dateField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Rows.date(o, dateField))).thenComparing(o -> String.valueOf(Rows.str(o, "KeyID"))));
        return out;
    }

    /** LBCTHPTCTNVCT: the employee's bills delivered (TinhTrang "1") with NgayPhat in the range. */
    private static Answer phatThanhCong(Req r) {
        JsonObject bc = r.obj();
        JsonArray out = new JsonArray();
        for (JsonObject bill : sorted(Rows.find(r.server.table("EMCIDetail"), "IDNhanVien", Rows.str(bc, "IDNhanVien")), "NgayPhat")) {
            if (!"1".equals(Rows.str(bill, "TinhTrang")) || !Rows.matchesDateRange(bill, "NgayPhat", bc)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("STT", out.size() + 1);
            for (String f : RUT_GON) if (bill.has(f)) row.add(f, bill.get(f));
            row.addProperty("TienCOD", Rows.num(bill, "TienCOD"));
            row.addProperty("TongCong", Rows.num(bill, "TongCong"));
            if (!row.has("HTTT")) row.addProperty("HTTT", "");
            out.add(row);
        }
        return Answer.list(out);
    }

    /** BCDSTKHDH / BCDSTKHHD: the employee's orders or invoices (table DoanhSo, Loai) in the range, one row per customer. */
    private static Answer doanhSoKhachHang(Req r, String loai) {
        JsonObject bc = r.obj();
        Map<String, JsonObject> theoKhach = new LinkedHashMap<>();
        for (JsonObject ct : sorted(Rows.find(r.server.table("DoanhSo"), "IDNhanVien", Rows.str(bc, "IDNhanVien")), "IDKhachHang")) {
            if (!loai.equals(Rows.str(ct, "Loai")) || !Rows.matchesDateRange(ct, "NgayChungTu", bc)) continue;
            JsonObject row = theoKhach.get(Rows.str(ct, "IDKhachHang"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("STT", theoKhach.size() + 1);
                for (String f : new String[]{"IDNhanVien", "TenNhanVien", "IDKhachHang", "TenKhachHang", "DiaChi"}) row.add(f, ct.get(f));
                row.addProperty("SoLuongDon", 0);
                row.addProperty("SoLuong", 0);
                row.addProperty("TongTien", 0);
                theoKhach.put(Rows.str(ct, "IDKhachHang"), row);
            }
            row.addProperty("SoLuongDon", Rows.num(row, "SoLuongDon") + 1);
            row.addProperty("SoLuong", Rows.num(row, "SoLuong") + Rows.num(ct, "SoLuong"));
            row.addProperty("TongTien", Rows.num(row, "TongTien") + Rows.num(ct, "TongTien"));
        }
        JsonArray out = new JsonArray();
        theoKhach.values().forEach(out::add);
        return Answer.list(out);
    }

    /** LBCTC / LBCTT: the vouchers of the user's unit dated within the range. */
    private static Answer phieuTrongDonVi(Req r, String bang) {
        JsonObject bc = r.obj();
        JsonArray out = new JsonArray();
        for (JsonObject p : sorted(Rows.find(r.server.table(bang), "IDDonVi", Rows.str(r.nhanVien(), "IDDonVi")), "NgayChungTu")) {
            if (!Rows.matchesDateRange(p, "NgayChungTu", bc)) continue;
            JsonObject row = Rows.copy(p);
            row.addProperty("STT", out.size() + 1);
            out.add(row);
        }
        return Answer.list(out);
    }

    /** The user's unit's voucher with the Obj's KeyID, or null. */
    private static JsonObject phieu(Req r, String bang) {
        JsonObject p = Rows.first(r.server.table(bang), "KeyID", Rows.str(r.obj(), "KeyID"));
        return p != null && Rows.str(p, "IDDonVi").equals(Rows.str(r.nhanVien(), "IDDonVi")) ? p : null;
    }

    private static Answer duyet(Req r, String bang) {
        JsonObject p = phieu(r, bang), o = r.obj();
        if (p == null) return Answer.error("Không tìm thấy phiếu.");
        if (Rows.bool(p, "IsDuyet")) return Answer.error("Phiếu đã được duyệt.");
        p.addProperty("Duyet", "Đã duyệt");
        p.addProperty("IsDuyet", true);
        p.add("NhanVienDuyet", o.get("NhanVien"));
        p.add("MaNhanVienDuyet", o.get("MaNhanVien"));
        p.add("TenNhanVienDuyet", o.get("TenNhanVien"));
        p.add("EditUser", o.get("EditUser"));
        p.add("EditDate", Rows.now());
        return Answer.count(1);
    }

    private static Answer xoa(Req r, String bang) {
        JsonObject p = phieu(r, bang);
        if (p == null) return Answer.error("Không tìm thấy phiếu.");
        r.server.table(bang).remove(p);
        return Answer.count(1);
    }

    /** LSQ / LSCOD: the employee's book rows in the range, each with the running balance (Ton) since the first row. */
    private static Answer soTaiKhoan(Req r, String tenBang) {
        JsonObject bc = r.obj();
        JsonArray out = new JsonArray();
        double ton = 0;
        for (JsonObject sk : sorted(Rows.find(r.server.table("SoTaiKhoan"), "IDNhanVien", Rows.str(bc, "IDNhanVien")), "NgayGhiSo")) {
            if (!tenBang.equals(Rows.str(sk, "TenBang"))) continue;
            ton += Rows.num(sk, "Thu") - Rows.num(sk, "Chi");
            if (!Rows.matchesDateRange(sk, "NgayGhiSo", bc)) continue;
            JsonObject row = Rows.copy(sk);
            row.addProperty("STT", out.size() + 1);
            row.addProperty("Thu", Rows.num(sk, "Thu"));
            row.addProperty("Chi", Rows.num(sk, "Chi"));
            row.addProperty("Ton", ton);
            out.add(row);
        }
        return Answer.list(out);
    }
}
