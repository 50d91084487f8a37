/*
 * Declares a class with no fields and no methods.
 */
package mac.ship.client;

public class SoSeriesClient
{
}
