// Stand-in for com.google.android.gms.vision.Detector (play-services-vision-common): the vision libraries are
// left out of the build because their detectors and camera need the Google Play services app and a camera,
// which Robolectric lacks. Frames here are Bitmaps (the real one takes a Frame).
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }

    public abstract SparseArray<T> detect(Bitmap frame);

    /**
     * Always true in this stub, unlike the real Detector, which answers false while the device
     * lacks the libraries it needs to detect.
     */
    public boolean isOperational() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Detects in one frame and hands the result to the processor, as the camera source does per frame. */
    public void receiveFrame(Bitmap frame) {
        if (processor != null) processor.receiveDetections(new Detections<>(detect(frame)));
    }
}
