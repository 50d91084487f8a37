/*
 * Serializable bill-kind record with a code and a name; toJson writes both with Gson, and toString
 * returns the name for display in lists. The static objName, which labels the type in requests, is
 * not written, as Gson skips static fields. The code-only constructor leaves the name null.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Kind of bill (documents, goods...).
 */
public class LoaiBPBK implements Serializable {
    public String Ma;
    public String Ten;
    public static String objName = "LoaiBPBK";

    public static String getObjName() {
        return objName;
    }

    public LoaiBPBK() {
    }

    public LoaiBPBK(String ma) {
        Ma = ma;
    }

    public LoaiBPBK(LoaiBPBK tmp) {
        Ma = tmp.getMa();
        Ten = tmp.getTen();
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
