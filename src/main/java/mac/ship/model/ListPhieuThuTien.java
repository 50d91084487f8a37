/*
 * Three callbacks, Duyet, ChiTiet and Xoa, each given a PhieuThuTien and an int position.
 */
package mac.ship.model;

import mac.ship.pojo.PhieuThuTien;

public interface ListPhieuThuTien {
    void Duyet(PhieuThuTien phieuThuTien, int position);
    void ChiTiet(PhieuThuTien phieuThuTien, int position);
    void Xoa(PhieuThuTien phieuThuTien, int position);
}
