// Stands in for the server's customer, route-stop and sales-order operations: places (LA/LABTT/LABQH), customers (DoiTuong), check-in (CINTM, CKIN, CKOUT), stops (DiTuyenChiTiet), products (SanPham), prices (BangGia), orders (SBOMaster, listed and deleted as SRRIMaster).
package mac.ship.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class CustomerOps {
    private CustomerOps() { }

    static void register(StandInServer s) {
        s.on("MaTinhThanhNhan", "LA", r -> Answer.list(Rows.copies(r.server.table("TinhThanh"), x -> true)));
        s.on("MaQuanHuyenNhan", "LABTT", r -> Answer.list(Rows.copies(Rows.find(r.server.table("QuanHuyen"), "TinhThanh", Rows.str(r.obj(), "TinhThanh")), x -> true)));
        s.on("MaPhuongXaNhan", "LABQH", r -> Answer.list(Rows.copies(Rows.find(r.server.table("PhuongXa"), "QuanHuyen", Rows.str(r.obj(), "QuanHuyen")), x -> true)));
        s.on("DoiTuong", "LAT", CustomerOps::timKhachHang);
        s.on("DoiTuong", "IDT", CustomerOps::themKhachHang);
        s.on("DoiTuong", "UDT", CustomerOps::suaKhachHang);
        s.on("DoiTuong", "UDTGPS", CustomerOps::capNhatGPS);
        s.on("DiTuyenChiTiet", "CINTM", CustomerOps::checkInKhachHang);
        s.on("DiTuyenChiTiet", "LBIDMS", r -> {
            JsonObject tuyen = tuyenCuaNhanVien(r, Rows.str(r.obj(), "IDMaster"));
            return tuyen == null ? Answer.list(new JsonArray())
                    : Answer.list(Rows.copies(Rows.find(r.server.table("DiTuyenChiTiet"), "IDMaster", Rows.str(tuyen, "KeyID")), x -> true));
        });
        s.on("DiTuyenChiTiet", "CKIN", r -> doiTrangThai(r, "CheckIn"));
        s.on("DiTuyenChiTiet", "CKOUT", r -> doiTrangThai(r, "CheckOut"));
        s.on("DiTuyenChiTiet", "LBID", r -> doiTrangThai(r, null));
        s.on("SanPham", "LAAV", r -> Answer.list(Rows.copies(r.server.table("SanPham"), x -> !Rows.bool(x, "IsDisabled"))));
        s.on("BangGia", "LABKHBSPV", CustomerOps::bangGia);
        s.on("SBOMaster", "IDV", CustomerOps::themDonHang);
        s.on("SBOMaster", "UDV", CustomerOps::suaDonHang);
        s.on("SBOMaster", "LBID", r -> Answer.list(Rows.copies(Rows.find(r.server.table("SBOMaster"), "Ma", Rows.str(r.obj(), "Ma")), x -> true)));
        s.on("SRRIMaster", "LA", r -> {
            String nv = Rows.str(r.obj(), "NVKhaiThac");
            JsonArray out = Rows.copies(Rows.find(r.server.table("SBOMaster"), "NVKhaiThac", nv == null ? Rows.str(r.nhanVien(), "KeyID") : nv), x -> true);
            for (JsonElement e : out) e.getAsJsonObject().remove("Detail");
            return Answer.list(out);
        });
        s.on("SRRIMaster", "DDV", r -> {
            JsonObject don = donHangCuaNhanVien(r);
            if (don == null) return Answer.error("Không tìm thấy đơn hàng.");
            r.server.table("SBOMaster").remove(don);
            return Answer.count(1);
        });
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** Up to 10 customers whose name holds Ten (any case) and whose province, district and ward are the ones given. */
    private static Answer timKhachHang(Req r) {
        JsonObject q = r.obj();
        String ten = Rows.str(q, "Ten");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.server.table("DoiTuong")) {
            JsonObject kh = e.getAsJsonObject();
            boolean ok = blank(ten) || (Rows.str(kh, "Ten") != null && Rows.str(kh, "Ten").toLowerCase().contains(ten.trim().toLowerCase()));
            for (String f : new String[]{"TinhThanh", "QuanHuyen", "PhuongXa"})
                ok &= blank(Rows.str(q, f)) || Rows.str(q, f).equals(Rows.str(kh, f));
            if (ok && out.size() < 10) {
                JsonObject c = Rows.copy(kh);
                c.addProperty("STT", String.valueOf(out.size() + 1));
                out.add(c);
            }
        }
        return Answer.list(out);
    }

    private static Answer themKhachHang(Req r) {
        JsonObject kh = r.obj();
        String key = Rows.str(kh, "KeyID");
        if (blank(key) || blank(Rows.str(kh, "Ten"))) return Answer.error("Thiếu mã hoặc tên khách hàng.");
        if (Rows.first(r.server.table("DoiTuong"), "KeyID", key) != null) return Answer.error("Mã khách hàng đã có.");
        JsonObject row = Rows.copy(kh);
        row.add("CreateDate", Rows.now());
        r.server.table("DoiTuong").add(row);
        return Answer.count(1);
    }

    private static Answer suaKhachHang(Req r) {
        JsonObject row = Rows.first(r.server.table("DoiTuong"), "KeyID", Rows.str(r.obj(), "KeyID"));
        if (row == null) return Answer.error("Không tìm thấy khách hàng.");
        for (String f : r.obj().keySet()) if (!f.equals("CreateUser") && !f.equals("CreateDate")) row.add(f, r.obj().get(f));
        row.add("EditDate", Rows.now());
        return Answer.count(1);
    }

    private static Answer capNhatGPS(Req r) {
        JsonObject row = Rows.first(r.server.table("DoiTuong"), "KeyID", Rows.str(r.obj(), "KeyID"));
        if (row == null) return Answer.error("Không tìm thấy khách hàng.");
        for (String f : new String[]{"GPSLat", "GPSLong", "EditUser"}) row.add(f, r.obj().get(f));
        row.add("EditDate", Rows.now());
        JsonArray out = new JsonArray();
        out.add(Rows.copy(row));
        return Answer.list(out);
    }

    /** The route (DiTuyen) with this key when it belongs to the token's employee, else null. */
    private static JsonObject tuyenCuaNhanVien(Req r, String idTuyen) {
        JsonObject tuyen = Rows.first(r.server.table("DiTuyen"), "KeyID", idTuyen);
        return tuyen != null && Rows.str(tuyen, "IDNhanVien").equals(Rows.str(r.nhanVien(), "KeyID")) ? tuyen : null;
    }

    private static String tenDiaDanh(Req r, String table, String key) {
        String ten = Rows.str(Rows.first(r.server.table(table), "KeyID", key), "DienGiai");
        return ten == null ? "" : ten;
    }

    /** Checks in at a customer on the route IDMaster: a new stop at the end of the route, checked in now. */
    private static Answer checkInKhachHang(Req r) {
        JsonObject q = r.obj();
        JsonObject tuyen = tuyenCuaNhanVien(r, Rows.str(q, "IDMaster"));
        JsonObject kh = Rows.first(r.server.table("DoiTuong"), "KeyID", Rows.str(q, "IDKhachHang"));
        if (tuyen == null || kh == null) return Answer.error("Không tìm thấy tuyến hoặc khách hàng.");
        JsonArray stops = Rows.find(r.server.table("DiTuyenChiTiet"), "IDMaster", Rows.str(tuyen, "KeyID"));
        JsonObject d = new JsonObject();
        d.addProperty("KeyID", r.server.nextCode("DTCT", 6));
        d.addProperty("STT", stops.size() + 1);
        d.add("IDMaster", tuyen.get("KeyID"));
        d.addProperty("DienGiai", "");
        d.addProperty("GhiChu", "");
        d.add("IDKhachHang", kh.get("KeyID"));
        d.add("TenKhachHang", kh.get("Ten"));
        for (String f : new String[]{"DienThoai", "DiaChi"}) d.addProperty(f, Rows.str(kh, f) == null ? "" : Rows.str(kh, f));
        d.addProperty("TenTinhThanh", tenDiaDanh(r, "TinhThanh", Rows.str(kh, "TinhThanh")));
        d.addProperty("TenQuanHuyen", tenDiaDanh(r, "QuanHuyen", Rows.str(kh, "QuanHuyen")));
        d.addProperty("TenPhuongXa", tenDiaDanh(r, "PhuongXa", Rows.str(kh, "PhuongXa")));
        d.add("IDNhanVien", tuyen.get("IDNhanVien"));
        d.add("TenNhanVien", tuyen.get("TenNhanVien"));
        d.add("GPSLat", kh.get("GPSLat"));
        d.add("GPSLong", kh.get("GPSLong"));
        d.add("CheckIn", Rows.now());
        d.add("CheckOut", Rows.thoiGian(Rows.EMPTY_DATE));
        d.add("RealGPSLat", q.get("GPSLat"));
        d.add("RealGPSLong", q.get("GPSLong"));
        d.add("CreateUser", q.get("CreateUser"));
        d.add("CreateDate", Rows.now());
        r.server.table("DiTuyenChiTiet").add(d);
        JsonArray out = new JsonArray();
        out.add(Rows.copy(kh));
        return Answer.list(out);
    }

    /** CKIN / CKOUT stamp the stop's CheckIn / CheckOut (a check-in keeps the real position); LBID (field null) only reads it. */
    private static Answer doiTrangThai(Req r, String field) {
        JsonObject d = Rows.first(r.server.table("DiTuyenChiTiet"), "KeyID", Rows.str(r.obj(), "KeyID"));
        if (d == null || tuyenCuaNhanVien(r, Rows.str(d, "IDMaster")) == null) return Answer.error("Không tìm thấy điểm trên tuyến.");
        if (field != null) {
            if (!Rows.EMPTY_DATE.equals(Rows.date(d, field))) return Answer.error("Đã " + field + " rồi.");
            if (field.equals("CheckOut") && Rows.EMPTY_DATE.equals(Rows.date(d, "CheckIn"))) return Answer.error("Chưa check in.");
            d.add(field, Rows.now());
            if (field.equals("CheckIn")) {
                d.add("RealGPSLat", r.obj().get("RealGPSLat"));
                d.add("RealGPSLong", r.obj().get("RealGPSLong"));
            }
        }
        JsonArray out = new JsonArray();
        out.add(Rows.copy(d));
        return Answer.list(out);
    }

    /** The product's prices for this customer by unit; without any, the general prices (no IDKhachHang). */
    private static Answer bangGia(Req r) {
        String sp = Rows.str(r.obj(), "IDSanPham"), kh = Rows.str(r.obj(), "IDKhachHang");
        JsonArray gia = Rows.find(r.server.table("BangGia"), "IDSanPham", sp);
        JsonArray out = Rows.copies(gia, x -> kh != null && kh.equals(Rows.str(x, "IDKhachHang")));
        return Answer.list(out.size() > 0 ? out : Rows.copies(gia, x -> blank(Rows.str(x, "IDKhachHang"))));
    }

    /** A new order, filed under the token's employee and unit. */
    private static Answer themDonHang(Req r) {
        JsonObject don = r.obj();
        String ma = Rows.str(don, "Ma");
        if (blank(ma)) return Answer.error("Thiếu số đơn hàng.");
        if (Rows.first(r.server.table("SBOMaster"), "Ma", ma) != null) return Answer.error("Số đơn hàng đã có.");
        JsonObject nv = r.nhanVien();
        JsonObject dv = Rows.first(r.server.table("DonVi"), "KeyID", Rows.str(nv, "IDDonVi"));
        String ten = Rows.str(nv, "Ho") + " " + Rows.str(nv, "Ten");
        JsonObject row = Rows.copy(don);
        row.addProperty("KeyID", ma);
        row.addProperty("TrangThai", "0");
        row.addProperty("TenTrangThai", "Đơn hàng mới");
        for (String p : new String[]{"NVKhaiThac", "NVLap"}) {
            row.add(p, nv.get("KeyID"));
            row.add("Ma" + p, nv.get("Ma"));
            row.addProperty("Ten" + p, ten);
        }
        row.add("IDDonVi", dv.get("KeyID"));
        row.add("MaDonVi", dv.get("Ma"));
        row.add("TenDonVi", dv.get("Ten"));
        row.add("TenDonViVietTat", dv.get("Ma"));
        row.add("CreateDate", Rows.now());
        row.addProperty("EditUser", "");
        row.add("EditDate", Rows.thoiGian(Rows.EMPTY_DATE));
        r.server.table("SBOMaster").add(row);
        return Answer.count(1);
    }

    /** The order with the request's Ma when the token's employee holds it, else null. */
    private static JsonObject donHangCuaNhanVien(Req r) {
        JsonObject don = Rows.first(r.server.table("SBOMaster"), "Ma", Rows.str(r.obj(), "Ma"));
        return don != null && Rows.str(don, "NVKhaiThac").equals(Rows.str(r.nhanVien(), "KeyID")) ? don : null;
    }

    private static Answer suaDonHang(Req r) {
        JsonObject don = donHangCuaNhanVien(r);
        if (don == null) return Answer.error("Không tìm thấy đơn hàng.");
        for (String f : new String[]{"NgayVanDon", "IDKhachHang", "Detail", "EditUser"}) if (r.obj().has(f)) don.add(f, r.obj().get(f));
        don.add("EditDate", Rows.now());
        return Answer.count(1);
    }
}
