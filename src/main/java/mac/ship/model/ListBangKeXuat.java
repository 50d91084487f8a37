/*
 * Single-method callback that passes one EMCIDetail and an int position to its implementers.
 */
package mac.ship.model;

import mac.ship.pojo.EMCIDetail;

public interface ListBangKeXuat {
    void insetBangKeXuat(EMCIDetail emciDetail, int position);      //xuất bảng kê

}
