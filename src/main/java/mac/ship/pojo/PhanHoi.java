/*
 * Holds one record as public fields (strings, two dates and two untyped Object values), with plain
 * getters and setters, a copy constructor and Gson-based JSON output. Callers read and write the
 * fields directly or through the accessors. The accessors only assign or return, with no checks,
 * so any field may be null. The static objName is a single value shared by every instance and by
 * any caller of the static accessors. An instance can be built empty, from a key alone, from every
 * field at once, or by copying another, and then turned into JSON or written by Java
 * serialization.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable lets Java serialization write every instance field. The runtime values
 * stored in HuongXuLy and IsPush must also be serializable, or writing the object throws
 * NotSerializableException.
 */
public class PhanHoi implements Serializable {

    /**
     * Static and non-final, so setObjName changes it for all instances. Gson skips static fields
     * by default and Java serialization does not write them, so this name never appears in toJson
     * output or in a serialized stream.
     */
    public static String objName = "PhanHoi";
    public String KeyID;
    public String TokenPush;
    public String NoiDung;
    public String NameSearch;
    public String IDNhomPhanHoi;
    public String TenPhanHoi;
    /**
     * Typed Object, like IsPush, so it accepts any value. Gson writes it by its runtime type, for
     * example a Boolean true as true and a String as a quoted string.
     */
    public Object HuongXuLy;
    public String IDDoiTuong;
    public String TenDoiTuong;
    public String IDNhanVien;
    public String MaNhanVien;
    public String TenNhanVien;
    public String IDDonVi;
    public String MaDonVi;
    public String TenDonVi;
    public String MaBangKe;
    public String MaBPBK;
    public Object IsPush;
    public String CreateUser;
    /**
     * Gson writes java.util.Date in its default date format. The copy constructor shares the same
     * Date object, so calling setTime on one instance's date also changes the copy's date.
     */
    public Date CreateDate;
    public String EditUser;
    public Date EditDate;

    public PhanHoi() {

    }

    /**
     * Sets only KeyID and leaves every other field null; Gson omits those null fields from toJson
     * output by default.
     */
    public PhanHoi(String KeyID) {
        this.KeyID = KeyID;
    }

    /**
     * Assigns each argument to the field of the same name, except the seventh parameter, hXL,
     * which goes to HuongXuLy. Most parameters are Strings, so swapping two arguments still
     * compiles and silently stores values in the wrong fields.
     */
    public PhanHoi(String KeyID, String TokenPush, String NoiDung, String NameSearch, String IDNhomPhanHoi, String TenPhanHoi, Object hXL, String IDDoiTuong, String TenDoiTuong, String IDNhanVien, String MaNhanVien, String TenNhanVien, String IDDonVi, String MaDonVi, String TenDonVi, String MaBangKe, String MaBPBK, Object IsPush, String CreateUser, Date CreateDate, String EditUser, Date EditDate) {
        this.KeyID = KeyID;
        this.TokenPush = TokenPush;
        this.NoiDung = NoiDung;
        this.NameSearch = NameSearch;
        this.IDNhomPhanHoi = IDNhomPhanHoi;
        this.TenPhanHoi = TenPhanHoi;
        this.HuongXuLy = hXL;
        this.IDDoiTuong = IDDoiTuong;
        this.TenDoiTuong = TenDoiTuong;
        this.IDNhanVien = IDNhanVien;
        this.MaNhanVien = MaNhanVien;
        this.TenNhanVien = TenNhanVien;
        this.IDDonVi = IDDonVi;
        this.MaDonVi = MaDonVi;
        this.TenDonVi = TenDonVi;
        this.MaBangKe = MaBangKe;
        this.MaBPBK = MaBPBK;
        this.IsPush = IsPush;
        this.CreateUser = CreateUser;
        this.CreateDate = CreateDate;
        this.EditUser = EditUser;
        this.EditDate = EditDate;
    }

    /**
     * Makes a shallow copy: each field takes the same reference as in temp. That is harmless for
     * immutable Strings, but the Date objects and whatever sits in HuongXuLy and IsPush are shared
     * between both instances. A null temp throws NullPointerException on the first field read.
     */
    public PhanHoi(PhanHoi temp) {
        this.KeyID = temp.KeyID;
        this.TokenPush = temp.TokenPush;
        this.NoiDung = temp.NoiDung;
        this.NameSearch = temp.NameSearch;
        this.IDNhomPhanHoi = temp.IDNhomPhanHoi;
        this.TenPhanHoi = temp.TenPhanHoi;
        this.HuongXuLy = temp.HuongXuLy;
        this.IDDoiTuong = temp.IDDoiTuong;
        this.TenDoiTuong = temp.TenDoiTuong;
        this.IDNhanVien = temp.IDNhanVien;
        this.MaNhanVien = temp.MaNhanVien;
        this.TenNhanVien = temp.TenNhanVien;
        this.IDDonVi = temp.IDDonVi;
        this.MaDonVi = temp.MaDonVi;
        this.TenDonVi = temp.TenDonVi;
        this.MaBangKe = temp.MaBangKe;
        this.MaBPBK = temp.MaBPBK;
        this.IsPush = temp.IsPush;
        this.CreateUser = temp.CreateUser;
        this.CreateDate = temp.CreateDate;
        this.EditUser = temp.EditUser;
        this.EditDate = temp.EditDate;
    }

