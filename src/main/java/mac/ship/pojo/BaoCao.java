/*
 * Serializable data holder for a report name, a table name and a ThaoTac string, followed by
 * groups of ID, Ma and Ten fields for DonVi, DonViGui, DonViNhan, DoiTuong, TinhThanh, QuanHuyen,
 * PhuongXa, NhanVien, DichVu and SanPham, a TuNgay and DenNgay pair of ThoiGian values, and HTTT.
 * Every instance field is public and also has a plain getter and setter, so writing a field
 * directly and calling its setter change the same state, and neither route validates. toJson emits
 * the whole object through Gson, while toString returns only TenBaoCao.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaoCao implements Serializable {
    /**
     * Static, so one value is shared by all instances and setObjName changes it everywhere; Gson
     * does not serialize static fields, so it is absent from toJson output.
     */
    private static String objName = "BaoCao";
    /**
     * Gson uses each field's declared name as its JSON key, so renaming any field here changes the
     * key in toJson output and in any JSON that other code reads with these names.
     */
    public String KeyID;
    public String TenBaoCao;
    public String TenBang;
    public String ThaoTac;
    public String IDDonVi;
    public String MaDonVi;
    /**
     * Its accessors getTenDoiVi and setTenDoiVi use this same spelling, and Gson writes it under
     * the key TenDoiVi.
     */
    public String TenDoiVi;
    public String TenDonViVietTat;

    /**
     * Same four-field layout of ID, Ma, Ten and VietTat as the DonVi group above, with a Gui
     * suffix on each name.
     */
    public String IDDonViGui;
    public String MaDonViGui;
    public String TenDonViGui;
    public String TenDonViGuiVietTat;

    /**
     * Same four-field layout again, with a Nhan suffix; it is independent of the Gui group, so
     * setting one leaves the other unchanged.
     */
    public String IDDonViNhan;
    public String MaDonViNhan;
    public String TenDonViNhan;
    public String TenDonViNhanVietTat;

    /**
     * Four fields, ID, Ma, Ten and VietTat, in the same order as the unit groups.
     */
    public String IDDoiTuong;
    public String MaDoiTuong;
    public String TenDoiTuong;
    public String TenDoiTuongVietTat;

    /**
     * The groups for TinhThanh, QuanHuyen, PhuongXa and NhanVien each have only ID, Ma and Ten
     * fields, with no VietTat field.
     */
    public String IDTinhThanh;
    public String MaTinhThanh;
    public String TenTinhThanh;

    public String IDQuanHuyen;
    public String MaQuanHuyen;
    public String TenQuanHuyen;

    public String IDPhuongXa;
    public String MaPhuongXa;
    public String TenPhuongXa;

    public String IDNhanVien;
    public String MaNhanVien;
    public String TenNhanVien;

    /**
     * Gson writes these as nested JSON objects; Java serialization of a BaoCao needs ThoiGian to
     * be Serializable, or writeObject throws NotSerializableException when either value is
     * non-null.
     */
    public ThoiGian TuNgay;
    public ThoiGian DenNgay;

    public String HTTT;

    /**
     * The DichVu field sits next to MaDichVu and TenDichVu, with no IDDichVu field.
     */
    public String DichVu;
    public String MaDichVu;
    public String TenDichVu;

    /**
     * The product group has only an ID and a name, with no Ma field.
     */
    public String IDSanPham;
    public String TenSanPham;

    public static String getObjName() {
        return objName;
    }

    /**
     * This is a static setter, so one call changes objName for every BaoCao, not just one
     * instance.
     */
    public static void setObjName(String objName) {
        BaoCao.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getTenBaoCao() {
        return TenBaoCao;
    }

    public void setTenBaoCao(String tenBaoCao) {
        TenBaoCao = tenBaoCao;
    }

    public String getTenBang() {
        return TenBang;
    }

    public void setTenBang(String tenBang) {
        TenBang = tenBang;
    }

    public String getThaoTac() {
        return ThaoTac;
    }

    public void setThaoTac(String thaoTac) {
        ThaoTac = thaoTac;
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

    public void setMaDonVi(String maDonVi) {
        MaDonVi = maDonVi;
    }

    public String getTenDoiVi() {
        return TenDoiVi;
    }

    public void setTenDoiVi(String tenDoiVi) {
        TenDoiVi = tenDoiVi;
    }

    public String getTenDonViVietTat() {
        return TenDonViVietTat;
    }

    public void setTenDonViVietTat(String tenDonViVietTat) {
        TenDonViVietTat = tenDonViVietTat;
    }

    public String getIDDonViGui() {
        return IDDonViGui;
    }

    public void setIDDonViGui(String IDDonViGui) {
        this.IDDonViGui = IDDonViGui;
    }

    public String getMaDonViGui() {
        return MaDonViGui;
    }

    public void setMaDonViGui(String maDonViGui) {
        MaDonViGui = maDonViGui;
    }

    public String getTenDonViGui() {
        return TenDonViGui;
    }

    public void setTenDonViGui(String tenDonViGui) {
        TenDonViGui = tenDonViGui;
    }

    public String getTenDonViGuiVietTat() {
        return TenDonViGuiVietTat;
    }

    public void setTenDonViGuiVietTat(String tenDonViGuiVietTat) {
        TenDonViGuiVietTat = tenDonViGuiVietTat;
    }

    public String getIDDonViNhan() {
        return IDDonViNhan;
    }

    public void setIDDonViNhan(String IDDonViNhan) {
        this.IDDonViNhan = IDDonViNhan;
    }

    public String getMaDonViNhan() {
        return MaDonViNhan;
    }

    public void setMaDonViNhan(String maDonViNhan) {
        MaDonViNhan = maDonViNhan;
    }

    public String getTenDonViNhan() {
        return TenDonViNhan;
    }

    public void setTenDonViNhan(String tenDonViNhan) {
        TenDonViNhan = tenDonViNhan;
    }

    public String getTenDonViNhanVietTat() {
        return TenDonViNhanVietTat;
    }

    public void setTenDonViNhanVietTat(String tenDonViNhanVietTat) {
        TenDonViNhanVietTat = tenDonViNhanVietTat;
    }

    public String getIDDoiTuong() {
        return IDDoiTuong;
    }

    public void setIDDoiTuong(String IDDoiTuong) {
        this.IDDoiTuong = IDDoiTuong;
    }

    public String getMaDoiTuong() {
        return MaDoiTuong;
    }

    public void setMaDoiTuong(String maDoiTuong) {
        MaDoiTuong = maDoiTuong;
    }

    public String getTenDoiTuong() {
        return TenDoiTuong;
    }

    public void setTenDoiTuong(String tenDoiTuong) {
        TenDoiTuong = tenDoiTuong;
    }

    public String getTenDoiTuongVietTat() {
        return TenDoiTuongVietTat;
    }

    public void setTenDoiTuongVietTat(String tenDoiTuongVietTat) {
        TenDoiTuongVietTat = tenDoiTuongVietTat;
    }

    public String getIDTinhThanh() {
        return IDTinhThanh;
    }

    public void setIDTinhThanh(String IDTinhThanh) {
        this.IDTinhThanh = IDTinhThanh;
    }

    public String getMaTinhThanh() {
        return MaTinhThanh;
    }

    public void setMaTinhThanh(String maTinhThanh) {
        MaTinhThanh = maTinhThanh;
    }

    public String getTenTinhThanh() {
        return TenTinhThanh;
    }

    public void setTenTinhThanh(String tenTinhThanh) {
        TenTinhThanh = tenTinhThanh;
    }

    public String getIDQuanHuyen() {
        return IDQuanHuyen;
    }

    public void setIDQuanHuyen(String IDQuanHuyen) {
        this.IDQuanHuyen = IDQuanHuyen;
    }

    public String getMaQuanHuyen() {
        return MaQuanHuyen;
    }

    public void setMaQuanHuyen(String maQuanHuyen) {
        MaQuanHuyen = maQuanHuyen;
    }

    public String getTenQuanHuyen() {
        return TenQuanHuyen;
    }

    public void setTenQuanHuyen(String tenQuanHuyen) {
        TenQuanHuyen = tenQuanHuyen;
    }

    public String getIDPhuongXa() {
        return IDPhuongXa;
    }

    public void setIDPhuongXa(String IDPhuongXa) {
        this.IDPhuongXa = IDPhuongXa;
    }

    public String getMaPhuongXa() {
        return MaPhuongXa;
    }

    public void setMaPhuongXa(String maPhuongXa) {
        MaPhuongXa = maPhuongXa;
    }

    public String getTenPhuongXa() {
        return TenPhuongXa;
    }

    public void setTenPhuongXa(String tenPhuongXa) {
        TenPhuongXa = tenPhuongXa;
    }

    public String getIDNhanVien() {
        return IDNhanVien;
    }

    public void setIDNhanVien(String IDNhanVien) {
        this.IDNhanVien = IDNhanVien;
    }

    public String getMaNhanVien() {
        return MaNhanVien;
    }

    public void setMaNhanVien(String maNhanVien) {
        MaNhanVien = maNhanVien;
    }

    public String getTenNhanVien() {
        return TenNhanVien;
    }

    public void setTenNhanVien(String tenNhanVien) {
        TenNhanVien = tenNhanVien;
    }

    public ThoiGian getTuNgay() {
        return TuNgay;
    }

    public void setTuNgay(ThoiGian tuNgay) {
        TuNgay = tuNgay;
    }

    public ThoiGian getDenNgay() {
        return DenNgay;
    }

    public void setDenNgay(ThoiGian denNgay) {
        DenNgay = denNgay;
    }

    public String getHTTT() {
        return HTTT;
    }

    public void setHTTT(String HTTT) {
        this.HTTT = HTTT;
    }

    public String getDichVu() {
        return DichVu;
    }

    public void setDichVu(String dichVu) {
        DichVu = dichVu;
    }

    public String getMaDichVu() {
        return MaDichVu;
    }

    public void setMaDichVu(String maDichVu) {
        MaDichVu = maDichVu;
    }

    public String getTenDichVu() {
        return TenDichVu;
    }

    public void setTenDichVu(String tenDichVu) {
        TenDichVu = tenDichVu;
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

    public String toJson(){
        // A new Gson is created on each call; by default it leaves out null fields, so only fields
        // that have been set appear in the JSON.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        // Only TenBaoCao is returned, so display through toString shows the report name alone; if
        // it is unset the result is null, and concatenation then produces "null".
        return getTenBaoCao();
    }
}
