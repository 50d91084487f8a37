/*
 * Holds one detail line of the kind PhieuThuTien keeps in its Detail list, as public fields with
 * plain getters and setters and a Gson-based toJson. No constructor is declared, so the implicit
 * no-argument one leaves every field null. Nothing here checks or derives any value.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

public class PhieuThuTienChiTiet {
    /**
     * Static and shared by all instances; setObjName changes it everywhere, and Gson's default
     * serialization skips it.
     */
    public static String objName = "PhieuThuTienChiTiet";
    public String KeyID;
    public String IDMaster;
    public String MaBPBK;
    /**
     * Tien, VAT and Tien3 are typed Object, so the JSON follows what was stored. An Integer 20
     * gives 20, a Double 20.0 gives 20.0, and a String "20" gives "20" in quotes.
     */
    public Object Tien;
    public String TkNo;
    public String TkCo;
    public Object VAT;
    public Object Tien3;
    public String TkNo3;
    public String TkCo3;
    public ThoiGian HanThanhToan;
    public Object IsDuyet;
    public String IDDoiTuong;
    public String MaDoiTuong;
    public String TenDoiTuong;
    public ThoiGian NgayGhiSo;
    public String NoiDung;


    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        PhieuThuTienChiTiet.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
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

    public void setMaBPBK(String maBPBK) {
        MaBPBK = maBPBK;
    }

    public Object getTien() {
        return Tien;
    }

    public void setTien(Object tien) {
        Tien = tien;
    }

    public String getTkNo() {
        return TkNo;
    }

    public void setTkNo(String tkNo) {
        TkNo = tkNo;
    }

    public String getTkCo() {
        return TkCo;
    }

    public void setTkCo(String tkCo) {
        TkCo = tkCo;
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

    public void setTien3(Object tien3) {
        Tien3 = tien3;
    }

    public String getTkNo3() {
        return TkNo3;
    }

    public void setTkNo3(String tkNo3) {
        TkNo3 = tkNo3;
    }

    public String getTkCo3() {
        return TkCo3;
    }

    public void setTkCo3(String tkCo3) {
        TkCo3 = tkCo3;
    }

    public ThoiGian getHanThanhToan() {
        return HanThanhToan;
    }

    public void setHanThanhToan(ThoiGian hanThanhToan) {
        HanThanhToan = hanThanhToan;
    }

    public Object getIsDuyet() {
        return IsDuyet;
    }

    public void setIsDuyet(Object isDuyet) {
        IsDuyet = isDuyet;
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

    public ThoiGian getNgayGhiSo() {
        return NgayGhiSo;
    }

    public void setNgayGhiSo(ThoiGian ngayGhiSo) {
        NgayGhiSo = ngayGhiSo;
    }

    public String getNoiDung() {
        return NoiDung;
    }

    public void setNoiDung(String noiDung) {
        NoiDung = noiDung;
    }

    @Override
    public String toString() {
        // Returns KeyID, which stays null until it is set, because no constructor assigns it.
        return getKeyID ();
    }

    /**
     * Creates a new Gson per call. Null fields are left out, and field names such as TkNo3 become
     * JSON keys unchanged, so renaming a field changes the output.
     */
    public String toJson(){
        Gson gson = new Gson ();
        String json = gson.toJson (this);
        return json;
    }
}
