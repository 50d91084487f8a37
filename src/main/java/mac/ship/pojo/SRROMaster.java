/*
 * Holds one record made of string, ThoiGian and Object fields, paired unit and staff codes, and a
 * list of EMCIDetail items. Each field is public and also has a getter and setter. Values come in
 * only through setters or direct field access, since the one constructor sets nothing. They go out
 * as a Gson JSON string through toJson. TGLap is a second way to read CreateDate. The static
 * objName is one value shared by every instance and changed for all of them by setObjName.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class SRROMaster implements Serializable {

    /**
     * Shared by all instances and skipped by Gson because it is static.
     */
    public static String objName = "SRROMaster";

    /**
     * Only constructor, and every instance field, Detail included, starts null.
     */
    public SRROMaster() {
    }

    /**
     * Returns the same reference as getCreateDate, so after setCreateDate both readers see the new
     * value.
     */
    public ThoiGian TGLap() {
        return CreateDate;
    }

    public ArrayList<EMCIDetail> getDetail() {
        return Detail;
    }

    public void setDetail(ArrayList<EMCIDetail> detail) {
        // Keeps the caller's list reference, so later edits to that list appear here and in toJson
        // output.
        Detail = detail;
    }

    /**
     * Null until setDetail is called or the field is assigned directly. Callers that loop over
     * getDetail must handle null.
     */
    public ArrayList<EMCIDetail> Detail;
    public String BangKeNhan;
    public String getBangKeNhan() {
        return BangKeNhan;
    }

    public void setBangKeNhan(String BangKeNhan) {
        this.BangKeNhan = BangKeNhan;
    }
    /**
     * Holds its own value, set separately from BangKeNhan, and toJson writes it under the key
     * MaBPBK.
     */
    public String  MaBPBK;
    public String getMaBPBK() {
        return MaBPBK;
    }
    public void setMaBPBK(String MaBPBK) {
        this.MaBPBK = MaBPBK;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        SRROMaster.objName = objName;
    }

    public String Ma;

    public String getMa() {
        return Ma;
    }

    public void setMa(String Ma) {
        this.Ma = Ma;
    }

    public ThoiGian NgayVanDon;

    public ThoiGian getNgayVanDon() {
        return NgayVanDon;
    }

    public void setNgayVanDon(ThoiGian NgayVanDon) {
        this.NgayVanDon = NgayVanDon;
    }

    public String IDDonVi;

    public String getIDDonVi() {
        return IDDonVi;
    }

    public void setIDDonVi(String IDDonVi) {
        this.IDDonVi = IDDonVi;
    }

    public String MaDonVi;

    public String getMaDonVi() {
        return MaDonVi;
    }

    public void setMaDonVi(String MaDonVi) {
        this.MaDonVi = MaDonVi;
    }

    public String TenDonVi;

    public String getTenDonVi() {
        return TenDonVi;
    }

    public void setTenDonVi(String TenDonVi) {
        this.TenDonVi = TenDonVi;
    }

    public String IDDonViNhan;

    public String getIDDonViNhan() {
        return IDDonViNhan;
    }

    public void setIDDonViNhan(String IDDonViNhan) {
        this.IDDonViNhan = IDDonViNhan;
    }

    public String MaDonViNhan;

    public String getMaDonViNhan() {
        return MaDonViNhan;
    }

    public void setMaDonViNhan(String MaDonViNhan) {
        this.MaDonViNhan = MaDonViNhan;
    }

    public String TenDonViNhan;

    public String getTenDonViNhan() {
        return TenDonViNhan;
    }

    public void setTenDonViNhan(String TenDonViNhan) {
        this.TenDonViNhan = TenDonViNhan;
    }

    public String NVKhaiThac;

    public String getNVKhaiThac() {
        return NVKhaiThac;
    }

    public void setNVKhaiThac(String NVKhaiThac) {
        this.NVKhaiThac = NVKhaiThac;
    }

    public String MaNVKhaiThac;

    public String getMaNVKhaiThac() {
        return MaNVKhaiThac;
    }

    public void setMaNVKhaiThac(String MaNVKhaiThac) {
        this.MaNVKhaiThac = MaNVKhaiThac;
    }

    public String TenNVKhaiThac;

    public String getTenNVKhaiThac() {
        return TenNVKhaiThac;
    }

    public void setTenNVKhaiThac(String TenNVKhaiThac) {
        this.TenNVKhaiThac = TenNVKhaiThac;
    }

    public String NVNhan;

    public String getNVNhan() {
        return NVNhan;
    }

    public void setNVNhan(String NVNhan) {
        this.NVNhan = NVNhan;
    }

    public String MaNVNhan;

    public String getMaNVNhan() {
        return MaNVNhan;
    }

    public void setMaNVNhan(String MaNVNhan) {
        this.MaNVNhan = MaNVNhan;
    }

    public String TenNVNhan;

    public String getTenNVNhan() {
        return TenNVNhan;
    }

    public void setTenNVNhan(String TenNVNhan) {
        this.TenNVNhan = TenNVNhan;
    }

    public String NVLap;

    public String getNVLap() {
        return NVLap;
    }

    public void setNVLap(String NVLap) {
        this.NVLap = NVLap;
    }

    public String MaNVLap;

    public String getMaNVLap() {
        return MaNVLap;
    }

    public void setMaNVLap(String MaNVLap) {
        this.MaNVLap = MaNVLap;
    }

    public String TenNVLap;

    public String getTenNVLap() {
        return TenNVLap;
    }

    public void setTenNVLap(String TenNVLap) {
        this.TenNVLap = TenNVLap;
    }

    /**
     * Typed as Object, so Gson serialises whatever runtime value is stored, for example a Boolean
     * as true or false.
     */
    public Object IsDOX;

    public Object getIsDOX() {
        return IsDOX;
    }

    public void setIsDOX(Object IsDOX) {
        this.IsDOX = IsDOX;
    }

    public String ThuHang;

    public String getThuHang() {
        return ThuHang;
    }

    public void setThuHang(String ThuHang) {
        this.ThuHang = ThuHang;
    }

    /**
     * Loai and TrangThai are Object-typed values, while TenLoai and TenTrangThai hold separate
     * text set on their own. Nothing here keeps each pair in step.
     */
    public Object Loai;

    public Object getLoai() {
        return Loai;
    }

    public void setLoai(Object Loai) {
        this.Loai = Loai;
    }

    public String TenLoai;

    public String getTenLoai() {
        return TenLoai;
    }

    public void setTenLoai(String TenLoai) {
        this.TenLoai = TenLoai;
    }

    public Object TrangThai;

    public Object getTrangThai() {
        return TrangThai;
    }

    public void setTrangThai(Object TrangThai) {
        this.TrangThai = TrangThai;
    }

    public String TenTrangThai;

    public String getTenTrangThai() {
        return TenTrangThai;
    }

    public void setTenTrangThai(String TenTrangThai) {
        this.TenTrangThai = TenTrangThai;
    }

    public String CreateUser;

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    /**
     * Read both by getCreateDate and by TGLap.
     */
    public ThoiGian CreateDate;

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String EditUser;

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String EditUser) {
        this.EditUser = EditUser;
    }

    public ThoiGian EditDate;

    public ThoiGian getEditDate() {
        return EditDate;
    }

    public void setEditDate(ThoiGian EditDate) {
        this.EditDate = EditDate;
    }

    public String getTenDonViVietTat() {
        return TenDonViVietTat;
    }

    public void setTenDonViVietTat(String TenDonViVietTat) {
        this.TenDonViVietTat = TenDonViVietTat;
    }

    public String TenDonViVietTat;

    /**
     * Uses a default Gson. It writes fields under their declared names, omits nulls and statics,
     * and serialises Detail and the ThoiGian values as nested objects.
     */
    public String toJson() {
        //create a gson object
        Gson gson = new Gson();
        //convert the object to json string
        String json = gson.toJson(this);
        return json;
    }
    /**
     * Declared after toJson but still an ordinary instance field, so toJson includes it whenever
     * it is non-null.
     */
    public String IDNVNhan;

    public String getIDNVNhan() {
        return IDNVNhan;
    }

    public void setIDNVNhan(String IDNVNhan) {
        this.IDNVNhan = IDNVNhan;
    }

}
