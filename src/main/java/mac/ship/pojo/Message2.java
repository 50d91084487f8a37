package mac.ship.pojo;

/**
 * Payload of a push message: A is the screen id, B the record's key.
 */
public class Message2 {
    public String A;
    public String B;

    public Message2() {
    }

    public String getA() {
        return A;
    }

    public String getB() {
        return B;
    }
}
