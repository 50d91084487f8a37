/*
 * Record of one TuyenCuaNgay entry with its tuyen, staff member, NgayDi, two flags and create and
 * edit fields, open both as public fields and through getters and setters. toJson writes it with
 * Gson, and toString returns TenTuyen.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class TuyenCuaNgay implements Serializable {

    /**
     * Private here but still static: setObjName changes it for every caller, and Gson leaves it
     * out of toJson.
     */
    private static String objName = "TuyenCuaNgay";

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        TuyenCuaNgay.objName = objName;
    }

    public String KeyID;           // Key ID cua bang TuyenCuaNgay
    public String IDTuyen;         // Ma tuyen
    public String TenTuyen;        // Ten tuyen
    public String GhiChu;          // Ghi chu
    /**
     * An int, so it reads 0 until set rather than null.
     */
    public int STT;                // Thu tu hien thi
    public String IDNhanVien;      // ID cua nhan vien nhan tuyen
    public String TenNhanVien;     // Ten nhan vien
    /**
     * ThoiGian fields start null, and the setters store the passed object itself, so the caller
     * and this record share it.
     */
    public ThoiGian NgayDi ;
    public String ThuDi;
    public boolean IsActive;       // Tuyen hien tai
    public boolean IsNhanTuyen;    // Nhan tuyen hay phat tuyen
    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public int getSTT() {
        return STT;
    }

    public void setSTT(int STT) {
        this.STT = STT;
    }

    public String getIDTuyen() {
        return IDTuyen;
    }

    public void setIDTuyen(String IDTuyen) {
        this.IDTuyen = IDTuyen;
    }

    public String getTenTuyen() {
        return TenTuyen;
    }

    public void setTenTuyen(String tenTuyen) {
        TenTuyen = tenTuyen;
    }

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        GhiChu = ghiChu;
    }

    public String getIDNhanVien() {
        return IDNhanVien;
    }

    public void setIDNhanVien(String IDNhanVien) {
        this.IDNhanVien = IDNhanVien;
    }

    public String getTenNhanVien() {
        return TenNhanVien;
    }

    public void setTenNhanVien(String tenNhanVien) {
        TenNhanVien = tenNhanVien;
    }

    public ThoiGian getNgayDi() {
        return NgayDi;
    }

    public void setNgayDi(ThoiGian ngayDi) {
        NgayDi = ngayDi;
    }

    public String getThuDi() {
        return ThuDi;
    }

    public void setThuDi(String thuDi) {
        ThuDi = thuDi;
    }

    /**
     * The accessor names drop the Is prefix, while toJson uses the field names IsActive and
     * IsNhanTuyen as keys.
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public boolean isNhanTuyen() {
        return IsNhanTuyen;
    }

    public void setNhanTuyen(boolean nhanTuyen) {
        IsNhanTuyen = nhanTuyen;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian createDate) {
        CreateDate = createDate;
    }

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String editUser) {
        EditUser = editUser;
    }

    public ThoiGian getEditDate() {
        return EditDate;
    }

    public void setEditDate(ThoiGian editDate) {
        EditDate = editDate;
    }

    /**
     * Gson reads fields, not getters, so keys match the field names such as KeyID, and null fields
     * are left out by default.
     */
    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    /**
     * Returns null while TenTuyen is unset.
     */
    public String toString() {
        return this.getTenTuyen();
    }
}
