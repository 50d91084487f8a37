// Stands in for the server's waybill operations: new bills of a customer (Bill LBID/LVDMT), services and bill kinds (DichVu/LoaiBPBK LA), prices from the rate table GiaCuoc (TinhGia LTG), receiving goods into an EMCI sheet (EMCIMaster IEMCIN) and the new-waybill summaries (BaoCao LBCTHDHMTNVPV, LBCTHDHM).
package mac.ship.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class WaybillOps {
    /** TinhTrang of a bill created by its customer and not yet received. */
    static final String MOI = "0";

    private WaybillOps() { }

    static void register(StandInServer s) {
        s.on("Bill", "LBID", r -> Answer.list(Rows.find(r.server.table("Bill"), "KeyID", Rows.str(r.obj(), "KeyID"))));
        s.on("Bill", "LVDMT", r -> Answer.list(billMoi(r, Rows.str(r.obj(), "KeyIDKH"))));
        s.on("DichVu", "LA", r -> Answer.list(r.server.table("DichVu")));
        s.on("LoaiBPBK", "LA", r -> Answer.list(r.server.table("LoaiBPBK")));
        s.on("TinhGia", "LTG", WaybillOps::tinhGia);
        s.on("EMCIMaster", "IEMCIN", WaybillOps::nhanHang);
        s.on("BaoCao", "LBCTHDHMTNVPV", r -> tongHop(r, "NVPV", Rows.str(r.obj(), "IDNhanVien")));
        s.on("BaoCao", "LBCTHDHM", r -> tongHop(r, "IDDonVi",
                Rows.str(Rows.first(r.server.table("NhanVien"), "KeyID", Rows.str(r.obj(), "IDNhanVien")), "IDDonVi")));
    }

    /** The customer's bills still new. */
    private static JsonArray billMoi(Req r, String khachHang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Rows.find(r.server.table("Bill"), "KeyIDKH", khachHang)) {
            if (MOI.equals(Rows.str(e.getAsJsonObject(), "TinhTrang"))) out.add(e);
        }
        return out;
    }

    /**
     * Freight of the rate row for the service and intra/inter-province whose DenTrongLuong is the
     * least at or above the charged weight (above the last, GiaMoiKgThem per started kg), plus
     * GiaKienThem per piece after the first; VAT at PhanTramVAT.
     */
    private static Answer tinhGia(Req r) {
        JsonObject tg = r.obj();
        String gui = Rows.str(tg, "TinhThanhGui"), nhan = Rows.str(tg, "TinhThanhNhan"), dichVu = Rows.str(tg, "DichVu");
        if (gui == null || nhan == null || dichVu == null || gui.trim().isEmpty() || nhan.trim().isEmpty())
            return Answer.error("Thiếu nơi gửi, nơi nhận hoặc dịch vụ.");
        boolean lienTinh = !gui.trim().equalsIgnoreCase(nhan.trim());
        double tl = tg.has("TrongLuongTinhCuoc") ? Rows.num(tg, "TrongLuongTinhCuoc") : Rows.num(tg, "TrongLuong");
        JsonObject bac = null, cuoi = null;
        for (JsonElement e : Rows.find(r.server.table("GiaCuoc"), "DichVu", dichVu)) {
            JsonObject g = e.getAsJsonObject();
            if (Rows.bool(g, "LienTinh") != lienTinh) continue;
            double den = Rows.num(g, "DenTrongLuong");
            if (den >= tl && (bac == null || den < Rows.num(bac, "DenTrongLuong"))) bac = g;
            if (cuoi == null || den > Rows.num(cuoi, "DenTrongLuong")) cuoi = g;
        }
        if (cuoi == null) return Answer.error("Không có bảng giá cho dịch vụ " + dichVu + (lienTinh ? " liên tỉnh." : " nội tỉnh."));
        double cuoc = bac != null ? Rows.num(bac, "Gia")
                : Rows.num(cuoi, "Gia") + Rows.num(cuoi, "GiaMoiKgThem") * Math.ceil(tl - Rows.num(cuoi, "DenTrongLuong"));
        int soKien = tg.has("SoKien") ? tg.get("SoKien").getAsInt() : 1;
        cuoc += Rows.num(cuoi, "GiaKienThem") * Math.max(0, soKien - 1);
        double vat = Math.round(cuoc * Rows.num(tg, "PhanTramVAT") / 100);
        JsonObject kq = Rows.copy(tg);
        kq.addProperty("TienCuoc", cuoc);
        kq.addProperty("TienVSVX", 0d);
        kq.addProperty("TienXangDau", 0d);
        kq.addProperty("TienDichVuThem", 0d);
        kq.addProperty("TienPhiThuHo", 0d);
        kq.addProperty("ThanhTien", cuoc);
        kq.addProperty("TienVAT", vat);
        kq.addProperty("TongCong", cuoc + vat);
        kq.addProperty("TienCOD", Rows.num(tg, "TienCOD"));
        kq.addProperty("LoaiTien", "VND");
        kq.add("NgayPhat", Rows.thoiGian(Rows.EMPTY_DATE));
        return Answer.bare(kq);
    }

    /**
     * Stores the sheet (a new code when it has none) and its rows in EMCIDetail, keyed code-iii and
     * held by the receiving employee; the bills received are no longer new.
     */
    private static Answer nhanHang(Req r) {
        JsonObject m = Rows.copy(r.obj());
        JsonArray detail = m.has("Detail") && m.get("Detail").isJsonArray() ? m.getAsJsonArray("Detail") : new JsonArray();
        if (detail.size() == 0) return Answer.error("Bảng kê không có bill.");
        String ma = Rows.str(m, "Ma");
        if (ma == null || ma.isEmpty()) ma = r.server.nextCode("EMCI", 9);
        String nhanVien = Rows.str(m, "NhanVien") != null ? Rows.str(m, "NhanVien") : Rows.str(r.nhanVien(), "KeyID");
        m.addProperty("Ma", ma);
        m.remove("Detail");
        m.addProperty("SoBill", detail.size());
        r.server.table("EMCIMaster").add(m);
        for (int i = 0; i < detail.size(); i++) {
            JsonObject ct = detail.get(i).getAsJsonObject();
            ct.addProperty("KeyID", ma + "-" + String.format("%03d", i));
            ct.addProperty("STT", i + 1);
            ct.addProperty("IDMaster", ma);
            ct.addProperty("MaBangKe", ma);
            ct.addProperty("IDNhanVien", nhanVien);
            r.server.table("EMCIDetail").add(ct);
            for (JsonElement b : Rows.find(r.server.table("Bill"), "SoBill", Rows.str(ct, "MaBPBK"))) {
                b.getAsJsonObject().addProperty("TinhTrang", Rows.str(ct, "TinhTrang"));
                b.getAsJsonObject().addProperty("IDMaster", ma);
            }
        }
        return Answer.count(detail.size());
    }

    /** Customers whose field (NVPV or IDDonVi) is value, with their new bills counted and summed. */
    private static Answer tongHop(Req r, String field, String value) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        if (value == null) return Answer.list(new JsonArray());
        for (JsonElement e : Rows.find(r.server.table("DoiTuong"), field, value)) {
            JsonObject kh = e.getAsJsonObject();
            JsonArray bills = billMoi(r, Rows.str(kh, "KeyID"));
            if (bills.size() == 0) continue;
            double tongTien = 0, cod = 0;
            for (JsonElement b : bills) {
                tongTien += Rows.num(b.getAsJsonObject(), "TongTien");
                cod += Rows.num(b.getAsJsonObject(), "TienCOD");
            }
            JsonObject row = new JsonObject();
            row.addProperty("STT", String.valueOf(rows.size() + 1));
            row.addProperty("IDKhachHang", Rows.str(kh, "KeyID"));
            row.addProperty("MaKhachHang", Rows.str(kh, "Ma"));
            row.addProperty("TenKhachHang", Rows.str(kh, "Ten"));
            row.addProperty("DienThoai", Rows.str(kh, "DienThoai"));
            row.addProperty("SoLuong", bills.size());
            row.addProperty("TongTien", tongTien);
            row.addProperty("TienCOD", cod);
            row.addProperty("TinhThanh", Rows.str(kh, "TinhThanh"));
            row.addProperty("TenTinhThanh", Rows.str(Rows.first(r.server.table("TinhThanh"), "KeyID", Rows.str(kh, "TinhThanh")), "DienGiai"));
            row.addProperty("QuanHuyen", Rows.str(kh, "QuanHuyen"));
            row.addProperty("TenQuanHuyenGui", Rows.str(Rows.first(r.server.table("QuanHuyen"), "KeyID", Rows.str(kh, "QuanHuyen")), "DienGiai"));
            row.addProperty("DiaChiGui", Rows.str(kh, "DiaChi"));
            rows.put(Rows.str(kh, "KeyID"), row);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : rows.values()) out.add(o);
        return Answer.list(out);
    }
}
