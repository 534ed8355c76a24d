/*
 * Shows a camera preview and returns the first barcode seen to the caller. Each onResume builds a
 * new detector and camera source, and onPause releases the camera source. The surface callback
 * starts the preview once the surface exists if camera permission is held, and otherwise requests
 * it. surfaceShown records whether the surface is alive so onResume can restart the preview
 * itself. On the first detection the barcode's displayValue goes back as the "result" extra with
 * RESULT_OK and the screen closes.
 */
package com.raltebex.gurugaman.activities.ticket;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.util.AppConstant;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

public class ScannedQrcodeActivity extends Activity {

    private BarcodeDetector barcodeDetector;
    SurfaceView surfaceView;
    private CameraSource cameraSource;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private TextView title, bottom_title;
    /**
     * True from surfaceCreated until surfaceDestroyed.
     */
    private boolean surfaceShown;

    private void initViews() {
        surfaceView = findViewById(R.id.surfaceView);
        try {
            title = findViewById(R.id.title);
            bottom_title = findViewById(R.id.titl);
            // The optional "isBusQRScan" extra only changes the two titles.
            boolean isBusQRScan = getIntent().getBooleanExtra("isBusQRScan", false);
            if (isBusQRScan) {
                title.setText(getString(R.string.scan_bus_qr));
                bottom_title.setText(getString(R.string.scanning_qr_code_from_bus));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialiseDetectorsAndSources() {
        // ALL_FORMATS accepts any barcode type, not only QR codes.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceShown = true;
                try {
                    if (ContextCompat.checkSelfPermission(ScannedQrcodeActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        // The result of this request is not handled here; the preview starts
                        // afterwards only through the check in onResume.
                        ActivityCompat.requestPermissions(ScannedQrcodeActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceShown = false;
                // Stops the preview when the surface goes away; the source itself is released in
                // onPause.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {

            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> qrcodes = detections.getDetectedItems();
                // Detections arrive off the main thread, so setting the result and finishing are
                // posted to the UI thread.
                if (qrcodes.size() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // valueAt(0) takes the first detected item by position, whatever its
                            // key.
                            String result = qrcodes.valueAt(0).displayValue;
                            Intent intent = new Intent();
                            intent.putExtra("result", result);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppConstant.ticketScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_scan_qrcode);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraSource != null) {
            // The released source is not reused; onResume builds a new one.
            cameraSource.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initialiseDetectorsAndSources();
        // A surface that stayed alive while paused (e.g. behind the permission dialog) gets no
        // new surfaceCreated call, so the preview is started here.
        if (surfaceShown && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
