/*
 * Holds only a code, Ma, read through getMa.
 */
package mac.ship.pojo;

public class ThuHoCOD {
    public String Ma;

    public String getMa() {
        return Ma;
    }
}
