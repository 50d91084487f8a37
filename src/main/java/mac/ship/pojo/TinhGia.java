/*
 * Mutable record of text codes, Double amounts, Boolean flags, two ints and a ThoiGian, with
 * getters and setters for part of the fields and public access to all of them. Instances start
 * empty with defaults, from a Bill, from an EMCIDetail, or as a copy of another TinhGia. Each
 * constructor fills a different subset of fields, and because most amounts are Double wrappers,
 * anything a constructor skips stays null rather than zero. toJson writes the current fields with
 * Gson, and isLienTinh compares TinhThanhGui with TinhThanhNhan.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class TinhGia implements Serializable {

    /**
     * Static and public, so setObjName changes the value for every user of the class; Gson leaves
     * static fields out of toJson.
     */
    public static String objName = "TinhGia";

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        TinhGia.objName = objName;
    }

    public String getTinhThanhGui() {
        return TinhThanhGui;
    }

    public void setTinhThanhGui(String tinhThanhGui) {
        TinhThanhGui = tinhThanhGui;
    }

    public String getTinhThanhNhan() {
        return TinhThanhNhan;
    }

    public void setTinhThanhNhan(String tinhThanhNhan) {
        TinhThanhNhan = tinhThanhNhan;
    }

    public String getQuanHuyenNhan() {
        return QuanHuyenNhan;
    }

    public void setQuanHuyenNhan(String quanHuyenNhan) {
        QuanHuyenNhan = quanHuyenNhan;
    }

    public String getDichVu() {
        return DichVu;
    }

    public void setDichVu(String dichVu) {
        DichVu = dichVu;
    }

    public String getLoaiTien() {
        return LoaiTien;
    }

    public void setLoaiTien(String loaiTien) {
        LoaiTien = loaiTien;
    }

    /**
     * Returns the list itself, so a caller that adds to it changes this instance; it is null after
     * the no-argument and Bill constructors.
     */
    public ArrayList<EMCIGTGT> getLDVGT() {
        return LDVGT;
    }

    public void setLDVGT(ArrayList<EMCIGTGT> LDVGT) {
        this.LDVGT = LDVGT;
    }

    public String getKhachHang() {
        return KhachHang;
    }

    public void setKhachHang(String khachHang) {
        KhachHang = khachHang;
    }

    public Double getTrongLuong() {
        return TrongLuong;
    }

    public void setTrongLuong(Double trongLuong) {
        TrongLuong = trongLuong;
    }

    public Double getTrongLuongTinhCuoc() {
        return TrongLuongTinhCuoc;
    }

    public void setTrongLuongTinhCuoc(Double trongLuongTinhCuoc) {
        TrongLuongTinhCuoc = trongLuongTinhCuoc;
    }

    public Double getTienCOD() {
        return TienCOD;
    }

    public void setTienCOD(Double tienCOD) {
        TienCOD = tienCOD;
    }

    public Double getPhanTramVAT() {
        return PhanTramVAT;
    }

    public void setPhanTramVAT(Double phanTramVAT) {
        PhanTramVAT = phanTramVAT;
    }

    public Double getGiaTriHangHoa() {
        return GiaTriHangHoa;
    }

    public void setGiaTriHangHoa(Double giaTriHangHoa) {
        GiaTriHangHoa = giaTriHangHoa;
    }

    public Double getTienDichVuThem() {
        return TienDichVuThem;
    }

    public void setTienDichVuThem(Double tienDichVuThem) {
        TienDichVuThem = tienDichVuThem;
    }

    public Double getTienCuoc() {
        return TienCuoc;
    }

    public void setTienCuoc(Double tienCuoc) {
        TienCuoc = tienCuoc;
    }

    public Double getTienPhiThuHo() {
        return TienPhiThuHo;
    }

    public void setTienPhiThuHo(Double tienPhiThuHo) {
        TienPhiThuHo = tienPhiThuHo;
    }

    public Double getTienVSVX() {
        return TienVSVX;
    }

    public void setTienVSVX(Double tienVSVX) {
        TienVSVX = tienVSVX;
    }

    public Double getTienXangDau() {
        return TienXangDau;
    }

    public void setTienXangDau(Double tienXangDau) {
        TienXangDau = tienXangDau;
    }

    public Double getTienVAT() {
        return TienVAT;
    }

    public void setTienVAT(Double tienVAT) {
        TienVAT = tienVAT;
    }

    public Double getThanhTien() {
        return ThanhTien;
    }

    public void setThanhTien(Double thanhTien) {
        ThanhTien = thanhTien;
    }

    public Double getTongCong() {
        return TongCong;
    }

    public void setTongCong(Double tongCong) {
        TongCong = tongCong;
    }

    public ThoiGian getNgayPhat() {
        return NgayPhat;
    }

    public void setNgayPhat(ThoiGian ngayPhat) {
        NgayPhat = ngayPhat;
    }

    /**
     * Boolean wrappers, so this and getDauNhanTraCuoc return null until set; only the copy
     * constructor assigns them.
     */
    public Boolean getTrongLuongNhap() {
        return isTrongLuongNhap;
    }

    public void setTrongLuongNhap(Boolean trongLuongNhap) {
        isTrongLuongNhap = trongLuongNhap;
    }

    public Boolean getDauNhanTraCuoc() {
        return isDauNhanTraCuoc;
    }

    public void setDauNhanTraCuoc(Boolean dauNhanTraCuoc) {
        isDauNhanTraCuoc = dauNhanTraCuoc;
    }

    public int getSoKien() {
        return SoKien;
    }

    public void setSoKien(int soKien) {
        SoKien = soKien;
    }

    public int getTGGiaoHang() {
        return TGGiaoHang;
    }

    public void setTGGiaoHang(int TGGiaoHang) {
        this.TGGiaoHang = TGGiaoHang;
    }

    public String getHinhThucThanhToan() {
        return HinhThucThanhToan;
    }

    public void setHinhThucThanhToan(String hinhThucThanhToan) {
        HinhThucThanhToan = hinhThucThanhToan;
    }

    public Double getTongTien() {
        return TongTien;
    }

    public void setTongTien(Double tongTien) {
        TongTien = tongTien;
    }

    public String getIDBangGia() {
        return IDBangGia;
    }

    public void setIDBangGia(String IDBangGia) {
        this.IDBangGia = IDBangGia;
    }

    public Double getPhanTramVSVX() {
        return phanTramVSVX;
    }

    public void setPhanTramVSVX(Double phanTramVSVX) {
        this.phanTramVSVX = phanTramVSVX;
    }

    /**
     * The fields from here through isNhapTongThu have no accessors and are not assigned by any
     * constructor, so they stay null unless code writes them directly.
     */
    public Double GiaBlockDau;
    public Double GiaBlockTiepTheo;
    public Double GiaCuoc;
    public Double GiaTriHangHoaNguyenTe;
    public Boolean IsBlockDau;
    public Boolean IsGiaTuNhap;
    public String PhuongXaNhan;
    public String QuocGiaNhan;
    public Double ThanhTienNguyenTe;
    public Double TienCODNguyenTe;
    public Double TienCuocNguyenTe;
    public Double TienDichVuKhac;
    public Double TienDichVuKhacNguyenTe;
    public Double TienDichVuThemNguyenTe;
    public Double TienPhiThuHoNguyenTe;
    public Double TienVATNguyenTe;
    public Double TienVSVXNguyenTe;
    public Double TienXangDauNguyenTe;
    public Double TongCongNguyenTe;
    public Double TongThuDauNhan;
    public Double TongTienNguyenTe;
    public Boolean isNhapTongThu;
    public String TinhThanhGui;
    public String TinhThanhNhan;
    public String QuanHuyenNhan;
    public String DichVu;
    public String LoaiTien;
    public ArrayList<EMCIGTGT> LDVGT;
    public String KhachHang;
    public String HinhThucThanhToan;
    public Double TrongLuong;
    public Double TrongLuongTinhCuoc;
    public Double TienCOD;
    public Double PhanTramVAT;
    public Double GiaTriHangHoa;
    public Double TienDichVuThem;
    public Double TienCuoc;
    public Double TienPhiThuHo;
    public Double TienVSVX;
    public Double TienXangDau;
    public Double TienVAT;
    public Double ThanhTien;
    public Double TongCong;
    public ThoiGian NgayPhat;
    public Boolean isTrongLuongNhap;
    public Boolean isDauNhanTraCuoc;
    public int SoKien;
    public int TGGiaoHang;
    public Double TongTien;
    public String IDBangGia;
    /**
     * The only instance field with an initializer, so it is zero before any constructor body runs;
     * only the copy constructor then replaces it.
     */
    public Double phanTramVSVX = (double) 0;

    /**
     * Trims both values and compares ignoring case, so " AB" against "ab" returns false. After the
     * no-argument constructor both are empty and the result is false. A null on either side, which
     * the Bill or EMCIDetail constructors leave when their source value is null, throws
     * NullPointerException.
     */
    public Boolean isLienTinh() {
        return !TinhThanhGui.trim().equalsIgnoreCase(TinhThanhNhan.trim()) ;
    }

    /**
     * Starts strings at "", amounts at zero and SoKien at 1; LoaiTien, HinhThucThanhToan,
     * GiaTriHangHoa, ThanhTien, NgayPhat, IDBangGia and both Boolean flags stay null, and
     * TGGiaoHang stays 0.
     */
    public TinhGia() {
        this.TinhThanhGui = "";
        this.TinhThanhNhan = "";
        this.QuanHuyenNhan = "";
        this.DichVu = "";
        this.LDVGT = null;
        this.KhachHang = "";
        this.TrongLuong = 0d;
        this.TienCOD = 0d;
        this.TrongLuongTinhCuoc = 0d;
        this.PhanTramVAT = 0d;
        this.TienVAT = 0d;
        this.TienDichVuThem = 0d;
        this.TienCuoc = 0d;
        this.TongCong = 0d;
        this.TienPhiThuHo = 0d;
        this.TienVSVX = 0d;
        this.TienXangDau = 0d;
        this.SoKien = 1;
        this.TongTien = 0d;
    }

    /**
     * Both TrongLuong and TrongLuongTinhCuoc start from the same Bill TrongLuong, parsed from its
     * toString, so a null or non-numeric value there throws. PhanTramVAT is fixed at 10.0 whatever
     * the Bill holds, and TienXangDau is not assigned here, so it stays null, unlike in the
     * no-argument constructor.
     */
    public TinhGia(Bill tmp) {
        this.TinhThanhGui = tmp.MaTinhThanhGui;
        this.TinhThanhNhan = tmp.MaTinhThanhNhan;
        this.QuanHuyenNhan = tmp.MaQuanHuyenNhan;
        this.DichVu = tmp.MaDichVu;
        this.KhachHang = tmp.KeyIDKH;
        this.TrongLuong = Double.parseDouble(tmp.TrongLuong.toString());
        this.TrongLuongTinhCuoc = Double.parseDouble(tmp.TrongLuong.toString());
        this.PhanTramVAT = 10.0;
        // A missing SoKien falls back to 1, matching the no-argument constructor; a present one
        // must parse as an int or NumberFormatException is thrown.
        this.SoKien = tmp.SoKien != null ?  Integer.parseInt(tmp.SoKien.toString()) : 1;
        this.HinhThucThanhToan = tmp.HTTT;
        this.TongTien = tmp.TongTien;
        this.TienCOD = tmp.TienCOD;
        this.TienVAT = 0d;
        this.TienDichVuThem = 0d;
        this.TienCuoc = 0d;
        this.TongCong = 0d;
        this.TienPhiThuHo = 0d;
        this.TienVSVX = 0d;
    }

    /**
     * Unlike the Bill constructor, TrongLuong and TrongLuongTinhCuoc come from two different
     * values, TLThuc and TLDoanhThu. SoKien has no null fallback here, so a null there throws.
     * Each numeric value goes through toString and then parseDouble or parseInt.
     */
    public TinhGia(EMCIDetail tmp) {
        this.TinhThanhGui = tmp.MaTinhThanhGui;
        this.TinhThanhNhan = tmp.MaTinhThanhNhan;
        this.QuanHuyenNhan = tmp.MaQuanHuyenNhan;
        this.DichVu = tmp.DichVu;
        this.KhachHang = tmp.KhachHang;
        this.TrongLuong = Double.parseDouble(tmp.TLThuc.toString());
        this.TrongLuongTinhCuoc = Double.parseDouble(tmp.TLDoanhThu.toString());
        this.PhanTramVAT = 10.0;
        this.SoKien = Integer.parseInt(tmp.SoKien.toString());
        this.HinhThucThanhToan = tmp.HTTT;
        // Taken from the detail's TienThuDauNhan() method rather than from a field.
        this.TongTien = tmp.TienThuDauNhan();
        this.TienCOD = Double.parseDouble(tmp.TienCOD.toString());
        this.TienVAT = 0d;
        this.TienDichVuThem = 0d;
        this.TienCuoc = 0d;
        this.TongCong = Double.parseDouble(tmp.TongCong.toString());
        // Parsed from the same TienCOD value as TienCOD above, so the two start equal.
        this.TienPhiThuHo = Double.parseDouble(tmp.TienCOD.toString());
        this.TienVSVX = 0d;
    }

    /**
     * Shallow copy: LDVGT and NgayPhat are shared with tmp, so adding to the list or calling
     * setDateTime or AddDay on the ThoiGian through one instance shows in the other. Strings and
     * wrapper numbers cannot be changed in place, so sharing them has no such effect.
     */
    public TinhGia(TinhGia tmp) {
        this.LDVGT = tmp.LDVGT;
        this.TinhThanhGui = tmp.TinhThanhGui;
        this.TinhThanhNhan = tmp.TinhThanhNhan;
        this.QuanHuyenNhan = tmp.QuanHuyenNhan;
        this.DichVu = tmp.DichVu;
        this.LoaiTien = tmp.LoaiTien;
        this.KhachHang = tmp.KhachHang;
        this.HinhThucThanhToan = tmp.HinhThucThanhToan;
        this.TrongLuong = tmp.TrongLuong;
        this.TrongLuongTinhCuoc = tmp.TrongLuongTinhCuoc;
        this.TienCOD = tmp.TienCOD;
        this.PhanTramVAT = tmp.PhanTramVAT;
        this.GiaTriHangHoa = tmp.GiaTriHangHoa;
        this.TienDichVuThem = tmp.TienDichVuThem;
        this.TienCuoc = tmp.TienCuoc;
        this.TienPhiThuHo = tmp.TienPhiThuHo;
        this.TienVSVX = tmp.TienVSVX;
        this.TienXangDau = tmp.TienXangDau;
        this.TienVAT = tmp.TienVAT;
        this.ThanhTien = tmp.ThanhTien;
        this.TongCong = tmp.TongCong;
        this.NgayPhat = tmp.NgayPhat;
        this.isTrongLuongNhap = tmp.isTrongLuongNhap;
        this.isDauNhanTraCuoc = tmp.isDauNhanTraCuoc;
        this.SoKien = tmp.SoKien;
        this.TGGiaoHang = tmp.TGGiaoHang;
        this.HinhThucThanhToan = tmp.HinhThucThanhToan;
        this.TongTien = tmp.TongTien;
        this.IDBangGia = tmp.IDBangGia;
        this.phanTramVSVX = tmp.phanTramVSVX;
    }

    /**
     * Gson writes instance fields only, and by default leaves out any that are null, so which keys
     * appear depends on the constructor used and on the setters called since.
     */
    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

}
