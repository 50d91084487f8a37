/*
 * A plain mutable record for one row of shipment-style data, made of public fields with matching
 * getter and setter pairs. Objects can be built three ways: empty through the no-argument
 * constructor, in one call through the long constructor, or as a field-by-field copy of another
 * SDSView. The class does not validate, convert or link fields. The only computation is
 * TienThuDauNhan, which reads HTTT, TongCong and TienCOD and returns a double. Callers must fill
 * those three fields before calling it. Nothing else in the class depends on the order in which
 * fields are set.
 */
package mac.ship.pojo;

/**
 * Each field can be reached both directly and through its accessor, and both routes touch the same
 * storage. Setters store the argument exactly as given, with no null check, trimming or
 * conversion. Bad values are therefore accepted silently and only cause trouble when
 * TienThuDauNhan later parses them.
 */
public class SDSView {

    /**
     * MaBPBK is not a parameter of the long constructor, so an object built that way holds null
     * here. It can be filled only by setMaBPBK, by assigning the field directly, or by copying it
     * from another object with the copy constructor.
     */
    public String MaBPBK;
    public String IDMaster;
    public String NVKD;
    public String NVPV;
    public String DichVu;
    /**
     * Fields typed Object, such as this one and TLThuc through TongCong below, accept any value at
     * all. Within this class, only TienThuDauNhan turns any of them into a number, and it does so
     * only for TongCong and TienCOD, by parsing their toString().
     */
    public Object LoaiBPBK;
    public String LoaiTien;
    public String KhachHang;
    public String DaiLyPhat;
    public String DaiLyNhan;
    public String NguoiNhan;
    public String NhomBangGia;
    public String MaKienMe;
    public String NoiDung;
    public Object TLThuc;
    public Object TLQuyDoi;
    public Object TLDoanhThu;
    public Object GiaTriBPBK;
    public Object TienGTGT;
    public Object TienCuoc;
    public Object PhiCOD;
    /**
     * TienCOD is read on both branches of TienThuDauNhan. It must be non-null, and its toString()
     * must be text that Double.parseDouble accepts, such as "50000" or "50000.5". Otherwise that
     * method throws.
     */
    public Object TienCOD;
    public Object TamUngCOD;
    public Object ThanhTien;
    public Object TienVAT;
    /**
     * TongCong is read by TienThuDauNhan only when HTTT matches "DN". On any other HTTT value, it
     * may be null or non-numeric without causing an error.
     */
    public Object TongCong;
    public String GhiChu;
    public Object SoKien;
    public Object PhuPhiXangDau;
    public Object PhuPhiVSVX;
    /**
     * The copy constructor assigns this field and the two below it twice. Both assignments read
     * the same source field, so the copy ends up with one consistent value.
     */
    public String MaTinhThanhNhan;
    public String MaQuanHuyenNhan;
    public String MaPhuongXaNhan;
    public ThoiGian NgayPhat;
    public String FromHour;
    public String ToHour;
    public String IDDonViLast;
    public Object TinhTrang;
    public Object IsDauNhanTraCuoc;
    public String MaThamChieu1;
    public String MaThamChieu2;
    public String MaThamChieu3;
    public String MaDoiTuong;
    public String TenNguoiGui;
    public String MaTinhThanhGui;
    public String TenTinhThanhGui;
    public String MaQuanHuyenGui;
    public String TenQuanHuyenGui;
    public String MaPhuongXaGui;
    public String TenPhuongXaGui;
    public String DienThoaiGui;
    public String DiaChiGui;
    public String TenNguoiNhan;
    public String DiaChiNhan;
    public String DienThoaiNhan;
    public String TenTinhThanhNhan;
    public String TenQuanHuyenNhan;
    public String TenPhuongXaNhan;
    public String MaDichVu;
    public String MaLoaiTien;
    public String TenDichVu;
    public Object IsThuCOD;
    public String MaQKQT;
    public String TenQKQT;
    public Object GiaTriQKQT;
    /**
     * HTTT selects the branch in TienThuDauNhan. It is trimmed and compared case-insensitively
     * with "DN", so " dn " counts as a match. A null value makes that method throw a
     * NullPointerException before any amount is read.
     */
    public String HTTT;
    public Object STT;
    public String TenVietTat;
    public String ThucNhan;
    public String TenTinhTrang;
    public String TenLoaiBPBK;
    public String DonVi;
    public String MaDonViLast;
    public String TenDonViLast;
    public ThoiGian NgayNhan;
    public String QKQT;
    public String BangKeTruoc;
    public String KeyID;
    public ThoiGian NgayGioThucPhat;
    public Object FromDate;
    public Object ToDate;

