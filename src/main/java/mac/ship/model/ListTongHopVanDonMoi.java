/*
 * ChiTiet and ThemKhachHang callbacks, each receiving a BaoCaoTongHopVanDonMoi object and an int
 * position.
 */
package mac.ship.model;

import mac.ship.pojo.BaoCaoTongHopVanDonMoi;

public interface ListTongHopVanDonMoi {
    void ChiTiet(BaoCaoTongHopVanDonMoi baoCaoTongHopVanDonMoi, int position);
    void ThemKhachHang(BaoCaoTongHopVanDonMoi baoCaoTongHopVanDonMoi, int position);
}
