/*
 * Single ChiTiet callback that is handed a BaoCaoSoSanh object along with an int position.
 */
package mac.ship.model;

import mac.ship.pojo.BaoCaoSoSanh;

public interface ListBaoCaoSoSanh {
    void ChiTiet(BaoCaoSoSanh baoCaoSoSanh, int position);
}
