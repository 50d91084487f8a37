package mac.ship.dummy;

/**
 * Item type of the fragments' list-interaction listeners.
 */
public class DummyContent {
    public static class DummyItem {
    }
}
