/*
 * Plain record of public fields, with ThoiGian for its time values and Object for IsNew,
 * NhomTinhTrang, TinhTrang and SoGioTuKhiNhanVao, which therefore accept any value type. toJson
 * writes it with Gson, and toString gives NoiDung.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class TrackTrace implements Serializable {

    public static String objName = "TrackTrace";

    public Object IsNew;
    public String KeyID;
    public String IDDonVi;
    public String TenDonVi;
    public String TenDonViVietTat;
    public Object NhomTinhTrang;
    public String TenNhomTinhTrang;
    public Object TinhTrang;
    public String TenTinhTrang;
    public String MaBPBK ;
    public String MaBangKe;
    public ThoiGian TuNgay;
    public ThoiGian DenNgay;
    public String MaKhachHang;
    public String TenKhachHang;
    public String NVKhaiThac;
    public String TenNVKhaiThac;
    public String NVLap;
    public String TenNVLap;
    public Object SoGioTuKhiNhanVao;
    public String DiaChiNhan;
    public String NoiDung;
    public ThoiGian CreateDate;
    public String DaiLyNhan;
    public String MaThamChieu1;
    public String MaThamChieu2;
    public String MaThamChieu3;
    public String NhanThucTe;
    public String KhachHang;
    public ThoiGian NgayGioThucPhat;
    public ThoiGian NgayGioNhan;
    public String DaiLyPhat;
    public String DanhSachBPBK;
    public ThoiGian NgayVaoHeThong;

    /**
     * Returns the CreateDate object itself, so changing the result changes this record.
     */
    public ThoiGian TGLap(){
        return CreateDate;
    }

    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }


    /**
     * Returns null while NoiDung is unset, since the implicit constructor assigns no fields.
     */
    public String toString() {
        return this.NoiDung;
    }


}
