/*
 * Holds one record as a mutable bean. The constructors or setters fill its fields, the copy
 * constructor duplicates a record field by field, and toString renders it as JSON through Gson.
 * Unlike the other fields, objName is public, so callers can read or overwrite it directly without
 * any accessor.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

public class BaoCaoCongNo {
	/**
	 * Public and not static, so each instance carries its own value, and Gson writes it into the
	 * JSON alongside the other fields. The no-argument constructor keeps this default. The full
	 * constructor replaces it with whatever is passed, null included.
	 */
	public String objName = "BaoCaoCongNo";
	private Integer STT;
	private ThoiGian Ngay;
	private String IDDoiTuong;
	private String MaDoiTuong;
	private String TenDoiTuong;
	private String IDNhanVien;
	private String MaNhanVien;
	private String TenNhanVien;
	private String DienGiai;
	private String DVT;
	/**
	 * SoLuong and SoTien are boxed Integer, so they start as null rather than 0. Unboxing a null
	 * one in arithmetic throws NullPointerException.
	 */
	private Integer SoLuong;
	private Integer SoTien;
	private String MaBPBK;
	private String DiaChiNhan;
	private String DienThoai;
	private String HTTT;
	private String IDMaster;
	
	public BaoCaoCongNo() {
	}

	/**
	 * Assigns every argument exactly as given, with no checks, and its first argument overwrites
	 * the objName default.
	 */
	public BaoCaoCongNo(String objName, Integer sTT, ThoiGian ngay, String iDDoiTuong, String maDoiTuong,
			String tenDoiTuong, String iDNhanVien, String maNhanVien, String tenNhanVien, String dienGiai, String dVT,
			Integer soLuong, Integer soTien, String maBPBK, String diaChiNhan, String dienThoai, String hTTT,
			String iDMaster) {
		super();
		this.objName = objName;
		STT = sTT;
		Ngay = ngay;
		IDDoiTuong = iDDoiTuong;
		MaDoiTuong = maDoiTuong;
		TenDoiTuong = tenDoiTuong;
		IDNhanVien = iDNhanVien;
		MaNhanVien = maNhanVien;
		TenNhanVien = tenNhanVien;
		DienGiai = dienGiai;
		DVT = dVT;
		SoLuong = soLuong;
		SoTien = soTien;
		MaBPBK = maBPBK;
		DiaChiNhan = diaChiNhan;
		DienThoai = dienThoai;
		HTTT = hTTT;
		IDMaster = iDMaster;
	}

	/**
	 * Copies each field through the getters of tmp. Object references such as Ngay are shared, not
	 * cloned, so changing that ThoiGian object through one record shows in the other. A null tmp
	 * throws NullPointerException at the first getter.
	 */
	public BaoCaoCongNo(BaoCaoCongNo tmp) {
		super();
		this.objName = tmp.getObjName();
		STT = tmp.getSTT();
		Ngay = tmp.getNgay();
		IDDoiTuong = tmp.getIDDoiTuong();
		MaDoiTuong = tmp.getMaDoiTuong();
		TenDoiTuong = tmp.getTenDoiTuong();
		IDNhanVien = tmp.getIDNhanVien();
		MaNhanVien = tmp.getMaNhanVien();
		TenNhanVien = tmp.getTenNhanVien();
		DienGiai = tmp.getDienGiai();
		DVT = tmp.getDVT();
		SoLuong = tmp.getSoLuong();
		SoTien = tmp.getSoTien();
		MaBPBK = tmp.getMaBPBK();
		DiaChiNhan = tmp.getDiaChiNhan();
		DienThoai = tmp.getDienThoai();
		HTTT = tmp.getHTTT();
		IDMaster = tmp.getIDMaster();
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public Integer getSTT() {
		return STT;
	}

	public void setSTT(Integer sTT) {
		STT = sTT;
	}

	public ThoiGian getNgay() {
		return Ngay;
	}

	public void setNgay(ThoiGian ngay) {
		Ngay = ngay;
	}

	public String getIDDoiTuong() {
		return IDDoiTuong;
	}

	public void setIDDoiTuong(String iDDoiTuong) {
		IDDoiTuong = iDDoiTuong;
	}

	public String getMaDoiTuong() {
		return MaDoiTuong;
	}

	public void setMaDoiTuong(String maDoiTuong) {
		MaDoiTuong = maDoiTuong;
	}

	public String getTenDoiTuong() {
		return TenDoiTuong;
	}

	public void setTenDoiTuong(String tenDoiTuong) {
		TenDoiTuong = tenDoiTuong;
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

	public String getDienGiai() {
		return DienGiai;
	}

	public void setDienGiai(String dienGiai) {
		DienGiai = dienGiai;
	}

	public String getDVT() {
		return DVT;
	}

	public void setDVT(String dVT) {
		DVT = dVT;
	}

	public Integer getSoLuong() {
		return SoLuong;
	}

	public void setSoLuong(Integer soLuong) {
		SoLuong = soLuong;
	}

	public Integer getSoTien() {
		return SoTien;
	}

	public void setSoTien(Integer soTien) {
		SoTien = soTien;
	}

	public String getMaBPBK() {
		return MaBPBK;
	}

	public void setMaBPBK(String maBPBK) {
		MaBPBK = maBPBK;
	}

	public String getDiaChiNhan() {
		return DiaChiNhan;
	}

	public void setDiaChiNhan(String diaChiNhan) {
		DiaChiNhan = diaChiNhan;
	}

	public String getDienThoai() {
		return DienThoai;
	}

	public void setDienThoai(String dienThoai) {
		DienThoai = dienThoai;
	}

	public String getHTTT() {
		return HTTT;
	}

	public void setHTTT(String hTTT) {
		HTTT = hTTT;
	}

	public String getIDMaster() {
		return IDMaster;
	}

	public void setIDMaster(String iDMaster) {
		IDMaster = iDMaster;
	}

	/**
	 * Builds a new Gson on each call and serializes every instance field under its Java name. With
	 * default Gson settings null fields are left out, so a record made by the no-argument
	 * constructor prints only objName, as {"objName":"BaoCaoCongNo"}.
	 */
	@Override
	public String toString() {
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}
	
}
