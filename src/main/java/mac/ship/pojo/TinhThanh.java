/*
 * Pairs a KeyID with a DienGiai text; toString shows the DienGiai, and toJson writes either this
 * instance or a given list as JSON with Gson.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class TinhThanh  implements Serializable {

    /**
     * Static, so setObjName changes it for every caller; Gson leaves it out of toJson.
     */
    public static String objName = "MaTinhThanhNhan";

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        TinhThanh.objName = objName;
    }

    public String KeyID;

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String DienGiai;

    public String getDienGiai() {
        return DienGiai;
    }

    public void setDienGiai(String dienGiai) {
        DienGiai = dienGiai;
    }

    public String toString() {
        return this.getDienGiai();
    }

    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    /**
     * Serializes the list passed in and ignores this instance.
     */
    public String toJson(ArrayList<TinhThanh> l) {
        Gson gson = new Gson();
        String json = gson.toJson(l);
        return json;
    }

    public TinhThanh(){

    }

    /**
     * Leaves DienGiai null, so toString returns null.
     */
    public TinhThanh(String KeyID){
        this.setKeyID(KeyID);
    }

    public TinhThanh(TinhThanh tmp) {
        this.setKeyID(tmp.getKeyID());
        this.setDienGiai(tmp.getDienGiai());
    }

}
