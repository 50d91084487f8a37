/*
 * Holds one shipping bill as a flat, serializable record of public fields, most of them strings or
 * boxed numbers, so any of them can be null. Instances come from one of four constructors: an
 * empty one, one that sets only KeyID, one that maps an EMCIDetail record field by field and fills
 * fixed defaults where it has no source, and a copy constructor that moves fields through the
 * getters and setters. The accessors read and write the same public fields, so direct field access
 * and accessor access see the same state. For output, toString gives only the bill number,
 * toString2 gives a labelled dump of the fields, and toJson gives a Gson rendering of a copy.
 * copyStream is a standalone character-stream helper that touches no bill state.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

/**
 * Gson uses these field names as they are declared as the JSON keys in toJson, so renaming a field
 * changes the JSON output. Double, Integer and Boolean are boxed types, so each can hold null, and
 * any code that unboxes them into primitives must check for null first.
 */
public class Bill implements Serializable {
    /**
     * FromDate and ToDate get a value only from the copy constructor or their setters. After the
     * EMCIDetail or KeyID constructor they stay null.
     */
    public String FromDate;
    public String ToDate;
    /**
     * When a bill is built from EMCIDetail, KeyID and SoBill hold the same value because both come
     * from MaBPBK. Bill(String) sets only KeyID and leaves SoBill null.
     */
    public String KeyID;
    public String SoBill;
    public String KeyIDKH;
    public String MaNguoiGui;
    public String MaTinhThanhGui;
    public String TinhThanhGui;
    public String MaQuanHuyenGui;
    public String QuanHuyenGui;
    public String DienThoaiGui;
    public String TenNguoiGui;
    public String DiaChiGui;
    public String IDNguoiNhan;
    public String TenNguoiNhan;
    public String DiaChiNhan;
    public String DienThoaiNhan;
    public String MaTinhThanhNhan;
    public String TinhThanhNhan;
    public String MaQuanHuyenNhan;
    public String QuanHuyenNhan;
    public String MaPhuongXaNhan;
    public String PhuongXaNhan;
    public String IDNoiDen;
    public String MaDichVu;
    public String DichVu;
    public String IDNhomGia;
    public Double TongCong;
    public Double TienCOD;
    public Double TongTien;
    public Double TienCuoc;
    public Double TienPhiThuCOD;
    public Double TienVSVX;
    public Double PhanTramVAT;
    public Double TienVAT;
    public String NoiDungHang;
    public String GhiChu;
    public String MaThamChieu;
    public String MaThamChieu2;
    public String MaThamChieu3;
    public Double TienXangDau;
    public Double TienGTGT;
    public Integer STT;
    public Double Dai;
    public Double Rong;
    public Double Cao;
    public Double TrongLuong;
    public Double PhuPhi;
    public String TinhTrang;
    public String XuLy;
    public String CreateUser;
    /**
     * CreateDate and EditDate hold ThoiGian objects, not strings. The copy constructor passes
     * these references across, so a copy and its source share the same ThoiGian instances.
     */
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;
    public Integer LanIn;
    public String GhiChu2;
    public Boolean Chon;
    public String HTTT;
    public String MaQuocGiaNhan;
    public String QuocGiaNhan;
    public String TenCongTyGui;
    public String TenCongTyNhan;
    public String Postcode;
    public Integer SoKien;
    public String LoaiBPBK;
    public String MaLoaiBPBK;
    public Double GiaTriHangHoa;
    public String LoaiTien;
    public String MaLoaiTien;
    public String NoiLayHang;
    public String MaNhanVien;
    /**
     * objName is static, so the whole class has one value. setObjName changes what getObjName
     * returns for every caller. Neither the copy constructor nor toJson carries it with an
     * instance.
     */
    public static String objName = "Bill";

