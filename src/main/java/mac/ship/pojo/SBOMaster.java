/*
 * Groups a set of header values with a list of SBODetail lines in Detail. toJson writes the whole
 * structure, lines included, as one JSON document with Gson, and toString returns Ma.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SBOMaster {
	/**
	 * Public and static, so any code can change the single shared value; Gson skips it.
	 */
	public static String objName = "SBOMaster";
	/**
	 * Package-private, so other classes in this package can read and write these fields without
	 * going through the accessors.
	 */
	String KeyID;
	String Ma;
	String CreateUser;
	String EditUser;
	ThoiGian CreateDate;
	ThoiGian EditDate;
	ThoiGian NgayVanDon;
	String TrangThai;
	String IDKhachHang;

	/**
	 * Starts null, since no constructor creates a list. getDetail and setDetail hand over the same
	 * list object, so changes made through either reference show in this master.
	 */
	public ArrayList<SBODetail> Detail;
	
	public static String getObjName() {
		return objName;
	}

	public static void setObjName(String objName) {
		SBOMaster.objName = objName;
	}

	public String getKeyID() {
		return KeyID;
	}

	public void setKeyID(String keyID) {
		KeyID = keyID;
	}

	public String getMa() {
		return Ma;
	}

	public void setMa(String ma) {
		Ma = ma;
	}

	public String getCreateUser() {
		return CreateUser;
	}

	public void setCreateUser(String createUser) {
		CreateUser = createUser;
	}

	public String getEditUser() {
		return EditUser;
	}

	public void setEditUser(String editUser) {
		EditUser = editUser;
	}

	public ThoiGian getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(ThoiGian createDate) {
		CreateDate = createDate;
	}

	public ThoiGian getEditDate() {
		return EditDate;
	}

	public void setEditDate(ThoiGian editDate) {
		EditDate = editDate;
	}

	public ThoiGian getNgayVanDon() {
		return NgayVanDon;
	}

	public void setNgayVanDon(ThoiGian ngayVanDon) {
		NgayVanDon = ngayVanDon;
	}

	public String getTrangThai() {
		return TrangThai;
	}

	public void setTrangThai(String trangThai) {
		TrangThai = trangThai;
	}

	public String getIDKhachHang() {
		return IDKhachHang;
	}

	public void setIDKhachHang(String IDKhachHang) {
		this.IDKhachHang = IDKhachHang;
	}

	
	public ArrayList<SBODetail> getDetail() {
		return Detail;
	}

	public void setDetail(ArrayList<SBODetail> detail) {
		Detail = detail;
	}

	@Override
	public String toString() {
		return this.getMa();
	}

	public String toJson() {
		// Khởi tạo đối tượng Gson để thao tác với Json
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;// Lấy nội dung String
	}

}
