/*
 * Single ChiTiet callback that is handed a SoTaiKhoan along with an int position.
 */
package mac.ship.model;

import mac.ship.pojo.SoTaiKhoan;

public interface ListSoTaiKhoan {
    void ChiTiet(SoTaiKhoan soTaiKhoan, int position);
}
