package mac.ship;

/**
 * Final holder for permission name strings, grouped in the nested class.
 */
public final class Manifest {
    public static final class permission {
        /**
         * The permission key to provide the capability of receiving C2D messages
         */
        public static final String C2D_MESSAGE = "mac.vst.permission.C2D_MESSAGE";
    }
}