    /**
     * Maps a detail record into a bill one field at a time. Several target names differ from the
     * source: the Ten* fields of EMCIDetail feed the unprefixed name fields here, and KhachHang
     * feeds both KeyIDKH and CreateUser. tmp must not be null, because a field of tmp is read on
     * the first line. FromDate and ToDate are not touched.
     */
    public Bill(EMCIDetail tmp) {
        // Both KeyID and SoBill take MaBPBK, so for a bill built here toString, which returns
        // SoBill, shows the same text as KeyID.
        this.KeyID = tmp.MaBPBK;
        this.SoBill = tmp.MaBPBK;
        KeyIDKH = tmp.KhachHang;
        MaNguoiGui = tmp.MaDoiTuong;
        MaTinhThanhGui = tmp.MaTinhThanhGui;
        TinhThanhGui = tmp.TenTinhThanhGui;
        MaQuanHuyenGui = tmp.MaQuanHuyenGui;
        QuanHuyenGui = tmp.TenQuanHuyenGui;
        DienThoaiGui = tmp.DienThoaiGui;
        TenNguoiGui = tmp.TenNguoiGui;
        DiaChiGui = tmp.DiaChiGui;
        IDNguoiNhan = tmp.NguoiNhan;
        TenNguoiNhan = tmp.TenNguoiNhan;
        DiaChiNhan = tmp.DiaChiNhan;
        DienThoaiNhan = tmp.DienThoaiNhan;
        MaTinhThanhNhan = tmp.MaTinhThanhNhan;
        TinhThanhNhan = tmp.TenTinhThanhNhan;
        MaQuanHuyenNhan = tmp.MaQuanHuyenNhan;
        QuanHuyenNhan = tmp.TenQuanHuyenNhan;
        MaPhuongXaNhan = tmp.MaPhuongXaNhan;
        PhuongXaNhan = tmp.TenPhuongXaNhan;
        // IDNoiDen has no source field and starts as an empty string rather than null. TinhTrang,
        // XuLy, EditUser, NoiLayHang and MaNhanVien below are set the same way.
        IDNoiDen = "";
        MaDichVu = tmp.MaDichVu;
        DichVu = tmp.TenDichVu;
        IDNhomGia = tmp.NhomBangGia;
        TongCong = tmp.TongCong;
        TienCOD = tmp.TienCOD;
        // TongTien is the only value obtained by calling a method on tmp, TienThuDauNhan(), rather
        // than reading a field. It records the result at construction time and does not follow
        // later changes to tmp.
        TongTien = tmp.TienThuDauNhan();
        TienCuoc = tmp.TienCuoc;
        TienPhiThuCOD = tmp.PhiCOD;
        TienVSVX = tmp.PhuPhiVSVX;
        // The VAT rate is set to 10 whatever the source holds. No amount is recomputed from this
        // rate here; TienVAT on the next line is copied exactly as tmp holds it.
        PhanTramVAT = 10d;
        TienVAT = tmp.TienVAT;
        NoiDungHang = tmp.NoiDung;
        GhiChu = tmp.GhiChu;
        MaThamChieu = tmp.MaThamChieu1;
        MaThamChieu2 = tmp.MaThamChieu2;
        MaThamChieu3 = tmp.MaThamChieu3;
        TienXangDau = tmp.PhuPhiXangDau;
        TienGTGT = tmp.TienGTGT;
        STT = tmp.STT;
        // Dai, Rong, Cao and PhuPhi have no counterpart read from tmp and start at 0 rather than
        // null, so code reading them on a bill built here can unbox them without a null check.
        Dai = 0d;
        Rong = 0d;
        Cao = 0d;
        // The weight comes from TLDoanhThu. It is not derived from the three dimensions, which
        // were just set to zero.
        TrongLuong = tmp.TLDoanhThu;
        PhuPhi = 0d;
        TinhTrang = "";
        XuLy = "";
        // CreateUser repeats KhachHang, the same value already stored in KeyIDKH.
        CreateUser = tmp.KhachHang;
        CreateDate = tmp.CreateDate;
        EditUser = "";
        // EditDate gets a new ThoiGian from its no-argument constructor. CreateDate above, by
        // contrast, shares the ThoiGian reference held by tmp.
        EditDate = new ThoiGian();
        // LanIn starts at 0 and Chon at false, so neither is null on a bill built here.
        LanIn = 0;
        GhiChu2 = tmp.GhiChu2;
        Chon = false;
        HTTT = tmp.HTTT;
        MaQuocGiaNhan = tmp.MaQuocGiaNhan;
        QuocGiaNhan = tmp.TenQuocGiaNhan;
        TenCongTyGui = tmp.TenCongTyGui;
        TenCongTyNhan = tmp.TenCongTyNhan;
        Postcode = tmp.Postcode;
        SoKien = tmp.SoKien;
        LoaiBPBK = tmp.TenLoaiBPBK;
        MaLoaiBPBK = tmp.LoaiBPBK;
        GiaTriHangHoa = tmp.GiaTriBPBK;
        // LoaiTien and MaLoaiTien both take tmp.LoaiTien. The LoaiBPBK pair above works
        // differently: its name comes from TenLoaiBPBK and its code from LoaiBPBK.
        LoaiTien = tmp.LoaiTien;
        MaLoaiTien = tmp.LoaiTien;
        NoiLayHang = "";
        MaNhanVien = "";
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        Bill.objName = objName;
    }

