package mac.ship.pojo;

/**
 * Flat record for one shipment line with public fields. Several numeric values (TongCong, SoKien,
 * TienCOD and others) are typed Object, and the arithmetic here reads them only through
 * toString(), so they may hold a Number or numeric text.
 */
public class EMCIDetailRutGon {
    public Object STT;
    public String TenDonVi;
    public String TenDonViLast;
    public ThoiGian NgayNhan;
    public ThoiGian NgayPhat;
    public String MaBPBK;
    public String IDMaster;
    public String MaDoiTuong;
    public String TenVietTat;
    public String TenNguoiGui;
    public String TenTinhThanhGui;
    public String TenQuanHuyenGui;
    public String TenPhuongXaGui;
    public String TenLoaiBPBK;
    public String GhiChu;
    public String TenNguoiNhan;
    public String DiaChiNhan;
    public String DienThoaiNhan;
    public String TenTinhThanhNhan;
    public String TenQuanHuyenNhan;
    public String TenPhuongXaNhan;
    /**
     * TienThuDauNhan parses this with Double.parseDouble(toString()) on the "DN" path, so it must
     * render as plain decimal text.
     */
    public Object TongCong;
    public Object SoKien;
    public Object IsDauNhanTraCuoc;
    public Object IsThuCOD;
    public String MaThamChieu3;
    public String TenDichVu;
    public String HTTT;
    public ThoiGian CreateDate;
    public ThoiGian EditDate;
    public String BangKeTruoc;
    public Object TamUngCOD;
    /**
     * TienThuDauNhan always parses this with Double.parseDouble(toString()), so it must be
     * non-null and render as plain decimal text.
     */
    public Object TienCOD;
    public String NoiDung;
    public String GhiChu2;

    /**
     * Shallow copy. The ThoiGian and Object fields end up referring to the same instances as tmp,
     * so mutating a ThoiGian on the copy also changes the source. A null tmp throws
     * NullPointerException.
     */
    public EMCIDetailRutGon(EMCIDetailRutGon tmp) {
        this.STT=tmp.STT;
        this.TenDonVi=tmp.TenDonVi;
        this.TenDonViLast=tmp.TenDonViLast;
        this.NgayNhan=tmp.NgayNhan;
        this.NgayPhat=tmp.NgayPhat;
        this.MaBPBK=tmp.MaBPBK;
        this.IDMaster=tmp.IDMaster;
        this.MaDoiTuong=tmp.MaDoiTuong;
        this.TenVietTat=tmp.TenVietTat;
        this.TenNguoiGui=tmp.TenNguoiGui;
        this.TenTinhThanhGui=tmp.TenTinhThanhGui;
        this.TenQuanHuyenGui=tmp.TenQuanHuyenGui;
        this.TenPhuongXaGui=tmp.TenPhuongXaGui;
        this.TenLoaiBPBK=tmp.TenLoaiBPBK;
        this.GhiChu=tmp.GhiChu;
        this.TenNguoiNhan=tmp.TenNguoiNhan;
        this.DiaChiNhan=tmp.DiaChiNhan;
        this.DienThoaiNhan=tmp.DienThoaiNhan;
        this.TenTinhThanhNhan=tmp.TenTinhThanhNhan;
        this.TenQuanHuyenNhan=tmp.TenQuanHuyenNhan;
        this.TenPhuongXaNhan=tmp.TenPhuongXaNhan;
        this.TongCong=tmp.TongCong;
        this.SoKien=tmp.SoKien;
        this.IsDauNhanTraCuoc=tmp.IsDauNhanTraCuoc;
        this.IsThuCOD=tmp.IsThuCOD;
        this.MaThamChieu3=tmp.MaThamChieu3;
        this.TenDichVu=tmp.TenDichVu;
        this.HTTT=tmp.HTTT;
        this.CreateDate=tmp.CreateDate;
        this.EditDate=tmp.EditDate;
        this.BangKeTruoc=tmp.BangKeTruoc;
        this.TamUngCOD=tmp.TamUngCOD;
        this.TienCOD=tmp.TienCOD;
        this.NoiDung=tmp.NoiDung;
        this.GhiChu2=tmp.GhiChu2;
    }

    /**
     * Leaves every field null. HTTT and TienCOD must be set before TienThuDauNhan is called, and
     * TongCong too when HTTT is "DN".
     */
    public EMCIDetailRutGon() {
    }