    /**
     * Returns TongCong plus TienCOD when HTTT is "DN", and TienCOD alone for any other HTTT value.
     * No field is changed by the call. Possible failures are a NullPointerException when HTTT,
     * TienCOD or (on the "DN" branch) TongCong is null, and a NumberFormatException when either
     * amount's toString() is not a valid double.
     */
    public double TienThuDauNhan()
    {
        // Worked example: HTTT " Dn ", TongCong Integer 150000 and TienCOD Integer 50000 give
        // "150000" and "50000" as strings, then 150000.0 + 50000.0 = 200000.0. With HTTT set to
        // any other text and the same amounts, the result is 50000.0, and TongCong is never
        // parsed.
        double totalPayAtDest = HTTT.trim().equalsIgnoreCase("DN") == true ?
        // return if true
                Double.parseDouble(this.TongCong.toString() )+
                Double.parseDouble(this.TienCOD.toString())
                // return if false
                : Double.parseDouble(this.TienCOD.toString());
        // The sum is taken in double arithmetic. Whole amounts below 2^53 come out exact, but
        // fractional amounts can show binary rounding, for example 0.1 plus 0.2 yields
        // 0.30000000000000004. Callers that need exact decimal totals must round or convert the
        // result themselves.
        return totalPayAtDest;
    }

    /**
     * Leaves every reference field null. TienThuDauNhan must not be called on such an object until
     * HTTT and TienCOD are set, and TongCong too when HTTT is "DN".
     */
    public SDSView() {
    }

