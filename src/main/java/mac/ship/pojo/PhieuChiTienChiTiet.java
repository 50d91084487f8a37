/*
 * Holds one line record of strings, ThoiGian dates and untyped Object amounts, with plain
 * accessors and Gson-based JSON output. PhieuChiTien keeps these lines in its Detail list and
 * writes them inside its own JSON. The only constructor is empty, so every field starts null and
 * is filled by the setters or by direct assignment.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

public class PhieuChiTienChiTiet {

    /**
     * Static and non-final, so it is shared by all instances, and Gson leaves it out of toJson
     * output by default.
     */
    public static String objName = "PhieuChiTienChiTiet";
    public String KeyID;
    public String IDMaster;
    public String MaBPBK;
    /**
     * Tien, VAT, Tien3 and IsDuyet are typed Object, so no numeric type is enforced. Gson writes
     * whatever runtime value is stored, for example a Double 10.5 as 10.5.
     */
    public Object Tien;
    public String TkNo;
    public String TkCo;
    public Object VAT;
    public Object Tien3;
    public String TkNo3;
    public String TkCo3;
    /**
     * HanThanhToan and NgayGhiSo are ThoiGian values that the setters store by reference.
     */
    public ThoiGian HanThanhToan;
    public Object IsDuyet;
    public String IDDoiTuong;
    public String MaDoiTuong;
    public String TenDoiTuong;
    public ThoiGian NgayGhiSo;
    public String NoiDung;

    public PhieuChiTienChiTiet() {

    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        // Replaces the shared name for every PhieuChiTienChiTiet at once.
        PhieuChiTienChiTiet.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String KeyID) {
        this.KeyID = KeyID;
    }

    public String getIDMaster() {
        return IDMaster;
    }

    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
    }

    public String getMaBPBK() {
        return MaBPBK;
    }

    public void setMaBPBK(String MaBPBK) {
        this.MaBPBK = MaBPBK;
    }

    public Object getTien() {
        return Tien;
    }

    public void setTien(Object Tien) {
        this.Tien = Tien;
    }

    public String getTkNo() {
        return TkNo;
    }

    public void setTkNo(String TkNo) {
        this.TkNo = TkNo;
    }

    public String getTkCo() {
        return TkCo;
    }

    public void setTkCo(String TkCo) {
        this.TkCo = TkCo;
    }

    public Object getVAT() {
        return VAT;
    }

    public void setVAT(Object VAT) {
        this.VAT = VAT;
    }

    public Object getTien3() {
        return Tien3;
    }

    public void setTien3(Object Tien3) {
        this.Tien3 = Tien3;
    }

    public String getTkNo3() {
        return TkNo3;
    }

    public void setTkNo3(String TkNo3) {
        this.TkNo3 = TkNo3;
    }

    public String getTkCo3() {
        return TkCo3;
    }

    public void setTkCo3(String TkCo3) {
        this.TkCo3 = TkCo3;
    }

    public ThoiGian getHanThanhToan() {
        return HanThanhToan;
    }

    public void setHanThanhToan(ThoiGian HanThanhToan) {
        this.HanThanhToan = HanThanhToan;
    }

    public Object getIsDuyet() {
        return IsDuyet;
    }

    public void setIsDuyet(Object IsDuyet) {
        this.IsDuyet = IsDuyet;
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

    public void setMaDoiTuong(String MaDoiTuong) {
        this.MaDoiTuong = MaDoiTuong;
    }

    public String getTenDoiTuong() {
        return TenDoiTuong;
    }

    public void setTenDoiTuong(String TenDoiTuong) {
        this.TenDoiTuong = TenDoiTuong;
    }

    public ThoiGian getNgayGhiSo() {
        return NgayGhiSo;
    }

    public void setNgayGhiSo(ThoiGian NgayGhiSo) {
        this.NgayGhiSo = NgayGhiSo;
    }

    public String getNoiDung() {
        return NoiDung;
    }

    public void setNoiDung(String NoiDung) {
        this.NoiDung = NoiDung;
    }

    @Override
    public String toString() {
        // Returns KeyID, which is null until a key is set.
        return this.getKeyID();
    }

    public String toJson() {
        // Builds a new Gson on each call and writes only non-null instance fields. A line with
        // just KeyID "a" and Tien set to the Integer 100 becomes {"KeyID":"a","Tien":100}.
        Gson gson = new Gson();

        String json = gson.toJson(this);
        return json;
    }
}
