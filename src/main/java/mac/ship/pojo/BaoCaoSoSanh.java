/*
 * Mutable record with a shared STT and Ngay and two parallel sets of ID, Ma, Ten, SoLuong and
 * SoTien, the second set marked by the suffix 2. It is started from an STT or copied from another
 * record, filled through setters, and printed as JSON via Gson.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

public class BaoCaoSoSanh {
	private int STT;
	private ThoiGian Ngay;
	private String ID;
	private String Ma;
	private String Ten;
	/**
	 * The SoLuong and SoTien fields of both sets are primitives, so an unset value reads as 0 or
	 * 0.0, never null, and Gson always writes them.
	 */
	private int SoLuong;
	private double SoTien;
	private String ID2;
	private String Ma2;
	private String Ten2;
	private int SoLuong2;
	private double SoTien2;
	
	/**
	 * Besides copying, this is the only way to create a record. Every field other than STT stays
	 * null or zero until a setter fills it.
	 */
	public BaoCaoSoSanh(int STT) {
		super();
		this.STT = STT;
	}

	/**
	 * Makes a field-by-field copy in which Ngay remains the same ThoiGian object in both records.
	 * A null tmp throws NullPointerException.
	 */
	public BaoCaoSoSanh(BaoCaoSoSanh tmp) {
		super();
		this.STT = tmp.getSTT();
		this.Ngay = tmp.getNgay();
		this.ID = tmp.getID();
		this.Ma = tmp.getMa();
		this.Ten = tmp.getTen();
		this.SoLuong = tmp.getSoLuong();
		this.SoTien = tmp.getSoTien();
		this.ID2 = tmp.getID2();
		this.Ma2 = tmp.getMa2();
		this.Ten2 = tmp.getTen2();
		this.SoLuong2 = tmp.getSoLuong2();
		this.SoTien2 = tmp.getSoTien2();
	}

	public int getSTT() {
		return STT;
	}

	public void setSTT(int sTT) {
		STT = sTT;
	}

	public ThoiGian getNgay() {
		return Ngay;
	}

	public void setNgay(ThoiGian ngay) {
		Ngay = ngay;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getMa() {
		return Ma;
	}

	public void setMa(String ma) {
		Ma = ma;
	}

	public String getTen() {
		return Ten;
	}

	public void setTen(String ten) {
		Ten = ten;
	}

	public int getSoLuong() {
		return SoLuong;
	}

	public void setSoLuong(int soLuong) {
		SoLuong = soLuong;
	}

	public double getSoTien() {
		return SoTien;
	}

	public void setSoTien(double soTien) {
		SoTien = soTien;
	}

	public String getID2() {
		return ID2;
	}

	public void setID2(String iD2) {
		ID2 = iD2;
	}

	public String getMa2() {
		return Ma2;
	}

	public void setMa2(String ma2) {
		Ma2 = ma2;
	}

	public String getTen2() {
		return Ten2;
	}

	public void setTen2(String ten2) {
		Ten2 = ten2;
	}

	public int getSoLuong2() {
		return SoLuong2;
	}

	public void setSoLuong2(int soLuong2) {
		SoLuong2 = soLuong2;
	}

	public double getSoTien2() {
		return SoTien2;
	}

	public void setSoTien2(double soTien2) {
		SoTien2 = soTien2;
	}

	@Override
	public String toString() {
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}
	
}
