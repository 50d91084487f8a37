package mac.ship.model;

/**
 * Single-method contract that exposes an int identifier through getId.
 */
public interface IdentifiedSensor {
    int getId();
}
