/*
 * Declares an empty class with no fields or methods.
 */
package mac.ship.client;

public class TokenIDClien {
    
}
