/*
 * Holds one detail row that points to its master through IDMaster, with customer identity, untyped
 * GPS coordinates, address parts, a phone number and audit stamps. The copy constructor and
 * copyFields each copy the same sixteen fields one by one. swap relies on both of them to exchange
 * the contents of two rows in place, so each object keeps its identity. ThoiGian stamps are copied
 * as references and not duplicated. clone is the shallow Object.clone, and toString returns
 * IDMaster.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class TuyenNhaThuocChiTiet implements Serializable, Cloneable{
    /**
     * Public and static, so any code can replace the one name shared by all rows; Gson leaves it
     * out of toJson output.
     */
    public static String objName="TuyenNhaThuocChiTiet";
    private String KeyID;
    private String IDMaster;
    private Object STT;
    private String DienGiai;
    private String IDKhachHang;
    private String TenKhachHang;
    /**
     * Declared as Object, so Gson writes whatever runtime type is stored, for example a number or
     * a string.
     */
    private Object GPSLat;
    private Object GPSLong;
    private String CreateUser;
    private ThoiGian CreateDate;
    private String EditUser;
    private ThoiGian EditDate;
    private String DiaChi;
    private String TenQuanHuyen;
    private String TenPhuongXa;
    private String DienThoai;

    /**
     * tmp must be non-null. swap depends on this constructor copying every field that copyFields
     * copies.
     */
    public TuyenNhaThuocChiTiet(TuyenNhaThuocChiTiet tmp) {
        setKeyID(tmp.getKeyID());
        setIDMaster(tmp.getIDMaster());
        setSTT(tmp.getSTT());
        setDienGiai(tmp.getDienGiai());
        setIDKhachHang(tmp.getIDKhachHang());
        setTenKhachHang(tmp.getTenKhachHang());
        setGPSLat(tmp.getGPSLat());
        setGPSLong(tmp.getGPSLong());
        setCreateUser(tmp.getCreateUser());
        setCreateDate(tmp.getCreateDate());
        setEditUser(tmp.getEditUser());
        setEditDate(tmp.getEditDate());

        setDiaChi(tmp.getDiaChi());
        setTenQuanHuyen(tmp.getTenQuanHuyen());
        setTenPhuongXa(tmp.getTenPhuongXa());
        setDienThoai(tmp.getDienThoai());

    }

    /**
     * The instance it is called on is ignored; only the two arguments change. A snapshot of tmp1
     * is required because the first copyFields overwrites tmp1. For example, if tmp1 has KeyID "A"
     * and tmp2 has "B", the snapshot keeps "A", tmp1 becomes "B", and tmp2 then takes "A" from the
     * snapshot. Passing the same object twice leaves it as it was.
     */
    public void swap(TuyenNhaThuocChiTiet tmp1,TuyenNhaThuocChiTiet tmp2){
        TuyenNhaThuocChiTiet tmp= new TuyenNhaThuocChiTiet(tmp1);
        copyFields(tmp2, tmp1);
        copyFields(tmp, tmp2);
    }

    /**
     * When a field is added to the class, it must be added here and to the copy constructor. If it
     * is left out of the constructor, the snapshot in swap holds null and tmp2 receives null.
     */
    private static void copyFields(TuyenNhaThuocChiTiet from, TuyenNhaThuocChiTiet to) {
        to.setKeyID(from.getKeyID());
        to.setIDMaster(from.getIDMaster());
        to.setSTT(from.getSTT());
        to.setDienGiai(from.getDienGiai());
        to.setIDKhachHang(from.getIDKhachHang());
        to.setTenKhachHang(from.getTenKhachHang());
        to.setGPSLat(from.getGPSLat());
        to.setGPSLong(from.getGPSLong());
        to.setCreateUser(from.getCreateUser());
        to.setCreateDate(from.getCreateDate());
        to.setEditUser(from.getEditUser());
        to.setEditDate(from.getEditDate());
        to.setDiaChi(from.getDiaChi());
        to.setTenQuanHuyen(from.getTenQuanHuyen());
        to.setTenPhuongXa(from.getTenPhuongXa());
        to.setDienThoai(from.getDienThoai());
    }

    /**
     * A shallow copy: the clone shares its ThoiGian objects. The class implements Cloneable, so
     * super.clone does not throw here.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        TuyenNhaThuocChiTiet.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getIDMaster() {
        return IDMaster;
    }

    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
    }

    public Object getSTT() {
        return STT;
    }

    public void setSTT(Object STT) {
        this.STT = STT;
    }

    public String getDienGiai() {
        return DienGiai;
    }

    public void setDienGiai(String dienGiai) {
        DienGiai = dienGiai;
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

    public String getDiaChi() {
        return DiaChi;
    }

    public void setDiaChi(String diaChi) {
        DiaChi = diaChi;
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

    public String getDienThoai() {
        return DienThoai;
    }

    public void setDienThoai(String dienThoai) {
        DienThoai = dienThoai;
    }

    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        // Returns IDMaster rather than a description, so a list of rows shows master ids.
        return getIDMaster();
    }

    /**
     * Leaves every field null; Gson calls an available no-argument constructor when it
     * deserializes.
     */
    public TuyenNhaThuocChiTiet() {
    }
}
