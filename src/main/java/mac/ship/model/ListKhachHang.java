/*
 * Four callbacks that each take a DoiTuong and an int position; every implementer must provide all
 * four.
 */
package mac.ship.model;

import mac.ship.pojo.DoiTuong;

public interface ListKhachHang {
    void taoDon(DoiTuong doiTuong, int position);
    void suaKhachHang(DoiTuong doiTuong, int position);
    void checkGPS(DoiTuong doiTuong, int position);
    void checkIn(DoiTuong doiTuong, int position);
}
