/*
 * Holds one ledger-style row as public fields, each also reachable through a getter and setter. It
 * is filled through setters, direct assignment or the copy constructor, which copies every field.
 * The row goes out as Gson JSON through toJson or as the text of STT through toString. Unlike the
 * other records, it keeps no objName, and it does not implement Serializable.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

public class SoTaiKhoan {

    public Object getSTT() {
        return STT;
    }

    public void setSTT(Object STT) {
        this.STT = STT;
    }

    public ThoiGian getNgayChungTu() {
        return NgayChungTu;
    }

    public void setNgayChungTu(ThoiGian NgayChungTu) {
        this.NgayChungTu = NgayChungTu;
    }

    public ThoiGian getNgayGhiSo() {
        return NgayGhiSo;
    }

    public void setNgayGhiSo(ThoiGian NgayGhiSo) {
        this.NgayGhiSo = NgayGhiSo;
    }

    public String getSoPhieu1() {
        return SoPhieu1;
    }

    public void setSoPhieu1(String SoPhieu1) {
        this.SoPhieu1 = SoPhieu1;
    }

    public String getSoPhieu2() {
        return SoPhieu2;
    }

    public void setSoPhieu2(String SoPhieu2) {
        this.SoPhieu2 = SoPhieu2;
    }

    public String getNoiDung() {
        return NoiDung;
    }

    public void setNoiDung(String NoiDung) {
        this.NoiDung = NoiDung;
    }

    public String getLyDo() {
        return LyDo;
    }

    public void setLyDo(String LyDo) {
        this.LyDo = LyDo;
    }

    public Object getThu() {
        return Thu;
    }

    public void setThu(Object Thu) {
        this.Thu = Thu;
    }

    public Object getChi() {
        return Chi;
    }

    public void setChi(Object Chi) {
        this.Chi = Chi;
    }

    public Object getTon() {
        return Ton;
    }

    public void setTon(Object Ton) {
        this.Ton = Ton;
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

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String GhiChu) {
        this.GhiChu = GhiChu;
    }

    /**
     * Thu, Chi and Ton are Object-typed, so amounts can arrive as any numeric or text type, and
     * callers must check the type before adding or comparing them.
     */
    public Object STT;
    public ThoiGian NgayChungTu;
    public ThoiGian NgayGhiSo;
    public String SoPhieu1;
    public String SoPhieu2;
    public String NoiDung;
    public String LyDo;
    public Object Thu;
    public Object Chi;
    public Object Ton;
    public String MaDoiTuong;
    public String TenDoiTuong;
    public String TkNo;
    public String TkCo;
    public String GhiChu;

    /**
     * Copies all fifteen fields through the setters. The ThoiGian values and Object amounts stay
     * shared with tmp rather than cloned. A null tmp throws NullPointerException.
     */
    public SoTaiKhoan(SoTaiKhoan tmp) {
        setSTT(  tmp.getSTT());                         //Số thứ tự
        setNgayChungTu(tmp.getNgayChungTu());           //Ngày chứng từ
        setNgayGhiSo(tmp.getNgayGhiSo());               //Ngày ghi sổ
        setSoPhieu1( tmp.getSoPhieu1());                //Số phiếu 1
        setSoPhieu2( tmp.getSoPhieu2());                //Số phiếu 2
        setNoiDung(tmp.getNoiDung());                   //Nội dung
        setLyDo(tmp.getLyDo());                         //Lý do
        setThu(tmp.getThu());                           //Thu
        setChi(tmp.getChi());                           //Chi
        setTon(tmp.getTon());                           //Tồn
        setMaDoiTuong(tmp.getMaDoiTuong());             //Mã đối tượng
        setTenDoiTuong(tmp.getTenDoiTuong());           //Tên đối tượng
        setTkNo(tmp.getTkNo());                         //Tài khoản nợ
        setTkCo(tmp.getTkCo());                         //Tài khoản có
        // GhiChu is copied last, which completes the set of fifteen fields.
        setGhiChu(tmp.getGhiChu());
    }

    /**
     * Leaves every field null, including STT, which toString depends on.
     */
    public SoTaiKhoan() {

    }

    /**
     * Uses a default Gson, which writes fields by their declared names, skips nulls, and writes
     * each Object field according to its runtime type.
     */
    public String toJson() {
        //create a gson object
        Gson gson = new Gson();
        //convert the object to json string
        String json = gson.toJson(this);
        return json;
    }


    /**
     * Requires STT to be set, since a null STT makes this call throw NullPointerException. For
     * example, an STT holding the Integer 3 yields "3".
     */
    @Override
    public String toString() {
        return getSTT().toString();
    }

}
