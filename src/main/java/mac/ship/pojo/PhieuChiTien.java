/*
 * Holds one record of mostly string fields, several ThoiGian time values, untyped Object fields
 * and an ArrayList of PhieuChiTienChiTiet lines, with plain accessors, a copy constructor and
 * Gson-based JSON output. The getters and setters only read or assign, so every field can be null
 * and none is checked. Detail links the line objects to this record, and toJson writes that list
 * as a nested JSON array with each element's own fields. The static objName is shared by all
 * instances. Unlike PhanHoi, this class does not implement Serializable.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PhieuChiTien {

    /**
     * Static and non-final, so setObjName changes it for every instance. Gson skips static fields
     * by default, so this name is not part of toJson output.
     */
    public static String objName = "PhieuChiTien";
    public String KeyID;
    public String Duyet;
    /**
     * Every date-like field here is a ThoiGian. Gson writes it as a nested value, and the copy
     * constructor shares the same ThoiGian objects rather than building new ones.
     */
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
     * SoTien, IsDuyet and STT are typed Object, so they accept any value. Gson writes each by its
     * runtime type: an Integer 5000 becomes 5000, while a String "5000" becomes "5000".
     */
    public Object SoTien;
    public String GhiChu;
    public String TaiKhoanNo;
    public String TaiKhoanCo;
    public Object IsDuyet;
    public String NhanVienDuyet;
    public String MaNhanVienDuyet;
    public String TenNhanVienDuyet;
    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;
    /**
     * Neither constructor fills this list, so it stays null until setDetail or a direct assignment
     * supplies one. Iterating it before then throws NullPointerException.
     */
    public ArrayList<PhieuChiTienChiTiet> Detail;
    public Object STT;
    public ThoiGian NgayGhiSo;

    /**
     * Leaves every field null, including Detail.
     */
    public PhieuChiTien() {
    }

    /**
     * Copies all fields except Detail through the setters, so the new record starts with a null
     * Detail and no line items until one is set. Values are copied by reference, so the ThoiGian
     * and Object fields point to the same objects as in tmp. A null tmp throws
     * NullPointerException on the first getter call.
     */
    public PhieuChiTien(PhieuChiTien tmp) {
        setSTT(tmp.getSTT());
        setKeyID(tmp.getKeyID());
        setNgayChungTu(tmp.getNgayChungTu());
        setDuyet(tmp.getDuyet());
        setIDDonVi(tmp.getIDDonVi());
        setMaDonVi(tmp.getMaDonVi());
        setTenDonVi(tmp.getTenDonVi());
        setNVKhaiThac(tmp.getNVKhaiThac());
        setMaNVKhaiThac(tmp.getMaNVKhaiThac());
        setTenNVKhaiThac(tmp.getTenNVKhaiThac());
        setNhanVien(tmp.getNhanVien());
        setMaNhanVien(tmp.getMaNhanVien());
        setTenNhanVien(tmp.getTenNhanVien());
        setLoaiNguoiDung(tmp.getLoaiNguoiDung());
        setIDNguoiNop(tmp.getIDNguoiNop());
        setMaNguoiNop(tmp.getMaNguoiNop());
        setHoTenNguoiNop(tmp.getHoTenNguoiNop());
        setDiaChi(tmp.getDiaChi());
        setIDDinhKhoan(tmp.getIDDinhKhoan());
        setLyDo(tmp.getLyDo());
        setSoTien(tmp.getSoTien());
        setGhiChu(tmp.getGhiChu());
        setTaiKhoanNo(tmp.getTaiKhoanNo());
        setTaiKhoanCo(tmp.getTaiKhoanCo());
        setIsDuyet(tmp.getIsDuyet());
        setNhanVienDuyet(tmp.getNhanVienDuyet());
        setMaNhanVienDuyet(tmp.getMaNhanVienDuyet());
        setTenNhanVienDuyet(tmp.getTenNhanVienDuyet());
        setCreateUser(tmp.getCreateUser());
        setCreateDate(tmp.getCreateDate());
        setEditUser(tmp.getEditUser());
        setEditDate(tmp.getEditDate());
        setNgayGhiSo(tmp.getNgayGhiSo());
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through it changes this
     * record and its toJson output.
     */
    public ArrayList<PhieuChiTienChiTiet> getDetail() {
        return Detail;
    }

    /**
     * Stores the given list reference without copying it. Later changes the caller makes to that
     * list show up in this record.
     */
    public void setDetail(ArrayList<PhieuChiTienChiTiet> Detail) {
        this.Detail = Detail;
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
        // Replaces the shared name for every PhieuChiTien at once.
        PhieuChiTien.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String KeyID) {
        this.KeyID = KeyID;
    }

    public String getDuyet() {
        return Duyet;
    }

    public void setDuyet(String Duyet) {
        this.Duyet = Duyet;
    }

    public ThoiGian getNgayChungTu() {
        return NgayChungTu;
    }

    public void setNgayChungTu(ThoiGian NgayChungTu) {
        this.NgayChungTu = NgayChungTu;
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

    public String getNVKhaiThac() {
        return NVKhaiThac;
    }

    public void setNVKhaiThac(String NVKhaiThac) {
        this.NVKhaiThac = NVKhaiThac;
    }

    public String getMaNVKhaiThac() {
        return MaNVKhaiThac;
    }

    public void setMaNVKhaiThac(String MaNVKhaiThac) {
        this.MaNVKhaiThac = MaNVKhaiThac;
    }

    public String getTenNVKhaiThac() {
        return TenNVKhaiThac;
    }

    public void setTenNVKhaiThac(String TenNVKhaiThac) {
        this.TenNVKhaiThac = TenNVKhaiThac;
    }

    public String getNhanVien() {
        return NhanVien;
    }

    public void setNhanVien(String NhanVien) {
        this.NhanVien = NhanVien;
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

    public String getLoaiNguoiDung() {
        return LoaiNguoiDung;
    }

    public void setLoaiNguoiDung(String LoaiNguoiDung) {
        this.LoaiNguoiDung = LoaiNguoiDung;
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

    public void setMaNguoiNop(String MaNguoiNop) {
        this.MaNguoiNop = MaNguoiNop;
    }

    public String getHoTenNguoiNop() {
        return HoTenNguoiNop;
    }

    public void setHoTenNguoiNop(String HoTenNguoiNop) {
        this.HoTenNguoiNop = HoTenNguoiNop;
    }

    public String getDiaChi() {
        return DiaChi;
    }

    public void setDiaChi(String DiaChi) {
        this.DiaChi = DiaChi;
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

    public void setLyDo(String LyDo) {
        this.LyDo = LyDo;
    }

    public Object getSoTien() {
        return SoTien;
    }

    public void setSoTien(Object SoTien) {
        this.SoTien = SoTien;
    }

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String GhiChu) {
        this.GhiChu = GhiChu;
    }

    public String getTaiKhoanNo() {
        return TaiKhoanNo;
    }

    public void setTaiKhoanNo(String TaiKhoanNo) {
        this.TaiKhoanNo = TaiKhoanNo;
    }

    public String getTaiKhoanCo() {
        return TaiKhoanCo;
    }

    public void setTaiKhoanCo(String TaiKhoanCo) {
        this.TaiKhoanCo = TaiKhoanCo;
    }

    public Object getIsDuyet() {
        return IsDuyet;
    }

    public void setIsDuyet(Object IsDuyet) {
        this.IsDuyet = IsDuyet;
    }

    public String getNhanVienDuyet() {
        return NhanVienDuyet;
    }

    public void setNhanVienDuyet(String NhanVienDuyet) {
        this.NhanVienDuyet = NhanVienDuyet;
    }

    public String getMaNhanVienDuyet() {
        return MaNhanVienDuyet;
    }

    public void setMaNhanVienDuyet(String MaNhanVienDuyet) {
        this.MaNhanVienDuyet = MaNhanVienDuyet;
    }

    public String getTenNhanVienDuyet() {
        return TenNhanVienDuyet;
    }

    public void setTenNhanVienDuyet(String TenNhanVienDuyet) {
        this.TenNhanVienDuyet = TenNhanVienDuyet;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String EditUser) {
        this.EditUser = EditUser;
    }

    public ThoiGian getEditDate() {
        return EditDate;
    }

    public void setEditDate(ThoiGian EditDate) {
        this.EditDate = EditDate;
    }

    public ThoiGian getNgayGhiSo() {
        return NgayGhiSo;
    }

    public void setNgayGhiSo(ThoiGian NgayGhiSo) {
        this.NgayGhiSo = NgayGhiSo;
    }

    @Override
    public String toString() {
        // Returns KeyID, which is null for a record made with the empty constructor or copied from
        // one without a key.
        return this.getKeyID();
    }

    public String toJson() {
        // Builds a new Gson on each call and writes every non-null instance field, including
        // Detail as an array of line objects. A null Detail, like any other null field, is
        // omitted, and the static objName is skipped.
        Gson gson = new Gson();

        String json = gson.toJson(this);
        return json;
    }


}
