// Stands in for the server's session, route-of-the-day and shared operations: Login, ReLogin, NguoiDung/UNDP, _Token/LogOut, DiTuyen/LBNVON, BangKeMax/NBKBT (new document codes), DoiTuong/LBID (a customer).
package mac.ship.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

final class CoreOps {
    private CoreOps() { }

    static void register(StandInServer s) {
        s.on("*", "Login", CoreOps::login);
        s.on("*", "ReLogin", CoreOps::reLogin);
        s.on("NguoiDung", "UNDP", CoreOps::doiMatKhau);
        s.on("_Token", "LogOut", CoreOps::logOut);
        s.on("DiTuyen", "LBNVON", CoreOps::tuyenDaNhanTrongNgay);
        s.on("BangKeMax", "NBKBT", CoreOps::soMoi);
        s.on("DoiTuong", "LBID", r -> Answer.list(Rows.find(r.server.table("DoiTuong"), "KeyID", Rows.str(r.obj(), "KeyID"))));
    }

    /** The NguoiDung row whose Username and Password hash match the Dto's Username and RandPass, or null. */
    private static JsonObject checkUser(Req r) {
        JsonObject u = Rows.first(r.server.table("NguoiDung"), "Username", Rows.str(r.dto, "Username"));
        String hash = Rows.str(r.dto, "RandPass");
        return u != null && hash != null && hash.equalsIgnoreCase(Rows.str(u, "Password")) ? u : null;
    }

    private static JsonObject employee(Req r, JsonObject user) {
        return Rows.first(r.server.table("NhanVien"), "KeyID", Rows.str(user, "IDNhanVien"));
    }

    private static Answer login(Req r) {
        JsonObject u = checkUser(r), nv = u == null ? null : employee(r, u);
        if (nv == null) return Answer.error("Tên đăng nhập hoặc mật khẩu không đúng.");
        String idDonVi = Rows.str(nv, "IDDonVi"), others = Rows.str(nv, "IDDonVis");
        JsonArray units = new JsonArray();
        for (JsonElement e : r.server.table("DonVi")) {
            String key = Rows.str(e.getAsJsonObject(), "KeyID");
            if (key != null && (key.equals(idDonVi) || (others != null && Arrays.asList(others.split("\\s*,\\s*")).contains(key)))) {
                JsonObject d = new JsonObject();
                for (String f : new String[]{"KeyID", "Ma", "Ten"}) d.add(f, e.getAsJsonObject().get(f));
                units.add(d);
            }
        }
        JsonObject kq = new JsonObject();
        kq.addProperty("Username", Rows.str(u, "Username"));
        kq.addProperty("IDDonVi", idDonVi);
        kq.addProperty("Fullname", Rows.str(nv, "Ho") + " " + Rows.str(nv, "Ten"));
        kq.addProperty("Data", nv.toString());
        kq.add("LDonVi", units);
        kq.addProperty("MaPhanQuyen", Rows.str(u, "MaPhanQuyen"));
        JsonArray list = new JsonArray();
        list.add(kq);
        return Answer.list(list);
    }

    private static Answer reLogin(Req r) {
        JsonObject u = checkUser(r), nv = u == null ? null : employee(r, u);
        if (nv == null) return Answer.error("Tên đăng nhập hoặc mật khẩu không đúng.");
        JsonObject t = new JsonObject();
        t.addProperty("Token", r.server.newToken(Rows.str(u, "Username")));
        t.addProperty("IDMaster", Rows.str(nv, "KeyID"));
        t.addProperty("UserID", Rows.str(u, "KeyID"));
        t.add("TimeEnd", Rows.thoiGian(Rows.today() + " 23:59:59"));
        JsonArray list = new JsonArray();
        list.add(t);
        return Answer.list(list);
    }

    private static Answer doiMatKhau(Req r) {
        JsonObject nd = r.obj();
        String oldPass = Rows.str(nd, "OldPass"), newPass = Rows.str(nd, "Password");
        if (oldPass == null || !oldPass.equalsIgnoreCase(Rows.str(r.user, "Password"))
                || !Rows.str(r.user, "Username").equals(Rows.str(nd, "Username")))
            return Answer.error("Mật khẩu cũ không đúng.");
        if (newPass == null || newPass.isEmpty()) return Answer.error("Mật khẩu mới không hợp lệ.");
        r.user.addProperty("Password", newPass);
        return Answer.count(1);
    }

    private static Answer logOut(Req r) {
        r.server.dropToken(Rows.str(r.dto, "Token"));
        String tokenPush = Rows.str(r.dto, "TokenPush");
        JsonArray push = r.server.table("Push");
        JsonObject reg = Rows.first(push, "Username", Rows.str(r.user, "Username"));
        if (reg != null && tokenPush != null && tokenPush.equals(Rows.str(reg, "TokenPush"))) push.remove(reg);
        return Answer.count(1);
    }

    private static Answer tuyenDaNhanTrongNgay(Req r) {
        String idNhanVien = Rows.str(r.obj(), "IDNhanVien");
        if (idNhanVien == null || idNhanVien.isEmpty()) idNhanVien = Rows.str(r.nhanVien(), "KeyID");
        String today = Rows.today();
        JsonArray out = new JsonArray();
        for (JsonElement e : Rows.find(r.server.table("DiTuyen"), "IDNhanVien", idNhanVien)) {
            JsonObject row = e.getAsJsonObject();
            String ngayDi = Rows.date(row, "NgayDi");
            if (ngayDi != null && ngayDi.startsWith(today) && Rows.bool(row, "IsNhanTuyen")) {
                JsonObject c = Rows.copy(row);
                c.remove("Detail");
                out.add(c);
            }
        }
        return Answer.list(out);
    }

    /** The next code of a kind (Loai): SoKyTu characters, the kind's name in front when IsTienTo. */
    private static Answer soMoi(Req r) {
        JsonObject bk = r.obj();
        String loai = Rows.str(bk, "Loai");
        int soKyTu = bk.has("SoKyTu") ? bk.get("SoKyTu").getAsInt() : 10;
        boolean tienTo = Rows.bool(bk, "IsTienTo");
        String code = r.server.nextCode(loai, tienTo ? soKyTu - loai.length() : soKyTu);
        JsonObject row = new JsonObject();
        row.addProperty("Loai", loai);
        row.addProperty("GiaTri", tienTo ? code : code.substring(loai.length()));
        row.addProperty("SoKyTu", soKyTu);
        row.add("CreateDate", Rows.now());
        JsonArray list = new JsonArray();
        list.add(row);
        return Answer.list(list);
    }
}
