/*
 * Holds one record with a key, a name, an Object-typed status and type, descriptive text and three
 * Boolean flags. It offers a full copy constructor and Gson JSON output. toString returns Ten. The
 * static objName is shared by every instance and is changed for all of them by setObjName.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class SuCo implements Serializable {

    public static String objName = "SuCo";

    public SuCo() {
    }

    /**
     * Sets only KeyID and Ten. The three Boolean flags stay null rather than false, so unboxing
     * them without a check throws NullPointerException.
     */
    public SuCo(String KeyID, String Ten) {
        this.KeyID = KeyID;
        this.Ten = Ten;
    }

    /**
     * Copies all ten instance fields. TinhTrang and Loai keep the same object references as in
     * tmp.
     */
    public SuCo(SuCo tmp) {
        setKeyID(tmp.getKeyID());
        setTen(tmp.getTen());
        setTinhTrang(tmp.getTinhTrang());
        setDienGiai(tmp.getDienGiai());
        setNameSearch(tmp.getNameSearch());
        setNhapNhanh(tmp.getNhapNhanh());
        setLoai(tmp.getLoai());
        setAlamr1(tmp.getAlamr1());
        setAlamr2(tmp.getAlamr2());
        setAlamr3(tmp.getAlamr3());
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        SuCo.objName = objName;
    }

    public String KeyID;

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String KeyID) {
        this.KeyID = KeyID;
    }

    public String Ten;

    public String getTen() {
        return Ten;
    }

    public void setTen(String Ten) {
        this.Ten = Ten;
    }

    public Object TinhTrang;

    public Object getTinhTrang() {
        return TinhTrang;
    }

    public void setTinhTrang(Object TinhTrang) {
        this.TinhTrang = TinhTrang;
    }

    public String DienGiai;

    public String getDienGiai() {
        return DienGiai;
    }

    public void setDienGiai(String DienGiai) {
        this.DienGiai = DienGiai;
    }

    public String NameSearch;

    public String getNameSearch() {
        return NameSearch;
    }

    public void setNameSearch(String NameSearch) {
        this.NameSearch = NameSearch;
    }

    public String NhapNhanh;

    public String getNhapNhanh() {
        return NhapNhanh;
    }

    public void setNhapNhanh(String NhapNhanh) {
        this.NhapNhanh = NhapNhanh;
    }

    public Object Loai;

    public Object getLoai() {
        return Loai;
    }

    public void setLoai(Object Loai) {
        this.Loai = Loai;
    }

    /**
     * Gson writes the field name, so the JSON key is IsAlamr1 even though the accessors are named
     * getAlamr1 and setAlamr1.
     */
    public Boolean IsAlamr1;

    public Boolean getAlamr1() {
        return IsAlamr1;
    }

    public void setAlamr1(Boolean IsAlamr1) {
        this.IsAlamr1 = IsAlamr1;
    }

    public Boolean IsAlamr2;

    public Boolean getAlamr2() {
        return IsAlamr2;
    }

    public void setAlamr2(Boolean IsAlamr2) {
        this.IsAlamr2 = IsAlamr2;
    }

    public Boolean IsAlamr3;

    public Boolean getAlamr3() {
        return IsAlamr3;
    }

    public void setAlamr3(Boolean IsAlamr3) {
        this.IsAlamr3 = IsAlamr3;
    }

    /**
     * Uses a default Gson, so flags that are still null are left out of the output instead of
     * being written as false.
     */
    public String toJson() {
        //create a gson object
        Gson gson = new Gson();
        //convert the object to json string
        String json = gson.toJson(this);
        return json;
    }

    /**
     * Returns Ten as it is, so a record made by the no-argument constructor renders as null.
     */
    @Override
    public String toString() {
        return getTen();
    }

}