    /**
     * Takes 35 positional arguments in field declaration order. Most neighbours share the type
     * String, so swapped arguments still compile; keep this order in step with the fields.
     */
    public EMCIDetailRutGon(Object STT, String TenDonVi, String TenDonViLast, ThoiGian NgayNhan, ThoiGian NgayPhat, String MaBPBK, String IDMaster, String MaDoiTuong, String TenVietTat, String TenNguoiGui, String TenTinhThanhGui, String TenQuanHuyenGui, String TenPhuongXaGui, String TenLoaiBPBK, String GhiChu, String TenNguoiNhan, String DiaChiNhan, String DienThoaiNhan, String TenTinhThanhNhan, String TenQuanHuyenNhan, String TenPhuongXaNhan, Object TongCong, Object SoKien, Object IsDauNhanTraCuoc, Object IsThuCOD, String MaThamChieu3, String TenDichVu, String HTTT, ThoiGian CreateDate, ThoiGian EditDate, String BangKeTruoc, Object TamUngCOD, Object TienCOD, String NoiDung, String GhiChu2) {
        this.STT = STT;
        this.TenDonVi = TenDonVi;
        this.TenDonViLast = TenDonViLast;
        this.NgayNhan = NgayNhan;
        this.NgayPhat = NgayPhat;
        this.MaBPBK = MaBPBK;
        this.IDMaster = IDMaster;
        this.MaDoiTuong = MaDoiTuong;
        this.TenVietTat = TenVietTat;
        this.TenNguoiGui = TenNguoiGui;
        this.TenTinhThanhGui = TenTinhThanhGui;
        this.TenQuanHuyenGui = TenQuanHuyenGui;
        this.TenPhuongXaGui = TenPhuongXaGui;
        this.TenLoaiBPBK = TenLoaiBPBK;
        this.GhiChu = GhiChu;
        this.TenNguoiNhan = TenNguoiNhan;
        this.DiaChiNhan = DiaChiNhan;
        this.DienThoaiNhan = DienThoaiNhan;
        this.TenTinhThanhNhan = TenTinhThanhNhan;
        this.TenQuanHuyenNhan = TenQuanHuyenNhan;
        this.TenPhuongXaNhan = TenPhuongXaNhan;
        this.TongCong = TongCong;
        this.SoKien = SoKien;
        this.IsDauNhanTraCuoc = IsDauNhanTraCuoc;
        this.IsThuCOD = IsThuCOD;
        this.MaThamChieu3 = MaThamChieu3;
        this.TenDichVu = TenDichVu;
        this.HTTT = HTTT;
        this.CreateDate = CreateDate;
        this.EditDate = EditDate;
        this.BangKeTruoc = BangKeTruoc;
        this.TamUngCOD = TamUngCOD;
        this.TienCOD = TienCOD;
        this.NoiDung = NoiDung;
        this.GhiChu2 = GhiChu2;
    }

    /**
     * @return the STT
     */
    public Object getSTT() {
        return STT;
    }

    /**
     * @param STT the STT to set
     */
    public void setSTT(Object STT) {
        this.STT = STT;
    }

    /**
     * @return the TenDonVi
     */
    public String getTenDonVi() {
        return TenDonVi;
    }

    /**
     * @param TenDonVi the TenDonVi to set
     */
    public void setTenDonVi(String TenDonVi) {
        this.TenDonVi = TenDonVi;
    }

    /**
     * @return the TenDonViLast
     */
    public String getTenDonViLast() {
        return TenDonViLast;
    }

    /**
     * @param TenDonViLast the TenDonViLast to set
     */
    public void setTenDonViLast(String TenDonViLast) {
        this.TenDonViLast = TenDonViLast;
    }

    /**
     * @return the NgayNhan
     */
    public ThoiGian getNgayNhan() {
        return NgayNhan;
    }

    /**
     * @param NgayNhan the NgayNhan to set
     */
    public void setNgayNhan(ThoiGian NgayNhan) {
        this.NgayNhan = NgayNhan;
    }

    /**
     * @return the NgayPhat
     */
    public ThoiGian getNgayPhat() {
        return NgayPhat;
    }

    /**
     * @param NgayPhat the NgayPhat to set
     */
    public void setNgayPhat(ThoiGian NgayPhat) {
        this.NgayPhat = NgayPhat;
    }

    /**
     * @return the MaBPBK
     */
    public String getMaBPBK() {
        return MaBPBK;
    }

    /**
     * @param MaBPBK the MaBPBK to set
     */
    public void setMaBPBK(String MaBPBK) {
        this.MaBPBK = MaBPBK;
    }

    /**
     * @return the IDMaster
     */
    public String getIDMaster() {
        return IDMaster;
    }

