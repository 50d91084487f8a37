/*
 * Three callbacks, Xem, XuLyXong and BoXem, each passed a XuLySuCo and a position.
 */
package mac.ship.model;

import mac.ship.pojo.XuLySuCo;

public interface ListXuLySuCo {
    void Xem(XuLySuCo xuLySuCo, int position);
    void XuLyXong(XuLySuCo xuLySuCo, int position);
    void BoXem(XuLySuCo xuLySuCo, int position);
}
