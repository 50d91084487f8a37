/*
 * Declares an empty package-private class with no members, usable only within mac.ship.pojo.
 */
package mac.ship.pojo;

class Retrofit {
}
