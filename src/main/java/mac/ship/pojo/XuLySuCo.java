/*
 * Holds one incident-handling record, with its status, handling type, content, repeat date, unit,
 * two sets of person fields, a handled flag, three alarm flags and audit stamps. Every field is
 * public and also has an accessor. A record can be built with a constructor that takes every
 * field, from a SuCo (which fills only the type, status and alarm fields), as a field-by-field
 * copy, or empty. toJson writes it with Gson, and toString returns the handling type name.
 */
package mac.ship.pojo;

import java.io.Serializable;

public class XuLySuCo implements Serializable {
    /**
     * Static and changeable, so all instances share one name; Gson does not serialize it.
     */
    public static String objName = "XuLySuCo";

    /**
     * The fields are public, so code can bypass the setters. Gson writes them under these exact
     * names, for example "KeyID" and "IsXuLy".
     */
    public String KeyID;
    public String MaBPBK;
    public String MaBangKe;
    /**
     * Declared as Object, so these hold whatever runtime type the caller or SuCo supplies.
     */
    public Object TinhTrang;
    public String TenTinhTrang;
    public Object IDXuLySuCo;
    public String TenXuLySuCo;
    public String NoiDung;
    public ThoiGian NgayLapLai;
    public String IDDonVi;
    public String TenDonVi;
    public String IDNguoi;
    public String MaNguoi;
    public String TenNguoi;
    /**
     * Boolean wrappers, so null means the flag was never set; unboxing a null into boolean throws
     * NullPointerException.
     */
    public Boolean IsXuLy;
    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;
    public String IDNguoi2;
    public String MaNguoi2;
    public String TenNguoi2;
    public Boolean IsAlamr1;
    public Boolean IsAlamr2;
    public Boolean IsAlamr3;

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        XuLySuCo.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getMaBPBK() {
        return MaBPBK;
    }

    public void setMaBPBK(String maBPBK) {
        MaBPBK = maBPBK;
    }

    public String getMaBangKe() {
        return MaBangKe;
    }

    public void setMaBangKe(String maBangKe) {
        MaBangKe = maBangKe;
    }

    public Object getTinhTrang() {
        return TinhTrang;
    }

    public void setTinhTrang(Object tinhTrang) {
        TinhTrang = tinhTrang;
    }

    public String getTenTinhTrang() {
        return TenTinhTrang;
    }

    public void setTenTinhTrang(String tenTinhTrang) {
        TenTinhTrang = tenTinhTrang;
    }

    public Object getIDXuLySuCo() {
        return IDXuLySuCo;
    }

    public void setIDXuLySuCo(Object IDXuLySuCo) {
        this.IDXuLySuCo = IDXuLySuCo;
    }

    public String getTenXuLySuCo() {
        return TenXuLySuCo;
    }

    public void setTenXuLySuCo(String tenXuLySuCo) {
        TenXuLySuCo = tenXuLySuCo;
    }

    public String getNoiDung() {
        return NoiDung;
    }

    public void setNoiDung(String noiDung) {
        NoiDung = noiDung;
    }

    public ThoiGian getNgayLapLai() {
        return NgayLapLai;
    }

