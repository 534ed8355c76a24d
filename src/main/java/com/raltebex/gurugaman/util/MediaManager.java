/*
 * Turns a picked image Uri into a file path, then decodes that file in two passes to get a bitmap
 * no larger than the requested size.
 */
package com.raltebex.gurugaman.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/** File path of a picked or taken photo, and a scaled-down copy of it for upload. */
public class MediaManager {

	/** The file behind a MediaStore content Uri; the Uri's own path for other Uris. */
	public static String getRealPathFromURI(Uri uri, Context context) {
		String[] projection = {MediaStore.Images.Media.DATA};
		try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
			// Any failure, or a null DATA column, falls through to uri.getPath().
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				if (path != null)
					return path;
			}
		} catch (Exception ignored) {
		}
		return uri.getPath();
	}

	/** The image at path, scaled to fit maxWidth x maxHeight with its proportions kept (never enlarged). */
	public static Bitmap getScaledDownBitmapFromFilePath(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only the size is read into outWidth and outHeight and no
		// pixels are decoded. An unreadable file leaves both at -1, so the loop does not run.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles while both dimensions, halved again, still reach the limits. Example:
		// 4000x3000 into 1000x1000 stops at 2 and decodes about 2000x1500.
		while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null)
			return null;
		// The exact scale follows: min(1, 0.5, 0.667) = 0.5 gives 1000x750, and a scale of 1
		// returns the decoded bitmap itself.
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
		if (scale == 1f)
			return bitmap;
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
	}
}
