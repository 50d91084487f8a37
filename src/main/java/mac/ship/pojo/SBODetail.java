/*
 * Holds six plain values, IDSanPham through ThanhTien, with an empty constructor and a copy
 * constructor; SBOMaster keeps instances of this class in its Detail list, and Gson writes them
 * through that list.
 */
package mac.ship.pojo;

public class SBODetail {

	private String IDSanPham;
	private String TenSanPham;
	private String DonViTinh;
	private Double SoLuong;
	private Double DonGia;
	/**
	 * Stored as given; nothing in this class derives it from SoLuong and DonGia, and like the
	 * other boxed Double fields it may be null.
	 */
	private Double ThanhTien;

	public SBODetail(){
		
	}
	/**
	 * Copies the line's product, unit, quantity, price and amount from tmp.
	 */
	public SBODetail(SBODetail tmp) {
		// A null tmp throws NullPointerException here. Double values are immutable, so later
		// setter calls on tmp do not affect the copy.
		this.setIDSanPham(tmp.getIDSanPham());
		this.setTenSanPham(tmp.getTenSanPham());
		this.setDonViTinh(tmp.getDonViTinh());
		this.setSoLuong(tmp.getSoLuong());
		this.setDonGia(tmp.getDonGia());
		this.setThanhTien(tmp.getThanhTien());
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

	public String getDonViTinh() {
		return DonViTinh;
	}

	public void setDonViTinh(String donViTinh) {
		DonViTinh = donViTinh;
	}

	public Double getSoLuong() {
		return SoLuong;
	}

	public void setSoLuong(Double soLuong) {
		SoLuong = soLuong;
	}

	public Double getDonGia() {
		return DonGia;
	}

	public void setDonGia(Double donGia) {
		DonGia = donGia;
	}

	public Double getThanhTien() {
		return ThanhTien;
	}

	public void setThanhTien(Double thanhTien) {
		ThanhTien = thanhTien;
	}
}
