// Stands in for the server's delivery operations: bills in delivery, handed over and on hand (EMCIDetail), failure reasons (SuCo), incidents (XuLySuCo), delivery results (SDSMaster), receipts (SRRIMaster), exports (SRROMaster), units and their employees.
package mac.ship.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class DeliveryOps {
    /** Bill statuses: "6" in delivery, "0" failed, "5" company to handle, "1" delivered, "16" exchanged, "13" returned, "9" exported. */
    private static final List<String> DANG_PHAT = Arrays.asList("6", "0", "5");
    private static final List<String> KHONG_CON_TREN_NGUOI = Arrays.asList("1", "16", "13", "9");

    private DeliveryOps() { }

    static void register(StandInServer s) {
        s.on("BaoCao", "LBTDDPTNV", r -> bills(r, row -> DANG_PHAT.contains(Rows.str(row, "TinhTrang"))
                && Rows.str(r.obj(), "IDNhanVien") != null && Rows.str(r.obj(), "IDNhanVien").equals(Rows.str(row, "IDNhanVien"))));
        s.on("BaoCao", "LBDXCNV", r -> bills(r, row -> "9".equals(Rows.str(row, "TinhTrang"))
                && Rows.str(r.obj(), "IDNhanVien") != null && Rows.str(r.obj(), "IDNhanVien").equals(Rows.str(row, "IDNVNhan"))));
        s.on("BaoCao", "LBCTTTNNV", r -> bills(r, row -> !KHONG_CON_TREN_NGUOI.contains(Rows.str(row, "TinhTrang"))
                && Rows.str(r.obj(), "IDNhanVien") != null && Rows.str(r.obj(), "IDNhanVien").equals(Rows.str(row, "IDNhanVien"))
                && Rows.matchesDateRange(row, "NgayNhan", r.obj())));
        s.on("BaoCao", "LBCXLVCXLTNV", DeliveryOps::suCoTheoNhanVien);
        s.on("SuCo", "LABTT", r -> Answer.list(Rows.copies(Rows.find(r.server.table("SuCo"), "TinhTrang", Rows.str(r.obj(), "TinhTrang")), row -> true)));
        s.on("SDSMaster", "ISDSN", DeliveryOps::capNhatPhat);
        s.on("XuLySuCo", "IXLSCN", DeliveryOps::themSuCo);
        s.on("XuLySuCo", "IXLSCXLX", DeliveryOps::xuLyXong);
        s.on("XuLySuCo", "UXLSCA3", DeliveryOps::theoDoi);
        s.on("SRRIMaster", "ISRRI_IDRS", DeliveryOps::nhanBill);
        s.on("SRROMaster", "CAISRRO", DeliveryOps::xuatBill);
        s.on("DonVi", "LA", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.server.table("DonVi")) {
                JsonObject d = new JsonObject();
                for (String f : new String[]{"KeyID", "Ma", "Ten"}) d.add(f, e.getAsJsonObject().get(f));
                out.add(d);
            }
            return Answer.list(out);
        });
        s.on("NhanVien", "LABDV", r -> Answer.list(Rows.copies(Rows.find(r.server.table("NhanVien"), "IDDonVi", Rows.str(r.obj(), "IDDonVi")), row -> true)));
    }

    private interface Match { boolean test(JsonObject row); }

    private static Answer bills(Req r, Match m) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.server.table("EMCIDetail")) {
            if (!m.test(e.getAsJsonObject())) continue;
            JsonObject c = Rows.copy(e.getAsJsonObject());
            if (!c.has("IsChon")) c.addProperty("IsChon", false);
            out.add(c);
        }
        return Answer.list(out);
    }

    /** The master's Detail as the live bill rows (by MaBPBK), or null when one is missing or does not pass the check. */
    private static JsonArray detailRows(Req r, JsonObject master, Match check) {
        JsonElement detail = master.get("Detail");
        if (detail == null || !detail.isJsonArray() || detail.getAsJsonArray().size() == 0) return null;
        JsonArray rows = new JsonArray();
        for (JsonElement d : detail.getAsJsonArray()) {
            JsonObject row = Rows.first(r.server.table("EMCIDetail"), "MaBPBK", Rows.str(d.getAsJsonObject(), "MaBPBK"));
            if (row == null || !check.test(row)) return null;
            rows.add(row);
        }
        return rows;
    }

    /** Stores the master (without its Detail, with the bill codes) under a new code of the kind. */
    private static void luuPhieu(Req r, String table, String kind, JsonObject master, JsonArray rows) {
        JsonObject p = Rows.copy(master);
        p.remove("Detail");
        p.addProperty("Ma", r.server.nextCode(kind, 9));
        JsonArray ma = new JsonArray();
        for (JsonElement e : rows) ma.add(Rows.str(e.getAsJsonObject(), "MaBPBK"));
        p.add("MaBPBKs", ma);
        r.server.table(table).add(p);
    }

    /** ISDSN: the delivery result of the holder's bills; a delivered bill gets NgayPhat now. */
    private static Answer capNhatPhat(Req r) {
        JsonObject m = r.obj();
        String nv = Rows.str(r.nhanVien(), "KeyID");
        JsonArray rows = detailRows(r, m, row -> nv.equals(Rows.str(row, "IDNhanVien")) && DANG_PHAT.contains(Rows.str(row, "TinhTrang")));
        if (rows == null) return Answer.error("Bill không có trong danh sách đang phát của nhân viên.");
        JsonArray detail = m.getAsJsonArray("Detail");
        for (int i = 0; i < rows.size(); i++) {
            JsonObject d = detail.get(i).getAsJsonObject(), row = rows.get(i).getAsJsonObject();
            String tinhTrang = Rows.str(d, "TinhTrang");
            if (tinhTrang == null || tinhTrang.isEmpty()) return Answer.error("Thiếu tình trạng phát.");
            for (String f : new String[]{"TinhTrang", "TenTinhTrang", "ThucNhan", "GhiChu"}) if (d.has(f)) row.add(f, d.get(f));
            if ("1".equals(tinhTrang)) row.add("NgayPhat", Rows.now());
        }
        luuPhieu(r, "SDSMaster", "SDS", m, rows);
        return Answer.count(rows.size());
    }

    private static Answer suCoTheoNhanVien(Req r) {
        String nv = Rows.str(r.obj(), "IDNhanVien");
        JsonArray out = new JsonArray();
        for (JsonElement e : Rows.find(r.server.table("XuLySuCo"), "IDNguoi", nv)) {
            if (nv != null && Rows.matchesDateRange(e.getAsJsonObject(), "CreateDate", r.obj())) out.add(Rows.copy(e.getAsJsonObject()));
        }
        return Answer.list(out);
    }

    /** IXLSCN: a new incident of a bill; one already handled (TinhTrang "4", e.g. a call log) is stored as handled. */
    private static Answer themSuCo(Req r) {
        JsonObject x = Rows.copy(r.obj());
        if (Rows.str(x, "MaBPBK") == null || Rows.str(x, "IDNguoi") == null) return Answer.error("Thiếu bill hoặc người lập.");
        x.addProperty("KeyID", r.server.nextCode("XLSC", 6));
        x.addProperty("IsXuLy", "4".equals(Rows.str(x, "TinhTrang")));
        if (!x.has("IsAlamr3")) x.addProperty("IsAlamr3", false);
        if (!x.has("CreateDate")) x.add("CreateDate", Rows.now());
        r.server.table("XuLySuCo").add(x);
        return Answer.count(1);
    }

    private static Answer xuLyXong(Req r) {
        JsonObject row = Rows.first(r.server.table("XuLySuCo"), "KeyID", Rows.str(r.obj(), "KeyID"));
        if (row == null) return Answer.error("Không tìm thấy sự cố.");
        row.addProperty("IsXuLy", true);
        row.addProperty("TinhTrang", "4");
        row.addProperty("TenTinhTrang", "Đã xử lý");
        row.addProperty("EditUser", Rows.str(r.obj(), "EditUser"));
        row.add("EditDate", Rows.now());
        return Answer.count(1);
    }

    /** UXLSCA3: follow (IsAlamr3 true) or unfollow (false) an incident. */
    private static Answer theoDoi(Req r) {
        JsonObject row = Rows.first(r.server.table("XuLySuCo"), "KeyID", Rows.str(r.obj(), "KeyID"));
        if (row == null) return Answer.error("Không tìm thấy sự cố.");
        row.addProperty("IsAlamr3", Rows.bool(r.obj(), "IsAlamr3"));
        row.addProperty("EditUser", Rows.str(r.obj(), "EditUser"));
        row.add("EditDate", Rows.now());
        return Answer.count(1);
    }

    /** ISRRI_IDRS: the employee receives bills exported to them; they join the employee's delivery list. */
    private static Answer nhanBill(Req r) {
        JsonObject m = r.obj();
        String nv = Rows.str(r.nhanVien(), "KeyID");
        JsonArray rows = detailRows(r, m, row -> "9".equals(Rows.str(row, "TinhTrang")) && nv.equals(Rows.str(row, "IDNVNhan")));
        if (rows == null) return Answer.error("Bill không được xuất cho nhân viên.");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("IDNhanVien", nv);
            row.addProperty("TinhTrang", "6");
            row.addProperty("TenTinhTrang", "Đang phát");
            row.remove("IDNVNhan");
        }
        luuPhieu(r, "SRRIMaster", "SRRI", m, rows);
        return Answer.count(rows.size());
    }

    /** CAISRRO: the holder exports bills to a unit, optionally to one of its employees. */
    private static Answer xuatBill(Req r) {
        JsonObject m = r.obj();
        String nv = Rows.str(r.nhanVien(), "KeyID"), donVi = Rows.str(m, "IDDonViNhan"), nvNhan = Rows.str(m, "IDNVNhan");
        if (donVi == null || Rows.first(r.server.table("DonVi"), "KeyID", donVi) == null) return Answer.error("Đơn vị nhận không hợp lệ.");
        if (nvNhan != null && !donVi.equals(Rows.str(Rows.first(r.server.table("NhanVien"), "KeyID", nvNhan), "IDDonVi")))
            return Answer.error("Nhân viên nhận không thuộc đơn vị nhận.");
        JsonArray rows = detailRows(r, m, row -> nv.equals(Rows.str(row, "IDNhanVien")) && !KHONG_CON_TREN_NGUOI.contains(Rows.str(row, "TinhTrang")));
        if (rows == null) return Answer.error("Bill không tồn trên người nhân viên.");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            row.remove("IDNhanVien");
            row.addProperty("IDNVXuat", nv);
            row.addProperty("TinhTrang", "9");
            row.addProperty("TenTinhTrang", "Xuất đi");
            row.addProperty("IDDonViNhan", donVi);
            if (nvNhan != null) row.addProperty("IDNVNhan", nvNhan);
        }
        luuPhieu(r, "SRROMaster", "SRRO", m, rows);
        return Answer.count(rows.size());
    }
}