    /**
     * Each accessor pair from here on reads or writes one public field with no check or
     * conversion. A null passes through unchanged, and a setter for a boxed type never unboxes.
     */
    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getSoBill() {
        return SoBill;
    }

    public void setSoBill(String soBill) {
        SoBill = soBill;
    }

    public String getKeyIDKH() {
        return KeyIDKH;
    }

    public void setKeyIDKH(String keyIDKH) {
        KeyIDKH = keyIDKH;
    }

    public String getMaNguoiGui() {
        return MaNguoiGui;
    }

    public void setMaNguoiGui(String maNguoiGui) {
        MaNguoiGui = maNguoiGui;
    }

    public String getMaTinhThanhGui() {
        return MaTinhThanhGui;
    }

    public void setMaTinhThanhGui(String maTinhThanhGui) {
        MaTinhThanhGui = maTinhThanhGui;
    }

    public String getTinhThanhGui() {
        return TinhThanhGui;
    }

    public void setTinhThanhGui(String tinhThanhGui) {
        TinhThanhGui = tinhThanhGui;
    }

    public String getMaQuanHuyenGui() {
        return MaQuanHuyenGui;
    }

    public void setMaQuanHuyenGui(String maQuanHuyenGui) {
        MaQuanHuyenGui = maQuanHuyenGui;
    }

    public String getQuanHuyenGui() {
        return QuanHuyenGui;
    }

    public void setQuanHuyenGui(String quanHuyenGui) {
        QuanHuyenGui = quanHuyenGui;
    }

    public String getDienThoaiGui() {
        return DienThoaiGui;
    }

    public void setDienThoaiGui(String dienThoaiGui) {
        DienThoaiGui = dienThoaiGui;
    }

    public String getTenNguoiGui() {
        return TenNguoiGui;
    }

    public void setTenNguoiGui(String tenNguoiGui) {
        TenNguoiGui = tenNguoiGui;
    }

    public String getDiaChiGui() {
        return DiaChiGui;
    }

    public void setDiaChiGui(String diaChiGui) {
        DiaChiGui = diaChiGui;
    }

    public String getIDNguoiNhan() {
        return IDNguoiNhan;
    }

