package mac.ship.model;

import mac.ship.pojo.SRRIMaster;

/**
 * Row actions of an order list: edit and delete the order at a position.
 */
public interface ListSDSView {
    void editDonHangHienTai(SRRIMaster srriMaster, int position);
    void deleteDonHangHienTai(SRRIMaster srriMaster, int position);
}
