/*
 * An empty class with no fields or methods.
 */
package mac.ship.pojo;

public class TinhTrang {
}
