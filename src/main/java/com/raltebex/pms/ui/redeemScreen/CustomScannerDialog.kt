/*
 * Opens a full-screen dialog with a camera preview and scans its frames for QR codes only. The
 * first decoded value goes to the listener, and then the dialog dismisses itself. onCreate
 * inflates the layout and then builds the detector and camera. The camera starts when the preview
 * surface is created and stops when it is destroyed. The qrCodeDetected flag keeps one dialog
 * instance from reporting more than once.
 */
package com.raltebex.pms.ui.redeemScreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.raltebex.pms.R
import com.raltebex.pms.databinding.CustomScannerDialogLayoutBinding
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

class CustomScannerDialog(
    context: Context,
    private val onQrCodeDetectedListener: OnQrCodeDetectedListener
) : Dialog(context) {

    private lateinit var binding: CustomScannerDialogLayoutBinding
    private lateinit var cameraSource: CameraSource
    /**
     * Set on the first detection and never reset in this class, so further frames are ignored.
     */
    private var qrCodeDetected = false

    interface OnQrCodeDetectedListener {
        fun onQrCodeDetected(qrCodeValue: String)
    }

    @SuppressLint("MissingPermission")
    private fun initializeCameraSource() {
        val barcodeDetector = BarcodeDetector.Builder(context)
            .setBarcodeFormats(Barcode.QR_CODE)
            .build()

        // Returning here leaves cameraSource unassigned and adds no surface callback, so no
        // preview starts and no code is ever reported.
        if (!barcodeDetector.isOperational) {
            return
        }

        // The preview size is a request; CameraSource uses a supported size close to it.
        cameraSource = CameraSource.Builder(context, barcodeDetector)
            .setRequestedPreviewSize(1920, 1080)
            .setAutoFocusEnabled(true)
            .build()

        binding.cameraPreview.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                try {
                    // The CAMERA permission is only checked here, never requested. Without it,
                    // start is skipped silently and the preview stays blank.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    // start can throw an IOException; the catch only prints it.
                    cameraSource.start(surfaceHolder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                // cameraSource is assigned before this callback is registered, so the lateinit
                // property is set by the time the surface is destroyed.
                cameraSource.stop()
            }
        })

        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                if (!qrCodeDetected && barcodes.size() > 0) {
                    qrCodeDetected = true
                    // If a frame holds several codes, only the one at index 0 of the detections is
                    // reported.
                    val scannedValue = barcodes.valueAt(0).displayValue
                    onQrCodeDetectedListener.onQrCodeDetected(scannedValue)

                    // Dismiss the dialog after scanning
                    dismiss()
                }
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
    }
    override fun show() {
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_scanner_dialog_layout, null, false)
        // requestWindowFeature must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)

        // Must run after binding is assigned, because it reads binding.cameraPreview.
        initializeCameraSource()


    }
}
