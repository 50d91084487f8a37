/*
 * xoa and sua callbacks for an SBODetail, each passed an int position.
 */
package mac.ship.model;

import mac.ship.pojo.SBODetail;

public interface ListSBODetail {
    void xoa(SBODetail sboDetail, int position);
    void sua(SBODetail sboDetail, int position);
}
