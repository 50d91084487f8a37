/*
 * Empty interface with no methods, so implementing it imposes nothing on a class.
 */
package mac.ship.model;

public interface ListSRRIMaster {
}
