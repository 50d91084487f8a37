/*
 * Three callbacks, Duyet, ChiTiet and Xoa, each given a PhieuChiTien and an int position.
 */
package mac.ship.model;

import mac.ship.pojo.PhieuChiTien;

public interface ListPhieuChiTien {
    void Duyet(PhieuChiTien phieuChiTien, int position);
    void ChiTiet(PhieuChiTien phieuChiTien, int position);
    void Xoa(PhieuChiTien phieuChiTien, int position);
}