    /**
     * Fills every field except MaBPBK in a single call, with one positional parameter per field.
     * Many neighbouring parameters share a type, so swapping two String or Object arguments still
     * compiles and silently puts values into the wrong fields. Check the parameter order whenever
     * a field is added or removed.
     */
    public SDSView(String IDMaster, String NVKD, String NVPV, String dichVu, Object loaiBPBK, String loaiTien, String khachHang, String daiLyPhat, String daiLyNhan, String nguoiNhan, String nhomBangGia, String maKienMe, String noiDung, Object TLThuc, Object TLQuyDoi, Object TLDoanhThu, Object giaTriBPBK, Object tienGTGT, Object tienCuoc, Object phiCOD, Object tienCOD, Object tamUngCOD, Object thanhTien, Object tienVAT, Object tongCong, String ghiChu, Object soKien, Object phuPhiXangDau, Object phuPhiVSVX, String tinhThanh, String quanHuyen, String phuongXa, ThoiGian ngayPhat, String fromHour, String toHour, String IDDonViLast, Object tinhTrang, Object isDauNhanTraCuoc, String maThamChieu1, String maThamChieu2, String maThamChieu3, String maDoiTuong, String tenNguoiGui, String maTinhThanhGui, String tenTinhThanhGui, String maQuanHuyenGui, String tenQuanHuyenGui, String maPhuongXaGui, String tenPhuongXaGui, String dienThoaiGui, String diaChiGui, String tenNguoiNhan, String diaChiNhan, String dienThoaiNhan, String maTinhThanhNhan, String tenTinhThanhNhan, String maQuanHuyenNhan, String tenQuanHuyenNhan, String maPhuongXaNhan, String tenPhuongXaNhan, String maDichVu, String maLoaiTien, String tenDichVu, Object isThuCOD, String maQKQT, String tenQKQT, Object giaTriQKQT, String HTTT, Object STT, String tenVietTat, String thucNhan, String tenTinhTrang, String tenLoaiBPBK, String donVi, String maDonViLast, String tenDonViLast, ThoiGian ngayNhan, String QKQT, String bangKeTruoc, String keyID, ThoiGian ngayGioThucPhat, Object fromDate, Object toDate) {
        // Where a parameter has exactly the same name as its field, as with IDMaster, NVKD, NVPV,
        // TLThuc and HTTT, the "this." prefix is required. Without it, the parameter would be
        // assigned to itself and the field would stay null.
        this.IDMaster = IDMaster;
        this.NVKD = NVKD;
        this.NVPV = NVPV;
        // Here the parameter name starts in lower case and differs from the field name, so the
        // bare field name already refers to the field and no "this." is needed.
        DichVu = dichVu;
        LoaiBPBK = loaiBPBK;
        LoaiTien = loaiTien;
        KhachHang = khachHang;
        DaiLyPhat = daiLyPhat;
        DaiLyNhan = daiLyNhan;
        NguoiNhan = nguoiNhan;
        NhomBangGia = nhomBangGia;
        MaKienMe = maKienMe;
        NoiDung = noiDung;
        this.TLThuc = TLThuc;
        this.TLQuyDoi = TLQuyDoi;
        this.TLDoanhThu = TLDoanhThu;
        GiaTriBPBK = giaTriBPBK;
        TienGTGT = tienGTGT;
        TienCuoc = tienCuoc;
        PhiCOD = phiCOD;
        TienCOD = tienCOD;
        TamUngCOD = tamUngCOD;
        ThanhTien = thanhTien;
        TienVAT = tienVAT;
        TongCong = tongCong;
        GhiChu = ghiChu;
        SoKien = soKien;
        PhuPhiXangDau = phuPhiXangDau;
        PhuPhiVSVX = phuPhiVSVX;
        MaTinhThanhNhan = tinhThanh;
        MaQuanHuyenNhan = quanHuyen;
        MaPhuongXaNhan = phuongXa;
        NgayPhat = ngayPhat;
        FromHour = fromHour;
        ToHour = toHour;
        this.IDDonViLast = IDDonViLast;
        TinhTrang = tinhTrang;
        IsDauNhanTraCuoc = isDauNhanTraCuoc;
        MaThamChieu1 = maThamChieu1;
        MaThamChieu2 = maThamChieu2;
        MaThamChieu3 = maThamChieu3;
        MaDoiTuong = maDoiTuong;
        TenNguoiGui = tenNguoiGui;
        MaTinhThanhGui = maTinhThanhGui;
        TenTinhThanhGui = tenTinhThanhGui;
        MaQuanHuyenGui = maQuanHuyenGui;
        TenQuanHuyenGui = tenQuanHuyenGui;
        MaPhuongXaGui = maPhuongXaGui;
        TenPhuongXaGui = tenPhuongXaGui;
        DienThoaiGui = dienThoaiGui;
        DiaChiGui = diaChiGui;
        TenNguoiNhan = tenNguoiNhan;
        DiaChiNhan = diaChiNhan;
        DienThoaiNhan = dienThoaiNhan;
        MaTinhThanhNhan = maTinhThanhNhan;
        TenTinhThanhNhan = tenTinhThanhNhan;
        MaQuanHuyenNhan = maQuanHuyenNhan;
        TenQuanHuyenNhan = tenQuanHuyenNhan;
        MaPhuongXaNhan = maPhuongXaNhan;
        TenPhuongXaNhan = tenPhuongXaNhan;
        MaDichVu = maDichVu;
        MaLoaiTien = maLoaiTien;
        TenDichVu = tenDichVu;
        IsThuCOD = isThuCOD;
        MaQKQT = maQKQT;
        TenQKQT = tenQKQT;
        GiaTriQKQT = giaTriQKQT;
        // This assignment decides which branch TienThuDauNhan takes on the new object. A null
        // passed here makes that method throw.
        this.HTTT = HTTT;
        this.STT = STT;
        TenVietTat = tenVietTat;
        ThucNhan = thucNhan;
        TenTinhTrang = tenTinhTrang;
        TenLoaiBPBK = tenLoaiBPBK;
        DonVi = donVi;
        MaDonViLast = maDonViLast;
        TenDonViLast = tenDonViLast;
        NgayNhan = ngayNhan;
        this.QKQT = QKQT;
        BangKeTruoc = bangKeTruoc;
        KeyID = keyID;
        NgayGioThucPhat = ngayGioThucPhat;
        FromDate = fromDate;
        ToDate = toDate;
    }

