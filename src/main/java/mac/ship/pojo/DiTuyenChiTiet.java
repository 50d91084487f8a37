/*
 * Holds one detail row of String fields, four coordinate fields typed as Object, and ThoiGian
 * CheckIn, CheckOut and audit dates. Unlike the other records here its fields are private, so
 * outside code reaches them only through the accessors, which assign and return values with no
 * checks. Gson still reads the private fields directly, so toJson keys are the field names. A copy
 * constructor duplicates a row field by field. toString shows only TenKhachHang, while toJson
 * gives the full row.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class DiTuyenChiTiet implements Serializable {
    private String KeyID; //Key
    private int STT;
    private String IDMaster;
    private String DienGiai;
    private String GhiChu;
    private String IDKhachHang;
    private String TenKhachHang;
    private String DienThoai;
    private String DiaChi;
    private String TenTinhThanh;
    private String TenQuanHuyen;
    private String TenPhuongXa;
    private String IDNhanVien;
    private String TenNhanVien;
    /**
     * GPSLat and GPSLong, like RealGPSLat and RealGPSLong below, are typed as Object, so any value
     * type can be stored; Gson writes each by its runtime type, for example a Double as a JSON
     * number and a String as a quoted string.
     */
    private Object GPSLat;
    private Object GPSLong;
    private ThoiGian CheckIn;
    private ThoiGian CheckOut;
    private Object RealGPSLat;
    private Object RealGPSLong;
    private String CreateUser;
    private ThoiGian CreateDate;
    private String EditUser;
    private ThoiGian EditDate;
    /**
     * Private and static, so only getObjName and setObjName reach it; every instance shares it,
     * and Gson and Java serialization both skip it.
     */
    private static String objName = "DiTuyenChiTiet";

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        DiTuyenChiTiet.objName = objName;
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

    public String getIDMaster() {
        return IDMaster;
    }

    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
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

    public String getIDKhachHang() {
        return IDKhachHang;
    }

    public void setIDKhachHang(String IDKhachHang) {
        this.IDKhachHang = IDKhachHang;
    }

    public String getTenKhachHang() {
        return TenKhachHang;
    }

    public void setTenKhachHang(String tenKhachHang) {
        TenKhachHang = tenKhachHang;
    }

    public String getDienThoai() {
        return DienThoai;
    }

    public void setDienThoai(String dienThoai) {
        DienThoai = dienThoai;
    }

    public String getDiaChi() {
        return DiaChi;
    }

    public void setDiaChi(String diaChi) {
        DiaChi = diaChi;
    }

    public String getTenTinhThanh() {
        return TenTinhThanh;
    }

    public void setTenTinhThanh(String tenTinhThanh) {
        TenTinhThanh = tenTinhThanh;
    }

    public String getTenQuanHuyen() {
        return TenQuanHuyen;
    }

    public void setTenQuanHuyen(String tenQuanHuyen) {
        TenQuanHuyen = tenQuanHuyen;
    }

    public String getTenPhuongXa() {
        return TenPhuongXa;
    }

    public void setTenPhuongXa(String tenPhuongXa) {
        TenPhuongXa = tenPhuongXa;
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

    public Object getGPSLat() {
        return GPSLat;
    }

    public void setGPSLat(Object GPSLat) {
        this.GPSLat = GPSLat;
    }

    public Object getGPSLong() {
        return GPSLong;
    }

    public void setGPSLong(Object GPSLong) {
        this.GPSLong = GPSLong;
    }

    public ThoiGian getCheckIn() {
        return CheckIn;
    }

    public void setCheckIn(ThoiGian checkIn) {
        CheckIn = checkIn;
    }

    public ThoiGian getCheckOut() {
        return CheckOut;
    }

    public void setCheckOut(ThoiGian checkOut) {
        CheckOut = checkOut;
    }

    public Object getRealGPSLat() {
        return RealGPSLat;
    }

    public void setRealGPSLat(Object realGPSLat) {
        RealGPSLat = realGPSLat;
    }

    public Object getRealGPSLong() {
        return RealGPSLong;
    }

    public void setRealGPSLong(Object realGPSLong) {
        RealGPSLong = realGPSLong;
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

    public DiTuyenChiTiet() {

    }

    /**
     * Copies all 24 instance fields from tmp by reading its private fields directly, which Java
     * allows inside the same class; a null tmp throws NullPointerException on the first read.
     */
    public DiTuyenChiTiet(DiTuyenChiTiet tmp) {
        this.setKeyID(tmp.KeyID);
        this.setSTT(tmp.STT);
        this.setIDMaster(tmp.IDMaster);
        this.setDienGiai(tmp.DienGiai);
        this.setGhiChu(tmp.GhiChu);
        this.setIDKhachHang(tmp.IDKhachHang);
        this.setTenKhachHang(tmp.TenKhachHang);
        this.setDienThoai(tmp.DienThoai);
        this.setDiaChi(tmp.DiaChi);
        this.setTenTinhThanh(tmp.TenTinhThanh);
        this.setTenQuanHuyen(tmp.TenQuanHuyen);
        this.setTenPhuongXa(tmp.TenPhuongXa);
        this.setIDNhanVien(tmp.IDNhanVien);
        this.setTenNhanVien(tmp.TenNhanVien);
        // From here on the ThoiGian and Object values are copied as references, so the new row and
        // tmp point to the same objects. A change made inside one of those objects shows through
        // both rows, while later setter calls on either row stay independent.
        this.setGPSLat(tmp.GPSLat);
        this.setGPSLong(tmp.GPSLong);
        this.setCheckIn(tmp.CheckIn);
        this.setCheckOut(tmp.CheckOut);
        this.setRealGPSLat(tmp.RealGPSLat);
        this.setRealGPSLong(tmp.RealGPSLong);
        this.setCreateUser(tmp.CreateUser);
        this.setCreateDate(tmp.CreateDate);
        this.setEditUser(tmp.EditUser);
        this.setEditDate(tmp.EditDate);
    }

    /**
     * Returns TenKhachHang, so display or concatenation shows only that name; call toJson to get
     * every field.
     */
    @Override
    public String toString() {
        return this.getTenKhachHang();
    }

    /**
     * Builds a new Gson per call, and its defaults drop null fields; STT is the only primitive, so
     * an empty new DiTuyenChiTiet() serializes to {"STT":0}.
     */
    public String toJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
