/*
 * Copies object arrays into new arrays of the same runtime component type, truncating or
 * null-padding to the requested length; copyOf delegates to copyOfRange starting at 0.
 */
package com.sytavel.core;

import java.lang.reflect.Array;

public class ArrayUtils {
    private ArrayUtils() {
    }
    public static <T> T[] copyOf(T[] original, int newLength) {
        if (original == null) {
            throw new NullPointerException();
        }
        if (newLength < 0) {
            throw new NegativeArraySizeException();
        }
        return copyOfRange(original, 0, newLength);
    }
    public static <T> T[] copyOfRange(T[] original, int start, int end) {
        final int originalLength = original.length; // For exception priority compatibility.
        if (start > end) {
            throw new IllegalArgumentException();
        }
        if (start < 0 || start > originalLength) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // The result may be longer than the source: only originalLength - start elements are
        // copied and the rest stay null, e.g. length 3, start 1, end 5 gives 4 slots with 2
        // copied.
        final int resultLength = end - start;
        final int copyLength = Math.min(resultLength, originalLength - start);
        final T[] result = (T[]) Array
                .newInstance(original.getClass().getComponentType(), resultLength);
        System.arraycopy(original, start, result, 0, copyLength);
        return result;
    }
}
