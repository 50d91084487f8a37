/*
 * Holds one shipment detail record as a flat set of public fields with matching getters and
 * setters, and turns it into JSON through Gson in toJson. An instance starts from one of three
 * constructors. The no-argument one zeroes most money and weight fields and picks default codes.
 * The Bill one maps a Bill's fields across and stamps status and times. The copy one duplicates
 * most fields of another EMCIDetail. setSauTinhGia then overwrites the charge fields from a
 * TinhGia result, and TienThuDauNhan derives an amount from TongCong, TienCOD and HTTT. Every
 * field is public, so callers may bypass the accessors entirely.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The class keeps no invariants of its own: fields are public and every setter assigns without
 * checks, so null, negative or mismatched values pass through unchanged.
 */
public class EMCIDetail {

    /**
     * Static and mutable, so one value is shared by every instance and setObjName changes it for
     * all of them; Gson skips static fields by default, so it does not appear in the JSON from
     * toJson.
     */
    public static String objName = "EMCIDetail";;

    /**
     * Returns TongCong plus TienCOD when HTTT equals DN after trimming and ignoring case, and
     * TienCOD alone otherwise. For example, with HTTT " dn ", TongCong 50000 and TienCOD 200000
     * the result is 250000, and with any other HTTT it is 200000. HTTT and TienCOD, and TongCong
     * on the DN branch, must be non-null or a NullPointerException is thrown. The no-argument
     * constructor leaves HTTT null, so it has to be set before this is called.
     */
    public double TienThuDauNhan()
    {
        // trim strips surrounding whitespace before the case-insensitive compare; on the return
        // lines the Double.toString then parseDouble round trip gives back the boxed value
        // unchanged, so it acts as an unboxing.
        if(HTTT.trim().equalsIgnoreCase("DN"))
            return Double.parseDouble(TongCong.toString()) + Double.parseDouble(TienCOD.toString());
        else
            return Double.parseDouble(TienCOD.toString());
    }

    /**
     * Gives a blank record safe numbers: the Double charge and weight fields start at 0 so
     * TienThuDauNhan and other arithmetic meet 0 rather than null, but SoGioPhat is not set and
     * stays null. Codes LoaiBPBK, MaDichVu and MaQKQT start as "0", and both LoaiTien and
     * MaLoaiTien as VND. Strings such as MaBPBK, HTTT and the address fields stay null, as do STT
     * and every ThoiGian field.
     */
    public EMCIDetail() {
        LoaiTien = "VND";
        TLThuc = 0d;
        TLQuyDoi = 0d;
        TLDoanhThu = 0d;
        GiaTriBPBK = 0d;
        TienGTGT = 0d;
        TienCuoc = 0d;
        PhiCOD = 0d;
        TienCOD = 0d;
        TamUngCOD = 0d;
        ThanhTien = 0d;
        TienVAT = 0d;
        TongCong = 0d;
        // A fresh record counts one piece rather than zero.
        SoKien = 1;
        LoaiBPBK = "0";
        PhuPhiXangDau = 0d;
        PhuPhiVSVX = 0d;
        MaDichVu = "0";
        MaLoaiTien = "VND";
        MaQKQT="0";
        GiaTriQKQT=0d;
        // Starts unselected; the copy constructor carries the flag over through getChon.
        IsChon = false;
        // Fresh empty lists let callers add without a null check; neither of the other two
        // constructors creates these lists.
        LGTGT = new ArrayList<>();
        LQKQT = new ArrayList<>();
    }

