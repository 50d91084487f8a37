/*
 * Holds one ManHinh record as public fields: keys with parent and child links, table names, sort
 * settings, display and format strings, audit stamps, and a set of Object-typed flags such as
 * IsView, IsInsert, IsUpdate and IsDelete. The only behaviour is toJson, and with no toString
 * override, toString falls back to Object's default.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class ManHinh implements Serializable {
    public static String objName = "ManHinh";
    public String KeyID;
    public String IDParent;
    public String IDChild;
    /**
     * These flags and counters are typed Object, not Boolean or Integer, so any value fits. Check
     * the runtime type before casting.
     */
    public Object IsUuTien;
    public String TenBang;
    public String TenBang2;
    public String IDManHinh;
    public String TienTo;
    public String HinhAnh;
    public String SortBy;
    public String Sort;
    public String PhanQuyen;
    public String DinhDang;
    public String FormType;
    public Boolean IsChange;
    public Object STT;

    public Object IsGroup;
    public Object IsFilter;
    public Object IsTrungTam;
    public Object IsTrungTamGui;
    public Object SoKiTu;
    public Object SoDong;
    public Object IsDuyet;

    public Object IsShowHideColumn;
    public Object IsPrint;
    public Object IsView;
    public Object IsInsert;
    public Object IsUpdate;
    public Object IsDelete;
    public Object IsTrungTamNhan;
    public String NameSearch;
    public String TenChungTu;
    public String TuNgayDenNgay;
    public String TenTuNgayDenNgay;
    public String EditUser;
    public ThoiGian EditDate;
    public String CreateUser;
    public ThoiGian CreateDate;
    public Object IsActive;
    public Object IsLock;
    public Object IsAllow;

    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