    public void setIDNguoiNhan(String IDNguoiNhan) {
        this.IDNguoiNhan = IDNguoiNhan;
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

    public String getMaTinhThanhNhan() {
        return MaTinhThanhNhan;
    }

    public void setMaTinhThanhNhan(String maTinhThanhNhan) {
        MaTinhThanhNhan = maTinhThanhNhan;
    }

    public String getTinhThanhNhan() {
        return TinhThanhNhan;
    }

    public void setTinhThanhNhan(String tinhThanhNhan) {
        TinhThanhNhan = tinhThanhNhan;
    }

    public String getMaQuanHuyenNhan() {
        return MaQuanHuyenNhan;
    }

    public void setMaQuanHuyenNhan(String maQuanHuyenNhan) {
        MaQuanHuyenNhan = maQuanHuyenNhan;
    }

    public String getQuanHuyenNhan() {
        return QuanHuyenNhan;
    }

    public void setQuanHuyenNhan(String quanHuyenNhan) {
        QuanHuyenNhan = quanHuyenNhan;
    }

    public String getMaPhuongXaNhan() {
        return MaPhuongXaNhan;
    }

    public void setMaPhuongXaNhan(String maPhuongXaNhan) {
        MaPhuongXaNhan = maPhuongXaNhan;
    }

    public String getPhuongXaNhan() {
        return PhuongXaNhan;
    }

    public void setPhuongXaNhan(String phuongXaNhan) {
        PhuongXaNhan = phuongXaNhan;
    }

    public String getIDNoiDen() {
        return IDNoiDen;
    }

    public void setIDNoiDen(String IDNoiDen) {
        this.IDNoiDen = IDNoiDen;
    }

    public String getMaDichVu() {
        return MaDichVu;
    }

    public void setMaDichVu(String maDichVu) {
        MaDichVu = maDichVu;
    }

    public String getDichVu() {
        return DichVu;
    }

    public void setDichVu(String dichVu) {
        DichVu = dichVu;
    }

    public String getIDNhomGia() {
        return IDNhomGia;
    }

    public void setIDNhomGia(String IDNhomGia) {
        this.IDNhomGia = IDNhomGia;
    }

    public Double getTongCong() {
        return TongCong;
    }

    public void setTongCong(Double tongCong) {
        TongCong = tongCong;
    }

    public Double getTienCOD() {
        return TienCOD;
    }

    public void setTienCOD(Double tienCOD) {
        TienCOD = tienCOD;
    }

    public Double getTongTien() {
        return TongTien;
    }

    public void setTongTien(Double tongTien) {
        TongTien = tongTien;
    }

    public Double getTienCuoc() {
        return TienCuoc;
    }

    public void setTienCuoc(Double tienCuoc) {
        TienCuoc = tienCuoc;
    }

    public Double getTienPhiThuCOD() {
        return TienPhiThuCOD;
    }

    public void setTienPhiThuCOD(Double tienPhiThuCOD) {
        TienPhiThuCOD = tienPhiThuCOD;
    }

    public Double getTienVSVX() {
        return TienVSVX;
    }

    public void setTienVSVX(Double tienVSVX) {
        TienVSVX = tienVSVX;
    }

    public Double getPhanTramVAT() {
        return PhanTramVAT;
    }

    public void setPhanTramVAT(Double phanTramVAT) {
        PhanTramVAT = phanTramVAT;
    }

    public Double getTienVAT() {
        return TienVAT;
    }

    public void setTienVAT(Double tienVAT) {
        TienVAT = tienVAT;
    }

    public String getNoiDungHang() {
        return NoiDungHang;
    }

    public void setNoiDungHang(String noiDungHang) {
        NoiDungHang = noiDungHang;
    }

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        GhiChu = ghiChu;
    }

    public String getMaThamChieu() {
        return MaThamChieu;
    }