    /**
     * Maps a Bill onto a new record. Identity, service, sender, receiver, reference and money
     * fields come from the Bill, while the unit, agent and last-unit fields start as empty
     * strings. LGTGT, LQKQT, IsChon, MaBangKe, NhomTinhTrang, TenNhomTinhTrang, KeyID, BangKeNhan
     * and SoGioPhat are not assigned, so they stay null. A null tmp throws NullPointerException at
     * the first field read.
     */
    public EMCIDetail(Bill tmp) {
        MaBPBK = tmp.SoBill;
        IDMaster = "";
        // Position number starts at 0 here, whereas the no-argument constructor leaves STT null.
        STT = 0;
        NVKD = "";
        NVPV = "";
        DichVu = tmp.MaDichVu;
        LoaiBPBK = tmp.MaLoaiBPBK;
        TenLoaiBPBK = tmp.LoaiBPBK;
        LoaiTien = tmp.MaLoaiTien;
        KhachHang = tmp.KeyIDKH;
        TenVietTat = tmp.TenCongTyGui;
        NguoiNhan = tmp.IDNguoiNhan;
        NhomBangGia = tmp.IDNhomGia;
        MaKienMe = "";
        NoiDung = tmp.NoiDungHang;
        // All three weights start from the one TrongLuong value of the Bill, so a TrongLuong of
        // 2.5 gives 2.5 in TLThuc, TLQuyDoi and TLDoanhThu until something sets them apart.
        TLThuc = tmp.TrongLuong;
        TLQuyDoi = tmp.TrongLuong;
        TLDoanhThu = tmp.TrongLuong;
        // GiaTriHangHoa feeds both GiaTriBPBK here and GiaTriQKQT further down, so the two values
        // start equal.
        GiaTriBPBK = tmp.GiaTriHangHoa;
        TienGTGT = tmp.TienGTGT;
        TienCuoc = tmp.TienCuoc;
        PhiCOD = tmp.TienPhiThuCOD;
        TienCOD = tmp.TienCOD;
        // TamUngCOD is not taken from the Bill; it starts at 0.
        TamUngCOD = 0d;
        // ThanhTien takes the Bill's TongCong rather than a separate subtotal, so ThanhTien and
        // TongCong start equal until setSauTinhGia gives each its own value.
        ThanhTien = tmp.TongCong;
        TienVAT = tmp.TienVAT;
        TongCong = tmp.TongCong;
        PhuPhiXangDau = tmp.TienXangDau;
        PhuPhiVSVX = tmp.TienVSVX;
        GhiChu = tmp.GhiChu;
        SoKien = tmp.SoKien;
        MaTinhThanhNhan = tmp.MaTinhThanhNhan;
        MaQuanHuyenNhan = tmp.MaQuanHuyenNhan;
        MaPhuongXaNhan = tmp.MaPhuongXaNhan;
        // NgayPhat and EditDate come from the bare ThoiGian constructor, unlike NgayNhan,
        // CreateDate and NgayGioThucPhat, which take new ThoiGian().GetNow().
        NgayPhat = new ThoiGian();
        // Every record built from a Bill starts with TinhTrang code 11 and the matching label in
        // TenTinhTrang; change both together so code and label stay in step.
        TinhTrang = "11";
        TenTinhTrang = "Nhận từ khách hàng";
        DaiLyNhan = "";
        DaiLyPhat = "";
        MaThamChieu1 = tmp.MaThamChieu;
        MaThamChieu2 = tmp.MaThamChieu2;
        MaThamChieu3 = tmp.MaThamChieu3;
        MaDoiTuong = tmp.MaNguoiGui;
        TenNguoiGui = tmp.TenNguoiGui;
        MaTinhThanhGui = tmp.MaTinhThanhGui;
        TenTinhThanhGui = tmp.TinhThanhGui;
        MaQuanHuyenGui = tmp.MaQuanHuyenGui;
        TenQuanHuyenGui = tmp.QuanHuyenGui;
        // MaPhuongXaGui and TenPhuongXaGui are not taken from the Bill and start empty, while the
        // receiving side's MaPhuongXaNhan and TenPhuongXaNhan are filled from it.
        MaPhuongXaGui = "";
        TenPhuongXaGui = "";
        DienThoaiGui = tmp.DienThoaiGui;
        DiaChiGui = tmp.DiaChiGui;
        TenNguoiNhan = tmp.TenNguoiNhan;
        DiaChiNhan = tmp.DiaChiNhan;
        DienThoaiNhan = tmp.DienThoaiNhan;
        MaTinhThanhNhan = tmp.MaTinhThanhNhan;
        TenTinhThanhNhan = tmp.TinhThanhNhan;
        MaQuanHuyenNhan = tmp.MaQuanHuyenNhan;
        TenQuanHuyenNhan = tmp.QuanHuyenNhan;
        MaPhuongXaNhan = tmp.MaPhuongXaNhan;
        TenPhuongXaNhan = tmp.PhuongXaNhan;
        MaDichVu = tmp.MaDichVu;
        MaLoaiTien = tmp.MaLoaiTien;
        TenDichVu = tmp.DichVu;
        // MaQKQT and QKQT both start as "0", and TenQKQT starts empty.
        MaQKQT = "0";
        TenQKQT = "";
        GiaTriQKQT = tmp.GiaTriHangHoa;
        HTTT = tmp.HTTT;
        ThucNhan = "";
        DonVi = "";
        MaDonVi = "";
        TenDonVi = "";
        IDDonViLast = "";
        MaDonViLast = "";
        TenDonViLast = "";
        NgayNhan = new ThoiGian().GetNow();
        QKQT = "0";
        CreateDate = new ThoiGian().GetNow();
        // CreateUser is inherited from the Bill, while EditUser starts empty.
        CreateUser = tmp.CreateUser;
        EditDate = new ThoiGian();
        EditUser = "";
        BangKeTruoc = "";
        GhiChu2 = tmp.GhiChu2;
        // GhiChu2, MaQuocGiaNhan, TenQuocGiaNhan, TenCongTyGui, TenCongTyNhan and Postcode are
        // filled here but are not assigned by the copy constructor.
        MaQuocGiaNhan = tmp.MaQuocGiaNhan;
        TenQuocGiaNhan = tmp.QuocGiaNhan;
        TenCongTyGui = tmp.TenCongTyGui;
        TenCongTyNhan = tmp.TenCongTyNhan;
        Postcode = tmp.Postcode;
        NgayGioThucPhat = new ThoiGian().GetNow();
        HTTT = tmp.HTTT;
        TongCong = tmp.TongCong;
    }

