/*
 * Replaces MediaStore.Images.Media.getBitmap under Robolectric with a version that opens the
 * content URI through the given resolver and decodes its bytes, so code asking for a picked image
 * gets that image's real pixels.
 */
package com.raltebex.gurugaman;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Test host only (registered in robolectric.properties): MediaStore.Images.Media.getBitmap reading the picked file as a
 * phone does. Robolectric's own shadow of it answers a blank bitmap, so the app's pictures never reached the stand-in.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {

	@Implementation
	protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
		// try-with-resources closes the stream even when decoding throws; decodeStream answers
		// null for bytes that are no image, and that null is returned as is.
		try (InputStream in = cr.openInputStream(url)) {
			return BitmapFactory.decodeStream(in);
		}
	}
}
