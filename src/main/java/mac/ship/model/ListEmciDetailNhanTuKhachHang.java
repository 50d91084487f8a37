/*
 * Two callbacks with the same signature, an EMCIDetail plus an int position.
 */
package mac.ship.model;

import mac.ship.pojo.EMCIDetail;

public interface ListEmciDetailNhanTuKhachHang {
    void getDataInsert(EMCIDetail emciDetail, int position);
    void getEmciDetail(EMCIDetail emciDetail, int position);
}
