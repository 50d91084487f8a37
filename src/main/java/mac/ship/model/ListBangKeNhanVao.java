/*
 * Callback with two overloads of one method, taking an EMCIDetail or a Bill plus a position.
 */
package mac.ship.model;

import mac.ship.pojo.Bill;
import mac.ship.pojo.EMCIDetail;

public interface ListBangKeNhanVao {
    void insetBangKeNhanVao(EMCIDetail emciDetail, int position);
    void insetBangKeNhanVao(Bill bill, int position);

}
