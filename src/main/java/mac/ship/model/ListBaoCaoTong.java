/*
 * Single ChiTiet callback that receives a BaoCaoTong object and its int position.
 */
package mac.ship.model;

import mac.ship.pojo.BaoCaoTong;

public interface ListBaoCaoTong {
    void ChiTiet(BaoCaoTong baoCao, int position);
}
