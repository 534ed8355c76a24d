// Stand-in for com.google.android.gms.vision.barcode.Barcode (play-services-vision): the vision libraries are
// left out of the build because they need the Google Play services app and a camera, which Robolectric lacks.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    public String rawValue;
    public String displayValue;
}
