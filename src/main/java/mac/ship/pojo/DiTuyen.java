/*
 * Holds one record with its own list of DiTuyenChiTiet entries, and returns the whole record as
 * JSON from toString. Fields are public and the accessors only read or assign them. Gson takes
 * JSON keys from field names, so isActive and setActive still map to the key IsActive. STT,
 * IsActive and IsNhanTuyen are primitives, so they are always written: a fresh DiTuyen() gives
 * JSON holding only STT 0, IsActive false and IsNhanTuyen false, while null strings, dates and
 * Detail are dropped.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class DiTuyen implements Serializable {
    /**
     * Only setKeyID or a direct assignment fills this; neither constructor sets it.
     */
    public String KeyID; //Key
    public int STT;
    public String IDTuyen;
    public String TenTuyen;
    public String GhiChu;
    public String IDNhanVien;
    public String TenNhanVien;
    public ThoiGian NgayDi;
    public String ThuDi;
    public boolean IsActive;
    public boolean IsNhanTuyen;
    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;
    /**
     * Static, so Gson and Java serialization skip it, and setObjName changes it for all instances.
     */
    public static String objName = "DiTuyen";
    /**
     * Gson writes each entry's private fields by reflection, so the JSON nests every
     * DiTuyenChiTiet in full, not the customer name its toString returns.
     */
    public ArrayList<DiTuyenChiTiet> Detail;

    public ArrayList<DiTuyenChiTiet> getDetail() {
        return Detail;
    }

    public void setDetail(ArrayList<DiTuyenChiTiet> detail) {
        Detail = detail;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        DiTuyen.objName = objName;
    }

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

    public DiTuyen() {

    }

    /**
     * Fills only the six given fields. KeyID, NgayDi, ThuDi, CreateDate, EditUser, EditDate and
     * Detail stay null, STT stays 0, and both flags stay false.
     */
    public DiTuyen(String IDTuyen, String tenTuyen, String ghiChu, String IDNhanVien, String tenNhanVien, String CreateUser) {
        this.IDTuyen = IDTuyen;
        this.TenTuyen = tenTuyen;
        this.GhiChu = ghiChu;
        this.IDNhanVien = IDNhanVien;
        this.TenNhanVien = tenNhanVien;
        this.CreateUser = CreateUser;
    }

    /**
     * toString itself returns the JSON, built by a new Gson on each call, so logging or
     * concatenating a DiTuyen prints the whole record including every Detail entry.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

}
