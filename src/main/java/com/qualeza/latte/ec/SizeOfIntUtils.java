/*
 * Counts the decimal digits of an int by finding the first bound in sizeTable that x does not
 * exceed; 4321 gives 4, and negatives give 1.
 */
package com.qualeza.latte.ec;

public class SizeOfIntUtils {

    public static int sizeOfInt(int x) {
        int[] sizeTable = {9, 99, 999, 9999, 99999, 999999, 9999999,
                99999999, 999999999, Integer.MAX_VALUE};
        for (int i = 0; ; i++) {
            if (x <= sizeTable[i]) {
                return i + 1;
            }
        }
    }
}