    public static String getObjName() {
        return objName;
    }

    /**
     * Replaces the shared name for every PhanHoi at once, not just for one instance.
     */
    public static void setObjName(String objName) {
        PhanHoi.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String KeyID) {
        this.KeyID = KeyID;
    }

    public String getTokenPush() {
        return TokenPush;
    }

    public void setTokenPush(String TokenPush) {
        this.TokenPush = TokenPush;
    }

    public String getNoiDung() {
        return NoiDung;
    }

    public void setNoiDung(String NoiDung) {
        this.NoiDung = NoiDung;
    }

    public String getNameSearch() {
        return NameSearch;
    }

    public void setNameSearch(String NameSearch) {
        this.NameSearch = NameSearch;
    }

    public String getIDNhomPhanHoi() {
        return IDNhomPhanHoi;
    }

    public void setIDNhomPhanHoi(String IDNhomPhanHoi) {
        this.IDNhomPhanHoi = IDNhomPhanHoi;
    }

    public String getTenPhanHoi() {
        return TenPhanHoi;
    }

    public void setTenPhanHoi(String TenPhanHoi) {
        this.TenPhanHoi = TenPhanHoi;
    }

    public Object getHuongXuLy() {
        return HuongXuLy;
    }

    public void setHuongXuLy(Object HuongXuLy) {
        this.HuongXuLy = HuongXuLy;
    }

    public String getIDDoiTuong() {
        return IDDoiTuong;
    }

    public void setIDDoiTuong(String IDDoiTuong) {
        this.IDDoiTuong = IDDoiTuong;
    }

    public String getTenDoiTuong() {
        return TenDoiTuong;
    }

    public void setTenDoiTuong(String TenDoiTuong) {
        this.TenDoiTuong = TenDoiTuong;
    }

    public String getIDNhanVien() {
        return IDNhanVien;
    }

    public void setIDNhanVien(String IDNhanVien) {
        this.IDNhanVien = IDNhanVien;
    }

    public String getMaNhanVien() {
        return MaNhanVien;
    }

    public void setMaNhanVien(String MaNhanVien) {
        this.MaNhanVien = MaNhanVien;
    }

    public String getTenNhanVien() {
        return TenNhanVien;
    }

    public void setTenNhanVien(String TenNhanVien) {
        this.TenNhanVien = TenNhanVien;
    }

    public String getIDDonVi() {
        return IDDonVi;
    }

    public void setIDDonVi(String IDDonVi) {
        this.IDDonVi = IDDonVi;
    }

    public String getMaDonVi() {
        return MaDonVi;
    }

    public void setMaDonVi(String MaDonVi) {
        this.MaDonVi = MaDonVi;
    }

    public String getTenDonVi() {
        return TenDonVi;
    }

    public void setTenDonVi(String TenDonVi) {
        this.TenDonVi = TenDonVi;
    }

    public String getMaBangKe() {
        return MaBangKe;
    }

    public void setMaBangKe(String MaBangKe) {
        this.MaBangKe = MaBangKe;
    }

    public String getMaBPBK() {
        return MaBPBK;
    }

    public void setMaBPBK(String MaBPBK) {
        this.MaBPBK = MaBPBK;
    }

    public Object getIsPush() {
        return IsPush;
    }

    public void setIsPush(Object IsPush) {
        this.IsPush = IsPush;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Date CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String EditUser) {
        this.EditUser = EditUser;
    }

    public Date getEditDate() {
        return EditDate;
    }

    public void setEditDate(Date EditDate) {
        this.EditDate = EditDate;
    }

    public String toJson() {
        // Builds a new Gson on each call and serializes this object's instance fields, leaving out
        // null fields and the static objName. A PhanHoi built with only KeyID therefore yields a
        // JSON object holding just that one key.
        Gson gson = new Gson();

        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        // Returns TenPhanHoi as it is, so the result is null when that field is unset, and string
        // concatenation then shows the text null.
        return getTenPhanHoi();
    }
}
