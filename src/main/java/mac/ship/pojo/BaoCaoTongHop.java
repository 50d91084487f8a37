/*
 * Mutable, Serializable record in which every field is typed Object. It is created through the
 * implicit no-argument constructor, filled only through setters, and printed as JSON by toString
 * via Gson.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if each non-null field value is itself
 * Serializable at runtime. A value such as a plain new Object() makes it throw
 * NotSerializableException.
 */
public class BaoCaoTongHop implements Serializable{

	/**
	 * Because every field is Object, Gson writes whatever runtime type was set. A Long SoLuong
	 * prints as a number, a String one prints as quoted text, and null fields are dropped.
	 */
	private Object STT;
	private Object IDNhanVien;
	private Object TenNhanVien;
	private Object IDKhachHang;
	private Object TenKhachHang;
	private Object DiaChi;
	private Object SoLuongDon;
	private Object SoLuong;
	private Object TongTien;
	
	
	
	public Object getSTT() {
		return STT;
	}
	public void setSTT(Object sTT) {
		STT = sTT;
	}
	public Object getIDNhanVien() {
		return IDNhanVien;
	}
	public void setIDNhanVien(Object iDNhanVien) {
		IDNhanVien = iDNhanVien;
	}
	public Object getTenNhanVien() {
		return TenNhanVien;
	}
	public void setTenNhanVien(Object tenNhanVien) {
		TenNhanVien = tenNhanVien;
	}
	public Object getIDKhachHang() {
		return IDKhachHang;
	}
	public void setIDKhachHang(Object iDKhachHang) {
		IDKhachHang = iDKhachHang;
	}
	public Object getTenKhachHang() {
		return TenKhachHang;
	}
	public void setTenKhachHang(Object tenKhachHang) {
		TenKhachHang = tenKhachHang;
	}
	public Object getDiaChi() {
		return DiaChi;
	}
	public void setDiaChi(Object diaChi) {
		DiaChi = diaChi;
	}
	public Object getSoLuongDon() {
		return SoLuongDon;
	}
	public void setSoLuongDon(Object soLuongDon) {
		SoLuongDon = soLuongDon;
	}
	public Object getSoLuong() {
		return SoLuong;
	}
	public void setSoLuong(Object soLuong) {
		SoLuong = soLuong;
	}
	public Object getTongTien() {
		return TongTien;
	}
	public void setTongTien(Object tongTien) {
		TongTien = tongTien;
	}
	@Override
	public String toString() {
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}
	
	
	
	
}
