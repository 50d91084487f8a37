/*
 * Holds one NhomTinhTrang entry with a Ten label and an Object-typed Ma, plus seven static string
 * codes from "0" to "6". toString returns Ten.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class NhomTinhTrang implements Serializable {
    /**
     * Static but not final, so any code can reassign these shared codes. Gson skips them in
     * toJson.
     */
    public static String _NHAP = "0";
    public static String _XUAT = "1";
    public static String _TON = "2";
    public static String _KHACH_HANG_XU_LY = "3";
    public static String _DA_XU_LY = "4";
    public static String _CONG_TY_XU_LY = "5";
    public static String _NOI_BO = "6";

    public static String objName = "NhomTinhTrang";
    public String Ten;
    public Object Ma;

    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        return this.Ten;
    }
}
