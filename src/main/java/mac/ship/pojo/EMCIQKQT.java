/*
 * Holds one row with a count SoKien, an order number STT, the three values Dai, Rong and Cao, and
 * three weights, tied to a parent record through IDMaster. TinhTrongLuongQuyDoi derives
 * TrongLuongQuyDoi from Dai, Rong, Cao and a QKQT divisor, then sets TrongLuongTinhGia to the
 * larger of that and TrongLuongThuc. Dai, Rong, Cao and TrongLuongThuc must therefore be filled
 * before it is called. toJson renders the instance fields through Gson.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

public class EMCIQKQT {
    /**
     * Static and mutable, so setObjName changes it for every instance. Gson skips static fields by
     * default, so it never appears in toJson output.
     */
    public static String objName = "EMCIQKQT";
    public String KeyID;
    public String MaBangKe;
    public String IDMaster;
    public Integer SoKien;
    public Integer STT;
    public Double Dai;
    public Double Rong;
    public Double Cao;
    public Double TrongLuongThuc;
    public Double TrongLuongQuyDoi;
    public Double TrongLuongTinhGia;

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        EMCIQKQT.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getMaBangKe() {
        return MaBangKe;
    }

    public void setMaBangKe(String maBangKe) {
        MaBangKe = maBangKe;
    }

    public String getIDMaster() {
        return IDMaster;
    }

    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
    }

    public Integer getSoKien() {
        return SoKien;
    }

    public void setSoKien(Integer soKien) {
        SoKien = soKien;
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

    public Double getTrongLuongThuc() {
        return TrongLuongThuc;
    }

    public void setTrongLuongThuc(Double trongLuongThuc) {
        TrongLuongThuc = trongLuongThuc;
    }

    public Double getTrongLuongQuyDoi() {
        return TrongLuongQuyDoi;
    }

    public void setTrongLuongQuyDoi(Double trongLuongQuyDoi) {
        TrongLuongQuyDoi = trongLuongQuyDoi;
    }

    public Double getTrongLuongTinhGia() {
        return TrongLuongTinhGia;
    }

    public void setTrongLuongTinhGia(Double trongLuongTinhGia) {
        TrongLuongTinhGia = trongLuongTinhGia;
    }

    public EMCIQKQT() {
    }

    /**
     * The second argument is stored in IDMaster, not MaBangKe, and every other field stays null.
     */
    public EMCIQKQT(String KeyID, String MaBPBK) {
        this.KeyID = KeyID;
        this.IDMaster = MaBPBK;
    }

    /**
     * Copies field by field. Every copied type is an immutable String, Integer or Double, so later
     * changes to either object do not reach the other.
     */
    public EMCIQKQT(EMCIQKQT temp) {
        this.KeyID = temp.KeyID;
        this.MaBangKe = temp.MaBangKe;
        this.IDMaster = temp.IDMaster;
        this.SoKien = temp.SoKien;
        this.STT = temp.STT;
        this.Dai = temp.Dai;
        this.Rong = temp.Rong;
        this.Cao = temp.Cao;
        this.TrongLuongThuc = temp.TrongLuongThuc;
        this.TrongLuongQuyDoi = temp.TrongLuongQuyDoi;
        this.TrongLuongTinhGia = temp.TrongLuongTinhGia;
    }

    /**
     * Does nothing unless qkqt and its KeyID are non-null. Past that check, a null Dai, Rong, Cao,
     * qkqt.GiaTri or TrongLuongThuc throws NullPointerException when its toString is called.
     */
    public void TinhTrongLuongQuyDoi(QKQT qkqt) {
        if (qkqt != null && qkqt.KeyID != null) {
            // Each value goes through toString and parseDouble before the arithmetic, for example
            // 40 × 30 × 20 / 6000 = 4.0. A GiaTri of zero gives Infinity, or NaN if the product is
            // also zero.
            this.TrongLuongQuyDoi = (Double.parseDouble(Dai.toString()) * Double.parseDouble(Rong.toString()) * Double.parseDouble(Cao.toString())) / Double.parseDouble(qkqt.GiaTri.toString());
            this.TrongLuongThuc = this.TrongLuongThuc;
            // Keeps the larger weight: with TrongLuongQuyDoi 4.0 and TrongLuongThuc 3.5 the result
            // is 4.0. A NaN on either side makes the result NaN.
            this.TrongLuongTinhGia = Math.max(Double.parseDouble(TrongLuongQuyDoi.toString()), Double.parseDouble(this.TrongLuongThuc.toString()));
        }
    }

    /**
     * Builds a new Gson on each call. With default settings, null fields are left out of the JSON.
     */
    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        return KeyID;
    }
}
