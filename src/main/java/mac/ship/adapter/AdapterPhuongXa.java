/*
 * Declares an empty adapter class with no members.
 */
package mac.ship.adapter;

public class AdapterPhuongXa {}