    /**
     * Copies another EMCIDetail field by field. Object references such as the ThoiGian dates are
     * shared with the source rather than cloned, so a change made to such a shared object is seen
     * by both records. GhiChu2, MaQuocGiaNhan, TenQuocGiaNhan, TenCongTyGui, TenCongTyNhan,
     * Postcode, MaBangKe, NhomTinhTrang, TenNhomTinhTrang, KeyID, BangKeNhan, SoGioPhat, LGTGT and
     * LQKQT are not assigned, so the copy holds null for them. A null tmp throws
     * NullPointerException.
     */
    public EMCIDetail(EMCIDetail tmp) {
        MaBPBK = tmp.MaBPBK;
        IDMaster = tmp.IDMaster;
        STT = tmp.STT;
        NVKD = tmp.NVKD;
        NVPV = tmp.NVPV;
        DichVu = tmp.DichVu;
        LoaiBPBK = tmp.LoaiBPBK;
        TenLoaiBPBK = tmp.TenLoaiBPBK;
        LoaiTien = tmp.LoaiTien;
        KhachHang = tmp.KhachHang;
        TenVietTat = tmp.TenVietTat;
        NguoiNhan = tmp.NguoiNhan;
        NhomBangGia = tmp.NhomBangGia;
        MaKienMe = tmp.MaKienMe;
        NoiDung = tmp.NoiDung;
        TLThuc = tmp.TLThuc;
        TLQuyDoi = tmp.TLQuyDoi;
        TLDoanhThu = tmp.TLDoanhThu;
        GiaTriBPBK = tmp.GiaTriBPBK;
        TienGTGT = tmp.TienGTGT;
        TienCuoc = tmp.TienCuoc;
        PhiCOD = tmp.PhiCOD;
        TienCOD = tmp.TienCOD;
        TamUngCOD = tmp.TamUngCOD;
        ThanhTien = tmp.ThanhTien;
        TienVAT = tmp.TienVAT;
        TongCong = tmp.TongCong;
        PhuPhiXangDau = tmp.PhuPhiXangDau;
        PhuPhiVSVX = tmp.PhuPhiVSVX;
        GhiChu = tmp.GhiChu;
        SoKien = tmp.SoKien;
        MaTinhThanhNhan = tmp.MaTinhThanhNhan;
        MaQuanHuyenNhan = tmp.MaQuanHuyenNhan;
        MaPhuongXaNhan = tmp.MaPhuongXaNhan;
        NgayPhat = tmp.NgayPhat;
        TinhTrang = tmp.TinhTrang;
        TenTinhTrang = tmp.TenTinhTrang;
        DaiLyNhan = tmp.DaiLyNhan;
        DaiLyPhat = tmp.DaiLyPhat;
        MaThamChieu1 = tmp.MaThamChieu1;
        MaThamChieu2 = tmp.MaThamChieu2;
        MaThamChieu3 = tmp.MaThamChieu3;
        MaDoiTuong = tmp.MaDoiTuong;
        TenNguoiGui = tmp.TenNguoiGui;
        MaTinhThanhGui = tmp.MaTinhThanhGui;
        TenTinhThanhGui = tmp.TenTinhThanhGui;
        MaQuanHuyenGui = tmp.MaQuanHuyenGui;
        TenQuanHuyenGui = tmp.TenQuanHuyenGui;
        MaPhuongXaGui = tmp.MaPhuongXaGui;
        TenPhuongXaGui = tmp.TenPhuongXaGui;
        DienThoaiGui = tmp.DienThoaiGui;
        DiaChiGui = tmp.DiaChiGui;
        TenNguoiNhan = tmp.TenNguoiNhan;
        DiaChiNhan = tmp.DiaChiNhan;
        DienThoaiNhan = tmp.DienThoaiNhan;
        MaTinhThanhNhan = tmp.MaTinhThanhNhan;
        TenTinhThanhNhan = tmp.TenTinhThanhNhan;
        MaQuanHuyenNhan = tmp.MaQuanHuyenNhan;
        TenQuanHuyenNhan = tmp.TenQuanHuyenNhan;
        MaPhuongXaNhan = tmp.MaPhuongXaNhan;
        TenPhuongXaNhan = tmp.TenPhuongXaNhan;
        MaDichVu = tmp.MaDichVu;
        MaLoaiTien = tmp.MaLoaiTien;
        TenDichVu = tmp.TenDichVu;
        MaQKQT = tmp.MaQKQT;
        TenQKQT = tmp.TenQKQT;
        GiaTriQKQT = tmp.GiaTriQKQT;
        HTTT = tmp.HTTT;
        ThucNhan = tmp.ThucNhan;
        DonVi = tmp.DonVi;
        MaDonVi = tmp.MaDonVi;
        TenDonVi = tmp.TenDonVi;
        IDDonViLast = tmp.IDDonViLast;
        MaDonViLast = tmp.MaDonViLast;
        TenDonViLast = tmp.TenDonViLast;
        NgayNhan = tmp.NgayNhan;
        QKQT = tmp.QKQT;
        CreateDate = tmp.CreateDate;
        CreateUser = tmp.CreateUser;
        EditDate = tmp.EditDate;
        EditUser = tmp.EditUser;
        BangKeTruoc = tmp.BangKeTruoc;
        NgayGioThucPhat = tmp.NgayGioThucPhat;
        // Reads the flag through getChon, which returns IsChon as is, so a null flag on the source
        // stays null on the copy.
        IsChon = tmp.getChon();
    }

    public static String getObjName() {
        return objName;
    }

    /**
     * Writes the shared static name, so the change applies to every instance and every later
     * caller of getObjName.
     */
    public static void setObjName(String objName) {
        EMCIDetail.objName = objName;
    }

    public String getMaBPBK() {
        return MaBPBK;
    }

    public void setMaBPBK(String maBPBK) {
        this.MaBPBK = maBPBK;
    }

