/*
 * Holds one record made of string, ThoiGian and Object fields plus a list of EMCIDetail items.
 * Each field is public and also has a getter and setter, so callers can use either form. Values
 * come in through the constructors or setters. They go out as a Gson JSON string through toJson,
 * or as the Ma value through toString. The static objName is one value shared by every instance
 * and by anyone who calls setObjName.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class SRRIMaster implements Serializable {

    /**
     * One class-wide label shared by all instances, so setObjName changes it for every reader.
     * Gson leaves static fields out of toJson output.
     */
    public static String objName = "SRRIMaster";

    /**
     * The first argument goes to Ma and the second to MaBPBK. Every other field starts null,
     * including Detail.
     */
    public SRRIMaster(String ma, String BPBK) {
        MaBPBK = BPBK;
        Ma = ma;
    }
    public SRRIMaster() {
    }
    /**
     * Sets Ma alone and leaves MaBPBK and Detail null.
     */
    public SRRIMaster(String ma) {
        Ma=ma;
    }

    public ArrayList<EMCIDetail> getDetail() {
        return Detail;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getDetail and toJson.
     */
    public void setDetail(ArrayList<EMCIDetail> detail) {
        Detail = detail;
    }

    /**
     * No constructor here fills this list, so getDetail returns null rather than an empty list
     * until setDetail is called.
     */
    public ArrayList<EMCIDetail> Detail;
    public String MaBPBK;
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
        SRRIMaster.objName = objName;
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

    public String IDDonViGui;

    public String getIDDonViGui() {
        return IDDonViGui;
    }

    public void setIDDonViGui(String IDDonViGui) {
        this.IDDonViGui = IDDonViGui;
    }

    public String MaDonViGui;

    public String getMaDonViGui() {
        return MaDonViGui;
    }

    public void setMaDonViGui(String MaDonViGui) {
        this.MaDonViGui = MaDonViGui;
    }

    public String TenDonViGui;

    public String getTenDonViGui() {
        return TenDonViGui;
    }

    public void setTenDonViGui(String TenDonViGui) {
        this.TenDonViGui = TenDonViGui;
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
     * Typed as Object, so any value can be stored here, and Gson writes it according to the
     * runtime type of the value it holds.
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
     * Returns Ma unchanged, so a record made with the no-argument constructor renders as null when
     * used in string concatenation.
     */
    @Override
    public String toString() {
        return getMa();
    }

    /**
     * Uses a new Gson with default settings. Fields are written under their declared names such as
     * MaBPBK, null fields are left out, and the static objName is skipped. The Detail list and
     * ThoiGian values are written as nested JSON.
     */
    public String toJson() {
        //create a gson object
        Gson gson = new Gson();
        //convert the object to json string
        String json = gson.toJson(this);
        return json;
    }
}
