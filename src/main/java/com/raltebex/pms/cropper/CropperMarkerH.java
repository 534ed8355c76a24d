/*
 * Declares an empty abstract class with no members, so it cannot be instantiated.
 */
package com.raltebex.pms.cropper;

public abstract class CropperMarkerH {
}
