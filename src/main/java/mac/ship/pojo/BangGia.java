/*
 * Serializable record of string identifiers and text fields, with VAT, Gia and IsKhuyenMai held as
 * untyped Object values. The accessors read and write the fields directly and do no checks. A copy
 * constructor duplicates an instance field by field, and toString renders the whole instance as
 * JSON through Gson, so logging or concatenating a BangGia prints its full contents.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class BangGia implements Serializable {
    /**
     * Static, so every instance shares it and setObjName changes it for all of them; Gson skips
     * static fields, so it never appears in the JSON from toString.
     */
    private static String objName = "BangGia";
    private String KeyID;
    private String IDKhachHang;
    private String IDSanPham;
    private String DienGiai;
    private String GhiChu;      //ghi chú
    private String NameSearch;
    private String DonViTinh;
    /**
     * Declared as Object, so the runtime type depends on whoever sets it; readers must check or
     * cast before doing arithmetic with VAT, Gia or IsKhuyenMai.
     */
    private Object VAT;
    private Object Gia;
    private Object IsKhuyenMai;

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        BangGia.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getIDKhachHang() {
        return IDKhachHang;
    }

    public void setIDKhachHang(String IDKhachHang) {
        this.IDKhachHang = IDKhachHang;
    }

    public String getIDSanPham() {
        return IDSanPham;
    }

    public void setIDSanPham(String IDSanPham) {
        this.IDSanPham = IDSanPham;
    }

    public String getDienGiai() {
        return DienGiai;
    }

    public void setDienGiai(String dienGiai) {
        DienGiai = dienGiai;
    }

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        GhiChu = ghiChu;
    }

    public String getNameSearch() {
        return NameSearch;
    }

    public void setNameSearch(String nameSearch) {
        NameSearch = nameSearch;
    }

    public String getDonViTinh() {
        return DonViTinh;
    }

    public void setDonViTinh(String donViTinh) {
        DonViTinh = donViTinh;
    }

    public Object getVAT() {
        return VAT;
    }

    public void setVAT(Object VAT) {
        this.VAT = VAT;
    }

    public Object getGia() {
        return Gia;
    }

    public void setGia(Object gia) {
        Gia = gia;
    }

    public Object getIsKhuyenMai() {
        return IsKhuyenMai;
    }

    public void setIsKhuyenMai(Object isKhuyenMai) {
        IsKhuyenMai = isKhuyenMai;
    }

    public BangGia() {
    }

    /**
     * Makes a shallow copy of every field. VAT, Gia and
     * IsKhuyenMai share their objects with temp, and a null temp throws.
     */
    public BangGia(BangGia temp){
        this.KeyID = temp.KeyID;
        this.IDKhachHang = temp.IDKhachHang;
        this.IDSanPham = temp.IDSanPham;
        this.DienGiai = temp.DienGiai;
        this.GhiChu = temp.GhiChu;
        this.NameSearch = temp.NameSearch;
        this.DonViTinh = temp.DonViTinh;
        this.VAT = temp.VAT;
        this.Gia = temp.Gia;
        this.IsKhuyenMai = temp.IsKhuyenMai;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call; with its default settings null fields are left out, so
        // an instance with nothing set prints as {}.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
