/*
 * Holds one GTGT record with a name Ten, the type code Loai, the numbers GiaTri and ToiThieu, keys
 * and codes for a DichVu and a DoiTuong, audit users with ThoiGian stamps, and the flags IsLock,
 * IsCheck and CheckChon. Values enter through public fields or accessors and leave as JSON through
 * toJson, or as KeyID through toString. Because the class is Serializable, Java serialization
 * writes every non-static field, including the ThoiGian ones.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class GTGT implements Serializable {
    /**
     * Static and mutable, shared by all instances through setObjName, and left out of toJson
     * because Gson skips static fields.
     */
    public static String objName = "GTGT";

    public String KeyID;
    public String Ten;
    public Integer Loai;
    public Double GiaTri;
    public Double ToiThieu;

    public String CreateUser;
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;
    public Integer STT;
    public Boolean IsLock;
    public String IDDichVu;
    public String MaDichVu;
    public String IDDoiTuong;
    public String MaDoiTuong;
    public Boolean IsCheck;
    public Boolean CheckChon;
    /**
     * Sotien is held as text, separate from the numeric GiaTri, and nothing here converts between
     * the two.
     */
    public String Sotien;

    public Boolean getCheckChon() {
        return CheckChon;
    }

    public void setCheckChon(Boolean checkChon) {
        CheckChon = checkChon;
    }

    public String getSotien() {
        return Sotien;
    }

    public void setSotien(String sotien) {
        Sotien = sotien;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        GTGT.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getTen() {
        return Ten;
    }

    public void setTen(String ten) {
        Ten = ten;
    }

    public Integer getLoai() {
        return Loai;
    }

    public void setLoai(Integer loai) {
        Loai = loai;
    }

    public Double getGiaTri() {
        return GiaTri;
    }

    public void setGiaTri(Double giaTri) {
        GiaTri = giaTri;
    }

    public Double getToiThieu() {
        return ToiThieu;
    }

    public void setToiThieu(Double toiThieu) {
        ToiThieu = toiThieu;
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

    public Integer getSTT() {
        return STT;
    }

    public void setSTT(Integer STT) {
        this.STT = STT;
    }

    /**
     * The accessors for IsLock and IsCheck are named getLock/setLock and getCheck/setCheck, so
     * bean tools see properties named lock and check. Gson keeps the field names IsLock and
     * IsCheck.
     */
    public Boolean getLock() {
        return IsLock;
    }

    public void setLock(Boolean lock) {
        IsLock = lock;
    }

    public String getIDDichVu() {
        return IDDichVu;
    }

    public void setIDDichVu(String IDDichVu) {
        this.IDDichVu = IDDichVu;
    }

    public String getMaDichVu() {
        return MaDichVu;
    }

    public void setMaDichVu(String maDichVu) {
        MaDichVu = maDichVu;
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

    public Boolean getCheck() {
        return IsCheck;
    }

    public void setCheck(Boolean check) {
        IsCheck = check;
    }

    /**
     * Gson reads fields directly, not the accessors, so JSON keys match field names such as KeyID
     * and IsLock. Null fields are omitted.
     */
    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        // Returns KeyID, which is null until it has been set.
        return getKeyID();
    }
}