    /**
     * @param IDMaster the IDMaster to set
     */
    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
    }

    /**
     * @return the MaDoiTuong
     */
    public String getMaDoiTuong() {
        return MaDoiTuong;
    }

    /**
     * @param MaDoiTuong the MaDoiTuong to set
     */
    public void setMaDoiTuong(String MaDoiTuong) {
        this.MaDoiTuong = MaDoiTuong;
    }

    /**
     * @return the TenVietTat
     */
    public String getTenVietTat() {
        return TenVietTat;
    }

    /**
     * @param TenVietTat the TenVietTat to set
     */
    public void setTenVietTat(String TenVietTat) {
        this.TenVietTat = TenVietTat;
    }

    /**
     * @return the TenNguoiGui
     */
    public String getTenNguoiGui() {
        return TenNguoiGui;
    }

    /**
     * @param TenNguoiGui the TenNguoiGui to set
     */
    public void setTenNguoiGui(String TenNguoiGui) {
        this.TenNguoiGui = TenNguoiGui;
    }

    /**
     * @return the TenTinhThanhGui
     */
    public String getTenTinhThanhGui() {
        return TenTinhThanhGui;
    }

    /**
     * @param TenTinhThanhGui the TenTinhThanhGui to set
     */
    public void setTenTinhThanhGui(String TenTinhThanhGui) {
        this.TenTinhThanhGui = TenTinhThanhGui;
    }

    /**
     * @return the TenQuanHuyenGui
     */
    public String getTenQuanHuyenGui() {
        return TenQuanHuyenGui;
    }

    /**
     * @param TenQuanHuyenGui the TenQuanHuyenGui to set
     */
    public void setTenQuanHuyenGui(String TenQuanHuyenGui) {
        this.TenQuanHuyenGui = TenQuanHuyenGui;
    }

    /**
     * @return the TenPhuongXaGui
     */
    public String getTenPhuongXaGui() {
        return TenPhuongXaGui;
    }

    /**
     * @param TenPhuongXaGui the TenPhuongXaGui to set
     */
    public void setTenPhuongXaGui(String TenPhuongXaGui) {
        this.TenPhuongXaGui = TenPhuongXaGui;
    }

    /**
     * @return the TenLoaiBPBK
     */
    public String getTenLoaiBPBK() {
        return TenLoaiBPBK;
    }

    /**
     * @param TenLoaiBPBK the TenLoaiBPBK to set
     */
    public void setTenLoaiBPBK(String TenLoaiBPBK) {
        this.TenLoaiBPBK = TenLoaiBPBK;
    }

    /**
     * @return the GhiChu
     */
    public String getGhiChu() {
        return GhiChu;
    }

    /**
     * @param GhiChu the GhiChu to set
     */
    public void setGhiChu(String GhiChu) {
        this.GhiChu = GhiChu;
    }

    /**
     * @return the TenNguoiNhan
     */
    public String getTenNguoiNhan() {
        return TenNguoiNhan;
    }

    /**
     * @param TenNguoiNhan the TenNguoiNhan to set
     */
    public void setTenNguoiNhan(String TenNguoiNhan) {
        this.TenNguoiNhan = TenNguoiNhan;
    }

    /**
     * @return the DiaChiNhan
     */
    public String getDiaChiNhan() {
        return DiaChiNhan;
    }

    /**
     * @param DiaChiNhan the DiaChiNhan to set
     */
    public void setDiaChiNhan(String DiaChiNhan) {
        this.DiaChiNhan = DiaChiNhan;
    }

    /**
     * @return the DienThoaiNhan
     */
    public String getDienThoaiNhan() {
        return DienThoaiNhan;
    }

    /**
     * @param DienThoaiNhan the DienThoaiNhan to set
     */
    public void setDienThoaiNhan(String DienThoaiNhan) {
        this.DienThoaiNhan = DienThoaiNhan;
    }

    /**
     * @return the TenTinhThanhNhan
     */
    public String getTenTinhThanhNhan() {
        return TenTinhThanhNhan;
    }

    /**
     * @param TenTinhThanhNhan the TenTinhThanhNhan to set
     */
    public void setTenTinhThanhNhan(String TenTinhThanhNhan) {
        this.TenTinhThanhNhan = TenTinhThanhNhan;
    }

    /**
     * @return the TenQuanHuyenNhan
     */
    public String getTenQuanHuyenNhan() {
        return TenQuanHuyenNhan;
    }

    /**
     * @param TenQuanHuyenNhan the TenQuanHuyenNhan to set
     */
    public void setTenQuanHuyenNhan(String TenQuanHuyenNhan) {
        this.TenQuanHuyenNhan = TenQuanHuyenNhan;
    }

    /**
     * @return the TenPhuongXaNhan
     */
    public String getTenPhuongXaNhan() {
        return TenPhuongXaNhan;
    }

    /**
     * @param TenPhuongXaNhan the TenPhuongXaNhan to set
     */
    public void setTenPhuongXaNhan(String TenPhuongXaNhan) {
        this.TenPhuongXaNhan = TenPhuongXaNhan;
    }

    /**
     * @return the TongCong
     */
    public Object getTongCong() {
        return TongCong;
    }

    /**
     * @param TongCong the TongCong to set
     */
    public void setTongCong(Object TongCong) {
        this.TongCong = TongCong;
    }

    /**
     * @return the SoKien
     */
    public Object getSoKien() {
        return SoKien;
    }

    /**
     * @param SoKien the SoKien to set
     */
    public void setSoKien(Object SoKien) {
        this.SoKien = SoKien;
    }

    /**
     * @return the IsDauNhanTraCuoc
     */
    public Object getIsDauNhanTraCuoc() {
        return IsDauNhanTraCuoc;
    }

    /**
     * @param IsDauNhanTraCuoc the IsDauNhanTraCuoc to set
     */
    public void setIsDauNhanTraCuoc(Object IsDauNhanTraCuoc) {
        this.IsDauNhanTraCuoc = IsDauNhanTraCuoc;
    }

    /**
     * @return the IsThuCOD
     */
    public Object getIsThuCOD() {
        return IsThuCOD;
    }

    /**
     * @param IsThuCOD the IsThuCOD to set
     */
    public void setIsThuCOD(Object IsThuCOD) {
        this.IsThuCOD = IsThuCOD;
    }

    /**
     * @return the MaThamChieu3
     */
    public String getMaThamChieu3() {
        return MaThamChieu3;
    }

    /**
     * @param MaThamChieu3 the MaThamChieu3 to set
     */
    public void setMaThamChieu3(String MaThamChieu3) {
        this.MaThamChieu3 = MaThamChieu3;
    }

    /**
     * @return the TenDichVu
     */
    public String getTenDichVu() {
        return TenDichVu;
    }

    /**
     * @param TenDichVu the TenDichVu to set
     */
    public void setTenDichVu(String TenDichVu) {
        this.TenDichVu = TenDichVu;
    }

    /**
     * @return the HTTT
     */
    public String getHTTT() {
        return HTTT;
    }

    /**
     * @param HTTT the HTTT to set
     */
    public void setHTTT(String HTTT) {
        this.HTTT = HTTT;
    }

    /**
     * @return the CreateDate
     */
    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    /**
     * @param CreateDate the CreateDate to set
     */
    public void setCreateDate(ThoiGian CreateDate) {
        this.CreateDate = CreateDate;
    }

    /**
     * @return the EditDate
     */
    public ThoiGian getEditDate() {
        return EditDate;
    }

    /**
     * @param EditDate the EditDate to set
     */
    public void setEditDate(ThoiGian EditDate) {
        this.EditDate = EditDate;
    }

    /**
     * @return the BangKeTruoc
     */
    public String getBangKeTruoc() {
        return BangKeTruoc;
    }

    /**
     * @param BangKeTruoc the BangKeTruoc to set
     */
    public void setBangKeTruoc(String BangKeTruoc) {
        this.BangKeTruoc = BangKeTruoc;
    }

    /**
     * @return the TamUngCOD
     */
    public Object getTamUngCOD() {
        return TamUngCOD;
    }

    /**
     * @param TamUngCOD the TamUngCOD to set
     */
    public void setTamUngCOD(Object TamUngCOD) {
        this.TamUngCOD = TamUngCOD;
    }

    /**
     * @return the TienCOD
     */
    public Object getTienCOD() {
        return TienCOD;
    }

    /**
     * @param TienCOD the TienCOD to set
     */
    public void setTienCOD(Object TienCOD) {
        this.TienCOD = TienCOD;
    }

    /**
     * @return the NoiDung
     */
    public String getNoiDung() {
        return NoiDung;
    }

    /**
     * @param NoiDung the NoiDung to set
     */
    public void setNoiDung(String NoiDung) {
        this.NoiDung = NoiDung;
    }

    /**
     * @return the GhiChu2
     */
    public String getGhiChu2() {
        return GhiChu2;
    }

    /**
     * @param GhiChu2 the GhiChu2 to set
     */
    public void setGhiChu2(String GhiChu2) {
        this.GhiChu2 = GhiChu2;
    }

    // "DN": the receiving side also pays the total charge on top of COD
    public double TienThuDauNhan() {
        // HTTT is trimmed and compared ignoring case, so " dn " counts as "DN". With TongCong
        // 30000 and TienCOD 150000 the result is 180000 for "DN" and 150000 otherwise. A null HTTT
        // or TienCOD, or a null TongCong on the "DN" path, throws NullPointerException. Text that
        // is not a number throws NumberFormatException.
        return (HTTT.trim().equalsIgnoreCase("DN")
                ? Double.parseDouble(TongCong.toString())+Double.parseDouble(TienCOD.toString())
                : Double.parseDouble(TienCOD.toString()));
    }
}
