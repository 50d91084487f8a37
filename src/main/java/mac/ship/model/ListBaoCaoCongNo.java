/*
 * Single ChiTiet callback that receives a BaoCaoCongNo object and its int position.
 */
package mac.ship.model;

import mac.ship.pojo.BaoCaoCongNo;

public interface ListBaoCaoCongNo {
    void ChiTiet(BaoCaoCongNo baoCaoCongNo, int position);
}