    public void setMaThamChieu(String maThamChieu) {
        MaThamChieu = maThamChieu;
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

    public Double getTienXangDau() {
        return TienXangDau;
    }

    public void setTienXangDau(Double tienXangDau) {
        TienXangDau = tienXangDau;
    }

    public Double getTienGTGT() {
        return TienGTGT;
    }

    public void setTienGTGT(Double tienGTGT) {
        TienGTGT = tienGTGT;
    }

    public Integer getSTT() {
        return STT;
    }

    public void setSTT(Integer STT) {
        this.STT = STT;
    }

    public Double getDai() {
        return Dai;
    }

    public void setDai(Double dai) {
        Dai = dai;
    }

    public Double getRong() {
        return Rong;
    }

    public void setRong(Double rong) {
        Rong = rong;
    }

    public Double getCao() {
        return Cao;
    }

    public void setCao(Double cao) {
        Cao = cao;
    }

    public Double getTrongLuong() {
        return TrongLuong;
    }

    public void setTrongLuong(Double trongLuong) {
        TrongLuong = trongLuong;
    }

    public Double getPhuPhi() {
        return PhuPhi;
    }

    public void setPhuPhi(Double phuPhi) {
        PhuPhi = phuPhi;
    }

    public String getTinhTrang() {
        return TinhTrang;
    }

    public void setTinhTrang(String tinhTrang) {
        TinhTrang = tinhTrang;
    }

    public String getXuLy() {
        return XuLy;
    }

    public void setXuLy(String xuLy) {
        XuLy = xuLy;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian createDate) {
        CreateDate = createDate;
    }

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String editUser) {
        EditUser = editUser;
    }

    public ThoiGian getEditDate() {
        return EditDate;
    }

    public void setEditDate(ThoiGian editDate) {
        EditDate = editDate;
    }

    public Integer getLanIn() {
        return LanIn;
    }

    public void setLanIn(Integer lanIn) {
        LanIn = lanIn;
    }

    public String getGhiChu2() {
        return GhiChu2;
    }

    public void setGhiChu2(String ghiChu2) {
        GhiChu2 = ghiChu2;
    }

    public Boolean getChon() {
        return Chon;
    }

    public void setChon(Boolean chon) {
        Chon = chon;
    }

    public String getHTTT() {
        return HTTT;
    }

    public void setHTTT(String HTTT) {
        this.HTTT = HTTT;
    }

    public String getMaQuocGiaNhan() {
        return MaQuocGiaNhan;
    }

    public void setMaQuocGiaNhan(String maQuocGiaNhan) {
        MaQuocGiaNhan = maQuocGiaNhan;
    }

    public String getQuocGiaNhan() {
        return QuocGiaNhan;
    }

    public void setQuocGiaNhan(String quocGiaNhan) {
        QuocGiaNhan = quocGiaNhan;
    }

    public String getTenCongTyGui() {
        return TenCongTyGui;
    }

    public void setTenCongTyGui(String tenCongTyGui) {
        TenCongTyGui = tenCongTyGui;
    }

    public String getTenCongTyNhan() {
        return TenCongTyNhan;
    }

    public void setTenCongTyNhan(String tenCongTyNhan) {
        TenCongTyNhan = tenCongTyNhan;
    }

