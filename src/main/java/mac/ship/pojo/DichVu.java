/*
 * Holds a small record of KeyID, Ma, Ten, NameSearch and an Object-typed IsOut, with a key-only
 * constructor, a copy constructor and JSON output through Gson. toString returns only Ten.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class DichVu implements Serializable {
    public String KeyID; //Key
    public String Ma;
    public String Ten;
    public String NameSearch;
    public Object IsOut;
    public static String objName = "DichVu";

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        DichVu.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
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

    public Object getIsOut() {
        return IsOut;
    }

    public void setIsOut(Object isOut) {
        IsOut = isOut;
    }

    public DichVu() {

    }
	
	 /**
	  * Sets KeyID alone; Ma, Ten, NameSearch and IsOut stay null.
	  */
	 public DichVu(String KeyID) {
        this.setKeyID(KeyID);
    }

    /**
     * Copies through tmp's getters one level deep: IsOut keeps the same object reference, and a
     * null tmp throws NullPointerException.
     */
    public DichVu(DichVu tmp) {
        this.setKeyID(tmp.getKeyID());
        this.setMa(tmp.getMa());
        this.setTen(tmp.getTen());
        this.setNameSearch(tmp.getNameSearch());
        this.setIsOut(tmp.getIsOut());
    }

    @Override
    public String toString() {
        return this.getTen();
    }
    
    /**
     * Gson defaults drop null fields and never write the static objName, so new
     * DichVu("K").toJson() gives {"KeyID":"K"}.
     */
    public String toJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
