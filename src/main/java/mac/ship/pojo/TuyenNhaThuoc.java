/*
 * Holds one master record whose Detail list contains TuyenNhaThuocChiTiet rows, alongside a
 * description, an untyped count, staff fields and create/edit audit stamps. The copy constructor
 * takes the source's field values, but it sets SoLuong from the size of the source's detail list
 * instead of copying the stored count. TaoKeyIDChiTiet is the step that links the detail rows to
 * this record: it derives each row's KeyID from the master KeyID and sets STT from the row's list
 * position. toJson writes the record and its nested rows with Gson.
 */
package mac.ship.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class TuyenNhaThuoc implements Serializable{
    /**
     * Static and changeable through setObjName, so one value is shared by every instance; Gson
     * skips static fields by default, so it never appears in toJson output.
     */
    private static String objName="TuyenNhaThuoc";
    private String KeyID;
    private Object STT;
    private String Thu;
    private String DienGiai;
    private Object SoLuong;
    private String IDNhanVien;
    private String TenNhanVien;
    private String CreateUser;
    private ThoiGian CreateDate;
    private String EditUser;
    private ThoiGian EditDate;
    private ArrayList<TuyenNhaThuocChiTiet> Detail;

    public TuyenNhaThuoc() {
    }
    /**
     * The source's Detail must be non-null, because its size is read to fill SoLuong; for example,
     * a source with three detail rows gives SoLuong = 3 whatever its own SoLuong held.
     */
    public TuyenNhaThuoc(TuyenNhaThuoc tmp){
        setKeyID(tmp.getKeyID());
        setSTT(tmp.getSTT());
        setThu(tmp.getThu());
        setDienGiai(tmp.getDienGiai());
        setSoLuong(tmp.getDetail().size());
        setIDNhanVien(tmp.getIDNhanVien());
        setTenNhanVien(tmp.getTenNhanVien());
        setCreateUser(tmp.getCreateUser());
        setCreateDate(tmp.getCreateDate());
        setEditUser(tmp.getEditUser());
        setEditDate(tmp.getEditDate());
        // Assigns the same list object, so adding or renumbering rows through either record
        // changes both.
        setDetail(tmp.getDetail());
    }

    public ArrayList<TuyenNhaThuocChiTiet> getDetail() {
        return Detail;
    }

    public void setDetail(ArrayList<TuyenNhaThuocChiTiet> detail) {
        Detail = detail;
    }

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        TuyenNhaThuoc.objName = objName;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public Object getSTT() {
        return STT;
    }

    public void setSTT(Object STT) {
        this.STT = STT;
    }

    public String getThu() {
        return Thu;
    }

    public void setThu(String thu) {
        Thu = thu;
    }

    public String getDienGiai() {
        return DienGiai;
    }

    public void setDienGiai(String dienGiai) {
        DienGiai = dienGiai;
    }

    public Object getSoLuong() {
        return SoLuong;
    }

    public void setSoLuong(Object soLuong) {
        SoLuong = soLuong;
    }

    public String getIDNhanVien() {
        return IDNhanVien;
    }

    public void setIDNhanVien(String IDNhanVien) {
        this.IDNhanVien = IDNhanVien;
    }

    public String getTenNhanVien() {
        return TenNhanVien;
    }

    public void setTenNhanVien(String tenNhanVien) {
        TenNhanVien = tenNhanVien;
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
     * Serializes every instance field, including each nested detail row; Gson's defaults leave
     * null fields out.
     */
    public String toJson() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        return getDienGiai();
    }

    /**
     * Reversing, appending and reversing again amounts to prepending pad until the length reaches
     * size: padLeft("7",3,'0') gives "007". A string that is already size characters or longer
     * comes back unchanged, not cut down.
     */
    public static String padLeft(String s, int size,char pad) {
        StringBuilder builder = new StringBuilder(s);
        builder =builder.reverse();
        while (builder.length() < size) {
            builder.append(pad);
        }
        s = builder.reverse().toString();
        return s;
    }
    /**
     * Detail must be non-null. Each row's KeyID and STT are overwritten in list order: with KeyID
     * "T1", index 0 becomes "T1-000" with STT 1, and index 12 becomes "T1-012" with STT 13. From
     * index 1000 the suffix has four digits and gets no padding. SoLuong and each row's IDMaster
     * are left as they were.
     */
    public void TaoKeyIDChiTiet() {
        for (int i = 0; i < Detail.size(); i++) {
            Detail.get(i).setKeyID(KeyID +"-"+ padLeft(""+i,3,'0'));
            Detail.get(i).setSTT(i+1);
        }
    }
}
