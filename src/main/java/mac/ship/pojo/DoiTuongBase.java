/*
 * Carries a reduced record: the nine fields it shares with DoiTuong, KeyID through GPSLong, plus
 * EditUser, each with a getter and setter. Its two copy constructors take data from another
 * DoiTuongBase or from a full DoiTuong, and DoiTuong has a matching constructor that goes the
 * other way. toJson writes the fields through Gson, and toString returns Ten.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class DoiTuongBase implements Serializable {
    /**
     * A separate static from DoiTuong.objName, even though both start with the same text.
     * setObjName here leaves DoiTuong's value unchanged, and as a static the field never appears
     * in toJson output.
     */
    static public String objName = "DoiTuong";

    private String KeyID;

    private String Ten;

    private String NameSearch;

    private String DiaChi;

    private String TinhThanh;

    private String QuanHuyen;

    private String PhuongXa;

    private Object GPSLat;

    private Object GPSLong;

    private String EditUser;

    public DoiTuongBase(){
    }

    /**
     * Shallow copy of the nine shared fields and EditUser. The GPS values stay the same instances
     * as in tmp. A null tmp throws NullPointerException.
     */
    public DoiTuongBase(DoiTuongBase tmp) {
        this.setKeyID(tmp.getKeyID());
        this.setTen(tmp.getTen());
        this.setDiaChi(tmp.getDiaChi());
        this.setNameSearch(tmp.getNameSearch());
        this.setTinhThanh(tmp.getTinhThanh());
        this.setQuanHuyen(tmp.getQuanHuyen());
        this.setPhuongXa(tmp.getPhuongXa());
        this.setGPSLat(tmp.getGPSLat());
        this.setGPSLong(tmp.getGPSLong());
        this.setEditUser(tmp.getEditUser());
    }

    /**
     * Copies the same nine fields as the DoiTuongBase copy constructor but not EditUser, which
     * stays null even when the DoiTuong has one set. The GPS values are shared by reference with
     * tmp.
     */
    public DoiTuongBase(DoiTuong tmp) {
        this.setKeyID(tmp.getKeyID());
        this.setTen(tmp.getTen());
        this.setDiaChi(tmp.getDiaChi());
        this.setNameSearch(tmp.getNameSearch());
        this.setTinhThanh(tmp.getTinhThanh());
        this.setQuanHuyen(tmp.getQuanHuyen());
        this.setPhuongXa(tmp.getPhuongXa());
        this.setGPSLat(tmp.getGPSLat());
        this.setGPSLong(tmp.getGPSLong());
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        DoiTuongBase.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getDiaChi() {
        return DiaChi;
    }

    public void setDiaChi(String diaChi) {
        DiaChi = diaChi;
    }

    public String getTen() {
        return Ten;
    }

    public void setTen(String ten) {
        Ten = ten;
    }

    public String getNameSearch() {
        return NameSearch;
    }

    public void setNameSearch(String nameSearch) {
        NameSearch = nameSearch;
    }

    public String getTinhThanh() {
        return TinhThanh;
    }

    public void setTinhThanh(String tinhThanh) {
        TinhThanh = tinhThanh;
    }

    public String getQuanHuyen() {
        return QuanHuyen;
    }

    public void setQuanHuyen(String quanHuyen) {
        QuanHuyen = quanHuyen;
    }

    public String getPhuongXa() {
        return PhuongXa;
    }

    public void setPhuongXa(String phuongXa) {
        PhuongXa = phuongXa;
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

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String editUser) {
        EditUser = editUser;
    }

    /**
     * Nulls are omitted by default. For example, a base with only KeyID "K1" and Ten "A" set
     * serializes to JSON holding just those two keys.
     */
    public String toJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    /**
     * Returns Ten, whereas DoiTuong.toString returns TenVietTat, so the same record can print
     * differently after conversion. Returns null when Ten is unset.
     */
    @Override
    public String toString() {
        return this.getTen();
    }
}
