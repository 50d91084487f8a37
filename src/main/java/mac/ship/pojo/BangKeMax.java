/*
 * Serializable record that pairs a Loai and a GiaTri with a user, a Used flag, a ThoiGian creation
 * time, and SoLuong and SoKyTu settings that default to 1 and 10. toJson gives the full Gson form,
 * while toString returns only GiaTri, so string concatenation and list display show just that
 * value.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class BangKeMax implements Serializable {
    private static String objName = "BangKeMax";
    private String KeyID;
    private String Loai;
    private String GiaTri;
    private String IDUser;
    private boolean Used;
    /**
     * Java serialization of a BangKeMax needs ThoiGian to be Serializable as well, or writeObject
     * throws NotSerializableException whenever this field is non-null.
     */
    private ThoiGian CreateDate;
    /**
     * These initializers run in the implicit no-arg constructor, which Gson uses, so the 1 and 10
     * defaults stay in place when the JSON has no such keys.
     */
    private int SoLuong = 1;
    private int SoKyTu = 10;
    private boolean IsTienTo;

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian createDate) {
        CreateDate = createDate;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        BangKeMax.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getLoai() {
        return Loai;
    }

    public void setLoai(String loai) {
        Loai = loai;
    }

    public String getGiaTri() {
        return GiaTri;
    }

    public void setGiaTri(String giaTri) {
        GiaTri = giaTri;
    }

    public String getIDUser() {
        return IDUser;
    }

    public void setIDUser(String IDUser) {
        this.IDUser = IDUser;
    }

    public boolean isUsed() {
        return Used;
    }

    public void setUsed(boolean used) {
        Used = used;
    }

    public int getSoLuong() {
        return SoLuong;
    }

    public void setSoLuong(int soLuong) {
        SoLuong = soLuong;
    }

    public int getSoKyTu() {
        return SoKyTu;
    }

    public void setSoKyTu(int soKyTu) {
        SoKyTu = soKyTu;
    }

    public boolean isTienTo() {
        return IsTienTo;
    }

    /**
     * The bean-style names isTienTo and setTienTo still read and write IsTienTo, which Gson writes
     * under the key IsTienTo.
     */
    public void setTienTo(boolean tienTo) {
        IsTienTo = tienTo;
    }

    public String toJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        // GiaTri is returned unchanged, so an unset value makes toString return null, and
        // concatenation then shows "null".
        return getGiaTri();
    }
}
