package mac.ship.pojo;

import com.google.gson.Gson;

/**
 * A unit (post office, centre): the fields of DonViBase, sent and listed under objName.
 */
public class DonVi extends DonViBase {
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

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return getTen();
    }
}
