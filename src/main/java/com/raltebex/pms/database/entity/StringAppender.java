package com.raltebex.pms.database.entity;

/**
 * Utility class for appending characters to strings.
 */
public abstract class StringAppender {

    /**
     * Appends a String and a character to a StringBuilder, then returns the final string.
     *
     * @param sb    The StringBuilder to use for concatenation
     * @param str1  The String to append
     * @param char1 The character to append after the String
     * @return The concatenated string
     */
    public static String appendWithChar(StringBuilder sb, String str1, char char1) {
        // sb is changed in place and keeps its earlier contents, so sb "x" with "ab" and ';'
        // returns "xab;".
        sb.append(str1);
        sb.append(char1);
        return sb.toString();
    }
}
