// Stand-in for com.google.android.gms.vision.CameraSource (play-services-vision-common): there is no camera
// under Robolectric. start() takes one frame from the image a test (or whoever starts the app) gives with
// setFrame(Bitmap) or setFramePath(String), and hands it to the detector on the main looper, as the real one
// hands each preview frame to the detector, whose processor then gets receiveDetections.
// Without an image no frame arrives, as from a camera that shows nothing.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraSource {
    private static Bitmap frame;
    private static String framePath;

    private final Detector<?> detector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** The image the camera "sees" (null: none). */
    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
        framePath = null;
    }

    /** The image the camera "sees", as a file path decoded with BitmapFactory (null: none). */
    public static void setFramePath(String path) {
        framePath = path;
        frame = null;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        // Posts one frame only; the real source keeps sending preview frames until stop.
        handler.post(deliver);
        return this;
    }

    public void stop() {
        handler.removeCallbacks(deliver);
    }

    public void release() {
        stop();
    }

    private void deliver() {
        Bitmap image = frame != null ? frame : framePath != null ? BitmapFactory.decodeFile(framePath) : null;
        if (image != null) detector.receiveFrame(image);
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /** The camera's preview size; the still image is used as it is. */
        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        /**
         * Ignored here.
         */
        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
