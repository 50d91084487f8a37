/*
 * Paired xoa and sua callbacks, each given an EMCIDetail and its position.
 */
package mac.ship.model;

import mac.ship.pojo.EMCIDetail;

public interface ListEMCIDetail {
    void xoa(EMCIDetail emciDetail, int position);
    void sua(EMCIDetail emciDetail, int position);
}
