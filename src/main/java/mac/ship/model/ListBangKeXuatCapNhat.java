/*
 * One callback method that is given an EMCIDetail and the int position it belongs to.
 */
package mac.ship.model;

import mac.ship.pojo.EMCIDetail;

public interface ListBangKeXuatCapNhat {
    void insetBangXuatCapNhat(EMCIDetail emciDetail, int position);
}