    public String getIDMaster() {
        return IDMaster;
    }

    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
    }

    /**
     * Returns the boxed Integer, which is null on a record from the no-argument constructor, so
     * unboxing it into an int would throw.
     */
    public Integer getSTT() {
        return STT;
    }

    public void setSTT(Integer STT) {
        this.STT = STT;
    }

    public String getNVKD() {
        return NVKD;
    }

    public void setNVKD(String NVKD) {
        this.NVKD = NVKD;
    }

    public String getNVPV() {
        return NVPV;
    }

    public void setNVPV(String NVPV) {
        this.NVPV = NVPV;
    }

    public String getDichVu() {
        return DichVu;
    }

    public void setDichVu(String dichVu) {
        this.DichVu = dichVu;
    }

    public String getLoaiBPBK() {
        return LoaiBPBK;
    }

    public void setLoaiBPBK(String loaiBPBK) {
        this.LoaiBPBK = loaiBPBK;
    }

    public String getTenLoaiBPBK() {
        return TenLoaiBPBK;
    }

    public void setTenLoaiBPBK(String tenLoaiBPBK) {
        this.TenLoaiBPBK = tenLoaiBPBK;
    }

    public String getLoaiTien() {
        return LoaiTien;
    }

    public void setLoaiTien(String loaiTien) {
        this.LoaiTien = loaiTien;
    }

    public String getKhachHang() {
        return KhachHang;
    }

    public void setKhachHang(String khachHang) {
        this.KhachHang = khachHang;
    }

    public String getTenVietTat() {
        return TenVietTat;
    }

    public void setTenVietTat(String tenVietTat) {
        this.TenVietTat = tenVietTat;
    }

    public String getNguoiNhan() {
        return NguoiNhan;
    }

    public void setNguoiNhan(String nguoiNhan) {
        this.NguoiNhan = nguoiNhan;
    }

    public String getNhomBangGia() {
        return NhomBangGia;
    }

    public void setNhomBangGia(String nhomBangGia) {
        this.NhomBangGia = nhomBangGia;
    }

    public String getMaKienMe() {
        return MaKienMe;
    }

    public void setMaKienMe(String maKienMe) {
        this.MaKienMe = maKienMe;
    }

    public String getNoiDung() {
        return NoiDung;
    }

    public void setNoiDung(String noiDung) {
        this.NoiDung = noiDung;
    }

    public Double getTLThuc() {
        return TLThuc;
    }

    public void setTLThuc(Double TLThuc) {
        this.TLThuc = TLThuc;
    }

    public Double getTLQuyDoi() {
        return TLQuyDoi;
    }

    public void setTLQuyDoi(Double TLQuyDoi) {
        this.TLQuyDoi = TLQuyDoi;
    }

    public Double getTLDoanhThu() {
        return TLDoanhThu;
    }

    public void setTLDoanhThu(Double TLDoanhThu) {
        this.TLDoanhThu = TLDoanhThu;
    }

    public Double getGiaTriBPBK() {
        return GiaTriBPBK;
    }

    public void setGiaTriBPBK(Double giaTriBPBK) {
        this.GiaTriBPBK = giaTriBPBK;
    }

    public Double getTienGTGT() {
        return TienGTGT;
    }

    public void setTienGTGT(Double tienGTGT) {
        this.TienGTGT = tienGTGT;
    }

    public Double getTienCuoc() {
        return TienCuoc;
    }

    public void setTienCuoc(Double tienCuoc) {
        this.TienCuoc = tienCuoc;
    }

    public Double getPhiCOD() {
        return PhiCOD;
    }

    public void setPhiCOD(Double phiCOD) {
        this.PhiCOD = phiCOD;
    }

    public Double getTienCOD() {
        return TienCOD;
    }

    public void setTienCOD(Double tienCOD) {
        this.TienCOD = tienCOD;
    }

    public Double getTamUngCOD() {
        return TamUngCOD;
    }

    public void setTamUngCOD(Double tamUngCOD) {
        this.TamUngCOD = tamUngCOD;
    }

    public Double getThanhTien() {
        return ThanhTien;
    }

    public void setThanhTien(Double thanhTien) {
        this.ThanhTien = thanhTien;
    }

    public Double getTienVAT() {
        return TienVAT;
    }

    public void setTienVAT(Double tienVAT) {
        this.TienVAT = tienVAT;
    }

    public Double getTongCong() {
        return TongCong;
    }

    public void setTongCong(Double tongCong) {
        this.TongCong = tongCong;
    }

    public Double getPhuPhiXangDau() {
        return PhuPhiXangDau;
    }

    public void setPhuPhiXangDau(Double phuPhiXangDau) {
        this.PhuPhiXangDau = phuPhiXangDau;
    }

    public Double getPhuPhiVSVX() {
        return PhuPhiVSVX;
    }

    public void setPhuPhiVSVX(Double phuPhiVSVX) {
        this.PhuPhiVSVX = phuPhiVSVX;
    }

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        this.GhiChu = ghiChu;
    }

    /**
     * 1 after the no-argument constructor and the Bill's SoKien after the Bill constructor.
     */
    public Integer getSoKien() {
        return SoKien;
    }

    public void setSoKien(Integer soKien) {
        this.SoKien = soKien;
    }

    public ThoiGian getNgayPhat() {
        return NgayPhat;
    }

    public void setNgayPhat(ThoiGian ngayPhat) {
        this.NgayPhat = ngayPhat;
    }

    public String getTinhTrang() {
        return TinhTrang;
    }

    public void setTinhTrang(String tinhTrang) {
        this.TinhTrang = tinhTrang;
    }

    public String getTenTinhTrang() {
        return TenTinhTrang;
    }

    public void setTenTinhTrang(String tenTinhTrang) {
        this.TenTinhTrang = tenTinhTrang;
    }

    public String getDaiLyNhan() {
        return DaiLyNhan;
    }

    public void setDaiLyNhan(String daiLyNhan) {
        this.DaiLyNhan = daiLyNhan;
    }

    public String getDaiLyPhat() {
        return DaiLyPhat;
    }

    public void setDaiLyPhat(String daiLyPhat) {
        this.DaiLyPhat = daiLyPhat;
    }

    public String getMaThamChieu1() {
        return MaThamChieu1;
    }

    public void setMaThamChieu1(String maThamChieu1) {
        this.MaThamChieu1 = maThamChieu1;
    }

    public String getMaThamChieu2() {
        return MaThamChieu2;
    }

    public void setMaThamChieu2(String maThamChieu2) {
        this.MaThamChieu2 = maThamChieu2;
    }

    public String getMaThamChieu3() {
        return MaThamChieu3;
    }

    public void setMaThamChieu3(String maThamChieu3) {
        this.MaThamChieu3 = maThamChieu3;
    }

    public String getMaDoiTuong() {
        return MaDoiTuong;
    }

    public void setMaDoiTuong(String maDoiTuong) {
        this.MaDoiTuong = maDoiTuong;
    }

    public String getTenNguoiGui() {
        return TenNguoiGui;
    }

    public void setTenNguoiGui(String tenNguoiGui) {
        this.TenNguoiGui = tenNguoiGui;
    }

    public String getMaTinhThanhGui() {
        return MaTinhThanhGui;
    }

    public void setMaTinhThanhGui(String maTinhThanhGui) {
        this.MaTinhThanhGui = maTinhThanhGui;
    }

    public String getTenTinhThanhGui() {
        return TenTinhThanhGui;
    }

    public void setTenTinhThanhGui(String tenTinhThanhGui) {
        this.TenTinhThanhGui = tenTinhThanhGui;
    }

    public String getMaQuanHuyenGui() {
        return MaQuanHuyenGui;
    }

    public void setMaQuanHuyenGui(String maQuanHuyenGui) {
        this.MaQuanHuyenGui = maQuanHuyenGui;
    }

    public String getTenQuanHuyenGui() {
        return TenQuanHuyenGui;
    }

    public void setTenQuanHuyenGui(String tenQuanHuyenGui) {
        this.TenQuanHuyenGui = tenQuanHuyenGui;
    }

    public String getMaPhuongXaGui() {
        return MaPhuongXaGui;
    }

    public void setMaPhuongXaGui(String maPhuongXaGui) {
        this.MaPhuongXaGui = maPhuongXaGui;
    }

    public String getTenPhuongXaGui() {
        return TenPhuongXaGui;
    }

    public void setTenPhuongXaGui(String tenPhuongXaGui) {
        this.TenPhuongXaGui = tenPhuongXaGui;
    }

    public String getDienThoaiGui() {
        return DienThoaiGui;
    }

    public void setDienThoaiGui(String dienThoaiGui) {
        this.DienThoaiGui = dienThoaiGui;
    }

    public String getDiaChiGui() {
        return DiaChiGui;
    }

    public void setDiaChiGui(String diaChiGui) {
        this.DiaChiGui = diaChiGui;
    }

    public String getTenNguoiNhan() {
        return TenNguoiNhan;
    }

    public void setTenNguoiNhan(String tenNguoiNhan) {
        this.TenNguoiNhan = tenNguoiNhan;
    }

    public String getDiaChiNhan() {
        return DiaChiNhan;
    }

    public void setDiaChiNhan(String diaChiNhan) {
        this.DiaChiNhan = diaChiNhan;
    }

    public String getDienThoaiNhan() {
        return DienThoaiNhan;
    }

    public void setDienThoaiNhan(String dienThoaiNhan) {
        this.DienThoaiNhan = dienThoaiNhan;
    }

    public String getMaTinhThanhNhan() {
        return MaTinhThanhNhan;
    }

    public void setMaTinhThanhNhan(String maTinhThanhNhan) {
        this.MaTinhThanhNhan = maTinhThanhNhan;
    }

    public String getTenTinhThanhNhan() {
        return TenTinhThanhNhan;
    }

    public void setTenTinhThanhNhan(String tenTinhThanhNhan) {
        this.TenTinhThanhNhan = tenTinhThanhNhan;
    }

    public String getMaQuanHuyenNhan() {
        return MaQuanHuyenNhan;
    }

    public void setMaQuanHuyenNhan(String maQuanHuyenNhan) {
        this.MaQuanHuyenNhan = maQuanHuyenNhan;
    }

    public String getTenQuanHuyenNhan() {
        return TenQuanHuyenNhan;
    }

    public void setTenQuanHuyenNhan(String tenQuanHuyenNhan) {
        this.TenQuanHuyenNhan = tenQuanHuyenNhan;
    }

    public String getMaPhuongXaNhan() {
        return MaPhuongXaNhan;
    }

    public void setMaPhuongXaNhan(String maPhuongXaNhan) {
        this.MaPhuongXaNhan = maPhuongXaNhan;
    }

    public String getTenPhuongXaNhan() {
        return TenPhuongXaNhan;
    }

    public void setTenPhuongXaNhan(String tenPhuongXaNhan) {
        this.TenPhuongXaNhan = tenPhuongXaNhan;
    }

    public String getMaDichVu() {
        return MaDichVu;
    }

    public void setMaDichVu(String maDichVu) {
        this.MaDichVu = maDichVu;
    }

    public String getMaLoaiTien() {
        return MaLoaiTien;
    }

    public void setMaLoaiTien(String maLoaiTien) {
        this.MaLoaiTien = maLoaiTien;
    }

    public String getTenDichVu() {
        return TenDichVu;
    }

    public void setTenDichVu(String tenDichVu) {
        this.TenDichVu = tenDichVu;
    }

    public String getMaQKQT() {
        return MaQKQT;
    }

    public void setMaQKQT(String maQKQT) {
        this.MaQKQT = maQKQT;
    }

    public String getTenQKQT() {
        return TenQKQT;
    }

    public void setTenQKQT(String tenQKQT) {
        this.TenQKQT = tenQKQT;
    }

    public Double getGiaTriQKQT() {
        return GiaTriQKQT;
    }

    public void setGiaTriQKQT(Double giaTriQKQT) {
        this.GiaTriQKQT = giaTriQKQT;
    }

    public String getHTTT() {
        return HTTT;
    }

    public void setHTTT(String HTTT) {
        this.HTTT = HTTT;
    }

    public String getThucNhan() {
        return ThucNhan;
    }

    public void setThucNhan(String thucNhan) {
        this.ThucNhan = thucNhan;
    }

    public String getDonVi() {
        return DonVi;
    }

    public void setDonVi(String donVi) {
        this.DonVi = donVi;
    }

    public String getMaDonVi() {
        return MaDonVi;
    }

    public void setMaDonVi(String maDonVi) {
        this.MaDonVi = maDonVi;
    }

    public String getTenDonVi() {
        return TenDonVi;
    }

    public void setTenDonVi(String tenDonVi) {
        this.TenDonVi = tenDonVi;
    }

    public String getIDDonViLast() {
        return IDDonViLast;
    }

    public void setIDDonViLast(String IDDonViLast) {
        this.IDDonViLast = IDDonViLast;
    }

    public String getMaDonViLast() {
        return MaDonViLast;
    }

    public void setMaDonViLast(String maDonViLast) {
        this.MaDonViLast = maDonViLast;
    }

    public String getTenDonViLast() {
        return TenDonViLast;
    }

    public void setTenDonViLast(String tenDonViLast) {
        this.TenDonViLast = tenDonViLast;
    }

    public ThoiGian getNgayNhan() {
        return NgayNhan;
    }

    public void setNgayNhan(ThoiGian ngayNhan) {
        this.NgayNhan = ngayNhan;
    }

    public String getQKQT() {
        return QKQT;
    }

    public void setQKQT(String QKQT) {
        this.QKQT = QKQT;
    }

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian createDate) {
        this.CreateDate = createDate;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        this.CreateUser = createUser;
    }

    public ThoiGian getEditDate() {
        return EditDate;
    }

    public void setEditDate(ThoiGian editDate) {
        this.EditDate = editDate;
    }

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String editUser) {
        this.EditUser = editUser;
    }

    public String getBangKeTruoc() {
        return BangKeTruoc;
    }

    public void setBangKeTruoc(String bangKeTruoc) {
        this.BangKeTruoc = bangKeTruoc;
    }

    public String getGhiChu2() {
        return GhiChu2;
    }

    public void setGhiChu2(String ghiChu2) {
        this.GhiChu2 = ghiChu2;
    }

    public String getMaQuocGiaNhan() {
        return MaQuocGiaNhan;
    }

    public void setMaQuocGiaNhan(String maQuocGiaNhan) {
        this.MaQuocGiaNhan = maQuocGiaNhan;
    }

    public String getTenQuocGiaNhan() {
        return TenQuocGiaNhan;
    }

    public void setTenQuocGiaNhan(String tenQuocGiaNhan) {
        this.TenQuocGiaNhan = tenQuocGiaNhan;
    }

    public String getTenCongTyGui() {
        return TenCongTyGui;
    }

    public void setTenCongTyGui(String tenCongTyGui) {
        this.TenCongTyGui = tenCongTyGui;
    }

    public String getTenCongTyNhan() {
        return TenCongTyNhan;
    }

    public void setTenCongTyNhan(String tenCongTyNhan) {
        this.TenCongTyNhan = tenCongTyNhan;
    }

    public String getPostcode() {
        return Postcode;
    }

    public void setPostcode(String postcode) {
        this.Postcode = postcode;
    }

    public String getMaBangKe() {
        return MaBangKe;
    }

    public void setMaBangKe(String maBangKe) {
        this.MaBangKe = maBangKe;
    }

    public String getNhomTinhTrang() {
        return NhomTinhTrang;
    }

    public void setNhomTinhTrang(String nhomTinhTrang) {
        this.NhomTinhTrang = nhomTinhTrang;
    }

    public String getTenNhomTinhTrang() {
        return TenNhomTinhTrang;
    }

    public void setTenNhomTinhTrang(String tenNhomTinhTrang) {
        this.TenNhomTinhTrang = tenNhomTinhTrang;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        this.KeyID = keyID;
    }

    public ThoiGian getNgayGioThucPhat() {
        return NgayGioThucPhat;
    }

    public void setNgayGioThucPhat(ThoiGian ngayGioThucPhat) {
        this.NgayGioThucPhat = ngayGioThucPhat;
    }

    public String getBangKeNhan() {
        return BangKeNhan;
    }

    public void setBangKeNhan(String bangKeNhan) {
        BangKeNhan = bangKeNhan;
    }

    /**
     * Empty after the no-argument constructor and null after the other two; the getter hands out
     * this list object itself, so a caller that adds to it changes this record.
     */
    public ArrayList<EMCIGTGT> LGTGT;

    public ArrayList<EMCIQKQT> LQKQT;

    public ArrayList<EMCIGTGT> getLGTGT() {
        return LGTGT;
    }

    /**
     * Stores the caller's list by reference, so later edits the caller makes to that list are seen
     * here.
     */
    public void setLGTGT(ArrayList<EMCIGTGT> LGTGT) {
        this.LGTGT = LGTGT;
    }

    public ArrayList<EMCIQKQT> getLQKQT() {
        return LQKQT;
    }

    public void setLQKQT(ArrayList<EMCIQKQT> LQKQT) {
        this.LQKQT = LQKQT;
    }

    /**
     * None of the constructors assign it; it changes only through setBangKeNhan or direct field
     * access.
     */
    public String BangKeNhan;

    public Double getSoGioPhat() {
        return SoGioPhat;
    }

    public void setSoGioPhat(Double soGioPhat) {
        SoGioPhat = soGioPhat;
    }

    /**
     * Unlike the other Double amounts, the no-argument constructor does not zero this, so it is
     * null until setSoGioPhat or a direct write.
     */
    public Double SoGioPhat;

    /**
     * Named getChon rather than after the field; Gson in toJson reads fields, not getters, so the
     * JSON key is IsChon.
     */
    public Boolean getChon() {
        return IsChon;
    }

    public void setChon(Boolean chon) {
        IsChon = chon;
    }

    /**
     * false after the no-argument constructor, null after the Bill one, and carried over by the
     * copy constructor.
     */
    public Boolean IsChon;

    public String MaBangKe;

    public String NhomTinhTrang;

    public String TenNhomTinhTrang;

    /**
     * toString2 prints this value under the label TenBang2.
     */
    public String KeyID;

    public String TenCongTyGui;

    public String TenCongTyNhan;

    public String Postcode;

    public String MaQuocGiaNhan;

    public String TenQuocGiaNhan;

    public String GhiChu2;

    public String BangKeTruoc;

    public ThoiGian EditDate;

    public String EditUser;

    public ThoiGian CreateDate;

    public String CreateUser;

    /**
     * Set to "0" by the Bill constructor alongside MaQKQT, while the no-argument constructor sets
     * only MaQKQT and leaves this null.
     */
    public String QKQT;

    //Giờ nhận
    public ThoiGian NgayNhan;

    /**
     * The Bill constructor sets TenDonVi, MaDonVi and DonVi to empty strings; the no-argument
     * constructor leaves all three null.
     */
    public String TenDonVi;

    public String MaDonVi;

    public String DonVi;

    //Thực nhận

    public String ThucNhan;

    //Hình thức thanh toán

    public String HTTT;

    //Giá trị quyết khai quốc tế
    public Double GiaTriQKQT;

    //Tên QKQT

    public String TenQKQT;

    //Mã QKQT

    public String MaQKQT;

    //MaDichVu
    public String MaDichVu;

    /**
     * Both this and LoaiTien are VND by default and both come from the Bill's MaLoaiTien, but
     * setSauTinhGia updates only LoaiTien, so the two can differ afterwards.
     */
    public String MaLoaiTien;
    //Tên dịch vụ
    public String TenDichVu;

    public String MaPhuongXaGui;

    public String TenPhuongXaGui;

    public String DienThoaiGui;

    public String DiaChiGui;

    public String TenNguoiNhan;

    public String DiaChiNhan;

    public String DienThoaiNhan;

    public String MaTinhThanhNhan;

    public String TenTinhThanhNhan;

    public String MaQuanHuyenNhan;

    public String TenQuanHuyenNhan;

    public String MaPhuongXaNhan;

    public String TenPhuongXaNhan;

    public String TenNguoiGui;

    public String MaTinhThanhGui;

    public String TenTinhThanhGui;

    public String MaQuanHuyenGui;

    public String TenQuanHuyenGui;

    /**
     * Empty string after the Bill constructor and null after the no-argument one, the same as
     * DaiLyNhan.
     */
    public String DaiLyPhat;

    /**
     * Taken from the Bill's MaThamChieu, while MaThamChieu2 and MaThamChieu3 take the Bill fields
     * of the same names.
     */
    public String MaThamChieu1;

    public String MaThamChieu2;

    public String MaThamChieu3;

    /**
     * Filled from the Bill's MaNguoiGui by the Bill constructor.
     */
    public String MaDoiTuong;

    public String TenTinhTrang;

    /**
     * toString returns only this value, so printing or concatenating the record shows just MaBPBK;
     * from the Bill constructor it is the Bill's SoBill.
     */
    public String MaBPBK;

    public String IDMaster;

    public Integer STT;

    public String NVKD;

    public String NVPV;

    /**
     * The Bill constructor fills both DichVu and MaDichVu from the Bill's MaDichVu, and TenDichVu
     * from the Bill's DichVu.
     */
    public String DichVu;

    /**
     * Holds the Bill's MaLoaiBPBK code, while TenLoaiBPBK holds the Bill's LoaiBPBK; "0" after the
     * no-argument constructor.
     */
    public String LoaiBPBK;

    public String TenLoaiBPBK;

    public String LoaiTien;

    /**
     * Filled from the Bill's KeyIDKH.
     */
    public String KhachHang;

    /**
     * Filled from the Bill's IDNguoiNhan and kept separate from TenNguoiNhan, which takes the
     * Bill's TenNguoiNhan.
     */
    public String NguoiNhan;

    public String TenVietTat;

    /**
     * Filled from the Bill's IDNhomGia.
     */
    public String NhomBangGia;

    public String MaKienMe;

    public String NoiDung;

    public Double TLThuc;

    public Double TLQuyDoi;

    public Double TLDoanhThu;

    public Double GiaTriBPBK;

    /**
     * Comes from the Bill's TienGTGT, then from TinhGia.getTienDichVuThem in setSauTinhGia.
     */
    public Double TienGTGT;

    public Double TienCuoc;

    /**
     * Comes from the Bill's TienPhiThuCOD, then from TinhGia.getTienPhiThuHo in setSauTinhGia.
     */
    public Double PhiCOD;

    /**
     * Read by TienThuDauNhan on both branches; setSauTinhGia overwrites it with
     * TinhGia.getTienCOD.
     */
    public Double TienCOD;

    public Double TamUngCOD;

    /**
     * Equal to TongCong after the Bill constructor; setSauTinhGia sets it from
     * TinhGia.getThanhTien independently of TongCong.
     */
    public Double ThanhTien;

    public Double TienVAT;

    /**
     * Added to TienCOD by TienThuDauNhan when HTTT is DN; set from the Bill's TongCong and
     * replaced by setSauTinhGia.
     */
    public Double TongCong;

    public Integer SoKien;

    public String GhiChu;

    //Ngày giờ phát

    public ThoiGian NgayPhat;

    //Tình trạng phát
    public String TinhTrang;

    //Đại lý nhận

    public String DaiLyNhan;

    /**
     * Comes from the Bill's TienXangDau, then from TinhGia.getTienXangDau in setSauTinhGia.
     */
    public Double PhuPhiXangDau;

    /**
     * Comes from the Bill's TienVSVX, then from TinhGia.getTienVSVX in setSauTinhGia.
     */
    public Double PhuPhiVSVX;

    /**
     * Empty strings after the Bill constructor for IDDonViLast, MaDonViLast and TenDonViLast, null
     * after the no-argument one.
     */
    public String IDDonViLast;

    public String MaDonViLast;

    public String TenDonViLast;

    /**
     * The Bill constructor stamps it with new ThoiGian().GetNow() when the record is built; the
     * copy constructor shares the source's object.
     */
    public ThoiGian NgayGioThucPhat;

    /**
     * Copies the priced amounts of a TinhGia onto this record, where several fields take
     * differently named sources, such as PhuPhiVSVX from getTienVSVX and TienGTGT from
     * getTienDichVuThem. The weights, GiaTriBPBK, TamUngCOD and MaLoaiTien keep their earlier
     * values. After this call TienThuDauNhan works from the new TongCong and TienCOD. A null tmp
     * throws NullPointerException before any field changes.
     */
    public void setSauTinhGia(TinhGia tmp)
    {
        this.setTienCuoc(tmp.getTienCuoc());
        this.setPhuPhiVSVX(tmp.getTienVSVX());
        this.setPhuPhiXangDau(tmp.getTienXangDau());
        this.setTienGTGT(tmp.getTienDichVuThem());
        this.setPhiCOD(tmp.getTienPhiThuHo());
        this.setThanhTien(tmp.getThanhTien());
        this.setTienVAT(tmp.getTienVAT());
        this.setTongCong(tmp.getTongCong());
        // NgayPhat is replaced as well, so the ThoiGian set by the Bill constructor gives way to
        // the one from TinhGia.
        this.setNgayPhat(tmp.getNgayPhat());
        this.setTienCOD(tmp.getTienCOD());
        // Only LoaiTien follows the pricing result; MaLoaiTien keeps its value, so the two may
        // differ after this.
        this.setLoaiTien(tmp.getLoaiTien());
    }

    /**
     * Returns only MaBPBK, which may be null; toString2 gives the full field dump.
     */
    @Override
    public String toString() {
        return getMaBPBK();
    }
    /**
     * Builds a readable dump of most fields. MaTinhThanhNhan, MaQuanHuyenNhan and MaPhuongXaNhan
     * appear twice, KeyID appears under the label TenBang2, and LGTGT, LQKQT and IsChon are left
     * out. Null values print as the text null through string concatenation.
     */
    public String toString2() {
        return "EMCIDetail{" +
                "MaBPBK='" + MaBPBK + '\'' +
                ", IDMaster='" + IDMaster + '\'' +
                ", STT=" + STT +
                ", NVKD='" + NVKD + '\'' +
                ", NVPV='" + NVPV + '\'' +
                ", DichVu='" + DichVu + '\'' +
                ", LoaiBPBK='" + LoaiBPBK + '\'' +
                ", TenLoaiBPBK='" + TenLoaiBPBK + '\'' +
                ", LoaiTien='" + LoaiTien + '\'' +
                ", KhachHang='" + KhachHang + '\'' +
                ", TenVietTat='" + TenVietTat + '\'' +
                ", NguoiNhan='" + NguoiNhan + '\'' +
                ", NhomBangGia='" + NhomBangGia + '\'' +
                ", MaKienMe='" + MaKienMe + '\'' +
                ", NoiDung='" + NoiDung + '\'' +
                ", TLThuc=" + TLThuc +
                ", TLQuyDoi=" + TLQuyDoi +
                ", TLDoanhThu=" + TLDoanhThu +
                ", GiaTriBPBK=" + GiaTriBPBK +
                ", TienGTGT=" + TienGTGT +
                ", TienCuoc=" + TienCuoc +
                ", PhiCOD=" + PhiCOD +
                ", TienCOD=" + TienCOD +
                ", TamUngCOD=" + TamUngCOD +
                ", ThanhTien=" + ThanhTien +
                ", TienVAT=" + TienVAT +
                ", TongCong=" + TongCong +
                ", PhuPhiXangDau=" + PhuPhiXangDau +
                ", PhuPhiVSVX=" + PhuPhiVSVX +
                ", GhiChu='" + GhiChu + '\'' +
                ", SoKien=" + SoKien +
                ", MaTinhThanhNhan='" + MaTinhThanhNhan + '\'' +
                ", MaQuanHuyenNhan='" + MaQuanHuyenNhan + '\'' +
                ", MaPhuongXaNhan='" + MaPhuongXaNhan + '\'' +
                ", NgayPhat=" + NgayPhat +
                ", TinhTrang='" + TinhTrang + '\'' +
                ", TenTinhTrang='" + TenTinhTrang + '\'' +
                ", DaiLyNhan='" + DaiLyNhan + '\'' +
                ", DaiLyPhat='" + DaiLyPhat + '\'' +
                ", MaThamChieu1='" + MaThamChieu1 + '\'' +
                ", MaThamChieu2='" + MaThamChieu2 + '\'' +
                ", MaThamChieu3='" + MaThamChieu3 + '\'' +
                ", MaDoiTuong='" + MaDoiTuong + '\'' +
                ", TenNguoiGui='" + TenNguoiGui + '\'' +
                ", MaTinhThanhGui='" + MaTinhThanhGui + '\'' +
                ", TenTinhThanhGui='" + TenTinhThanhGui + '\'' +
                ", MaQuanHuyenGui='" + MaQuanHuyenGui + '\'' +
                ", TenQuanHuyenGui='" + TenQuanHuyenGui + '\'' +
                ", MaPhuongXaGui='" + MaPhuongXaGui + '\'' +
                ", TenPhuongXaGui='" + TenPhuongXaGui + '\'' +
                ", DienThoaiGui='" + DienThoaiGui + '\'' +
                ", DiaChiGui='" + DiaChiGui + '\'' +
                ", TenNguoiNhan='" + TenNguoiNhan + '\'' +
                ", DiaChiNhan='" + DiaChiNhan + '\'' +
                ", DienThoaiNhan='" + DienThoaiNhan + '\'' +
                ", MaTinhThanhNhan='" + MaTinhThanhNhan + '\'' +
                ", TenTinhThanhNhan='" + TenTinhThanhNhan + '\'' +
                ", MaQuanHuyenNhan='" + MaQuanHuyenNhan + '\'' +
                ", TenQuanHuyenNhan='" + TenQuanHuyenNhan + '\'' +
                ", MaPhuongXaNhan='" + MaPhuongXaNhan + '\'' +
                ", TenPhuongXaNhan='" + TenPhuongXaNhan + '\'' +
                ", MaDichVu='" + MaDichVu + '\'' +
                ", MaLoaiTien='" + MaLoaiTien + '\'' +
                ", TenDichVu='" + TenDichVu + '\'' +
                ", MaQKQT='" + MaQKQT + '\'' +
                ", TenQKQT='" + TenQKQT + '\'' +
                ", GiaTriQKQT=" + GiaTriQKQT +
                ", HTTT='" + HTTT + '\'' +
                ", ThucNhan='" + ThucNhan + '\'' +
                ", DonVi='" + DonVi + '\'' +
                ", MaDonVi='" + MaDonVi + '\'' +
                ", TenDonVi='" + TenDonVi + '\'' +
                ", IDDonViLast='" + IDDonViLast + '\'' +
                ", MaDonViLast='" + MaDonViLast + '\'' +
                ", TenDonViLast='" + TenDonViLast + '\'' +
                ", NgayNhan=" + NgayNhan +
                ", QKQT='" + QKQT + '\'' +
                ", CreateDate=" + CreateDate +
                ", CreateUser='" + CreateUser + '\'' +
                ", EditDate=" + EditDate +
                ", EditUser='" + EditUser + '\'' +
                ", BangKeTruoc='" + BangKeTruoc + '\'' +
                ", GhiChu2='" + GhiChu2 + '\'' +
                ", MaQuocGiaNhan='" + MaQuocGiaNhan + '\'' +
                ", TenQuocGiaNhan='" + TenQuocGiaNhan + '\'' +
                ", TenCongTyGui='" + TenCongTyGui + '\'' +
                ", TenCongTyNhan='" + TenCongTyNhan + '\'' +
                ", Postcode='" + Postcode + '\'' +
                ", MaBangKe='" + MaBangKe + '\'' +
                ", NhomTinhTrang='" + NhomTinhTrang + '\'' +
                ", TenNhomTinhTrang='" + TenNhomTinhTrang + '\'' +
                ", TenBang2='" + KeyID + '\'' +
                ", NgayGioThucPhat=" + NgayGioThucPhat +
                ", BangKeNhan='" + BangKeNhan + '\'' +
                ", SoGioPhat=" + SoGioPhat +
                '}';
    }
    /**
     * Builds a Gson with default settings on each call, which serializes instance fields by their
     * names, including the nested LGTGT and LQKQT lists, and skips the static objName. Fields that
     * are null are left out of the output, so a record from the no-argument constructor has no
     * MaBPBK or HTTT key.
     */
    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
