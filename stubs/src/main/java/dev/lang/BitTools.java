/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.lang;

public class BitTools {

    /**
     * @return whether any bit of the mask is set in the value.
     */
    public static boolean checkBit(int value, int mask) {
        return (value & mask) != 0;
    }

    /**
     * @return the value with the bits of the mask set (on) or cleared.
     */
    public static int toggleBit(int value, int mask, boolean on) {
        return on ? value | mask : value & ~mask;
    }
}
