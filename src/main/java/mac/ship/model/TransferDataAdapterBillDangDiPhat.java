/*
 * Six callbacks with one identical signature, an EMCIDetail and an int position; an implementer
 * must supply every one, so adding a method here breaks each existing implementer.
 */
package mac.ship.model;

import mac.ship.pojo.EMCIDetail;

public interface TransferDataAdapterBillDangDiPhat {
    void getDataAdapterBillDangDiPhat(EMCIDetail data, int position);
    void getDataAdapterBillDTC(EMCIDetail data, int position);
    void getDataAdapterBillCheckChon(EMCIDetail data, int position);
    void getDataAdapterBillPTB(EMCIDetail data, int position);

    void getDataAdapterBillHTC(EMCIDetail data, int position);
    void getDataAdapterBillPTC(EMCIDetail data, int position);
}
