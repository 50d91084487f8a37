/*
 * Holds one NguoiNhan record as public fields: DienThoai, Ten, DiaChi, QuocGia, TinhThanh,
 * QuanHuyen, PhuongXa, a NameSearch string, audit stamps and IDDonVi. toJson writes it through
 * Gson, and toString returns Ten.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class NguoiNhan implements Serializable {
    public static String objName = "NguoiNhan";

    public String KeyID;
    public String DienThoai;
    public String DoiTuong;
    public String Ten;
    public String DiaChi;
    public String QuocGia;
    public String TinhThanh;
    public String QuanHuyen;
    public String PhuongXa;
    public String NameSearch;
    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;
    public String IDDonVi;

    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        return this.Ten;
    }
}