    /**
     * Copies each field of temp one by one by reference. Passing a null temp throws a
     * NullPointerException on the first read. Strings are immutable, so sharing them is harmless.
     * The Object and ThoiGian values, however, end up shared between the two objects rather than
     * duplicated.
     */
    public SDSView(SDSView temp) {
        // Unlike the long constructor, this constructor does carry MaBPBK across, so a copy keeps
        // the original's MaBPBK value.
        this.MaBPBK = temp.MaBPBK;
        this.IDMaster = temp.IDMaster;
        this.NVKD = temp.NVKD;
        this.NVPV = temp.NVPV;
        this.DichVu = temp.DichVu;
        this.LoaiBPBK = temp.LoaiBPBK;
        this.LoaiTien = temp.LoaiTien;
        this.KhachHang = temp.KhachHang;
        this.DaiLyPhat = temp.DaiLyPhat;
        this.DaiLyNhan = temp.DaiLyNhan;
        this.NguoiNhan = temp.NguoiNhan;
        this.NhomBangGia = temp.NhomBangGia;
        this.MaKienMe = temp.MaKienMe;
        this.NoiDung = temp.NoiDung;
        this.TLThuc = temp.TLThuc;
        this.TLQuyDoi = temp.TLQuyDoi;
        this.TLDoanhThu = temp.TLDoanhThu;
        this.GiaTriBPBK = temp.GiaTriBPBK;
        this.TienGTGT = temp.TienGTGT;
        this.TienCuoc = temp.TienCuoc;
        this.PhiCOD = temp.PhiCOD;
        this.TienCOD = temp.TienCOD;
        this.TamUngCOD = temp.TamUngCOD;
        this.ThanhTien = temp.ThanhTien;
        this.TienVAT = temp.TienVAT;
        this.TongCong = temp.TongCong;
        this.GhiChu = temp.GhiChu;
        this.SoKien = temp.SoKien;
        this.PhuPhiXangDau = temp.PhuPhiXangDau;
        this.PhuPhiVSVX = temp.PhuPhiVSVX;
        this.MaTinhThanhNhan = temp.MaTinhThanhNhan;
        this.MaQuanHuyenNhan = temp.MaQuanHuyenNhan;
        this.MaPhuongXaNhan = temp.MaPhuongXaNhan;
        // NgayPhat, NgayNhan and NgayGioThucPhat copy only the ThoiGian reference. If that type
        // can be changed in place, a change made through one object is also seen through the
        // other.
        this.NgayPhat = temp.NgayPhat;
        this.FromHour = temp.FromHour;
        this.ToHour = temp.ToHour;
        this.IDDonViLast = temp.IDDonViLast;
        this.TinhTrang = temp.TinhTrang;
        this.IsDauNhanTraCuoc = temp.IsDauNhanTraCuoc;
        this.MaThamChieu1 = temp.MaThamChieu1;
        this.MaThamChieu2 = temp.MaThamChieu2;
        this.MaThamChieu3 = temp.MaThamChieu3;
        this.MaDoiTuong = temp.MaDoiTuong;
        this.TenNguoiGui = temp.TenNguoiGui;
        this.MaTinhThanhGui = temp.MaTinhThanhGui;
        this.TenTinhThanhGui = temp.TenTinhThanhGui;
        this.MaQuanHuyenGui = temp.MaQuanHuyenGui;
        this.TenQuanHuyenGui = temp.TenQuanHuyenGui;
        this.MaPhuongXaGui = temp.MaPhuongXaGui;
        this.TenPhuongXaGui = temp.TenPhuongXaGui;
        this.DienThoaiGui = temp.DienThoaiGui;
        this.DiaChiGui = temp.DiaChiGui;
        this.TenNguoiNhan = temp.TenNguoiNhan;
        this.DiaChiNhan = temp.DiaChiNhan;
        this.DienThoaiNhan = temp.DienThoaiNhan;
        this.MaTinhThanhNhan = temp.MaTinhThanhNhan;
        this.TenTinhThanhNhan = temp.TenTinhThanhNhan;
        this.MaQuanHuyenNhan = temp.MaQuanHuyenNhan;
        this.TenQuanHuyenNhan = temp.TenQuanHuyenNhan;
        this.MaPhuongXaNhan = temp.MaPhuongXaNhan;
        this.TenPhuongXaNhan = temp.TenPhuongXaNhan;
        this.MaDichVu = temp.MaDichVu;
        this.MaLoaiTien = temp.MaLoaiTien;
        this.TenDichVu = temp.TenDichVu;
        this.IsThuCOD = temp.IsThuCOD;
        this.MaQKQT = temp.MaQKQT;
        this.TenQKQT = temp.TenQKQT;
        this.GiaTriQKQT = temp.GiaTriQKQT;
        // HTTT, TongCong and TienCOD are all carried over. As long as neither object is modified
        // afterwards, TienThuDauNhan returns the same value on the copy as on temp.
        this.HTTT = temp.HTTT;
        this.STT = temp.STT;
        this.TenVietTat = temp.TenVietTat;
        this.ThucNhan = temp.ThucNhan;
        this.TenTinhTrang = temp.TenTinhTrang;
        this.TenLoaiBPBK = temp.TenLoaiBPBK;
        this.DonVi = temp.DonVi;
        this.MaDonViLast = temp.MaDonViLast;
        this.TenDonViLast = temp.TenDonViLast;
        this.NgayNhan = temp.NgayNhan;
        this.QKQT = temp.QKQT;
        this.BangKeTruoc = temp.BangKeTruoc;
        this.KeyID = temp.KeyID;
        this.NgayGioThucPhat = temp.NgayGioThucPhat;
    }

