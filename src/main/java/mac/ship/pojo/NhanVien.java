/*
 * Holds one NhanVien record: the code Ma, name parts Ho and Ten, a ThoiGian NgaySinh, contact
 * fields, BoPhan and ChucVu keys with their TenBoPhan and TenChucVu names, the keys IDDonVi,
 * IDDonVis and IDDonViChinh, and the isTaoTaiKhoan flag. Fields are public and also have
 * accessors, so both routes reach the same state. Constructors build an empty, a keyed, a
 * keyed-and-named or a copied instance, and toJson and toString render the result.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class NhanVien implements Serializable {
    /**
     * Static and mutable, so setObjName changes it for every instance. Gson leaves it out of
     * toJson.
     */
    public static String objName = "NhanVien";

    public String KeyID;
    public String BoPhan;
    public String Ma;
    public String Ho;
    public String Ten;
    public ThoiGian NgaySinh;
    public String DiaChi;
    public String DienThoai;
    public String Email;
    public String SoCMND;
    public String ChucVu;
    public String IDDonVi;
    /**
     * IDDonVis is a single String separate from IDDonVi, and nothing here splits it or checks it
     * against IDDonVi.
     */
    public String IDDonVis;
    public String NameSearch;
    public String TenBoPhan;
    public String TenChucVu;
    public String IDDonViChinh;

    /**
     * A Boolean wrapper, so it starts null rather than false. Its accessors are
     * getTaoTaiKhoan/setTaoTaiKhoan, while Gson writes it under isTaoTaiKhoan.
     */
    public Boolean isTaoTaiKhoan;

    /**
     * Builds a new Gson on each call. Null fields are omitted, so an instance from the
     * two-argument constructor serializes only KeyID and IDDonVi.
     */
    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        // Joins the code and name parts: Ma M1, Ho H and Ten T give "M1 . H T". A null part prints
        // as the text null.
        return this.Ma + " . " + this.Ho + " " + this.Ten;
    }


    public NhanVien() {
    }

    /**
     * Sets only KeyID and IDDonVi, through the setters; all other fields stay null.
     */
    public NhanVien(String KeyID, String IDDonVi) {
        this.setKeyID(KeyID);
        this.setIDDonVi(IDDonVi);
    }

    /**
     * Same as the two-argument form, plus Ten.
     */
    public NhanVien(String KeyID, String IDDonVi, String Ten) {
        this.setKeyID(KeyID);
        this.setIDDonVi(IDDonVi);
        this.setTen(Ten);
    }

    /**
     * Copies all eighteen instance fields. The Strings and the Boolean are immutable, but NgaySinh
     * is the same ThoiGian object as in tmp.
     */
    public NhanVien(NhanVien tmp) {
        this.isTaoTaiKhoan = tmp.isTaoTaiKhoan;
        this.setKeyID(tmp.getKeyID());
        this.setBoPhan(tmp.getBoPhan());
        this.setMa(tmp.getMa());
        this.setHo(tmp.getHo());
        this.setTen(tmp.getTen());
        this.setNgaySinh(tmp.getNgaySinh());
        this.setDiaChi(tmp.getDiaChi());
        this.setDienThoai(tmp.getDienThoai());
        this.setEmail(tmp.getEmail());
        this.setSoCMND(tmp.getSoCMND());
        this.setChucVu(tmp.getChucVu());
        this.setIDDonVi(tmp.getIDDonVi());
        this.setIDDonVis(tmp.getIDDonVis());
        this.setNameSearch(tmp.getNameSearch());
        this.setTenBoPhan(tmp.getTenBoPhan());
        this.setTenChucVu(tmp.getTenChucVu());
        this.setIDDonViChinh(tmp.getIDDonViChinh());
    }

    public Boolean getTaoTaiKhoan() {
        return isTaoTaiKhoan;
    }

    public void setTaoTaiKhoan(Boolean taoTaiKhoan) {
        isTaoTaiKhoan = taoTaiKhoan;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        NhanVien.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getBoPhan() {
        return BoPhan;
    }

    public void setBoPhan(String boPhan) {
        BoPhan = boPhan;
    }

    public String getMa() {
        return Ma;
    }

    public void setMa(String ma) {
        Ma = ma;
    }

    public String getHo() {
        return Ho;
    }

    public void setHo(String ho) {
        Ho = ho;
    }

    public String getTen() {
        return Ten;
    }

    public void setTen(String ten) {
        Ten = ten;
    }

    public ThoiGian getNgaySinh() {
        return NgaySinh;
    }

    public void setNgaySinh(ThoiGian ngaySinh) {
        NgaySinh = ngaySinh;
    }

    public String getDiaChi() {
        return DiaChi;
    }

    public void setDiaChi(String diaChi) {
        DiaChi = diaChi;
    }

    public String getDienThoai() {
        return DienThoai;
    }

    public void setDienThoai(String dienThoai) {
        DienThoai = dienThoai;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getSoCMND() {
        return SoCMND;
    }

    public void setSoCMND(String soCMND) {
        SoCMND = soCMND;
    }

    public String getChucVu() {
        return ChucVu;
    }

    public void setChucVu(String chucVu) {
        ChucVu = chucVu;
    }

    public String getIDDonVi() {
        return IDDonVi;
    }

    public void setIDDonVi(String IDDonVi) {
        this.IDDonVi = IDDonVi;
    }

    public String getIDDonVis() {
        return IDDonVis;
    }

    public void setIDDonVis(String IDDonVis) {
        this.IDDonVis = IDDonVis;
    }

    public String getNameSearch() {
        return NameSearch;
    }

    public void setNameSearch(String nameSearch) {
        NameSearch = nameSearch;
    }

    public String getTenBoPhan() {
        return TenBoPhan;
    }

    public void setTenBoPhan(String tenBoPhan) {
        TenBoPhan = tenBoPhan;
    }

    public String getTenChucVu() {
        return TenChucVu;
    }

    public void setTenChucVu(String tenChucVu) {
        TenChucVu = tenChucVu;
    }

    public String getIDDonViChinh() {
        return IDDonViChinh;
    }

    public void setIDDonViChinh(String IDDonViChinh) {
        this.IDDonViChinh = IDDonViChinh;
    }
}
