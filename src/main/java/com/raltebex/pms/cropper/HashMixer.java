/*
 * Folds an int into a running hash: mix(3, 5, 31) gives (3 + 5) * 31 = 248, and overflow wraps
 * silently.
 */
package com.raltebex.pms.cropper;

public abstract class HashMixer {

    public static int mix(int number, int currentHash, int factor) {
        return (Integer.hashCode(number) + currentHash) * factor;
    }
}
