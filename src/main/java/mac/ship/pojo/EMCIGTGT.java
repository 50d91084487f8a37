/*
 * Holds one value-added-service line tied to a master record by IDMaster, with its rate, amount,
 * name, type and minimum. There are two ways to build it. One constructor copies another row field
 * by field. The other builds a new row from a GTGT definition, giving it a fresh random key, an
 * empty IDMaster and a zero amount. toJson serializes the instance fields with Gson, and toString
 * returns only the key.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.util.UUID;

public class EMCIGTGT {
    /**
     * This field is static and mutable, so a setObjName call changes the name for every instance.
     * Gson skips static fields, so it never appears in toJson output.
     */
    public static String objName = "EMCIGTGT";
    public String KeyID;
    public String IDMaster;
    public String GTGT;
    public Double GiaTri;
    public Double SoTien;
    public String TenGTGT;
    public Integer LoaiGTGT;
    public Double ToiThieu;

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        EMCIGTGT.objName = objName;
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

    public String getGTGT() {
        return GTGT;
    }

    public void setGTGT(String GTGT) {
        this.GTGT = GTGT;
    }

    public Double getGiaTri() {
        return GiaTri;
    }

    public void setGiaTri(Double GiaTri) {
        this.GiaTri = GiaTri;
    }

    public Double getSoTien() {
        return SoTien;
    }

    public void setSoTien(Double SoTien) {
        this.SoTien = SoTien;
    }

    public String getTenGTGT() {
        return TenGTGT;
    }

    public void setTenGTGT(String TenGTGT) {
        this.TenGTGT = TenGTGT;
    }

    public Integer getLoaiGTGT() {
        return LoaiGTGT;
    }

    public void setLoaiGTGT(Integer LoaiGTGT) {
        this.LoaiGTGT = LoaiGTGT;
    }

    public Double getToiThieu() {
        return ToiThieu;
    }

    public void setToiThieu(Double ToiThieu) {
        this.ToiThieu = ToiThieu;
    }

    /**
     * This is a shallow field-by-field copy. Every field is an immutable String, Double or
     * Integer, so a later setter call on one row leaves the other row unchanged.
     */
    public EMCIGTGT(EMCIGTGT tmp) {
        this.setKeyID(tmp.getKeyID());
        this.KeyID=tmp.getKeyID();
        this.IDMaster=tmp.IDMaster;
        this.GTGT=tmp.GTGT;
        this.GiaTri=tmp.GiaTri;
        this.SoTien=tmp.SoTien;
        this.TenGTGT=tmp.TenGTGT;
        this.LoaiGTGT=tmp.LoaiGTGT;
        this.ToiThieu=tmp.ToiThieu;
    }

    public EMCIGTGT(GTGT tmp) {
        // Each call draws a new random UUID, so two rows built from the same GTGT get different
        // KeyIDs. IDMaster starts as an empty string rather than null, and SoTien starts at 0.0.
        UUID uuid = UUID.randomUUID();
        this.KeyID = uuid.toString();
        this.IDMaster="";
        this.setGTGT(tmp.getKeyID());
        this.setGiaTri(tmp.getGiaTri());
        this.setSoTien(0D);
        this.setTenGTGT(tmp.getTen());
        this.setLoaiGTGT(tmp.getLoai());
        this.setToiThieu(tmp.getToiThieu());
    }

    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
      // This returns null when KeyID was never set.
      return getKeyID();
    }
}
