/*
 * Two callbacks, taoDonHang and checkIn, each receiving a DiTuyenChiTiet and a position.
 */
package mac.ship.model;

import mac.ship.pojo.DiTuyenChiTiet;

public interface ListDiTuyen {
    void taoDonHang(DiTuyenChiTiet diTuyenChiTiet, int position);
    void checkIn(DiTuyenChiTiet diTuyenChiTiet, int position);

}
