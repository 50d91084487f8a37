/*
 * nhanTuyen and editTuyen callbacks, both receiving a TuyenCuaNgay and its position.
 */
package mac.ship.model;

import mac.ship.pojo.TuyenCuaNgay;

public interface ListNhanTuyen {
    void nhanTuyen(TuyenCuaNgay tuyenCuaNgay, int position);
    void editTuyen(TuyenCuaNgay tuyenCuaNgay, int position);

}
