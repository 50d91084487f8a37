/*
 * Mutable, Serializable record holding customer identity, phone, location and total fields, mixing
 * String and Object types. It is filled through setters and printed as JSON via Gson. Its objName
 * is static and belongs to the class rather than to any one record.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaoCaoTongHopVanDonMoi implements Serializable{
	
	/**
	 * Static, so one value is shared by every instance, and setObjName changes it for all of them
	 * at once. Gson skips static fields by default and Java serialization does not write them, so
	 * objName never appears in toString output or in a serialized stream.
	 */
	public static String objName = "BaoCaoTongHopVanDonMoi";
	/**
	 * STT is a String here, so it appears in the JSON as quoted text rather than as a number.
	 */
	private String STT;
	private String IDKhachHang;
	private String MaKhachHang;
	private String TenKhachHang;
	private String DienThoai;
	/**
	 * These fields are Object, so their JSON shape follows the runtime value that was set. For
	 * Java serialization to succeed, their values must also be Serializable at runtime.
	 */
	private Object SoLuong;
	private Object TongTien;
	private Object TienCOD;
	private Object TienVAT;
	private String TinhThanh;
	private String TenTinhThanh;
	private String QuanHuyen;
	private String TenQuanHuyenGui;
	private String DiaChiGui;
	
	
	/**
	 * Static accessors read and replace the single class-wide name, not a value held by any one
	 * instance.
	 */
	public static String getObjName() {
		return objName;
	}
	public static void setObjName(String objName) {
		BaoCaoTongHopVanDonMoi.objName = objName;
	}
	public String getSTT() {
		return STT;
	}
	public void setSTT(String sTT) {
		STT = sTT;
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
	public Object getTienCOD() {
		return TienCOD;
	}
	public void setTienCOD(Object tienCOD) {
		TienCOD = tienCOD;
	}
	public String getTinhThanh() {
		return TinhThanh;
	}
	public void setTinhThanh(String tinhThanh) {
		TinhThanh = tinhThanh;
	}
	public String getTenTinhThanh() {
		return TenTinhThanh;
	}
	public void setTenTinhThanh(String tenTinhThanh) {
		TenTinhThanh = tenTinhThanh;
	}
	public String getQuanHuyen() {
		return QuanHuyen;
	}
	public void setQuanHuyen(String quanHuyen) {
		QuanHuyen = quanHuyen;
	}
	public String getTenQuanHuyenGui() {
		return TenQuanHuyenGui;
	}
	public void setTenQuanHuyenGui(String tenQuanHuyenGui) {
		TenQuanHuyenGui = tenQuanHuyenGui;
	}
	public String getDiaChiGui() {
		return DiaChiGui;
	}
	public void setDiaChiGui(String diaChiGui) {
		DiaChiGui = diaChiGui;
	}
	@Override
	public String toString() {
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}
	
	
	
}
