/*
 * Holds one GiaLienTinh header with text keys and names, audit stamps, Object-typed amount and
 * time fields, and a Detail list of GiaChiTiet rows. CapNhatLaiIDMaster points each row back at
 * this header's KeyID, and toString gives the whole object as JSON.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class GiaLienTinh implements Serializable {
    public static String objName = "GiaLienTinh";

    public String KeyID;
    public String Ma;
    public String NhomGia;
    public String TenNhomGia;
    public String GoiDichVu;
    public String TenDichVu;
    public String TenTinhThanh;
    public String TinhThanh;
    public String IDLoaiTien;
    public String BangGiaGoc;
    public String IDTuyen;
    public String TenTuyen;

    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;

    public Object GiaTriMin1;
    public Object PhuPhiXangDau;
    public Object GiaTriMin;
    public Object PhuPhiXangDau1;
    public Object GiaTriMax;
    public Object PhiCOD;
    public Object PhiCOD1;
    public Object PhiVSVX;
    public Object TGGiaoHang;
    public Object TGGiaoHang2;

    public ArrayList<GiaChiTiet> Detail;

    /**
     * Call this after KeyID is final so that each row's IDMaster matches it. Detail must be
     * non-null; an empty list changes nothing, and rows are updated in place.
     */
    public void CapNhatLaiIDMaster() {
        for (int i = 0; i < Detail.size(); i++) {
            Detail.get(i).IDMaster = KeyID;
        }
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
