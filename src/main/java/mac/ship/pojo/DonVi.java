package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class DonVi implements Serializable {
    public String KeyID;
    public String Ma;
    public String Ten;
    public static String objName = "DonVi";

    public static String getObjName() {
        return objName;
    }

    public DonVi() {
    }

    public DonVi(String keyID, String ma, String ten) {
        KeyID = keyID;
        Ma = ma;
        Ten = ten;
    }

    public DonVi(DonVi tmp) {
        this(tmp.getKeyID(), tmp.getMa(), tmp.getTen());
    }

    public String getKeyID() {
        return KeyID;
    }

    public String getMa() {
        return Ma;
    }

    public String getTen() {
        return Ten;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return getTen();
    }
}
