/*
 * Holds one record in private fields reached only through getters and setters. It offers a
 * field-by-field copy constructor and Gson JSON output. The static objName is shared by every
 * instance and can be replaced through setObjName.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class SanPham implements Serializable {

    /**
     * Private but static, so toJson never writes it, and setObjName changes it for the whole
     * class.
     */
    private static String objName = "SanPham";
    /**
     * Private fields are still written by toJson, because Gson reads fields by reflection rather
     * than through getters.
     */
    private String KeyID;

    /**
     * Copies all twelve instance fields through the setters. The copy shares the same ThoiGian
     * objects and Object values with tmp instead of cloning them. A null tmp throws
     * NullPointerException on the first getter call.
     */
    public SanPham(SanPham tmp) {
        setKeyID(tmp.getKeyID());
        setSTT(tmp.getSTT());
        setDienGiai(tmp.getDienGiai());
        setNameSearch(tmp.getNameSearch());
        setDonViTinh(tmp.getDonViTinh());
        setVAT(tmp.getVAT());
        setGhiChu(tmp.getGhiChu());
        setIsDisabled(tmp.getIsDisabled());
        setCreateDate(tmp.getCreateDate());
        setCreateUser(tmp.getCreateUser());
        setEditDate(tmp.getEditDate());
        setEditUser(tmp.getEditUser());
    }

    /**
     * Leaves every field null.
     */
    public SanPham() {

    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        SanPham.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String KeyID) {
        this.KeyID = KeyID;
    }

    private Object STT;

    public Object getSTT() {
        return STT;
    }

    public void setSTT(Object STT) {
        this.STT = STT;
    }

    private String DienGiai;

    public String getDienGiai() {
        return DienGiai;
    }

    public void setDienGiai(String DienGiai) {
        this.DienGiai = DienGiai;
    }

    private String NameSearch;

    public String getNameSearch() {
        return NameSearch;
    }

    public void setNameSearch(String NameSearch) {
        this.NameSearch = NameSearch;
    }

    private String DonViTinh;

    public String getDonViTinh() {
        return DonViTinh;
    }

    public void setDonViTinh(String DonViTinh) {
        this.DonViTinh = DonViTinh;
    }

    /**
     * Object-typed, so it can hold a number, a string or null, and callers must cast or check the
     * type before doing arithmetic with it.
     */
    private Object VAT;

    public Object getVAT() {
        return VAT;
    }

    public void setVAT(Object VAT) {
        this.VAT = VAT;
    }

    private String GhiChu;

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String GhiChu) {
        this.GhiChu = GhiChu;
    }

    private Object IsDisabled;

    public Object getIsDisabled() {
        return IsDisabled;
    }

    public void setIsDisabled(Object IsDisabled) {
        this.IsDisabled = IsDisabled;
    }

    private ThoiGian CreateDate;

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian CreateDate) {
        this.CreateDate = CreateDate;
    }

    private String CreateUser;

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    private ThoiGian EditDate;

    public ThoiGian getEditDate() {
        return EditDate;
    }

    public void setEditDate(ThoiGian EditDate) {
        this.EditDate = EditDate;
    }

    private String EditUser;

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String EditUser) {
        this.EditUser = EditUser;
    }

    /**
     * Uses a default Gson, so null fields are left out of the JSON and the CreateDate and EditDate
     * values are written as nested objects.
     */
    public String toJson() {
        //create a gson object
        Gson gson = new Gson();
        //convert the object to json string
        String json = gson.toJson(this);
        return json;
    }

}
