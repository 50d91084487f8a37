/*
 * Holds a series record as public fields with no accessors. It converts to JSON through Gson and
 * to text through toString, which returns SoSeri.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class SoSeries implements Serializable {

    public String toJson() {
        //create a gson object
        Gson gson = new Gson();
        //convert the object to json string
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        return SoSeri;
    }

    public static String objName = "SoSeries";
    public String IDDonVi;
    public String TenDonVi;
    public String TienTo;
    public String SoSeri;
    /**
     * These int fields default to 0 rather than null, so Gson writes SoKyTu, SoLuong and
     * SoKyTuDonVi even when they were never set.
     */
    public int SoKyTu;
    public int SoLuong;
    public ThoiGian NgayCap;
    public ThoiGian NgaySuDung;
    public String KhachHang;
    public Object IsEBill;
    public Object IsUsed;
    public int SoKyTuDonVi;
    public String TenVetTat;
    public Object From;
    public Object To;
}