    public void setNgayLapLai(ThoiGian ngayLapLai) {
        NgayLapLai = ngayLapLai;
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

    public String getIDNguoi() {
        return IDNguoi;
    }

    public void setIDNguoi(String IDNguoi) {
        this.IDNguoi = IDNguoi;
    }

    public String getMaNguoi() {
        return MaNguoi;
    }

    public void setMaNguoi(String maNguoi) {
        MaNguoi = maNguoi;
    }

    public String getTenNguoi() {
        return TenNguoi;
    }

    public void setTenNguoi(String tenNguoi) {
        TenNguoi = tenNguoi;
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

    /**
     * The accessor names drop the Is prefix (getXuLy reads IsXuLy), so bean-style tools see a
     * property named xuLy, while Gson uses the field name IsXuLy.
     */
    public Boolean getXuLy() {
        return IsXuLy;
    }

    public void setXuLy(Boolean xuLy) {
        IsXuLy = xuLy;
    }

    public String getIDNguoi2() {
        return IDNguoi2;
    }

    public void setIDNguoi2(String IDNguoi2) {
        this.IDNguoi2 = IDNguoi2;
    }

    public String getMaNguoi2() {
        return MaNguoi2;
    }

    public void setMaNguoi2(String maNguoi2) {
        MaNguoi2 = maNguoi2;
    }

    public String getTenNguoi2() {
        return TenNguoi2;
    }

    public void setTenNguoi2(String tenNguoi2) {
        TenNguoi2 = tenNguoi2;
    }

    public Boolean getAlamr1() {
        return IsAlamr1;
    }

    public void setAlamr1(Boolean alamr1) {
        IsAlamr1 = alamr1;
    }

    public Boolean getAlamr2() {
        return IsAlamr2;
    }

    public void setAlamr2(Boolean alamr2) {
        IsAlamr2 = alamr2;
    }

    public Boolean getAlamr3() {
        return IsAlamr3;
    }

    public void setAlamr3(Boolean alamr3) {
        IsAlamr3 = alamr3;
    }

    /**
     * Arguments go in field declaration order. Many neighbouring parameters are Strings, so the
     * compiler does not catch two of them passed in swapped positions.
     */
    public XuLySuCo(String keyID, String maBPBK, String maBangKe, Object tinhTrang, String tenTinhTrang, Object IDXuLySuCo, String tenXuLySuCo, String noiDung, ThoiGian ngayLapLai, String IDDonVi, String tenDonVi, String IDNguoi, String maNguoi, String tenNguoi, Boolean isXuLy, String createUser, ThoiGian createDate, String editUser, ThoiGian editDate, String IDNguoi2, String maNguoi2, String tenNguoi2, Boolean isAlamr1, Boolean isAlamr2, Boolean isAlamr3) {
        KeyID = keyID;
        MaBPBK = maBPBK;
        MaBangKe = maBangKe;
        TinhTrang = tinhTrang;
        TenTinhTrang = tenTinhTrang;
        this.IDXuLySuCo = IDXuLySuCo;
        TenXuLySuCo = tenXuLySuCo;
        NoiDung = noiDung;
        NgayLapLai = ngayLapLai;
        this.IDDonVi = IDDonVi;
        TenDonVi = tenDonVi;
        this.IDNguoi = IDNguoi;
        MaNguoi = maNguoi;
        TenNguoi = tenNguoi;
        IsXuLy = isXuLy;
        CreateUser = createUser;
        CreateDate = createDate;
        EditUser = editUser;
        EditDate = editDate;
        this.IDNguoi2 = IDNguoi2;
        MaNguoi2 = maNguoi2;
        TenNguoi2 = tenNguoi2;
        IsAlamr1 = isAlamr1;
        IsAlamr2 = isAlamr2;
        IsAlamr3 = isAlamr3;
    }

    /**
     * temp must be non-null. SuCo's key goes into IDXuLySuCo, its Ten into TenXuLySuCo, its
     * DienGiai into TenTinhTrang, and its TinhTrang and the three alarm flags are carried over.
     * KeyID, the people, unit, dates and IsXuLy stay null for the caller to fill.
     */
    public XuLySuCo(SuCo temp) {
        setIDXuLySuCo(temp.getKeyID());
        setTenXuLySuCo(temp.getTen());
        setTinhTrang(temp.getTinhTrang());
        setTenTinhTrang(temp.getDienGiai());
        setAlamr1(temp.getAlamr1());
        setAlamr2(temp.getAlamr2());
        setAlamr3(temp.getAlamr3());
    }

    /**
     * Copies all 25 fields. ThoiGian values are passed as references, so the copy and the source
     * share their date objects.
     */
    public XuLySuCo(XuLySuCo temp) {
        setKeyID (temp.getKeyID());
        setMaBPBK(temp.getMaBPBK());
        setMaBangKe(temp.getMaBangKe());
        setTinhTrang(temp.getTinhTrang());
        setTenTinhTrang(temp.getTenTinhTrang());
        setIDXuLySuCo(temp.getIDXuLySuCo());
        setTenXuLySuCo(temp.getTenXuLySuCo());
        setNoiDung(temp.getNoiDung());
        setNgayLapLai(temp.getNgayLapLai());
        setIDDonVi(temp.getIDDonVi());
        setTenDonVi(temp.getTenDonVi());
        setIDNguoi(temp.getIDNguoi());
        setMaNguoi(temp.getMaNguoi());
        setTenNguoi(temp.getTenNguoi());
        setXuLy(temp.getXuLy());
        setCreateUser(temp.getCreateUser());
        setCreateDate(temp.getCreateDate());
        setEditUser(temp.getEditUser());
        setEditDate(temp.getEditDate());
        setIDNguoi2(temp.getIDNguoi2());
        setMaNguoi2(temp.getMaNguoi2());
        setTenNguoi2(temp.getTenNguoi2());
        setAlamr1(temp.getAlamr1());
        setAlamr2(temp.getAlamr2());
        setAlamr3(temp.getAlamr3());
    }

    /**
     * Leaves every field null; Gson uses this constructor when one is present.
     */
    public XuLySuCo() {
    }

    /**
     * Gson's defaults leave null fields out, so a record built from SuCo produces JSON with only
     * the fields that were set.
     */
    public String toJson() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(this);
        return json;
    }


    @Override
    public String toString() {
        // Reads the field directly and returns null when no handling type has been set.
        return TenXuLySuCo;
    }
}
