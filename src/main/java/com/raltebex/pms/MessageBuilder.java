/*
 * Concatenates a prefix and any value's string form into one String; a null value appends as
 * "null".
 */
package com.raltebex.pms;

/**
 * A factory to build Strings.
 * <p>
 * This is used by {@code DataBinderMapperImpl} to build exception strings.
 *</p>
 */
public abstract class MessageBuilder {
  public static String appendMessage(String className, Object value) {
    // Perform explicit String concatenation.
    return new StringBuilder(className).append(value).toString();
  }
}
