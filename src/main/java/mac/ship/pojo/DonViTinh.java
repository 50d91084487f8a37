/*
 * Holds a KeyID, STT, DienGiai and GhiChu record with getters and setters, Gson output through
 * toJson, and KeyID as its toString. A class-wide objName is reachable only through the static
 * accessors.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class DonViTinh  implements Serializable {
    static private String objName = "DonViTinh";

    private String KeyID;

    /**
     * STT is typed Object here, unlike the String STT in DoiTuong and the Integer STT in
     * EMCIDetailForCus. Gson writes it according to whatever runtime type was set.
     */
    private Object STT;

    private String DienGiai;

    private String GhiChu;

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        DonViTinh.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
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

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        GhiChu = ghiChu;
    }

    public String toJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    /**
     * Returns KeyID, or null when KeyID is unset.
     */
    @Override
    public String toString() {
        return this.getKeyID();
    }
}
