/*
 * Holds one PhieuThuTien record as public fields with matching getters and setters, plus its
 * PhieuThuTienChiTiet lines in Detail. The copy constructor builds a second record from an
 * existing one through the setters. toJson hands the whole object, detail lines included, to Gson.
 * Fields are public and also reachable through the accessors, so both routes read and write the
 * same state. Nothing validates or derives any value.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PhieuThuTien {
    /**
     * Static and mutable, so setObjName changes it for every instance at once. Gson skips static
     * fields by default, so it never appears in toJson output.
     */
    public static String objName = "PhieuThuTien";
    /**
     * toJson uses field names verbatim as JSON keys, so renaming any public field here changes the
     * JSON this class produces.
     */
    public String KeyID;
    public String Duyet;
    public ThoiGian NgayChungTu;
    public String IDDonVi;
    public String MaDonVi;
    public String TenDonVi;
    public String NVKhaiThac;
    public String MaNVKhaiThac;
    public String TenNVKhaiThac;
    public String NhanVien;
    public String MaNhanVien;
    public String TenNhanVien;
    public String LoaiNguoiDung;
    public String IDNguoiNop;
    public String MaNguoiNop;
    public String HoTenNguoiNop;
    public String DiaChi;
    public String IDDinhKhoan;
    public String LyDo;
    /**
     * Typed Object, so Gson writes whatever runtime type was stored. An Integer 1500 becomes 1500,
     * a Double 1500.0 becomes 1500.0, and a String "1500" becomes "1500" with quotes. Readers of
     * the value must check its type before doing arithmetic.
     */
    public Object SoTien;
    public String GhiChu;
    public String TaiKhoanNo;
    public String TaiKhoanCo;
    /**
     * Sits alongside the String field Duyet as a separate value; no code here keeps the two in
     * agreement.
     */
    public Object IsDuyet;
    public String NhanVienDuyet;
    public String MaNhanVienDuyet;
    public String TenNhanVienDuyet;
    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;
    /**
     * Typed Object like SoTien, so its JSON form follows the runtime type stored in it.
     */
    public Object STT;
    /**
     * Null until setDetail is called. Under Gson's default settings a null list is left out of the
     * JSON, while an empty list is written as [].
     */
    public ArrayList<PhieuThuTienChiTiet> Detail;
    public ThoiGian NgayGhiSo;

    public PhieuThuTien(){

    }

    /**
     * Copies field by field through the setters, and a null tmp throws NullPointerException on the
     * first getter call. References are shared, so the copy and tmp point at the same ThoiGian and
     * Object values. Detail is not among the copied fields, so the new record starts with Detail
     * null.
     */
    public PhieuThuTien (PhieuThuTien tmp){
        setSTT(tmp .getSTT());
        setKeyID (tmp .getKeyID ());
        setNgayChungTu(tmp .getNgayChungTu ());
        setDuyet(tmp .getDuyet ());
        setIDDonVi(tmp .getIDDonVi ());
        setMaDonVi(tmp .getMaDonVi ());
        setTenDonVi(tmp .getTenDonVi ());
        setNVKhaiThac(tmp .getNVKhaiThac ());
        setMaNVKhaiThac(tmp .getMaNVKhaiThac ());
        setTenNVKhaiThac(tmp .getTenNVKhaiThac ());
        setNhanVien(tmp .getNhanVien ());
        setMaNhanVien(tmp .getMaNhanVien ());
        setTenNhanVien (tmp .getTenNhanVien ());
        setLoaiNguoiDung(tmp .getLoaiNguoiDung ());
        setIDNguoiNop(tmp .getIDNguoiNop ());
        setMaNguoiNop(tmp .getMaNguoiNop ());
        setHoTenNguoiNop(tmp .getHoTenNguoiNop ());
        setDiaChi(tmp .getDiaChi ());
        setIDDinhKhoan(tmp .getIDDinhKhoan ());
        setLyDo(tmp .getLyDo ());
        setSoTien(tmp .getSoTien ());
        setGhiChu(tmp .getGhiChu ());
        setTaiKhoanNo(tmp .getTaiKhoanNo ());
        setTaiKhoanCo(tmp .getTaiKhoanCo ());
        setIsDuyet(tmp .getIsDuyet());
        setNhanVienDuyet(tmp .getNhanVienDuyet ());
        setMaNhanVienDuyet(tmp .getMaNhanVienDuyet ());
        setTenNhanVienDuyet(tmp .getTenNhanVienDuyet ());
        setCreateUser(tmp .getCreateUser ());
        setCreateDate(tmp .getCreateDate ());
        setEditUser(tmp .getEditUser ());
        setEditDate(tmp .getEditDate ());
        setNgayGhiSo(tmp.getNgayGhiSo());
    }

    /**
     * Returns the stored list itself, so changes made through it show in this record and its JSON.
     * It may be null, including on records made by the copy constructor.
     */
    public ArrayList<PhieuThuTienChiTiet> getDetail() {
        return Detail;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list by the caller are
     * seen here.
     */
    public void setDetail(ArrayList<PhieuThuTienChiTiet> detail) {
        Detail = detail;
    }

    public Object getSTT() {
        return STT;
    }

    public void setSTT(Object STT) {
        this.STT = STT;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        PhieuThuTien.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getDuyet() {
        return Duyet;
    }

    public void setDuyet(String duyet) {
        Duyet = duyet;
    }

    public ThoiGian getNgayChungTu() {
        return NgayChungTu;
    }

    public void setNgayChungTu(ThoiGian ngayChungTu) {
        NgayChungTu = ngayChungTu;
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

    public void setMaDonVi(String maDonVi) {
        MaDonVi = maDonVi;
    }

    public String getTenDonVi() {
        return TenDonVi;
    }

    public void setTenDonVi(String tenDonVi) {
        TenDonVi = tenDonVi;
    }

    public String getNVKhaiThac() {
        return NVKhaiThac;
    }

    public void setNVKhaiThac(String NVKhaiThac) {
        this.NVKhaiThac = NVKhaiThac;
    }

    public String getMaNVKhaiThac() {
        return MaNVKhaiThac;
    }

    public void setMaNVKhaiThac(String maNVKhaiThac) {
        MaNVKhaiThac = maNVKhaiThac;
    }

    public String getTenNVKhaiThac() {
        return TenNVKhaiThac;
    }

    public void setTenNVKhaiThac(String tenNVKhaiThac) {
        TenNVKhaiThac = tenNVKhaiThac;
    }

    public String getNhanVien() {
        return NhanVien;
    }

    public void setNhanVien(String nhanVien) {
        NhanVien = nhanVien;
    }

    public String getMaNhanVien() {
        return MaNhanVien;
    }

    public void setMaNhanVien(String maNhanVien) {
        MaNhanVien = maNhanVien;
    }

    public String getTenNhanVien() {
        return TenNhanVien;
    }

    public void setTenNhanVien(String tenNhanVien) {
        TenNhanVien = tenNhanVien;
    }

    public String getLoaiNguoiDung() {
        return LoaiNguoiDung;
    }

    public void setLoaiNguoiDung(String loaiNguoiDung) {
        LoaiNguoiDung = loaiNguoiDung;
    }

    public String getIDNguoiNop() {
        return IDNguoiNop;
    }

    public void setIDNguoiNop(String IDNguoiNop) {
        this.IDNguoiNop = IDNguoiNop;
    }

    public String getMaNguoiNop() {
        return MaNguoiNop;
    }

    public void setMaNguoiNop(String maNguoiNop) {
        MaNguoiNop = maNguoiNop;
    }

    public String getHoTenNguoiNop() {
        return HoTenNguoiNop;
    }

    public void setHoTenNguoiNop(String hoTenNguoiNop) {
        HoTenNguoiNop = hoTenNguoiNop;
    }

    public String getDiaChi() {
        return DiaChi;
    }

    public void setDiaChi(String diaChi) {
        DiaChi = diaChi;
    }

    public String getIDDinhKhoan() {
        return IDDinhKhoan;
    }

    public void setIDDinhKhoan(String IDDinhKhoan) {
        this.IDDinhKhoan = IDDinhKhoan;
    }

    public String getLyDo() {
        return LyDo;
    }

    public void setLyDo(String lyDo) {
        LyDo = lyDo;
    }

    public Object getSoTien() {
        return SoTien;
    }

    public void setSoTien(Object soTien) {
        SoTien = soTien;
    }

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        GhiChu = ghiChu;
    }

    public String getTaiKhoanNo() {
        return TaiKhoanNo;
    }

    public void setTaiKhoanNo(String taiKhoanNo) {
        TaiKhoanNo = taiKhoanNo;
    }

    public String getTaiKhoanCo() {
        return TaiKhoanCo;
    }

    public void setTaiKhoanCo(String taiKhoanCo) {
        TaiKhoanCo = taiKhoanCo;
    }

    public Object getIsDuyet() {
        return IsDuyet;
    }

    public void setIsDuyet(Object isDuyet) {
        IsDuyet = isDuyet;
    }

    public String getNhanVienDuyet() {
        return NhanVienDuyet;
    }

    public void setNhanVienDuyet(String nhanVienDuyet) {
        NhanVienDuyet = nhanVienDuyet;
    }

    public String getMaNhanVienDuyet() {
        return MaNhanVienDuyet;
    }

    public void setMaNhanVienDuyet(String maNhanVienDuyet) {
        MaNhanVienDuyet = maNhanVienDuyet;
    }

    public String getTenNhanVienDuyet() {
        return TenNhanVienDuyet;
    }

    public void setTenNhanVienDuyet(String tenNhanVienDuyet) {
        TenNhanVienDuyet = tenNhanVienDuyet;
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

    public ThoiGian getNgayGhiSo() {
        return NgayGhiSo;
    }

    public void setNgayGhiSo(ThoiGian ngayGhiSo) {
        NgayGhiSo = ngayGhiSo;
    }

    @Override
    public String toString() {
        // Returns KeyID, which is null on a record built with the no-argument constructor; calling
        // a method on that result would throw.
        return getKeyID ();
    }

    /**
     * Builds a new Gson on each call and serializes this object, recursing into Detail and each
     * line in it. Null fields are omitted under Gson's default settings.
     */
    public String toJson(){
        Gson gson = new Gson ();
        String json = gson.toJson (this);
        return json;
    }
}
