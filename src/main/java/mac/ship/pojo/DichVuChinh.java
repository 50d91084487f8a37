/*
 * Holds a record of String fields plus a nullable Integer STT and a nullable Boolean IsOut, and
 * writes itself to JSON through Gson. It declares no constructor, so only the implicit no-argument
 * one exists, and every field starts null.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class DichVuChinh implements Serializable {
    public String KeyID; //Key
    public Integer STT;
    public String Ma;
    public String Ten;
    public String NameSearch;
    public Boolean IsOut;
    public String IDDoiTuong;
    public String IDDichVu;
    public static String objName = "DichVuChinh";

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        DichVuChinh.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public String getIDDichVu() {
        return IDDichVu;
    }

    public void setIDDichVu(String IDDichVu) {
        this.IDDichVu = IDDichVu;
    }

    public String getIDDoiTuong() {
        return IDDoiTuong;
    }

    public void setIDDoiTuong(String IDDoiTuong) {
        this.IDDoiTuong = IDDoiTuong;
    }

    /**
     * Returns the Integer field typed as Object, so callers must cast it to Integer before
     * arithmetic and must allow for null.
     */
    public Object getSTT() {
        return STT;
    }

    public void setSTT(Integer STT) {
        this.STT = STT;
    }

    public String getMa() {
        return Ma;
    }

    public void setMa(String ma) {
        Ma = ma;
    }

    public String getTen() {
        return Ten;
    }

    public void setTen(String ten) {
        Ten = ten;
    }

    public String getNameSearch() {
        return NameSearch;
    }

    public void setNameSearch(String nameSearch) {
        NameSearch = nameSearch;
    }

    /**
     * Returns the Boolean field typed as Object; it can be null, true or false, so callers must
     * cast it and handle null.
     */
    public Object getIsOut() {
        return IsOut;
    }

    public void setIsOut(Boolean isOut) {
        IsOut = isOut;
    }

    /**
     * Returns Ten, which is null on a fresh instance until setTen or a direct assignment fills it.
     */
    @Override
    public String toString() {
        return this.getTen();
    }
    
    /**
     * Builds a new Gson per call with default settings, which omit null fields; a fresh instance
     * has only null fields, so it serializes to {}.
     */
    public String toJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
