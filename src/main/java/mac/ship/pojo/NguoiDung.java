/*
 * Holds one user record: Username, Password and Salt, contact and address fields, type and status
 * values, a parent IDMaster, the DonVi it belongs to, audit stamps, and the isChangePass flag with
 * OldPass. All state is private and reached through accessors. The copy constructor duplicates a
 * record, toJson writes it through Gson, and toString shows FullName.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class NguoiDung implements Serializable {

    /**
     * Private, but the public static setter lets any caller change it for all instances. Being
     * static, it is left out of toJson by Gson.
     */
    private static String objName = "NguoiDung";

    /**
     * A primitive boolean, so it defaults to false and is never null, which means Gson always
     * writes it under the name isChangePass.
     */
    private boolean isChangePass;
    private String OldPass;

    private String KeyID;
    private String Username;
    private String Password;
    private String Email;
    private String Phone;
    private String FullName;
    private String Address;
    /**
     * UserType, IsDisabled and Active are typed Object, so they accept any value, and callers must
     * check the runtime type before casting.
     */
    private Object UserType;
    /**
     * Salt is held beside Password as a separate string, and nothing in this class combines them.
     */
    private String Salt;
    private Object IsDisabled;
    private Object Active;
    private String TinhThanh;
    private String QuanHuyen;
    private String IDMaster;
    private String CreateUser;
    private ThoiGian CreateDate;
    private String EditUser;
    private ThoiGian EditDate;

    private String IDDonVi;
    private String TenDonVi;
    private String MaDonVi;

    /**
     * Leaves isChangePass false and every other field null.
     */
    public NguoiDung() {

    }

    /**
     * Copies every instance field.
     * CreateDate and EditDate are the same ThoiGian instances as in tmp, not copies.
     */
    public NguoiDung(NguoiDung tmp) {
        // Calls the accessor isChangePass(), which has the same name as the field it reads.
        this.isChangePass = tmp.isChangePass();
        this.OldPass = tmp.getOldPass();
        this.KeyID = tmp.getKeyID();
        this.Username = tmp.getUsername();
        this.Password = tmp.getPassword();
        this.Email = tmp.getEmail();
        this.Phone = tmp.getPhone();
        this.FullName = tmp.getFullName();
        this.Address = tmp.getAddress();
        // Object-typed values are copied by reference, so a mutable UserType, IsDisabled or Active
        // object is shared with tmp.
        this.UserType = tmp.getUserType();
        this.Salt = tmp.getSalt();
        this.IsDisabled = tmp.getIsDisabled();
        this.Active = tmp.getActive();
        this.TinhThanh = tmp.getTinhThanh();
        this.QuanHuyen = tmp.getQuanHuyen();
        this.IDMaster = tmp.getIDMaster();
        this.CreateUser = tmp.getCreateUser();
        this.CreateDate = tmp.getCreateDate();
        this.EditUser = tmp.getEditUser();
        this.EditDate = tmp.getEditDate();
        this.IDDonVi = tmp.getIDDonVi();
        this.TenDonVi = tmp.getTenDonVi();
        this.MaDonVi = tmp.getMaDonVi();
    }

    /**
     * These accessors follow the primitive-boolean bean pattern, so isChangePass/setChangePass
     * expose a property named changePass.
     */
    public boolean isChangePass() {
        return isChangePass;
    }

    public void setChangePass(boolean changePass) {
        isChangePass = changePass;
    }

    public String getOldPass() {
        return OldPass;
    }

    public void setOldPass(String oldPass) {
        OldPass = oldPass;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        NguoiDung.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Object getUserType() {
        return UserType;
    }

    public void setUserType(Object userType) {
        UserType = userType;
    }

    public String getSalt() {
        return Salt;
    }

    public void setSalt(String salt) {
        Salt = salt;
    }

    public Object getIsDisabled() {
        return IsDisabled;
    }

    public void setIsDisabled(Object isDisabled) {
        IsDisabled = isDisabled;
    }

    public Object getActive() {
        return Active;
    }

    public void setActive(Object active) {
        Active = active;
    }

    public String getTinhThanh() {
        return TinhThanh;
    }

    public void setTinhThanh(String tinhThanh) {
        TinhThanh = tinhThanh;
    }

    public String getQuanHuyen() {
        return QuanHuyen;
    }

    public void setQuanHuyen(String quanHuyen) {
        QuanHuyen = quanHuyen;
    }

    public String getIDMaster() {
        return IDMaster;
    }

    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian createDate) {
        CreateDate = createDate;
    }

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String editUser) {
        EditUser = editUser;
    }

    public ThoiGian getEditDate() {
        return EditDate;
    }

    public void setEditDate(ThoiGian editDate) {
        EditDate = editDate;
    }

    public String getIDDonVi() {
        return IDDonVi;
    }

    public void setIDDonVi(String IDDonVi) {
        this.IDDonVi = IDDonVi;
    }

    public String getTenDonVi() {
        return TenDonVi;
    }

    public void setTenDonVi(String tenDonVi) {
        TenDonVi = tenDonVi;
    }

    public String getMaDonVi() {
        return MaDonVi;
    }

    public void setMaDonVi(String maDonVi) {
        MaDonVi = maDonVi;
    }

    /**
     * Gson reads the private fields directly, so every non-null field, including Password, Salt
     * and OldPass, appears in the JSON under its field name.
     */
    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        // Returns FullName, which is null unless it has been set.
        return this.getFullName();
    }
}
