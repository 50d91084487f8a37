/*
 * Holds one QKQT entry with Ma, Ten, a loosely typed GiaTri and create/edit fields, reachable
 * through accessors and convertible to JSON with Gson. No constructor is declared, so new
 * instances start with every field null. toString is inherited from Object rather than returning a
 * key.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class QKQT implements Serializable {
    public static String objName = "QKQT";
    public String KeyID;
    public String Ma;
    public String Ten;
    /**
     * Typed Object, so its JSON form follows the stored runtime type. Java serialization also
     * fails with NotSerializableException if the stored value is not serializable.
     */
    public Object GiaTri;
    public String CreateUser;
    /**
     * Under Java serialization, each non-null ThoiGian held here must itself be serializable at
     * runtime, or writing this object fails.
     */
    public ThoiGian CreateDate;
    public String EditUser;
    public ThoiGian EditDate;

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        QKQT.objName = objName;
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

    public Object getGiaTri() {
        return GiaTri;
    }

    public void setGiaTri(Object giaTri) {
        GiaTri = giaTri;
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

    /**
     * Creates a new Gson per call. Null fields are omitted and the static objName is skipped.
     */
    public String toJson (){
        Gson gson = new Gson ();
        return  gson .toJson (this);
    }
}
