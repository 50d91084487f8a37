/*
 * Holds one master record made of String codes and names, ThoiGian dates, two Object-typed values
 * and an EMCIDetail list, and writes itself out as JSON through Gson. Every field is public, and
 * the accessors only read or assign a field with no checks, so direct access and accessor calls
 * leave the same state. Gson reads the fields, not the accessors, so JSON keys are the exact field
 * names. Null fields are left out, and the static objName is never written.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class DRSMaster implements Serializable {
    public String Ma;
    public ThoiGian NgayVanDon;
    public String IDDonVi;
    public String MaDonVi;
    public String TenDonVi;
    public String NVKhaiThac;
    public String MaNVKhaiThac;
    public String TenNVKhaiThac;
    public String NVLap;
    public String MaNVLap;
    public String TenNVLap;
    /**
     * Typed as Object, so it holds any value a caller stores; Gson writes it according to that
     * value's runtime type, for example a Boolean as true or false and a String as a quoted
     * string.
     */
    public Object IsDOX;
    public String ThuHang;
    /**
     * TrangThai has two setters: a call with a static String argument binds to
     * setTrangThai(String) at compile time, and any other argument type binds to
     * setTrangThai(Object). Both store into this one field.
     */
    public Object TrangThai;
    public String TenTrangThai;
    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;
    public String TenDonViVietTat;
    public String MaBPBK;
    /**
     * toJson writes Detail as a nested JSON array of its entries; a null list is omitted and an
     * empty list becomes [].
     */
    public ArrayList<EMCIDetail> Detail;
    /**
     * Static, so all instances share it, and both Gson and Java serialization skip it; setObjName
     * changes the value seen by every DRSMaster at once.
     */
    public static String objName = "DRSMaster";

    public void setTrangThai(String trangThai) {
        this.TrangThai = trangThai;
    }

    public String getMaBPBK() {
        return MaBPBK;
    }

    public void setMaBPBK(String maBPBK) {
        MaBPBK = maBPBK;
    }

    public ArrayList<EMCIDetail> getDetail() {
        return Detail;
    }

    public void setDetail(ArrayList<EMCIDetail> detail) {
        Detail = detail;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        DRSMaster.objName = objName;
    }

    public String getMa() {
        return Ma;
    }

    public void setMa(String ma) {
        Ma = ma;
    }

    public ThoiGian getNgayVanDon() {
        return NgayVanDon;
    }

    public void setNgayVanDon(ThoiGian ngayVanDon) {
        NgayVanDon = ngayVanDon;
    }

    public String getIDDonVi() {
        return IDDonVi;
    }

    public void setIDDonVi(String IDDonVi) {
        this.IDDonVi = IDDonVi;
    }

    public String getMaDonVi() {
        return MaDonVi;
    }

    public void setMaDonVi(String maDonVi) {
        MaDonVi = maDonVi;
    }

    public String getTenDonVi() {
        return TenDonVi;
    }

    public void setTenDonVi(String tenDonVi) {
        TenDonVi = tenDonVi;
    }

    public String getNVKhaiThac() {
        return NVKhaiThac;
    }

    public void setNVKhaiThac(String NVKhaiThac) {
        this.NVKhaiThac = NVKhaiThac;
    }

    public String getMaNVKhaiThac() {
        return MaNVKhaiThac;
    }

    public void setMaNVKhaiThac(String maNVKhaiThac) {
        MaNVKhaiThac = maNVKhaiThac;
    }

    public String getTenNVKhaiThac() {
        return TenNVKhaiThac;
    }

    public void setTenNVKhaiThac(String tenNVKhaiThac) {
        TenNVKhaiThac = tenNVKhaiThac;
    }

    public String getNVLap() {
        return NVLap;
    }

    public void setNVLap(String NVLap) {
        this.NVLap = NVLap;
    }

    public String getMaNVLap() {
        return MaNVLap;
    }

    public void setMaNVLap(String maNVLap) {
        MaNVLap = maNVLap;
    }

    public String getTenNVLap() {
        return TenNVLap;
    }

    public void setTenNVLap(String tenNVLap) {
        TenNVLap = tenNVLap;
    }

    public Object getIsDOX() {
        return IsDOX;
    }

    public void setIsDOX(Object isDOX) {
        IsDOX = isDOX;
    }

    public String getThuHang() {
        return ThuHang;
    }

    public void setThuHang(String thuHang) {
        ThuHang = thuHang;
    }

    public Object getTrangThai() {
        return TrangThai;
    }

    public void setTrangThai(Object trangThai) {
        TrangThai = trangThai;
    }

    public String getTenTrangThai() {
        return TenTrangThai;
    }

    public void setTenTrangThai(String tenTrangThai) {
        TenTrangThai = tenTrangThai;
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

    public String getTenDonViVietTat() {
        return TenDonViVietTat;
    }

    public void setTenDonViVietTat(String tenDonViVietTat) {
        TenDonViVietTat = tenDonViVietTat;
    }

    /**
     * Sets only Ma, so new DRSMaster("A").toJson() gives {"Ma":"A"}, because every other field is
     * a reference type that is still null.
     */
    public DRSMaster(String Ma) {
        this.setMa(Ma);
    }

    public DRSMaster() {
    }

    /**
     * Returns only Ma, so string concatenation or anything else that calls toString shows that
     * code alone; the full record in text form comes from toJson.
     */
    @Override
    public String toString() {
        return this.getMa();
    }
    
    /**
     * Builds a new Gson on each call and uses its defaults, which give compact output with null
     * fields dropped; a fresh new DRSMaster() therefore serializes to {}.
     */
    public String toJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
