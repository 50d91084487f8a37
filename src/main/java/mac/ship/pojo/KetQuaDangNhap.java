/*
 * Holds a Username, a Fullname, a Data string, the current IDDonVi, a list of DonViBase entries
 * and a MaPhanQuyen code, all private behind accessors. The copy constructor shares the list with
 * its source. toJson writes every non-null field under its field name, and toString gives
 * MaPhanQuyen.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class KetQuaDangNhap implements Serializable {
    private String Username;
    private String IDDonVi;
    private String Fullname;
    private String Data;
    private ArrayList<DonViBase> LDonVi;
    private String MaPhanQuyen;

    public KetQuaDangNhap() {
    }

    /**
     * Copies references, so the new object holds the same LDonVi list as tmp. Adding or removing
     * entries through either object is seen by both.
     */
    public KetQuaDangNhap(KetQuaDangNhap tmp) {
        this.Username = tmp.getUsername();
        this.IDDonVi = tmp.getIDDonVi();
        this.Fullname = tmp.getFullname();
        this.Data = tmp.getData();
        this.LDonVi = tmp.getLDonVi();
        this.MaPhanQuyen = tmp.getMaPhanQuyen();
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getIDDonVi() {
        return IDDonVi;
    }

    public void setIDDonVi(String IDDonVi) {
        this.IDDonVi = IDDonVi;
    }

    public String getFullname() {
        return Fullname;
    }

    public void setFullname(String fullname) {
        Fullname = fullname;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public ArrayList<DonViBase> getLDonVi() {
        return LDonVi;
    }

    public void setLDonVi(ArrayList<DonViBase> LDonVi) {
        this.LDonVi = LDonVi;
    }

    public String getMaPhanQuyen() {
        return MaPhanQuyen;
    }

    public void setMaPhanQuyen(String maPhanQuyen) {
        MaPhanQuyen = maPhanQuyen;
    }

    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        // Returns MaPhanQuyen, which may be null.
        return getMaPhanQuyen();
    }
}
