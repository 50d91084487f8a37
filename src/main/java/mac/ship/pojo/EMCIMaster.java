/*
 * Models a sheet header that owns a list of EMCIDetail rows and keeps the two in step.
 * CopyVaoChiTiet pushes the header's code, unit, staff, date, status and creator into every row.
 * TaoKeyIDChiTiet and taoSoThuTu number the rows. TinhToanTong stores the four getTong* sums of
 * row values in the header's Tong* fields. Those stored totals are plain copies, so they go stale
 * when Detail changes and stay that way until TinhToanTong runs again. Each method that walks
 * Detail treats a null list as empty.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class EMCIMaster {
    /**
     * This field is static and shared by all instances, and Gson leaves it out of toJson.
     */
    public static String objName = "EMCIMaster";
    public String MaBPBK;
    public String Ma;
    public ThoiGian NgayVanDon;
    public String IDDonVi;
    public String MaDonVi;
    public String TenDonVi;
    public String NVKhaiThac;
    public String MaNVKhaiThac;
    public String TenNVKhaiThac;
    public String NhanVien;
    public String MaNhanVien;
    public String TenNhanVien;
    /**
     * The accessors for IsDOX and IsUngCOD are named getDOX/setDOX and getUngCOD/setUngCOD. Gson
     * still keys the JSON by the field names IsDOX and IsUngCOD.
     */
    public Boolean IsDOX;
    public Boolean IsUngCOD;
    public String ThuHang;
    public Integer TrangThai;
    public String TenTrangThai;
    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;
    public String TenDonViVietTat;
    public ArrayList<EMCIDetail>Detail;
    /**
     * These four fields are filled only by TinhToanTong. The same-named getTong* methods never
     * read them; they recompute the sums from Detail on every call.
     */
    public Double TongSoKien;
    public Double TongTrongLuong;
    public Double TongTienUngTruoc;
    public Double TongThuDauNhan;
    // stores the getTong* totals of the rows in the header
    public void TinhToanTong(){
        // Each total is taken from Detail at this moment, so call this once the rows are final.
        // With a null Detail, TongSoKien, TongTrongLuong and TongTienUngTruoc all become 0.0.
        TongSoKien = getTongSoKien();
        TongTrongLuong = getTongTrongLuong();
        TongTienUngTruoc = getTongTienUngTruoc();
        TongThuDauNhan = getTongThuDauNhan();
    }
    // copies the header (sheet, unit, staff, status, creation) into every row
    public void CopyVaoChiTiet(){
        for (int i=0;Detail!=null &&i<Detail.size();i++) {
            EMCIDetail ct = Detail.get(i);
            // The sheet code Ma fills both IDMaster and MaBangKe. The header unit fills both the
            // DonVi trio and the DonViLast trio, so after this copy each row's Last unit fields
            // match its unit fields.
            ct.IDMaster = Ma;
            ct.MaBangKe = Ma;
            ct.DonVi = IDDonVi;
            ct.MaDonVi = MaDonVi;
            ct.TenDonVi = TenDonVi;
            ct.IDDonViLast = IDDonVi;
            ct.MaDonViLast = MaDonVi;
            ct.TenDonViLast = TenDonVi;
            ct.NVPV = NhanVien;
            ct.NgayNhan = NgayVanDon;
            // A status of 3 becomes "3". The null check matters because String.valueOf on a null
            // Integer would store the text "null".
            ct.TinhTrang = TrangThai != null ? String.valueOf(TrangThai) : null;
            ct.TenTinhTrang = TenTrangThai;
            ct.CreateUser = CreateUser;
            ct.CreateDate = CreateDate;
        }
    }
    public Double getTongSoKien(){
        Double kq=0D;
        // A null SoKien counts as 0. Any non-null value is parsed from its toString, so
        // non-numeric text throws NumberFormatException. For example, rows with SoKien "2", 3 and
        // null give 5.0.
        for (int i=0;Detail!=null &&i<Detail.size();i++) kq+=(Detail.get(i).SoKien!=null?Double.parseDouble(Detail.get(i).SoKien.toString()):0);
        return kq;
  }
     public Double getTongTrongLuong(){
        Double kq=0D;
        // The same null-as-zero and parse rule applies here, to each row's TLDoanhThu.
        for (int i=0;Detail!=null &&i<Detail.size();i++) kq+=(Detail.get(i).TLDoanhThu!=null?Double.parseDouble(Detail.get(i).TLDoanhThu.toString()):0);
        return kq;
  }
    public Double getTongTienUngTruoc(){
        Double kq=0D;
        // The same null-as-zero and parse rule applies here, to each row's TamUngCOD.
        for (int i=0;Detail!=null &&i<Detail.size();i++) kq+=(Detail.get(i).TamUngCOD!=null?Double.parseDouble(Detail.get(i).TamUngCOD.toString()):0);
        return kq;
  }
  public Double getTongThuDauNhan(){
        Double kq=0D;
        // Unlike the other totals, this one has no null check. Each row's TienThuDauNhan result is
        // added directly, and any exception it throws ends the whole sum.
        for (int i=0;Detail!=null &&i<Detail.size();i++) kq+=(Detail.get(i).TienThuDauNhan());
        return kq;
  }


    // row key = sheet code + "-" + zero-based index on 3 digits, STT from 1 (as TuyenNhaThuoc)
    public void TaoKeyIDChiTiet(){
        for (int i=0;Detail!=null &&i<Detail.size();i++) {
            // The key uses the zero-based index, while STT is i + 1. For example, with Ma "BK01"
            // the fifth row gets "BK01-" plus 4 padded by padLeft to width 3 with '0', giving
            // "BK01-004", and STT 5. Keys come from list position, so run this again after rows
            // are inserted or removed.
            Detail.get(i).setKeyID(Ma + "-" + TuyenNhaThuoc.padLeft("" + i, 3, '0'));
            Detail.get(i).setSTT(i + 1);
        }
    }

    // numbers the detail rows starting from 1
    public void taoSoThuTu(){
        // This sets only STT, with the same 1-based numbering as TaoKeyIDChiTiet, and leaves each
        // KeyID unchanged.
        for (int i=0;this.getDetail()!=null &&i<this.getDetail().size();i++) this.getDetail().get(i).STT=i+1;
    }


    public String getMaBPBK() {
        return MaBPBK;
    }

    public void setMaBPBK(String MaBPBK) {
        this.MaBPBK = MaBPBK;
    }

    public ArrayList<EMCIDetail> getDetail() {
        return Detail;
    }

    public void setDetail(ArrayList<EMCIDetail> Detail) {
        this.Detail = Detail;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        EMCIMaster.objName = objName;
    }

    
    public String getMa() {
        return Ma;
    }

    public void setMa(String Ma) {
        this.Ma = Ma;
    }

    public ThoiGian getNgayVanDon() {
        return NgayVanDon;
    }

    public void setNgayVanDon(ThoiGian NgayVanDon) {
        this.NgayVanDon = NgayVanDon;
    }

    public String getIDDonVi() {
        return IDDonVi;
    }

    public void setIDDonVi(String IDDonVi) {
        this.IDDonVi = IDDonVi;
    }

    public String getMaDonVi() {
        return MaDonVi;
    }

    public void setMaDonVi(String MaDonVi) {
        this.MaDonVi = MaDonVi;
    }

    public String getTenDonVi() {
        return TenDonVi;
    }

    public void setTenDonVi(String TenDonVi) {
        this.TenDonVi = TenDonVi;
    }

    public String getNVKhaiThac() {
        return NVKhaiThac;
    }

    public void setNVKhaiThac(String NVKhaiThac) {
        this.NVKhaiThac = NVKhaiThac;
    }

    public String getMaNVKhaiThac() {
        return MaNVKhaiThac;
    }

    public void setMaNVKhaiThac(String MaNVKhaiThac) {
        this.MaNVKhaiThac = MaNVKhaiThac;
    }

    public String getTenNVKhaiThac() {
        return TenNVKhaiThac;
    }

    public void setTenNVKhaiThac(String TenNVKhaiThac) {
        this.TenNVKhaiThac = TenNVKhaiThac;
    }

    public String getNhanVien() {
        return NhanVien;
    }

    public void setNhanVien(String NhanVien) {
        this.NhanVien = NhanVien;
    }

    public String getMaNhanVien() {
        return MaNhanVien;
    }

    public void setMaNhanVien(String MaNhanVien) {
        this.MaNhanVien = MaNhanVien;
    }

    public String getTenNhanVien() {
        return TenNhanVien;
    }

    public void setTenNhanVien(String TenNhanVien) {
        this.TenNhanVien = TenNhanVien;
    }

    public Boolean getDOX() {
        return IsDOX;
    }

    public void setDOX(Boolean DOX) {
        this.IsDOX = DOX;
    }

    public Boolean getUngCOD() {
        return IsUngCOD;
    }

    public void setUngCOD(Boolean UngCOD) {
        this.IsUngCOD = UngCOD;
    }

    public String getThuHang() {
        return ThuHang;
    }

    public void setThuHang(String ThuHang) {
        this.ThuHang = ThuHang;
    }

    public Integer getTrangThai() {
        return TrangThai;
    }

    public void setTrangThai(Integer TrangThai) {
        this.TrangThai = TrangThai;
    }

    public String getTenTrangThai() {
        return TenTrangThai;
    }

    public void setTenTrangThai(String TenTrangThai) {
        this.TenTrangThai = TenTrangThai;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String EditUser) {
        this.EditUser = EditUser;
    }

    public ThoiGian getEditDate() {
        return EditDate;
    }

    public void setEditDate(ThoiGian EditDate) {
        this.EditDate = EditDate;
    }

    public String getTenDonViVietTat() {
        return TenDonViVietTat;
    }

    public void setTenDonViVietTat(String TenDonViVietTat) {
        this.TenDonViVietTat = TenDonViVietTat;
    }

    
    

    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

     @Override
    public String toString() {
      // This returns null when Ma is unset.
      return getMa();
    }
}
