/*
 * Empty interface that declares no methods and requires nothing of its implementers.
 */
package mac.ship.model;

public interface ListChiTietTon {
}