    public String getPostcode() {
        return Postcode;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public Integer getSoKien() {
        return SoKien;
    }

    public void setSoKien(Integer soKien) {
        SoKien = soKien;
    }

    public String getLoaiBPBK() {
        return LoaiBPBK;
    }

    public void setLoaiBPBK(String loaiBPBK) {
        LoaiBPBK = loaiBPBK;
    }

    public String getMaLoaiBPBK() {
        return MaLoaiBPBK;
    }

    public void setMaLoaiBPBK(String maLoaiBPBK) {
        MaLoaiBPBK = maLoaiBPBK;
    }

    public Double getGiaTriHangHoa() {
        return GiaTriHangHoa;
    }

    public void setGiaTriHangHoa(Double giaTriHangHoa) {
        GiaTriHangHoa = giaTriHangHoa;
    }

    public String getLoaiTien() {
        return LoaiTien;
    }

    public void setLoaiTien(String loaiTien) {
        LoaiTien = loaiTien;
    }

    public String getMaLoaiTien() {
        return MaLoaiTien;
    }

    public void setMaLoaiTien(String maLoaiTien) {
        MaLoaiTien = maLoaiTien;
    }

    public String getNoiLayHang() {
        return NoiLayHang;
    }

    public void setNoiLayHang(String noiLayHang) {
        NoiLayHang = noiLayHang;
    }

    public String getMaNhanVien() {
        return MaNhanVien;
    }

    public void setMaNhanVien(String maNhanVien) {
        MaNhanVien = maNhanVien;
    }

    /**
     * Leaves every instance field null, including the boxed numbers. Until fields are set,
     * toString returns null and toJson returns an empty JSON object.
     */
    public Bill() {
    }

    /**
     * Sets KeyID alone through setKeyID; SoBill and every other instance field stay null.
     */
    public Bill(String KeyID) {
        setKeyID(KeyID);
    }
    /**
     * Builds a copy by reading each field through a getter on tmp and writing it through the
     * matching setter on this, so tmp must not be null. Strings and boxed numbers are immutable,
     * so sharing them passes no later change between the two bills. toJson serializes the result
     * of this constructor, so a field that is added to the class but not copied here is null in
     * the copy and missing from the JSON.
     */
    public Bill(Bill tmp) {
        setFromDate(tmp.getFromDate());
        setToDate(tmp.getToDate());
        setKeyID(tmp.getKeyID());
        setSoBill(tmp.getSoBill());
        setKeyIDKH(tmp.getKeyIDKH());
        setMaNguoiGui(tmp.getMaNguoiGui());
        setMaTinhThanhGui(tmp.getMaTinhThanhGui());
        setTinhThanhGui(tmp.getTinhThanhGui());
        setMaQuanHuyenGui(tmp.getMaQuanHuyenGui());
        setQuanHuyenGui(tmp.getQuanHuyenGui());
        setDienThoaiGui(tmp.getDienThoaiGui());
        setTenNguoiGui(tmp.getTenNguoiGui());
        setDiaChiGui(tmp.getDiaChiGui());
        setIDNguoiNhan(tmp.getIDNguoiNhan());
        setTenNguoiNhan(tmp.getTenNguoiNhan());
        setDiaChiNhan(tmp.getDiaChiNhan());
        setDienThoaiNhan(tmp.getDienThoaiNhan());
        setMaTinhThanhNhan(tmp.getMaTinhThanhNhan());
        setTinhThanhNhan(tmp.getTinhThanhNhan());
        setMaQuanHuyenNhan(tmp.getMaQuanHuyenNhan());
        setQuanHuyenNhan(tmp.getQuanHuyenNhan());
        setMaPhuongXaNhan(tmp.getMaPhuongXaNhan());
        setPhuongXaNhan(tmp.getPhuongXaNhan());
        setIDNoiDen(tmp.getIDNoiDen());
        setMaDichVu(tmp.getMaDichVu());
        setDichVu(tmp.getDichVu());
        setIDNhomGia(tmp.getIDNhomGia());
        setTongCong(tmp.getTongCong());
        setTienCOD(tmp.getTienCOD());
        setTongTien(tmp.getTongTien());
        setTienCuoc(tmp.getTienCuoc());
        setTienPhiThuCOD(tmp.getTienPhiThuCOD());
        setTienVSVX(tmp.getTienVSVX());
        setPhanTramVAT(tmp.getPhanTramVAT());
        setTienVAT(tmp.getTienVAT());
        setNoiDungHang(tmp.getNoiDungHang());
        setGhiChu(tmp.getGhiChu());
        setMaThamChieu(tmp.getMaThamChieu());
        setMaThamChieu2(tmp.getMaThamChieu2());
        setMaThamChieu3(tmp.getMaThamChieu3());
        setTienXangDau(tmp.getTienXangDau());
        setTienGTGT(tmp.getTienGTGT());
        setSTT(tmp.getSTT());
        setDai(tmp.getDai());
        setRong(tmp.getRong());
        setCao(tmp.getCao());
        setTrongLuong(tmp.getTrongLuong());
        setTinhTrang(tmp.getTinhTrang());
        setXuLy(tmp.getXuLy());
        setCreateUser(tmp.getCreateUser());
        // Passes the ThoiGian reference itself, not a duplicate. If that object is changed in
        // place, both bills see the change; the same holds for EditDate two lines below.
        setCreateDate(tmp.getCreateDate());
        setEditUser(tmp.getEditUser());
        setEditDate(tmp.getEditDate());
        setLanIn(tmp.getLanIn());
        setGhiChu2(tmp.getGhiChu2());
        setChon(tmp.getChon());
        setHTTT(tmp.getHTTT());
        setTongCong(tmp.getTongCong());
        setTenCongTyGui(tmp.getTenCongTyGui());
        setTenCongTyNhan(tmp.getTenCongTyNhan());
        setPhuPhi(tmp.getPhuPhi());
        setMaQuocGiaNhan(tmp.getMaQuocGiaNhan());
        setQuocGiaNhan(tmp.getQuocGiaNhan());
        setPostcode(tmp.getPostcode());
        setSoKien(tmp.getSoKien());
        setLoaiBPBK(tmp.getLoaiBPBK());
        setMaLoaiBPBK(tmp.getMaLoaiBPBK());
        setGiaTriHangHoa(tmp.getGiaTriHangHoa());
        setLoaiTien(tmp.getLoaiTien());
        setMaLoaiTien(tmp.getMaLoaiTien());
        setNoiLayHang(tmp.getNoiLayHang());
        setMaNhanVien(tmp.getMaNhanVien());
    }

    /**
     * Copies characters from istream to ostream in chunks until read returns -1 at end of stream.
     * Each write passes len, the count actually read, so a short read writes only the filled part
     * of the buffer. For example, a 5000-character source read in full chunks goes out as 2048,
     * 2048 and 904 characters. Neither stream is flushed or closed here; the caller owns both. An
     * IOException from either side stops the copy partway and is thrown to the caller.
     */
    public static void copyStream(Reader istream, Writer ostream) throws IOException {
        // 2 * 1024 gives a 2048-character buffer that is reused for every chunk. Its size limits
        // memory use per read, not the total amount that can be copied.
        char[] buffer = new char[2 * 1024];
        int len;
        while ((len = istream.read(buffer)) != -1) {
            ostream.write(buffer, 0, len);
        }
    }


// <editor-fold defaultstate="collapsed" desc="toString">

    @Override
    public String toString() {
        // Returns SoBill alone, so a bill prints as its number. For bills from the no-argument or
        // KeyID-only constructor, that value is null.
        return getSoBill();
    }

    public String toString2() {
        // Joins the fields into one labelled line. Most text fields are wrapped in single quotes
        // and numbers are not. Null values appear as the word null, because string concatenation
        // turns a null reference into that text.
        return "Bill{" +
                "FromDate='" + FromDate + '\'' +
                ", ToDate='" + ToDate + '\'' +
                ", TenBang2='" + KeyID + '\'' +
                ", SoBill='" + SoBill + '\'' +
                ", KeyIDKH='" + KeyIDKH + '\'' +
                ", MaNguoiGui='" + MaNguoiGui + '\'' +
                ", MaTinhThanhGui='" + MaTinhThanhGui + '\'' +
                ", TinhThanhGui='" + TinhThanhGui + '\'' +
                ", MaQuanHuyenGui='" + MaQuanHuyenGui + '\'' +
                ", QuanHuyenGui='" + QuanHuyenGui + '\'' +
                ", DienThoaiGui='" + DienThoaiGui + '\'' +
                ", TenNguoiGui='" + TenNguoiGui + '\'' +
                ", DiaChiGui='" + DiaChiGui + '\'' +
                ", IDNguoiNhan='" + IDNguoiNhan + '\'' +
                ", TenNguoiNhan='" + TenNguoiNhan + '\'' +
                ", DiaChiNhan='" + DiaChiNhan + '\'' +
                ", DienThoaiNhan='" + DienThoaiNhan + '\'' +
                ", MaTinhThanhNhan='" + MaTinhThanhNhan + '\'' +
                ", TinhThanhNhan='" + TinhThanhNhan + '\'' +
                ", MaQuanHuyenNhan='" + MaQuanHuyenNhan + '\'' +
                ", QuanHuyenNhan='" + QuanHuyenNhan + '\'' +
                ", MaPhuongXaNhan='" + MaPhuongXaNhan + '\'' +
                ", PhuongXaNhan='" + PhuongXaNhan + '\'' +
                ", IDNoiDen='" + IDNoiDen + '\'' +
                ", MaDichVu='" + MaDichVu + '\'' +
                ", DichVu='" + DichVu + '\'' +
                ", IDNhomGia='" + IDNhomGia + '\'' +
                ", TongCong=" + TongCong +
                ", TienCOD=" + TienCOD +
                ", TongTien=" + TongTien +
                ", TienCuoc=" + TienCuoc +
                ", TienPhiThuCOD=" + TienPhiThuCOD +
                ", TienVSVX=" + TienVSVX +
                ", PhanTramVAT=" + PhanTramVAT +
                ", TienVAT=" + TienVAT +
                ", NoiDungHang='" + NoiDungHang + '\'' +
                ", GhiChu='" + GhiChu + '\'' +
                ", MaThamChieu='" + MaThamChieu + '\'' +
                ", MaThamChieu2='" + MaThamChieu2 + '\'' +
                ", MaThamChieu3='" + MaThamChieu3 + '\'' +
                ", TienXangDau=" + TienXangDau +
                ", TienGTGT=" + TienGTGT +
                ", STT=" + STT +
                ", Dai=" + Dai +
                ", Rong=" + Rong +
                ", Cao=" + Cao +
                ", TrongLuong=" + TrongLuong +
                ", PhuPhi=" + PhuPhi +
                ", TinhTrang=" + TinhTrang +
                ", XuLy='" + XuLy + '\'' +
                ", CreateUser='" + CreateUser + '\'' +
                ", CreateDate=" + CreateDate +
                ", EditUser='" + EditUser + '\'' +
                ", EditDate=" + EditDate +
                ", LanIn=" + LanIn +
                ", GhiChu2='" + GhiChu2 + '\'' +
                ", Chon=" + Chon +
                ", HTTT='" + HTTT + '\'' +
                ", MaQuocGiaNhan='" + MaQuocGiaNhan + '\'' +
                ", QuocGiaNhan='" + QuocGiaNhan + '\'' +
                ", TenCongTyGui='" + TenCongTyGui + '\'' +
                ", TenCongTyNhan='" + TenCongTyNhan + '\'' +
                ", Postcode='" + Postcode + '\'' +
                ", SoKien=" + SoKien +
                ", LoaiBPBK='" + LoaiBPBK + '\'' +
                ", MaLoaiBPBK='" + MaLoaiBPBK + '\'' +
                ", GiaTriHangHoa=" + GiaTriHangHoa +
                ", LoaiTien='" + LoaiTien + '\'' +
                ", MaLoaiTien='" + MaLoaiTien + '\'' +
                ", NoiLayHang='" + NoiLayHang + '\'' +
                ", MaNhanVien='" + MaNhanVien + '\'' +
                '}';
    }
    public String toJson() {
        // A new Gson with default settings is built on each call. Under those defaults, null
        // fields are omitted and the static objName is not written.
        Gson gson = new Gson();
        // Serializes a copy made by the copy constructor rather than this, so the JSON holds
        // exactly what that constructor transfers. The keys are the field names as declared, such
        // as SoBill and TongCong.
        String json = gson.toJson(new Bill(this));
        return json;
    }
    // </editor-fold>
}
