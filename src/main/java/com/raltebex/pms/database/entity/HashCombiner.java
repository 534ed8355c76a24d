package com.raltebex.pms.database.entity;

/**
 * Utility class for combining hash values.
 */
public abstract class HashCombiner {

    /**
     * Adds an accumulator to the hashCode of a String and multiplies the sum.
     *
     * @param str1   The String whose hashCode() is used
     * @param acc    The initial accumulator (base hash)
     * @param mult   The multiplier used in the hash combination
     * @return A new integer hash value
     */
    public static int combineHash(String str1, int acc, int mult) {
        // This is int arithmetic, so overflow wraps silently. For example, "a" (hash 97), acc 0
        // and mult 31 give 3007. A null str1 throws.
        return (str1.hashCode() + acc) * mult;
    }
}
