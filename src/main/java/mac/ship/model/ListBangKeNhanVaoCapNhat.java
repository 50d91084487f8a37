/*
 * Single-method callback that receives an EMCIDetail together with its int position.
 */
package mac.ship.model;

import mac.ship.pojo.EMCIDetail;

public interface ListBangKeNhanVaoCapNhat {
    void insetBangKeNhanVaoCapNhat(EMCIDetail emciDetail, int position);

}