    /**
     * Returns null on objects built with the long constructor unless MaBPBK was set afterwards.
     */
    public String getMaBPBK() {
        return MaBPBK;
    }

    /**
     * Along with direct field access, this setter is one way to give MaBPBK a value after
     * construction.
     */
    public void setMaBPBK(String maBPBK) {
        MaBPBK = maBPBK;
    }

    public String getIDMaster() {
        return IDMaster;
    }

    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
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
        DichVu = dichVu;
    }

    public Object getLoaiBPBK() {
        return LoaiBPBK;
    }

    public void setLoaiBPBK(Object loaiBPBK) {
        LoaiBPBK = loaiBPBK;
    }

    public String getLoaiTien() {
        return LoaiTien;
    }

    public void setLoaiTien(String loaiTien) {
        LoaiTien = loaiTien;
    }

    public String getKhachHang() {
        return KhachHang;
    }

    public void setKhachHang(String khachHang) {
        KhachHang = khachHang;
    }

    public String getDaiLyPhat() {
        return DaiLyPhat;
    }

    public void setDaiLyPhat(String daiLyPhat) {
        DaiLyPhat = daiLyPhat;
    }

    public String getDaiLyNhan() {
        return DaiLyNhan;
    }

    public void setDaiLyNhan(String daiLyNhan) {
        DaiLyNhan = daiLyNhan;
    }

    public String getNguoiNhan() {
        return NguoiNhan;
    }

    public void setNguoiNhan(String nguoiNhan) {
        NguoiNhan = nguoiNhan;
    }

    public String getNhomBangGia() {
        return NhomBangGia;
    }

    public void setNhomBangGia(String nhomBangGia) {
        NhomBangGia = nhomBangGia;
    }

    public String getMaKienMe() {
        return MaKienMe;
    }

    public void setMaKienMe(String maKienMe) {
        MaKienMe = maKienMe;
    }

    public String getNoiDung() {
        return NoiDung;
    }

    public void setNoiDung(String noiDung) {
        NoiDung = noiDung;
    }

    public Object getTLThuc() {
        return TLThuc;
    }

    public void setTLThuc(Object TLThuc) {
        this.TLThuc = TLThuc;
    }

    public Object getTLQuyDoi() {
        return TLQuyDoi;
    }

    public void setTLQuyDoi(Object TLQuyDoi) {
        this.TLQuyDoi = TLQuyDoi;
    }

    public Object getTLDoanhThu() {
        return TLDoanhThu;
    }

    public void setTLDoanhThu(Object TLDoanhThu) {
        this.TLDoanhThu = TLDoanhThu;
    }

    public Object getGiaTriBPBK() {
        return GiaTriBPBK;
    }

    public void setGiaTriBPBK(Object giaTriBPBK) {
        GiaTriBPBK = giaTriBPBK;
    }

    public Object getTienGTGT() {
        return TienGTGT;
    }

    public void setTienGTGT(Object tienGTGT) {
        TienGTGT = tienGTGT;
    }

    public Object getTienCuoc() {
        return TienCuoc;
    }

    public void setTienCuoc(Object tienCuoc) {
        TienCuoc = tienCuoc;
    }

    public Object getPhiCOD() {
        return PhiCOD;
    }

    public void setPhiCOD(Object phiCOD) {
        PhiCOD = phiCOD;
    }

    /**
     * Returns the stored Object unchanged. Callers that need a number must convert it themselves,
     * as TienThuDauNhan does through toString and Double.parseDouble.
     */
    public Object getTienCOD() {
        return TienCOD;
    }

    /**
     * Any value is accepted, including null or non-numeric text. Problems appear only later, when
     * TienThuDauNhan parses the value.
     */
    public void setTienCOD(Object tienCOD) {
        TienCOD = tienCOD;
    }

    public Object getTamUngCOD() {
        return TamUngCOD;
    }

    public void setTamUngCOD(Object tamUngCOD) {
        TamUngCOD = tamUngCOD;
    }

    public Object getThanhTien() {
        return ThanhTien;
    }

    public void setThanhTien(Object thanhTien) {
        ThanhTien = thanhTien;
    }

    public Object getTienVAT() {
        return TienVAT;
    }

    public void setTienVAT(Object tienVAT) {
        TienVAT = tienVAT;
    }

    /**
     * Returns the stored Object as is, with no numeric conversion.
     */
    public Object getTongCong() {
        return TongCong;
    }

    /**
     * The value set here affects TienThuDauNhan only while HTTT matches "DN". Under any other HTTT
     * value, it is ignored by that method.
     */
    public void setTongCong(Object tongCong) {
        TongCong = tongCong;
    }

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        GhiChu = ghiChu;
    }

    public Object getSoKien() {
        return SoKien;
    }

    public void setSoKien(Object soKien) {
        SoKien = soKien;
    }

    public Object getPhuPhiXangDau() {
        return PhuPhiXangDau;
    }

    public void setPhuPhiXangDau(Object phuPhiXangDau) {
        PhuPhiXangDau = phuPhiXangDau;
    }

    public Object getPhuPhiVSVX() {
        return PhuPhiVSVX;
    }

    public void setPhuPhiVSVX(Object phuPhiVSVX) {
        PhuPhiVSVX = phuPhiVSVX;
    }

    public String getMaTinhThanhNhan() {
        return MaTinhThanhNhan;
    }

    public void setMaTinhThanhNhan(String maTinhThanhNhan) {
        MaTinhThanhNhan = maTinhThanhNhan;
    }

    public String getMaQuanHuyenNhan() {
        return MaQuanHuyenNhan;
    }

    public void setMaQuanHuyenNhan(String maQuanHuyenNhan) {
        MaQuanHuyenNhan = maQuanHuyenNhan;
    }

    public String getMaPhuongXaNhan() {
        return MaPhuongXaNhan;
    }

    public void setMaPhuongXaNhan(String maPhuongXaNhan) {
        MaPhuongXaNhan = maPhuongXaNhan;
    }

    /**
     * Returns the stored ThoiGian reference itself, not a copy.
     */
    public ThoiGian getNgayPhat() {
        return NgayPhat;
    }

    /**
     * Stores the given reference. Objects built from this one with the copy constructor refer to
     * the same ThoiGian instance.
     */
    public void setNgayPhat(ThoiGian ngayPhat) {
        NgayPhat = ngayPhat;
    }

    public String getFromHour() {
        return FromHour;
    }

    public void setFromHour(String fromHour) {
        FromHour = fromHour;
    }

    public String getToHour() {
        return ToHour;
    }

    public void setToHour(String toHour) {
        ToHour = toHour;
    }

    public String getIDDonViLast() {
        return IDDonViLast;
    }

    public void setIDDonViLast(String IDDonViLast) {
        this.IDDonViLast = IDDonViLast;
    }

    public Object getTinhTrang() {
        return TinhTrang;
    }

    public void setTinhTrang(Object tinhTrang) {
        TinhTrang = tinhTrang;
    }

    public Object getIsDauNhanTraCuoc() {
        return IsDauNhanTraCuoc;
    }

    public void setIsDauNhanTraCuoc(Object isDauNhanTraCuoc) {
        IsDauNhanTraCuoc = isDauNhanTraCuoc;
    }

    public String getMaThamChieu1() {
        return MaThamChieu1;
    }

    public void setMaThamChieu1(String maThamChieu1) {
        MaThamChieu1 = maThamChieu1;
    }

    public String getMaThamChieu2() {
        return MaThamChieu2;
    }

    public void setMaThamChieu2(String maThamChieu2) {
        MaThamChieu2 = maThamChieu2;
    }

    public String getMaThamChieu3() {
        return MaThamChieu3;
    }

    public void setMaThamChieu3(String maThamChieu3) {
        MaThamChieu3 = maThamChieu3;
    }

    public String getMaDoiTuong() {
        return MaDoiTuong;
    }

    public void setMaDoiTuong(String maDoiTuong) {
        MaDoiTuong = maDoiTuong;
    }

    public String getTenNguoiGui() {
        return TenNguoiGui;
    }

    public void setTenNguoiGui(String tenNguoiGui) {
        TenNguoiGui = tenNguoiGui;
    }

    public String getMaTinhThanhGui() {
        return MaTinhThanhGui;
    }

    public void setMaTinhThanhGui(String maTinhThanhGui) {
        MaTinhThanhGui = maTinhThanhGui;
    }

    public String getTenTinhThanhGui() {
        return TenTinhThanhGui;
    }

    public void setTenTinhThanhGui(String tenTinhThanhGui) {
        TenTinhThanhGui = tenTinhThanhGui;
    }

    public String getMaQuanHuyenGui() {
        return MaQuanHuyenGui;
    }

    public void setMaQuanHuyenGui(String maQuanHuyenGui) {
        MaQuanHuyenGui = maQuanHuyenGui;
    }

    public String getTenQuanHuyenGui() {
        return TenQuanHuyenGui;
    }

    public void setTenQuanHuyenGui(String tenQuanHuyenGui) {
        TenQuanHuyenGui = tenQuanHuyenGui;
    }

    public String getMaPhuongXaGui() {
        return MaPhuongXaGui;
    }

    public void setMaPhuongXaGui(String maPhuongXaGui) {
        MaPhuongXaGui = maPhuongXaGui;
    }

    public String getTenPhuongXaGui() {
        return TenPhuongXaGui;
    }

    public void setTenPhuongXaGui(String tenPhuongXaGui) {
        TenPhuongXaGui = tenPhuongXaGui;
    }

    public String getDienThoaiGui() {
        return DienThoaiGui;
    }

    public void setDienThoaiGui(String dienThoaiGui) {
        DienThoaiGui = dienThoaiGui;
    }

    public String getDiaChiGui() {
        return DiaChiGui;
    }

    public void setDiaChiGui(String diaChiGui) {
        DiaChiGui = diaChiGui;
    }

    public String getTenNguoiNhan() {
        return TenNguoiNhan;
    }

    public void setTenNguoiNhan(String tenNguoiNhan) {
        TenNguoiNhan = tenNguoiNhan;
    }

    public String getDiaChiNhan() {
        return DiaChiNhan;
    }

    public void setDiaChiNhan(String diaChiNhan) {
        DiaChiNhan = diaChiNhan;
    }

    public String getDienThoaiNhan() {
        return DienThoaiNhan;
    }

    public void setDienThoaiNhan(String dienThoaiNhan) {
        DienThoaiNhan = dienThoaiNhan;
    }

    public String getTenTinhThanhNhan() {
        return TenTinhThanhNhan;
    }

    public void setTenTinhThanhNhan(String tenTinhThanhNhan) {
        TenTinhThanhNhan = tenTinhThanhNhan;
    }

    public String getTenQuanHuyenNhan() {
        return TenQuanHuyenNhan;
    }

    public void setTenQuanHuyenNhan(String tenQuanHuyenNhan) {
        TenQuanHuyenNhan = tenQuanHuyenNhan;
    }

    public String getTenPhuongXaNhan() {
        return TenPhuongXaNhan;
    }

    public void setTenPhuongXaNhan(String tenPhuongXaNhan) {
        TenPhuongXaNhan = tenPhuongXaNhan;
    }

    public String getMaDichVu() {
        return MaDichVu;
    }

    public void setMaDichVu(String maDichVu) {
        MaDichVu = maDichVu;
    }

    public String getMaLoaiTien() {
        return MaLoaiTien;
    }

    public void setMaLoaiTien(String maLoaiTien) {
        MaLoaiTien = maLoaiTien;
    }

    public String getTenDichVu() {
        return TenDichVu;
    }

    public void setTenDichVu(String tenDichVu) {
        TenDichVu = tenDichVu;
    }

    public Object getIsThuCOD() {
        return IsThuCOD;
    }

    public void setIsThuCOD(Object isThuCOD) {
        IsThuCOD = isThuCOD;
    }

    public String getMaQKQT() {
        return MaQKQT;
    }

    public void setMaQKQT(String maQKQT) {
        MaQKQT = maQKQT;
    }

    public String getTenQKQT() {
        return TenQKQT;
    }

    public void setTenQKQT(String tenQKQT) {
        TenQKQT = tenQKQT;
    }

    public Object getGiaTriQKQT() {
        return GiaTriQKQT;
    }

    public void setGiaTriQKQT(Object giaTriQKQT) {
        GiaTriQKQT = giaTriQKQT;
    }

    /**
     * Returns the raw value without trimming. " DN " comes back with its spaces, even though
     * TienThuDauNhan treats it as "DN".
     */
    public String getHTTT() {
        return HTTT;
    }

    /**
     * Changing HTTT can switch TienThuDauNhan between its two branches. For example, with TongCong
     * 150000 and TienCOD 50000, changing HTTT from "DN" to any other value drops the result from
     * 200000.0 to 50000.0.
     */
    public void setHTTT(String HTTT) {
        this.HTTT = HTTT;
    }

    public Object getSTT() {
        return STT;
    }

    public void setSTT(Object STT) {
        this.STT = STT;
    }

    public String getTenVietTat() {
        return TenVietTat;
    }

    public void setTenVietTat(String tenVietTat) {
        TenVietTat = tenVietTat;
    }

    public String getThucNhan() {
        return ThucNhan;
    }

    public void setThucNhan(String thucNhan) {
        ThucNhan = thucNhan;
    }

    public String getTenTinhTrang() {
        return TenTinhTrang;
    }

    public void setTenTinhTrang(String tenTinhTrang) {
        TenTinhTrang = tenTinhTrang;
    }

    public String getTenLoaiBPBK() {
        return TenLoaiBPBK;
    }

    public void setTenLoaiBPBK(String tenLoaiBPBK) {
        TenLoaiBPBK = tenLoaiBPBK;
    }

    public String getDonVi() {
        return DonVi;
    }

    public void setDonVi(String donVi) {
        DonVi = donVi;
    }

    public String getMaDonViLast() {
        return MaDonViLast;
    }

    public void setMaDonViLast(String maDonViLast) {
        MaDonViLast = maDonViLast;
    }

    public String getTenDonViLast() {
        return TenDonViLast;
    }

    public void setTenDonViLast(String tenDonViLast) {
        TenDonViLast = tenDonViLast;
    }

    /**
     * Returns the stored ThoiGian reference itself, not a copy.
     */
    public ThoiGian getNgayNhan() {
        return NgayNhan;
    }

    public void setNgayNhan(ThoiGian ngayNhan) {
        NgayNhan = ngayNhan;
    }

    public String getQKQT() {
        return QKQT;
    }

    public void setQKQT(String QKQT) {
        this.QKQT = QKQT;
    }

    public String getBangKeTruoc() {
        return BangKeTruoc;
    }

    public void setBangKeTruoc(String bangKeTruoc) {
        BangKeTruoc = bangKeTruoc;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    /**
     * Returns the stored ThoiGian reference itself, not a copy.
     */
    public ThoiGian getNgayGioThucPhat() {
        return NgayGioThucPhat;
    }

    public void setNgayGioThucPhat(ThoiGian ngayGioThucPhat) {
        NgayGioThucPhat = ngayGioThucPhat;
    }

    /**
     * FromDate is typed Object and is stored as given. No method in this class reads or compares
     * it.
     */
    public Object getFromDate() {
        return FromDate;
    }

    /**
     * Any value, including null, is stored without conversion.
     */
    public void setFromDate(Object fromDate) {
        FromDate = fromDate;
    }

    /**
     * ToDate is typed Object and is stored as given. No method in this class reads or compares it.
     */
    public Object getToDate() {
        return ToDate;
    }

    /**
     * Any value, including null, is stored without conversion.
     */
    public void setToDate(Object toDate) {
        ToDate = toDate;
    }
}
