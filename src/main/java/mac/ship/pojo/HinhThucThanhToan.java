/*
 * Payment-method holder whose toString returns the name, so widgets that show toString display the
 * name. Built from the code alone, the name stays null and toString returns null.
 */
package mac.ship.pojo;

/**
 * Payment method (TM, CT, DN).
 */
public class HinhThucThanhToan {
    public String MaHinhThuc;
    public String TenHinhThuc;

    public HinhThucThanhToan(String ma) {
        MaHinhThuc = ma;
    }

    public HinhThucThanhToan(String ma, String ten) {
        MaHinhThuc = ma;
        TenHinhThuc = ten;
    }

    public HinhThucThanhToan(HinhThucThanhToan tmp) {
        this(tmp.getMaHinhThuc(), tmp.getTenHinhThuc());
    }

    public String getMaHinhThuc() {
        return MaHinhThuc;
    }

    public String getTenHinhThuc() {
        return TenHinhThuc;
    }

    @Override
    public String toString() {
        return getTenHinhThuc();
    }
}
