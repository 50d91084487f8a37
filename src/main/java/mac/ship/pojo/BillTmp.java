/*
 * Holds one bill record as a flat set of public mutable fields that callers read and write
 * directly, with no validation or defaults, and renders itself as JSON through Gson when printed.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class BillTmp implements Serializable {
	/**
	 * Static, so Gson skips it and it never appears in the toString JSON; it belongs to the class
	 * rather than to each bill.
	 */
	public static String objName="BillTmp";
	// [START Declare]
    public String SoBill;
    public String KeyID;
    /**
     * Boxed types here and below start as null rather than false or zero, and Gson's default
     * settings leave null fields out of the JSON.
     */
    public Boolean IsDauNhanTraCuoc;
    public Boolean ThuCOD;
    public Integer MaLoaiHinh;
    public String TenLoaiHinh;
    public String MaDichVu;
    public String IDDichVu;
    public String TenDichVu;
    public String HTTT;
    public String IDDoiTuong;
    public String GhiChu;
    public Boolean XuLy;
    public String TenXuLy;
    public String MaTrungTam;
    public String TenTrunTam;
    public String MaDaiLyPhat;
    public String MaDaiLyNhan;
	public String MaTinhThanhNhan;
	public String IDTinhThanhNhan;
	public String TenTinhThanhNhan;
	public String MaQuanHuyenNhan;
	public String IDQuanHuyenNhan;
	public String TenQuanHuyenNhan;
	public String MaPhuongXaNhan;
	public String IDPhuongXaNhan;
	public String TenPhuongXaNhan;
	public String DichVuGiaTang1;
	public String DichVuGiaTang2;
	public String DichVuGiaTang3;
	public String MaTinhThanhGui;
	public String IDTinhThanhGui;
	public String TenTinhThanhGui;
	public String MaQuanHuyenGui;
	public String IDQuanHuyenGui;
	public String TenQuanHuyenGui;
	public String MaNguoiGui;
	public String TenNguoiGui;
	public String DiaChiGui;
	public String DienThoaiGui;
	public Integer SoKien;
	public Double Cao;
	public Double Dai;
	public Double Rong;
	public String NoiDungHang;
	public Double TrongLuongThuc;
	public Double TrongLuongTinhCuoc;
	public Double PhanTramVAT;
	public String TenNguoiNhan;
	public String DiaChiNhan;
	public String DienThoaiNhan;
	public Double TienCOD;
	public Double TongCong;
	public Integer STT;
	public String MaThamChieu1;
	public String MaThamChieu2;
	public String MaThamChieu3;
	public String IDDonVi;
	public ThoiGian CreateDate;
	public ThoiGian EditDate;
	public String CreateUser;
	public String EditUser;
// [END Declare]

	public BillTmp() {
	}



	@Override
	public String toString() {
		// A new default Gson is built on each call, so output is compact JSON keyed by the exact
		// field names, such as SoBill and KeyID.
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}
}
