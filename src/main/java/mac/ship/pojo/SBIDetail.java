/*
 * Holds a flat record of two field groups: the first runs from KeyID through EditDate and the
 * second from STT through TienChietKhau. Every field is set through a plain setter that does no
 * checking. Constructors build the record empty, from KeyID and IDMaster only, from every field,
 * or as a copy of another instance. The only computation, TinhToanTienVAT, reads VAT and ThanhTien
 * and stores TienVAT, so both must be set before it is called. toJson renders the instance with
 * Gson, and toString gives IDMaster.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class SBIDetail implements Serializable {

	/**
	 * Static, so one value is shared by every instance and setObjName changes it for all of them.
	 * Gson and Java serialization both skip static fields, so this value never appears in toJson
	 * output or in serialized state.
	 */
	private static String objName = "SBIDetail";
	private String KeyID;
	private String IDMaster;
	private String LoaiChungTu;
	private ThoiGian Ngay;
	private String IDKhachHang;
	private String TenKhachHang;
	private String DiaChi;
	private String DienThoai;
	private String GhiChu;
	private ThoiGian NgayGiao;
	private String IDNhanVien;
	private String TenNhanVien;
	/**
	 * TongTien and the other Object fields accept any value, and nothing here checks or converts
	 * them. Gson writes each one by its runtime type, so a Double becomes a JSON number and a
	 * String becomes a JSON string.
	 */
	private Object TongTien;
	private Object TongVAT;
	private Object TongThanhTien;
	private Object TongChietKhau;
	private String TrangThai;
	private String CreateUser;
	private ThoiGian CreateDate;
	private String EditUser;
	private ThoiGian EditDate;

	/**
	 * The second field group starts here and lives in the same object as the first, so one
	 * instance carries both sets of values.
	 */
	private Object STT;
	private String IDSanPham;
	private String TenSanPham;
	private ThoiGian HanSuDung;
	private String DienGiai;
	private String DonViTinh;
	private Object SoLuong;
	private Object DonGia;
	private Object ThanhTien;
	private Object VAT;
	private Object TienVAT;
	private Object ChietKhau;
	private Object TienChietKhau;

	/**
	 * Leaves every field null; Gson omits null fields by default, so toJson on a fresh instance
	 * gives an empty JSON object.
	 */
	public SBIDetail() {
	}

	/**
	 * Sets only the two keys and leaves every other field null, so TinhToanTienVAT throws a
	 * NullPointerException on this instance until VAT and ThanhTien are set.
	 */
	public SBIDetail(String KeyID, String IDMaster) {
		this.setKeyID(KeyID);
		this.setIDMaster(IDMaster);
	}

	/**
	 * Assigns each argument through its setter, in field declaration order. The arguments are
	 * positional and many share a type, so swapping two String or Object arguments still compiles
	 * and silently stores the values in the wrong fields.
	 */
	public SBIDetail(String KeyID, String IDMaster, String LoaiChungTu, ThoiGian Ngay, String IDKhachHang,
			String TenKhachHang, String DiaChi, String DienThoai, String GhiChu, ThoiGian NgayGiao, String IDNhanVien,
			String TenNhanVien, Object TongTien, Object TongVAT, Object TongThanhTien, Object TongChietKhau,
			String TrangThai, String CreateUser, ThoiGian CreateDate, String EditUser, ThoiGian EditDate, Object STT,
			String IDSanPham, String TenSanPham, ThoiGian HanSuDung, String DienGiai, String DonViTinh, Object SoLuong,
			Object DonGia, Object ThanhTien, Object VAT, Object TienVAT, Object ChietKhau, Object TienChietKhau) {
		this.setKeyID(KeyID);
		this.setIDMaster(IDMaster);
		this.setLoaiChungTu(LoaiChungTu);
		this.setNgay(Ngay);
		this.setIDKhachHang(IDKhachHang);
		this.setTenKhachHang(TenKhachHang);
		this.setDiaChi(DiaChi);
		this.setDienThoai(DienThoai);
		this.setGhiChu(GhiChu);
		this.setNgayGiao(NgayGiao);
		this.setIDNhanVien(IDNhanVien);
		this.setTenNhanVien(TenNhanVien);
		this.setTongTien(TongTien);
		this.setTongVAT(TongVAT);
		this.setTongThanhTien(TongThanhTien);
		this.setTongChietKhau(TongChietKhau);
		this.setTrangThai(TrangThai);
		this.setCreateUser(CreateUser);
		this.setCreateDate(CreateDate);
		this.setEditUser(EditUser);
		this.setEditDate(EditDate);
		this.setSTT(STT);
		this.setIDSanPham(IDSanPham);
		this.setTenSanPham(TenSanPham);
		this.setHanSuDung(HanSuDung);
		this.setDienGiai(DienGiai);
		this.setDonViTinh(DonViTinh);
		this.setSoLuong(SoLuong);
		this.setDonGia(DonGia);
		this.setThanhTien(ThanhTien);
		this.setVAT(VAT);
		this.setTienVAT(TienVAT);
		this.setChietKhau(ChietKhau);
		this.setTienChietKhau(TienChietKhau);
	}

	/**
	 * Copies each field reference from temp, so the ThoiGian and Object values are shared rather
	 * than duplicated, and a change made inside a shared ThoiGian object through either instance
	 * shows in both. A null temp throws NullPointerException at the first getter.
	 */
	public SBIDetail(SBIDetail temp) {
		this.setKeyID(temp.getKeyID());
		this.setIDMaster(temp.getIDMaster());
		this.setLoaiChungTu(temp.getLoaiChungTu());
		this.setNgay(temp.getNgay());
		this.setIDKhachHang(temp.getIDKhachHang());
		this.setTenKhachHang(temp.getTenKhachHang());
		this.setDiaChi(temp.getDiaChi());
		this.setDienThoai(temp.getDienThoai());
		this.setGhiChu(temp.getGhiChu());
		this.setNgayGiao(temp.getNgayGiao());
		this.setIDNhanVien(temp.getIDNhanVien());
		this.setTenNhanVien(temp.getTenNhanVien());
		this.setTongTien(temp.getTongTien());
		this.setTongVAT(temp.getTongVAT());
		this.setTongThanhTien(temp.getTongThanhTien());
		this.setTongChietKhau(temp.getTongChietKhau());
		this.setTrangThai(temp.getTrangThai());
		this.setCreateUser(temp.getCreateUser());
		this.setCreateDate(temp.getCreateDate());
		this.setEditUser(temp.getEditUser());
		this.setEditDate(temp.getEditDate());
		this.setSTT(temp.getSTT());
		this.setIDSanPham(temp.getIDSanPham());
		this.setTenSanPham(temp.getTenSanPham());
		this.setHanSuDung(temp.getHanSuDung());
		this.setDienGiai(temp.getDienGiai());
		this.setDonViTinh(temp.getDonViTinh());
		this.setSoLuong(temp.getSoLuong());
		this.setDonGia(temp.getDonGia());
		this.setThanhTien(temp.getThanhTien());
		this.setVAT(temp.getVAT());
		this.setTienVAT(temp.getTienVAT());
		this.setChietKhau(temp.getChietKhau());
		this.setTienChietKhau(temp.getTienChietKhau());
	}

	public static String getObjName() {
		return objName;
	}

	/**
	 * Rewrites the shared static name for the whole class, not just for this instance.
	 */
	public static void setObjName(String objName) {
		SBIDetail.objName = objName;
	}

	public String getKeyID() {
		return KeyID;
	}

	public void setKeyID(String keyID) {
		KeyID = keyID;
	}

	public String getIDMaster() {
		return IDMaster;
	}

	public void setIDMaster(String IDMaster) {
		this.IDMaster = IDMaster;
	}

	public String getLoaiChungTu() {
		return LoaiChungTu;
	}

	public void setLoaiChungTu(String loaiChungTu) {
		LoaiChungTu = loaiChungTu;
	}

	public ThoiGian getNgay() {
		return Ngay;
	}

	public void setNgay(ThoiGian ngay) {
		Ngay = ngay;
	}

	public String getIDKhachHang() {
		return IDKhachHang;
	}

	public void setIDKhachHang(String IDKhachHang) {
		this.IDKhachHang = IDKhachHang;
	}

	public String getTenKhachHang() {
		return TenKhachHang;
	}

	public void setTenKhachHang(String tenKhachHang) {
		TenKhachHang = tenKhachHang;
	}

	public String getDiaChi() {
		return DiaChi;
	}

	public void setDiaChi(String diaChi) {
		DiaChi = diaChi;
	}

	public String getDienThoai() {
		return DienThoai;
	}

	public void setDienThoai(String dienThoai) {
		DienThoai = dienThoai;
	}

	public String getGhiChu() {
		return GhiChu;
	}

	public void setGhiChu(String ghiChu) {
		GhiChu = ghiChu;
	}

	public ThoiGian getNgayGiao() {
		return NgayGiao;
	}

	public void setNgayGiao(ThoiGian ngayGiao) {
		NgayGiao = ngayGiao;
	}

	public String getIDNhanVien() {
		return IDNhanVien;
	}

	public void setIDNhanVien(String IDNhanVien) {
		this.IDNhanVien = IDNhanVien;
	}

	public String getTenNhanVien() {
		return TenNhanVien;
	}

	public void setTenNhanVien(String tenNhanVien) {
		TenNhanVien = tenNhanVien;
	}

	public Object getTongTien() {
		return TongTien;
	}

	public void setTongTien(Object tongTien) {
		TongTien = tongTien;
	}

	public Object getTongVAT() {
		return TongVAT;
	}

	public void setTongVAT(Object tongVAT) {
		TongVAT = tongVAT;
	}

	public Object getTongThanhTien() {
		return TongThanhTien;
	}

	public void setTongThanhTien(Object tongThanhTien) {
		TongThanhTien = tongThanhTien;
	}

	public Object getTongChietKhau() {
		return TongChietKhau;
	}

	public void setTongChietKhau(Object tongChietKhau) {
		TongChietKhau = tongChietKhau;
	}

	public String getTrangThai() {
		return TrangThai;
	}

	public void setTrangThai(String trangThai) {
		TrangThai = trangThai;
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

	public Object getSTT() {
		return STT;
	}

	public void setSTT(Object STT) {
		this.STT = STT;
	}

	public String getIDSanPham() {
		return IDSanPham;
	}

	public void setIDSanPham(String IDSanPham) {
		this.IDSanPham = IDSanPham;
	}

	public String getTenSanPham() {
		return TenSanPham;
	}

	public void setTenSanPham(String tenSanPham) {
		TenSanPham = tenSanPham;
	}

	public ThoiGian getHanSuDung() {
		return HanSuDung;
	}

	public void setHanSuDung(ThoiGian hanSuDung) {
		HanSuDung = hanSuDung;
	}

	public String getDienGiai() {
		return DienGiai;
	}

	public void setDienGiai(String dienGiai) {
		DienGiai = dienGiai;
	}

	public String getDonViTinh() {
		return DonViTinh;
	}

	public void setDonViTinh(String donViTinh) {
		DonViTinh = donViTinh;
	}

	public Object getSoLuong() {
		return SoLuong;
	}

	public void setSoLuong(Object soLuong) {
		SoLuong = soLuong;
	}

	public Object getDonGia() {
		return DonGia;
	}

	public void setDonGia(Object donGia) {
		DonGia = donGia;
	}

	public Object getThanhTien() {
		return ThanhTien;
	}

	public void setThanhTien(Object thanhTien) {
		ThanhTien = thanhTien;
	}

	public Object getVAT() {
		return VAT;
	}

	public void setVAT(Object VAT) {
		this.VAT = VAT;
	}

	public Object getTienVAT() {
		return TienVAT;
	}

	public void setTienVAT(Object tienVAT) {
		TienVAT = tienVAT;
	}

	public Object getChietKhau() {
		return ChietKhau;
	}

	public void setChietKhau(Object chietKhau) {
		ChietKhau = chietKhau;
	}

	public Object getTienChietKhau() {
		return TienChietKhau;
	}

	public void setTienChietKhau(Object tienChietKhau) {
		TienChietKhau = tienChietKhau;
	}

	/**
	 * Sets TienVAT to VAT times ThanhTien divided by 100. Both values are read through toString
	 * and Double.parseDouble, so a String, Integer or Double all work; for example, VAT "10" and
	 * ThanhTien 250000 give 10 × 250000 / 100 = 25000.0, stored as a Double. A null VAT or
	 * ThanhTien throws NullPointerException, and text that is not a number throws
	 * NumberFormatException, leaving TienVAT unchanged in both cases. TongVAT and the other totals
	 * are not updated.
	 */
	public void TinhToanTienVAT() {
		this.setTienVAT((Double.parseDouble(this.getVAT().toString()) * Double.parseDouble(this.getThanhTien().toString())) / 100);
	}

	/**
	 * Serializes every non-static, non-null field, using a new Gson on each call. JSON keys are
	 * the field names as declared, such as KeyID and TienVAT, so renaming a field changes the
	 * output.
	 */
	public String toJson() {
		// Khởi tạo đối tượng Gson để thao tác với Json
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;// Lấy nội dung String
	}

	@Override
	public String toString() {
		// Returns IDMaster, so two records sharing IDMaster print alike, and a record without one
		// prints as null.
		return this.getIDMaster();
	}
}
