/*
 * Builds a reduced view of an EMCIDetail by copying a chosen subset of its fields in the
 * constructor, then exposes them through getters and setters and serializes them with Gson in
 * toJson. The only constructor needs an EMCIDetail. It reads that object's fields directly rather
 * than through getters, which requires those fields to be visible from this package. NhanVienPhat,
 * ThucNhan, DienThoaiNhanVienPhat and CreateDate start null and get values only through their
 * setters.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class EMCIDetailForCus implements Serializable {
    /**
     * Holds "EMCIDetail", which differs from this class name. As a static it is shared across the
     * class, changed for every instance by setObjName, and left out of toJson.
     */
    static public String objName = "EMCIDetail";

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        EMCIDetailForCus.objName = objName;
    }

    private Integer STT;

    public Integer getSTT() {
        return STT;
    }

    public void setSTT(Integer STT) {
        this.STT = STT;
    }

    private ThoiGian CreateDate;

    public ThoiGian getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(ThoiGian createDate) {
        CreateDate = createDate;
    }

    private String MaBPBK;

    public String getMaBPBK() {
        return MaBPBK;
    }

    public void setMaBPBK(String maBPBK) {
        MaBPBK = maBPBK;
    }

    private String TenNguoiGui;

    public String getTenNguoiGui() {
        return TenNguoiGui;
    }

    public void setTenNguoiGui(String tenNguoiGui) {
        TenNguoiGui = tenNguoiGui;
    }

    private String TenNguoiNhan;

    public String getTenNguoiNhan() {
        return TenNguoiNhan;
    }

    public void setTenNguoiNhan(String tenNguoiNhan) {
        TenNguoiNhan = tenNguoiNhan;
    }

    private String DienThoaiNhan;

    public String getDienThoaiNhan() {
        return DienThoaiNhan;
    }

    public void setDienThoaiNhan(String dienThoaiNhan) {
        DienThoaiNhan = dienThoaiNhan;
    }

    private String DiaChiNhan;

    public String getDiaChiNhan() {
        return DiaChiNhan;
    }

    public void setDiaChiNhan(String diaChiNhan) {
        DiaChiNhan = diaChiNhan;
    }

    private String TenDichVu;

    public String getTenDichVu() {
        return TenDichVu;
    }

    public void setTenDichVu(String tenDichVu) {
        TenDichVu = tenDichVu;
    }

    private Double TienCOD;

    public Double getTienCOD() {
        return TienCOD;
    }

    public void setTienCOD(Double tienCOD) {
        TienCOD = tienCOD;
    }

    private Double TongCong;

    public Double getTongCong() {
        return TongCong;
    }

    public void setTongCong(Double tongCong) {
        TongCong = tongCong;
    }

    private String GhiChu;

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        GhiChu = ghiChu;
    }

    private String NoiDung;

    public String getNoiDung() {
        return NoiDung;
    }

    public void setNoiDung(String noiDung) {
        NoiDung = noiDung;
    }

    private String NhanVienPhat;

    public String getNhanVienPhat() {
        return NhanVienPhat;
    }

    public void setNhanVienPhat(String nhanVienPhat) {
        NhanVienPhat = nhanVienPhat;
    }

    private String ThucNhan;

    public String getThucNhan() {
        return ThucNhan;
    }

    public void setThucNhan(String thucNhan) {
        ThucNhan = thucNhan;
    }

    private String DienThoaiNhanVienPhat;

    public String getDienThoaiNhanVienPhat() {
        return DienThoaiNhanVienPhat;
    }

    public void setDienThoaiNhanVienPhat(String dienThoaiNhanVienPhat) {
        DienThoaiNhanVienPhat = dienThoaiNhanVienPhat;
    }

    private String HTTT;

    public String getHTTT() {
        return HTTT;
    }

    public void setHTTT(String HTTT) {
        this.HTTT = HTTT;
    }

    /**
     * Copies field values straight from tmp as they are, so any field that is null in tmp is null
     * here too. CreateDate is not copied and stays null. A null tmp throws NullPointerException on
     * the first field read.
     */
    public EMCIDetailForCus(EMCIDetail tmp){
        STT = tmp.STT;
        MaBPBK = tmp.MaBPBK;
        TenNguoiGui = tmp.TenNguoiGui;
        TenNguoiNhan = tmp.TenNguoiNhan;
        DienThoaiNhan = tmp.DienThoaiNhan;
        DiaChiNhan = tmp.DiaChiNhan;
        TenDichVu = tmp.TenDichVu;
        TienCOD = tmp.TienCOD;
        TongCong = tmp.TongCong;
        GhiChu = tmp.GhiChu;
        NoiDung = tmp.NoiDung;
        // These three are set to null explicitly, so the result starts with no value for them.
        // toJson leaves them out until a setter fills them.
        NhanVienPhat = null;
        ThucNhan = null;
        DienThoaiNhanVienPhat = null;
        HTTT = tmp.HTTT;
    }

    /**
     * Reads the field directly and returns null when TenNguoiNhan is unset.
     */
    @Override
    public String toString() {
        return this.TenNguoiNhan;
    }

    public String toJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
