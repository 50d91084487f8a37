/*
 * Carries a set of public header values plus a Detail list of EMCIDetail entries. Java
 * serialization is enabled, and toJson writes the fields and the nested list in one Gson call. All
 * fields are public, so code can read or assign them directly without the accessors. toString
 * returns Ma.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance needs every non-null field value to be serializable, including
 * ThoiGian objects, the Object fields and each EMCIDetail in Detail, or writeObject throws
 * NotSerializableException.
 */
public class SDSMaster implements Serializable {
	/**
	 * Shared by every instance, and because it is static, both Gson and Java serialization skip
	 * it.
	 */
	public static String objName = "SDSMaster";

	public String IDDonVi;
	public String MaDonVi;
	public String TenDonVi;
	public String NVKhaiThac;
	public String MaNVKhaiThac;
	public String TenNVKhaiThac;
	public String NVLap;
	public String MaNVLap;
	public String TenNVLap;
	public String ThuHang;
	/**
	 * IsDOX and TrangThai are typed Object, so their values are stored unchecked and Gson writes
	 * them by their runtime type.
	 */
	public Object IsDOX;
	public ThoiGian NgayVanDon;
	public String Ma;
	
	public String TenDonViVietTat;
	public String MaBPBK;
	/**
	 * These Boolean flags are boxed, so each can be true, false or null; null flags are left out
	 * of toJson output.
	 */
	public Boolean IsThuCuoc;
	public Boolean IsDaThuCOD;
	public Boolean IsThuKhac;
	public Boolean IsChiCOD;
	public Boolean IsChiKhac;
	public Boolean IsChiLuong;
	
	public Object TrangThai;
	public String TenTrangThai;
	public String CreateUser;
	public ThoiGian CreateDate;
	public String EditUser;
	public ThoiGian EditDate;

	

	/**
	 * Null until setDetail or a direct assignment sets it; getDetail returns this same list, not a
	 * copy.
	 */
	public ArrayList<EMCIDetail> Detail;
	
	public String getMaBPBK() {
		return MaBPBK;
	}

	public void setMaBPBK(String maBPBK) {
		this.MaBPBK = maBPBK;
	}
	
	public ArrayList<EMCIDetail> getDetail() {
		return Detail;
	}

	public void setDetail(ArrayList<EMCIDetail> detail) {
		Detail = detail;
	}

	public static String getObjName() {
		return objName;
	}

	public static void setObjName(String objName) {
		SDSMaster.objName = objName;
	}

	public String getMa() {
		return Ma;
	}

	public void setMa(String ma) {
		Ma = ma;
	}

	public ThoiGian getNgayVanDon() {
		return NgayVanDon;
	}

	public void setNgayVanDon(ThoiGian ngayVanDon) {
		NgayVanDon = ngayVanDon;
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

	public String getNVLap() {
		return NVLap;
	}

	public void setNVLap(String NVLap) {
		this.NVLap = NVLap;
	}

	public String getMaNVLap() {
		return MaNVLap;
	}

	public void setMaNVLap(String maNVLap) {
		MaNVLap = maNVLap;
	}

	public String getTenNVLap() {
		return TenNVLap;
	}

	public void setTenNVLap(String tenNVLap) {
		TenNVLap = tenNVLap;
	}

	public Object getIsDOX() {
		return IsDOX;
	}

	public void setIsDOX(Object isDOX) {
		IsDOX = isDOX;
	}

	public String getThuHang() {
		return ThuHang;
	}

	public void setThuHang(String thuHang) {
		ThuHang = thuHang;
	}

	public Object getTrangThai() {
		return TrangThai;
	}

	public void setTrangThai(Object trangThai) {
		TrangThai = trangThai;
	}

	public String getTenTrangThai() {
		return TenTrangThai;
	}

	public void setTenTrangThai(String tenTrangThai) {
		TenTrangThai = tenTrangThai;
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
	
	public String getTenDonViVietTat() {
		return TenDonViVietTat;
	}

	public void setTenDonViVietTat(String tenDonViVietTat) {
		TenDonViVietTat = tenDonViVietTat;
	}

	/**
	 * The accessor names drop the Is prefix, but Gson reads fields rather than accessors, so the
	 * JSON key stays IsThuCuoc; the same holds for the five flag accessors below.
	 */
	public Boolean getThuCuoc() {
		return IsThuCuoc;
	}

	public void setThuCuoc(Boolean thuCuoc) {
		IsThuCuoc = thuCuoc;
	}

	public Boolean getDaThuCOD() {
		return IsDaThuCOD;
	}

	public void setDaThuCOD(Boolean daThuCOD) {
		IsDaThuCOD = daThuCOD;
	}

	public Boolean getThuKhac() {
		return IsThuKhac;
	}

	public void setThuKhac(Boolean thuKhac) {
		IsThuKhac = thuKhac;
	}

	public Boolean getChiCOD() {
		return IsChiCOD;
	}

	public void setChiCOD(Boolean chiCOD) {
		IsChiCOD = chiCOD;
	}

	public Boolean getChiKhac() {
		return IsChiKhac;
	}

	public void setChiKhac(Boolean chiKhac) {
		IsChiKhac = chiKhac;
	}

	public Boolean getChiLuong() {
		return IsChiLuong;
	}

	public void setChiLuong(Boolean chiLuong) {
		IsChiLuong = chiLuong;
	}

	@Override
	public String toString() {
		// Returns Ma, which is null until set; in that case, printing the object shows null.
		return this.getMa();
	}

	/**
	 * Creates a new Gson on each call and writes the fields under their declared names, recursing
	 * into Detail; null fields are omitted.
	 */
	public String toJson() {
		// Khởi tạo đối tượng Gson để thao tác với Json
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;// Lấy nội dung String
	}
}
