/*
 * Holds only IDMaster, a public field with no accessors.
 */
package mac.ship.pojo;

public class GiaChiTiet {
    public String IDMaster;
}
