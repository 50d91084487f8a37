/*
 * Mutable record grouping ID, Ma and Ten for TrungTam, KhachHang and NhanVien, together with phone
 * and address strings, three int counts and four double amounts. It is filled all at once by the
 * all-argument constructor or changed later through setters. The copy constructor duplicates a
 * record field by field, and toString serializes it with Gson. There is no no-argument
 * constructor, so an instance is made either by supplying every value or by copying.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

public class BaoCaoTong {
	/**
	 * Typed as Object, so the caller decides what STT holds, whether a number, a text label or
	 * null. Gson picks the JSON form from the runtime value, so Integer 1 prints as 1 and the
	 * String "1" prints as "1".
	 */
	private Object STT;
	private ThoiGian Ngay;
	private String IDTrungTam;
	private String MaTrungTam;
	private String TenTrungTam;
	private String IDKhachHang;
	private String MaKhachHang;
	private String TenKhachHang;
	private String DienThoai;
	private String DiaChi;
	private String IDNhanVien;
	private String MaNhanVien;
	private String TenNhanVien;
	private String DienThoaiNhanVien;
	/**
	 * Counts are int and amounts are double, so they default to 0 and always appear in the JSON
	 * output.
	 */
	private int SoLuong;
	private int SoLuongNhap;
	private int SoLuongXuat;
	private double TienThuDauNhan;
	private double TienCOD;
	/**
	 * TongCong and TienVAT are stored as given. Nothing here derives TongCong from the other
	 * amounts, so keeping the totals consistent is up to the caller.
	 */
	private double TongCong;
	private double TienVAT;
	
	/**
	 * Takes all 21 values by position. Many neighbours share a type (the String groups, the three
	 * ints, the four doubles), so swapped arguments still compile, for example passing soLuongXuat
	 * where soLuongNhap belongs.
	 */
	public BaoCaoTong(Object sTT, ThoiGian ngay, String iDTrungTam, String maTrungTam, String tenTrungTam,
			String iDKhachHang, String maKhachHang, String tenKhachHang, String dienThoai, String diaChi,
			String iDNhanVien, String maNhanVien, String tenNhanVien, String dienThoaiNhanVien, int soLuong,
			int soLuongNhap, int soLuongXuat, double tienThuDauNhan, double tienCOD, double tongCong, double tienVAT) {
		super();
		STT = sTT;
		Ngay = ngay;
		IDTrungTam = iDTrungTam;
		MaTrungTam = maTrungTam;
		TenTrungTam = tenTrungTam;
		IDKhachHang = iDKhachHang;
		MaKhachHang = maKhachHang;
		TenKhachHang = tenKhachHang;
		DienThoai = dienThoai;
		DiaChi = diaChi;
		IDNhanVien = iDNhanVien;
		MaNhanVien = maNhanVien;
		TenNhanVien = tenNhanVien;
		DienThoaiNhanVien = dienThoaiNhanVien;
		SoLuong = soLuong;
		SoLuongNhap = soLuongNhap;
		SoLuongXuat = soLuongXuat;
		TienThuDauNhan = tienThuDauNhan;
		TienCOD = tienCOD;
		TongCong = tongCong;
		TienVAT = tienVAT;
	}

	/**
	 * Copies through getters, so STT and Ngay end up as the same objects as in tmp and mutating
	 * either one affects both records. A null tmp throws NullPointerException.
	 */
	public BaoCaoTong(BaoCaoTong tmp) {
		super();
		STT = tmp.getSTT();
		Ngay = tmp.getNgay();
		IDTrungTam = tmp.getIDTrungTam();
		MaTrungTam = tmp.getMaTrungTam();
		TenTrungTam = tmp.getTenTrungTam();
		IDKhachHang = tmp.getIDKhachHang();
		MaKhachHang = tmp.getMaKhachHang();
		TenKhachHang = tmp.getTenKhachHang();
		DienThoai = tmp.getDienThoai();
		DiaChi = tmp.getDiaChi();
		IDNhanVien = tmp.getIDNhanVien();
		MaNhanVien = tmp.getMaNhanVien();
		TenNhanVien = tmp.getTenNhanVien();
		DienThoaiNhanVien = tmp.getDienThoaiNhanVien();
		SoLuong = tmp.getSoLuong();
		SoLuongNhap = tmp.getSoLuongNhap();
		SoLuongXuat = tmp.getSoLuongXuat();
		TienThuDauNhan = tmp.getTienThuDauNhan();
		TienCOD = tmp.getTienCOD();
		TongCong = tmp.getTongCong();
		TienVAT = tmp.getTienVAT();
	}

	public Object getSTT() {
		return STT;
	}

	public void setSTT(Object sTT) {
		STT = sTT;
	}

	public ThoiGian getNgay() {
		return Ngay;
	}

	public void setNgay(ThoiGian ngay) {
		Ngay = ngay;
	}

	public String getIDTrungTam() {
		return IDTrungTam;
	}

	public void setIDTrungTam(String iDTrungTam) {
		IDTrungTam = iDTrungTam;
	}

	public String getMaTrungTam() {
		return MaTrungTam;
	}

	public void setMaTrungTam(String maTrungTam) {
		MaTrungTam = maTrungTam;
	}

	public String getTenTrungTam() {
		return TenTrungTam;
	}

	public void setTenTrungTam(String tenTrungTam) {
		TenTrungTam = tenTrungTam;
	}

	public String getIDKhachHang() {
		return IDKhachHang;
	}

	public void setIDKhachHang(String iDKhachHang) {
		IDKhachHang = iDKhachHang;
	}

	public String getMaKhachHang() {
		return MaKhachHang;
	}

	public void setMaKhachHang(String maKhachHang) {
		MaKhachHang = maKhachHang;
	}

	public String getTenKhachHang() {
		return TenKhachHang;
	}

	public void setTenKhachHang(String tenKhachHang) {
		TenKhachHang = tenKhachHang;
	}

	public String getDienThoai() {
		return DienThoai;
	}

	public void setDienThoai(String dienThoai) {
		DienThoai = dienThoai;
	}

	public String getDiaChi() {
		return DiaChi;
	}

	public void setDiaChi(String diaChi) {
		DiaChi = diaChi;
	}

	public String getIDNhanVien() {
		return IDNhanVien;
	}

	public void setIDNhanVien(String iDNhanVien) {
		IDNhanVien = iDNhanVien;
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

	public String getDienThoaiNhanVien() {
		return DienThoaiNhanVien;
	}

	public void setDienThoaiNhanVien(String dienThoaiNhanVien) {
		DienThoaiNhanVien = dienThoaiNhanVien;
	}

	public int getSoLuong() {
		return SoLuong;
	}

	public void setSoLuong(int soLuong) {
		SoLuong = soLuong;
	}

	public int getSoLuongNhap() {
		return SoLuongNhap;
	}

	public void setSoLuongNhap(int soLuongNhap) {
		SoLuongNhap = soLuongNhap;
	}

	public int getSoLuongXuat() {
		return SoLuongXuat;
	}

	public void setSoLuongXuat(int soLuongXuat) {
		SoLuongXuat = soLuongXuat;
	}

	public double getTienThuDauNhan() {
		return TienThuDauNhan;
	}

	public void setTienThuDauNhan(double tienThuDauNhan) {
		TienThuDauNhan = tienThuDauNhan;
	}

	public double getTienCOD() {
		return TienCOD;
	}

	public void setTienCOD(double tienCOD) {
		TienCOD = tienCOD;
	}

	public double getTongCong() {
		return TongCong;
	}

	public void setTongCong(double tongCong) {
		TongCong = tongCong;
	}

	public double getTienVAT() {
		return TienVAT;
	}

	public void setTienVAT(double tienVAT) {
		TienVAT = tienVAT;
	}

	/**
	 * Creates a new Gson on each call. Null String fields and a null STT or Ngay are omitted,
	 * while the numeric primitives always appear.
	 */
	@Override
	public String toString() {
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}
	
	
}
