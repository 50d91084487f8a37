/*
 * Serializable holder of a unit's key, code and name, exposed as public fields and read-only
 * getters.
 */
package mac.ship.pojo;

import java.io.Serializable;

public class DonViBase implements Serializable {
    public String KeyID;
    public String Ma;
    public String Ten;

    public DonViBase() {
    }

    public String getKeyID() {
        return KeyID;
    }

    public String getMa() {
        return Ma;
    }

    public String getTen() {
        return Ten;
    }
}
