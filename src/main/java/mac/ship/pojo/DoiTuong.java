/*
 * Holds one record as a flat set of private fields with plain getters and setters, plus a static
 * objName shared by every instance. An instance starts empty, from a KeyID alone, as a full
 * shallow copy of another DoiTuong, or from the nine fields a DoiTuongBase carries. toJson turns
 * the current field values into JSON through Gson, and toString returns TenVietTat. Because the
 * class implements Serializable, Java serialization writes every instance field. Each non-null
 * value held in a ThoiGian or Object field must therefore be serializable too, or writing fails
 * with NotSerializableException.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class DoiTuong implements Serializable {
    /**
     * Static, so setObjName changes the value for the whole class at once, not per instance.
     * Neither Gson nor Java serialization writes static fields, so this value never appears in
     * toJson output or in the serialized form. DoiTuongBase has its own separate objName with the
     * same starting text.
     */
    static public String objName = "DoiTuong";
    /**
     * Gson uses the Java field names as JSON keys, so capitalized names such as STT and KeyID
     * appear exactly as written in toJson output. Renaming any field changes the JSON this class
     * produces.
     */
    private String STT;

    public String getSTT() {
        return STT;
    }

    public void setSTT(String STT) {
        this.STT = STT;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        DoiTuong.objName = objName;
    }

    /**
     * KeyID is the only field the String constructor sets. It is also one of the nine fields
     * carried in both directions between this class and DoiTuongBase.
     */
    private String KeyID;

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    private String Ma;

    public String getMa() {
        return Ma;
    }

    public void setMa(String ma) {
        Ma = ma;
    }

    private String Ten;

    public String getTen() {
        return Ten;
    }

    public void setTen(String ten) {
        Ten = ten;
    }

    private String NameSearch;

    public String getNameSearch() {
        return NameSearch;
    }

    public void setNameSearch(String nameSearch) {
        NameSearch = nameSearch;
    }

    private String TenVietTat;

    public String getTenVietTat() {
        return TenVietTat;
    }

    public void setTenVietTat(String tenVietTat) {
        TenVietTat = tenVietTat;
    }

    private String NguoiDaiDien;

    public String getNguoiDaiDien() {
        return NguoiDaiDien;
    }

    public void setNguoiDaiDien(String nguoiDaiDien) {
        NguoiDaiDien = nguoiDaiDien;
    }

    private String NhapNhanh;

    public String getNhapNhanh() {
        return NhapNhanh;
    }

    public void setNhapNhanh(String nhapNhanh) {
        NhapNhanh = nhapNhanh;
    }

    private String DiaChi;

    public String getDiaChi() {
        return DiaChi;
    }

    public void setDiaChi(String diaChi) {
        DiaChi = diaChi;
    }

    private String TinhThanh;

    public String getTinhThanh() {
        return TinhThanh;
    }

    public void setTinhThanh(String tinhThanh) {
        TinhThanh = tinhThanh;
    }

    private String QuanHuyen;

    public String getQuanHuyen() {
        return QuanHuyen;
    }

    public void setQuanHuyen(String quanHuyen) {
        QuanHuyen = quanHuyen;
    }

    private String PhuongXa;

    public String getPhuongXa() {
        return PhuongXa;
    }

    public void setPhuongXa(String phuongXa) {
        PhuongXa = phuongXa;
    }

    private String DienThoai;

    public String getDienThoai() {
        return DienThoai;
    }

    public void setDienThoai(String dienThoai) {
        DienThoai = dienThoai;
    }

    private String Fax;

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    private String Email;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    private String MST;

    public String getMST() {
        return MST;
    }

    public void setMST(String MST) {
        this.MST = MST;
    }

    private String NVKD;

    public String getNVKD() {
        return NVKD;
    }

    public void setNVKD(String NVKD) {
        this.NVKD = NVKD;
    }

    private String NVPV;

    public String getNVPV() {
        return NVPV;
    }

    public void setNVPV(String NVPV) {
        this.NVPV = NVPV;
    }

    private String NhomBangGia;

    public String getNhomBangGia() {
        return NhomBangGia;
    }

    public void setNhomBangGia(String nhomBangGia) {
        NhomBangGia = nhomBangGia;
    }

    private String TenNhomGia;

    public String getTenNhomGia() {
        return TenNhomGia;
    }

    public void setTenNhomGia(String tenNhomGia) {
        TenNhomGia = tenNhomGia;
    }

    private String NhomKhachHang;

    public String getNhomKhachHang() {
        return NhomKhachHang;
    }

    public void setNhomKhachHang(String nhomKhachHang) {
        NhomKhachHang = nhomKhachHang;
    }

    private String TenNhomKhachHang;

    public String getTenNhomKhachHang() {
        return TenNhomKhachHang;
    }

    public void setTenNhomKhachHang(String tenNhomKhachHang) {
        TenNhomKhachHang = tenNhomKhachHang;
    }

    /**
     * Typed Object rather than a number or boolean, so the setter accepts any value and Gson
     * writes it by its runtime type. For example, a Double 30.0 comes out as a JSON number, while
     * the String "30" comes out as a quoted string. The same holds for MucCongNo, IsDisabled,
     * Active, MaPhanQuyen and the four GPS fields.
     */
    private Object HanThanhToan;

    public Object getHanThanhToan() {
        return HanThanhToan;
    }

    public void setHanThanhToan(Object hanThanhToan) {
        HanThanhToan = hanThanhToan;
    }

    private Object MucCongNo;

    public Object getMucCongNo() {
        return MucCongNo;
    }

    public void setMucCongNo(Object mucCongNo) {
        MucCongNo = mucCongNo;
    }

    private String SoTaiKhoan;

    public String getSoTaiKhoan() {
        return SoTaiKhoan;
    }

    public void setSoTaiKhoan(String soTaiKhoan) {
        SoTaiKhoan = soTaiKhoan;
    }

    private String TenNganHang;

    public String getTenNganHang() {
        return TenNganHang;
    }

    public void setTenNganHang(String tenNganHang) {
        TenNganHang = tenNganHang;
    }

    private String MatKhau;

    public String getMatKhau() {
        return MatKhau;
    }

    public void setMatKhau(String matKhau) {
        MatKhau = matKhau;
    }

    private Object IsDisabled;

    public Object getIsDisabled() {
        return IsDisabled;
    }

    public void setIsDisabled(Object isDisabled) {
        IsDisabled = isDisabled;
    }

    private Object Active;

    public Object getActive() {
        return Active;
    }

    public void setActive(Object active) {
        Active = active;
    }

    private String IDDonVi;

    public String getIDDonVi() {
        return IDDonVi;
    }

    public void setIDDonVi(String IDDonVi) {
        this.IDDonVi = IDDonVi;
    }

    private Object MaPhanQuyen;

    public Object getMaPhanQuyen() {
        return MaPhanQuyen;
    }

    public void setMaPhanQuyen(Object maPhanQuyen) {
        MaPhanQuyen = maPhanQuyen;
    }

    /**
     * ThoiGian values are held by reference, and the copy constructor hands the same instance to
     * the copy. If ThoiGian is mutable, a change made through one copy therefore shows through the
     * other.
     */
    private ThoiGian SinhNhanGiamDoc;

    public ThoiGian getSinhNhanGiamDoc() {
        return SinhNhanGiamDoc;
    }

    public void setSinhNhanGiamDoc(ThoiGian sinhNhanGiamDoc) {
        SinhNhanGiamDoc = sinhNhanGiamDoc;
    }

    private String ThongTinXuatHoaDon;

    public String getThongTinXuatHoaDon() {
        return ThongTinXuatHoaDon;
    }

    public void setThongTinXuatHoaDon(String thongTinXuatHoaDon) {
        ThongTinXuatHoaDon = thongTinXuatHoaDon;
    }

    private ThoiGian SinhNhanDaiDien;

    public ThoiGian getSinhNhanDaiDien() {
        return SinhNhanDaiDien;
    }

    public void setSinhNhanDaiDien(ThoiGian sinhNhanDaiDien) {
        SinhNhanDaiDien = sinhNhanDaiDien;
    }

    private String DienThoaiDaiDien;

    public String getDienThoaiDaiDien() {
        return DienThoaiDaiDien;
    }

    public void setDienThoaiDaiDien(String dienThoaiDaiDien) {
        DienThoaiDaiDien = dienThoaiDaiDien;
    }

    private String TenCongTy;

    public String getTenCongTy() {
        return TenCongTy;
    }

    public void setTenCongTy(String tenCongTy) {
        TenCongTy = tenCongTy;
    }

    private String GiamDoc;

    public String getGiamDoc() {
        return GiamDoc;
    }

    public void setGiamDoc(String giamDoc) {
        GiamDoc = giamDoc;
    }

    private String DienThoaiGiamDoc;

    public String getDienThoaiGiamDoc() {
        return DienThoaiGiamDoc;
    }

    public void setDienThoaiGiamDoc(String dienThoaiGiamDoc) {
        DienThoaiGiamDoc = dienThoaiGiamDoc;
    }

    private String GhiChu;

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        GhiChu = ghiChu;
    }

    private String IDMaster;

    public String getIDMaster() {
        return IDMaster;
    }

    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
    }

    private String CreateUser;

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    private ThoiGian CreateDate;

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian createDate) {
        CreateDate = createDate;
    }

    private String EditUser;

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String editUser) {
        EditUser = editUser;
    }

    private ThoiGian EditDate;

    public ThoiGian getEditDate() {
        return EditDate;
    }

    public void setEditDate(ThoiGian editDate) {
        EditDate = editDate;
    }

    /**
     * GPSLat and GPSLong are the coordinate pair exchanged with DoiTuongBase. GPSLatTmp and
     * GPSLongTmp are copied only by the DoiTuong copy constructor, so converting through
     * DoiTuongBase drops them.
     */
    private Object GPSLat;

    public Object getGPSLat() {
        return GPSLat;
    }

    public void setGPSLat(Object GPSLat) {
        this.GPSLat = GPSLat;
    }

    private Object GPSLong;

    public Object getGPSLong() {
        return GPSLong;
    }

    public void setGPSLong(Object GPSLong) {
        this.GPSLong = GPSLong;
    }

    private Object GPSLatTmp;

    public Object getGPSLatTmp() {
        return GPSLatTmp;
    }

    public void setGPSLatTmp(Object GPSLatTmp) {
        this.GPSLatTmp = GPSLatTmp;
    }

    private Object GPSLongTmp;

    public Object getGPSLongTmp() {
        return GPSLongTmp;
    }

    public void setGPSLongTmp(Object GPSLongTmp) {
        this.GPSLongTmp = GPSLongTmp;
    }

    /**
     * Leaves every instance field null and does not touch objName. Gson can use this no-argument
     * constructor when it builds instances from JSON.
     */
    public DoiTuong() {
    }

    /**
     * Sets KeyID alone. For example, toJson on new DoiTuong("K1") yields {"KeyID":"K1"}, because
     * Gson skips null fields by default.
     */
    public DoiTuong(String KeyID) {
        this.setKeyID(KeyID);
    }

    /**
     * Copies every instance field one by one, so a field added to the class stays null in copies
     * until a matching line is added here. The copy is shallow: the copy and tmp share the same
     * ThoiGian values and whatever sits in the Object fields. Strings cannot change, so sharing
     * them has no visible effect. A null tmp throws NullPointerException at the first getter call.
     */
    public DoiTuong(DoiTuong tmp) {
        this.STT = tmp.getSTT();
        this.KeyID = tmp.getKeyID();
        this.Ma = tmp.getMa();
        this.Ten = tmp.getTen();
        this.NameSearch = tmp.getNameSearch();
        this.TenVietTat = tmp.getTenVietTat();
        this.NguoiDaiDien = tmp.getNguoiDaiDien();
        this.NhapNhanh = tmp.getNhapNhanh();
        this.DiaChi = tmp.getDiaChi();
        this.TinhThanh = tmp.getTinhThanh();
        this.QuanHuyen = tmp.getQuanHuyen();
        this.PhuongXa = tmp.getPhuongXa();
        this.DienThoai = tmp.getDienThoai();
        this.Fax = tmp.getFax();
        this.Email = tmp.getEmail();
        this.MST = tmp.getMST();
        this.NVKD = tmp.getNVKD();
        this.NVPV = tmp.getNVPV();
        this.NhomBangGia = tmp.getNhomBangGia();
        this.TenNhomGia = tmp.getTenNhomGia();
        this.NhomKhachHang = tmp.getNhomKhachHang();
        this.TenNhomKhachHang = tmp.getTenNhomKhachHang();
        this.HanThanhToan = tmp.getHanThanhToan();
        this.MucCongNo = tmp.getMucCongNo();
        this.SoTaiKhoan = tmp.getSoTaiKhoan();
        this.TenNganHang = tmp.getTenNganHang();
        this.MatKhau = tmp.getMatKhau();
        this.IsDisabled = tmp.getIsDisabled();
        this.Active = tmp.getActive();
        this.IDDonVi = tmp.getIDDonVi();
        this.MaPhanQuyen = tmp.getMaPhanQuyen();
        this.SinhNhanGiamDoc = tmp.getSinhNhanGiamDoc();
        this.ThongTinXuatHoaDon = tmp.getThongTinXuatHoaDon();
        this.SinhNhanDaiDien = tmp.getSinhNhanDaiDien();
        this.DienThoaiDaiDien = tmp.getDienThoaiDaiDien();
        this.TenCongTy = tmp.getTenCongTy();
        this.GiamDoc = tmp.getGiamDoc();
        this.DienThoaiGiamDoc = tmp.getDienThoaiGiamDoc();
        this.GhiChu = tmp.getGhiChu();
        this.IDMaster = tmp.getIDMaster();
        this.CreateUser = tmp.getCreateUser();
        this.CreateDate = tmp.getCreateDate();
        this.EditUser = tmp.getEditUser();
        this.EditDate = tmp.getEditDate();
        this.GPSLat = tmp.getGPSLat();
        this.GPSLong = tmp.getGPSLong();
        this.GPSLatTmp = tmp.getGPSLatTmp();
        this.GPSLongTmp = tmp.getGPSLongTmp();
    }

    /**
     * Copies only KeyID, Ten, NameSearch, DiaChi, TinhThanh, QuanHuyen, PhuongXa, GPSLat and
     * GPSLong. EditUser is not read even though DoiTuongBase has it, so EditUser and every other
     * field stay null. A trip from DoiTuong to DoiTuongBase and back to DoiTuong therefore keeps
     * just these nine values.
     */
    public  DoiTuong(DoiTuongBase tmp){
        this.KeyID = tmp.getKeyID();
        this.Ten = tmp.getTen();
        this.NameSearch = tmp.getNameSearch();
        this.DiaChi = tmp.getDiaChi();
        this.TinhThanh = tmp.getTinhThanh();
        this.QuanHuyen = tmp.getQuanHuyen();
        this.PhuongXa = tmp.getPhuongXa();
        this.GPSLat = tmp.getGPSLat();
        this.GPSLong = tmp.getGPSLong();
    }

    /**
     * Returns TenVietTat, not Ten, and returns null when it is unset. String concatenation then
     * shows the text null.
     */
    @Override
    public String toString() {
        return this.getTenVietTat();
    }

    /**
     * Builds a new Gson on each call and serializes the fields of this object. Null fields are
     * left out by default, and the static objName is never written.
     */
    public String toJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
