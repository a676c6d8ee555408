package com.misalia.math.pdf.util;

/**
 * Number related utility methods
 */
public class NumberUtils {

    private NumberUtils() { }

    /**
     * Return a limit of a number
     * @param number the current number
     * @param min the lower limit
     * @param max the higher limit
     * @return min if number is not above min, otherwise the number capped at max
     */
    public static int limit(int number, int min, int max) {
        // Min is checked first, so limit(-2, 0, 5) gives 0 and limit(7, 0, 5) gives 5.
        if (number <= min) {
            return min;
        }
        return number < max ? number : max;
    }
}
