/*
 * Holds one QuanHuyen entry with KeyID, DienGiai and TinhThanh, in the same shape as PhuongXa. It
 * has the same set of constructors, a toString that returns DienGiai, and Gson output for one
 * object or a list.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class QuanHuyen implements Serializable {
    /**
     * Static and different from the class name. Neither Gson nor Java serialization writes it, and
     * setObjName changes it for all instances.
     */
    public static String objName = "MaQuanHuyenNhan";
    public String KeyID;
    public String DienGiai;
    public String TinhThanh;

    public QuanHuyen() {
    }

    public QuanHuyen(QuanHuyen tmp) {
        setKeyID (tmp .getKeyID ());
        setDienGiai (tmp .getDienGiai ());
        setTinhThanh (tmp .getTinhThanh ());
    }

    /**
     * Leaves DienGiai null, so toString returns null for objects built this way.
     */
    public QuanHuyen(String KeyID) {
        setKeyID (KeyID);
    }

    public QuanHuyen (String KeyID, String TinhThanh) {
        setKeyID (KeyID);
        setTinhThanh (TinhThanh);
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        QuanHuyen.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getDienGiai() {
        return DienGiai;
    }

    public void setDienGiai(String dienGiai) {
        DienGiai = dienGiai;
    }

    public String getTinhThanh() {
        return TinhThanh;
    }

    public void setTinhThanh(String tinhThanh) {
        TinhThanh = tinhThanh;
    }

    @Override
    public String toString() {
        return getDienGiai ();
    }

    public String toJson (){
        Gson gson = new Gson ();
        return  gson .toJson (this);
    }

    /**
     * Uses only the list argument and never reads this instance. A null list produces the string
     * "null".
     */
    public String toJson (ArrayList<QuanHuyen> l){
        Gson gson = new Gson ();
        return  gson .toJson (l);
    }
}
