/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package mac.ship.adapter;

public class AdapterDichVu   {

}
