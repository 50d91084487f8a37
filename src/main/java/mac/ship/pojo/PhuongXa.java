/*
 * Holds one PhuongXa entry with KeyID, DienGiai and QuanHuyen. It can be built empty, from a key,
 * from a key and QuanHuyen, or as a field copy of another instance. It converts to JSON through
 * Gson and supports Java serialization.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class PhuongXa implements Serializable {
    /**
     * Differs from the class name. Being static, it is skipped by both Gson and Java
     * serialization.
     */
    public static String objName = "MaPhuongXaNhan";
    public String KeyID;
    public String DienGiai;
    public String QuanHuyen;


    public PhuongXa () {

    }

    public PhuongXa (String KeyID) {
        setKeyID (KeyID);
    }

    public PhuongXa (String KeyID, String QuanHuyen) {
        setKeyID (KeyID);
        setQuanHuyen (QuanHuyen);
    }

    public PhuongXa (PhuongXa tmp){
        setKeyID (tmp .getKeyID ());
        setDienGiai (tmp .getDienGiai ());
        setQuanHuyen (tmp .getQuanHuyen ());
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        PhuongXa.objName = objName;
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

    public String getQuanHuyen() {
        return QuanHuyen;
    }

    public void setQuanHuyen(String quanHuyen) {
        QuanHuyen = quanHuyen;
    }

    @Override
    public String toString() {
        // Returns DienGiai rather than KeyID, so instances built only from a key return null here.
        return getDienGiai ();
    }

    public String toJson (){
        Gson gson = new Gson ();
        return  gson .toJson (this);
    }

    /**
     * Serializes only the given list and never reads this instance, so any PhuongXa can be used to
     * call it. A null list gives the string "null".
     */
    public String toJson (ArrayList<PhuongXa> l){
        Gson gson = new Gson ();
        return  gson .toJson (l);
    }
}
