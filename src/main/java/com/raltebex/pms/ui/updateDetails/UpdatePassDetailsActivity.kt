package com.raltebex.pms.ui.updateDetails

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toDrawable

import com.raltebex.pms.R
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.raltebex.pms.databinding.ActivityUpdatePassDetailsBinding
import com.raltebex.pms.models.request.DocTypeRequest
import com.raltebex.pms.models.request.EditUserPassRequest
import com.raltebex.pms.models.request.GetUserDetailsRequest
import com.raltebex.pms.models.response.DocTypeResponse
import com.raltebex.pms.ui.getDetailsScreen.userDocDetails.UserDocDetailsViewModel
import com.raltebex.pms.ui.getImage.ImageUtils
import com.raltebex.pms.utils.LogManager
import com.raltebex.pms.utils.MyTextWatcher
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.Utils
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.LoadingDialog
import com.google.android.material.textfield.TextInputEditText

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Activity that allows the user to update pass details including personal information,
 * document details, and images */
class UpdatePassDetailsActivity : AppCompatActivity() {

    // View binding for the layout
    private lateinit var binding: ActivityUpdatePassDetailsBinding

    // ViewModels to handle user details and document details
    private val viewModel: UpdatePassDetailsViewModel by viewModels()
    private val userDocDetailsViewModel: UserDocDetailsViewModel by viewModels()

    // Various IDs and state variables
    private var passId: String? = null
    private var passName: String? = null
    private var imageType: String = ""
    private var userPassId: String? = null
    private var dob: String? = null
    private var gender: String? = null
    private var docTypeId1: String? = null
    private var docTypeId2: String? = null
    private var photographString: String? = null
    private var kyc1FrontDocString: String? = null
    private var kyc1BackDocString: String? = null
    private var kyc2FrontDocString: String? = null
    private var kyc2BackDocString: String? = null
    private var docNamesKyc1 = listOf<String?>("Select Doc Type")
    private var docTypeKyc1 = java.util.ArrayList<DocTypeResponse.DocType>()
    private var ageRange: String? = null
    private var userAge: Int = 0
    private var minAge: Int = 0
    private var maxAge: Int = 0
    private var isPhotographUpload = false
    private var isKyc1FrontDocUpload = false
    private var isKyc1BackDocUpload = false
    private var isKyc2FrontDocUpload = false
    private var isKyc2BackDocUpload = false
    private var filterKyc2 = java.util.ArrayList<DocTypeResponse.DocType>()
    private var filterKyc1 = java.util.ArrayList<DocTypeResponse.DocType>()
    private var outputUri: Uri? = null
    /**
     * lazy defers the preference read until first use, when the activity can serve as a context. A
     * plain initializer would run during construction. A missing preference yields "".
     */
    private val deviceId by lazy { PreferenceHelper.getPreference("Device Id","",this) as String }
    private val userId by lazy { PreferenceHelper.getPreference("User Id","",this) as String }
    private var kycNumber1: String = ""
    private var kycNumber2: String = ""


    /**
     * Function to change the language based on user preference.
     */
    private fun changeLanguage(){
        val value = PreferenceHelper.getPreference("Language","",this) as String
        SetLanguage().setLocale(this,value)
    }

    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters between prefix and suffix, so names stay unique
        // within the same second. A null storageDir, which happens when external storage is
        // unavailable, makes it fall back to the default temp directory.
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
    }

    /** Function to set up KYC 1 Doc and kyc 1 number no. Spinner and their Onclick listener
     *  @param docType list containing Kyc 1 Doc Details
     * */
    private fun docKyc1spinner(docType: java.util.ArrayList<DocTypeResponse.DocType>) {
        binding.apply {
            try {
                // Removing doc type "11" from the list
                filterKyc1 = ArrayList(docType.filter { it.docId != "11" })
                // Adding the "Select Identity Proof" option
                docNamesKyc1 =
                    listOf("Select Identity Proof") + filterKyc1.map { it.DocName }
                val spinnerAdapter =
                    object : ArrayAdapter<String>(
                        this@UpdatePassDetailsActivity,
                        android.R.layout.simple_spinner_item,
                        docNamesKyc1
                    ) {
                        // setPadding takes pixels, so the spacing changes with screen density.
                        override fun getDropDownView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup,
                        ): View {
                            val view = super.getDropDownView(position, convertView, parent)
                            (view as TextView).apply {
                                setPadding(30, 20, 30, 20)
                                setBackgroundResource(R.drawable.custom_outline_background)
                            }
                            return view
                        }

                        override fun getView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup,
                        ): View =
                            (super.getView(position, convertView, parent) as TextView).apply {
                                setPadding(30, 20, 30, 20)
                            }
                    }.apply {
                        setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
                    }
                spDocType.adapter = spinnerAdapter

                spDocType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // Cleared before any checks, so a rejected or placeholder choice leaves
                        // KYC 1 with no type. The number is emptied and the no-type filters
                        // applied before the chosen type's filters replace them.
                        this@UpdatePassDetailsActivity.docTypeId1 = null
                        etDocNumber.setText("")
                        setDocLength(docTypeId1, etDocNumber)
                        if (position != 0) {
                            // Compared with the KYC 2 choice so the two proofs never carry the
                            // same type id.
                            if (filterKyc1[position - 1].docId == this@UpdatePassDetailsActivity.docTypeId2) {
                                CustomDialogs.okMessageDialog(this@UpdatePassDetailsActivity,
                                    resources.getString(R.string.txt_please_select_different_doc_type), DocKyc1SpinnerItemSelectedDialogClick())
                                // Moving back to row 0 fires this listener again with position 0,
                                // which leaves docTypeId1 null and the number blank.
                                spDocType.setSelection(0)
                            } else {
                                this@UpdatePassDetailsActivity.docTypeId1 =
                                    filterKyc1[position - 1].docId
                                setDocLength(docTypeId1, etDocNumber)
                                // Restores the number loaded from the server. The filters for the
                                // chosen type are already installed, and setText passes text
                                // through them, so under type "1" a stored "ab12" becomes "AB12".
                                // Clearing kycNumber1 afterwards means only the first selection
                                // after loading is prefilled; later type changes start with an
                                // empty field.
                                etDocNumber.setText(this@UpdatePassDetailsActivity.kycNumber1)
                                kycNumber1 = ""

                            }
                        }
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {

                    }
                }
            } catch (_: Exception) {

            }
        }
    }

    /** Function to set up KYC 2 Doc and kyc 2 number no. Spinner and their Onclick listener
     *  @param docType list containing Kyc 2 Doc Details
     * */

    private fun docKyc2spinner(docType: java.util.ArrayList<DocTypeResponse.DocType>) {
        binding.apply {
            try {
                // Removing doc type "1" from the list
                filterKyc2 = ArrayList(docType.filter { it.docId != "1" })
                // Adding the "Select Address Proof" option
                val docNamesKyc2 =
                    listOf("Select Address Proof") + filterKyc2.map { it.DocName }
                val spinnerAdapter =
                    object : ArrayAdapter<String>(
                        this@UpdatePassDetailsActivity,
                        android.R.layout.simple_spinner_item,
                        docNamesKyc2
                    ) {
                        override fun getDropDownView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup,
                        ): View {
                            val view = super.getDropDownView(position, convertView, parent)
                            (view as TextView).apply {
                                setPadding(30, 20, 30, 20)
                                setBackgroundResource(R.drawable.custom_outline_background)
                            }
                            return view
                        }

                        override fun getView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup,
                        ): View =
                            (super.getView(position, convertView, parent) as TextView).apply {
                                setPadding(30, 20, 30, 20)
                            }
                    }.apply {
                        setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
                    }
                spDocType2.adapter = spinnerAdapter

                spDocType2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // Same reset order as KYC 1: the type is cleared and the field emptied
                        // before the new choice is checked against docTypeId1.
                        this@UpdatePassDetailsActivity.docTypeId2 = null
                        etDocNumber2.setText("")
                        setDocLength(docTypeId2, etDocNumber2)
                        if (position != 0) {
                            // getOrNull ignores a position outside the filtered list instead of
                            // throwing.
                            filterKyc2.getOrNull(position - 1)?.let { doc ->
                                if (doc.docId == this@UpdatePassDetailsActivity.docTypeId1) {
                                    CustomDialogs.okMessageDialog(
                                        this@UpdatePassDetailsActivity,
                                        resources.getString(R.string.txt_please_select_different_doc_type), DocKyc2SpinnerItemSelectedDialogClick())
                                    spDocType2.setSelection(0)
                                } else {
                                    this@UpdatePassDetailsActivity.docTypeId2 = doc.docId
                                    setDocLength(docTypeId2, etDocNumber2)
                                    // Same one-time prefill as KYC 1; later type changes leave the
                                    // number blank.
                                    etDocNumber2.setText(this@UpdatePassDetailsActivity.kycNumber2)
                                    kycNumber2 = ""

                                }
                            }
                        }
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {

                    }

                }
            } catch (_: Exception) {

            }
        }
    }

    /** To fetch the Kyc 1/Kyc 2 Doc Type information from the server using the provided API.*/
    private fun docTypeListApi() {
        // Show loading dialog
        val loadingDialog = LoadingDialog(this)
        userDocDetailsViewModel.loading.observe(this) {
            if (it) loadingDialog.startLoadingDialog()
            else loadingDialog.dismissDialog()
        }
        // Handle error observation
        userDocDetailsViewModel.error.observe(this) {
            if (it) {
                // Display error message dialog
                CustomDialogs.okMessageDialog(this,
                    "We're sorry, something went wrong. Please try again later.", DocTypeListErrorDialogClick())
            }
        }
        userDocDetailsViewModel.responseData.observe(this) { data ->
            try {
                // Statuses are compared exactly; any other value is ignored without a dialog. An
                // empty or null doc type list also stops here, so user details are never
                // requested.
                if (data.status == "ok") {
                    if (data.docType != null && data.docType.isNotEmpty()) {
                        docTypeKyc1 = data.docType

                        // User details are fetched only after doc types arrive, because the
                        // spinners are built from this list once those details come back.
                        updateDetailsApi(data.docType) // Once data fetched, load user details
                    }
                } else if (data.status == "Fail") {
                    // Display error message dialog
                    CustomDialogs.okMessageDialog(this, data.message, DocTypeListFailDialogClick())
                }
            } catch (_: Exception) {
                // Display error message dialog
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.", DocTypeListResponseErrorDialogClick()
                )

            }

        }
        // Create request object and trigger API call to get Doc type
        val userPassDetailsRequest = DocTypeRequest(
            "getDocType",
            DocTypeRequest.Parameter(deviceId, passId, passName, userId)

        )
        userDocDetailsViewModel.getDocType(userPassDetailsRequest)


    }

    /** For splitting age range into minimum and maximum age and opening the age selector*/

    private fun getAgeValueMinMax(ageRange: String?) {
        try {
            // For "18-60" this gives minAge 18 and maxAge 60. A null range, or one without "-",
            // throws and ends in the error dialog. A non-numeric part is stored as 0, and the
            // picker is not opened.
            val parts = ageRange!!.split("-")
            val minAge = parts[0].trim()
            val maxAge = parts[1].trim()
            val min = minAge.toIntOrNull()
            val max = maxAge.toIntOrNull()
            // These are also written when user details load, so a loaded age is checked too.
            // submitClick compares userAge against them.
            this.minAge = min ?: 0
            this.maxAge = max ?: 0

            if (min != null && max != null) {
                // The callback replaces dob with the picked date and userAge with the picked age.
                Utils.age(this, binding.etAge, min, max) { dates, age ->
                    dob = dates
                    userAge = age.toInt()
                }
            }
        } catch (_: Exception) {
            // Display error message dialog
            CustomDialogs.okMessageDialog(this,
                "We're sorry, something went wrong. Please try again later.", AgeValueMinMaxDialogClick())

        }

    }

    /**
     * Handles the result of cropping an image and sets it to the appropriate ImageView.
     *
     * @param uriString The URI string of the cropped image.
     */
    @Suppress("DEPRECATION")
    private fun handleCropImageResult(uriString: String) {
        val selectedImage: Uri = Uri.parse(uriString)
        // Loads the full-size image; it is only resized afterwards.
        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage)
        val compressedBitmap = resizeAndCompressBitmapWithAspectRatio(
            bitmap, aspectRatio, 75 // You can adjust the quality value
        )
        showImage(imageType, compressedBitmap)

    }

    /** For setting initial value and their Onclick listener
     * */
    private fun listener() {
        // Language
        changeLanguage()
        // Binding top bar elements
        binding.appTopBar.apply {
            txtTitle.text = getString(R.string.txt_update_details)
            // Routes through the dispatcher so any registered back callbacks run before the
            // activity finishes.
            btBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        intent?.apply {
            passId = getStringExtra("Pass ID")
            userPassId = getStringExtra("userPassId")
        }

        // Without a network neither doc types nor user details are loaded, since the details
        // request is only made from the doc type response.
        if (NetworkUtils(this).isNetworkAvailable()) {
            docTypeListApi()
        } else {
            // Display error message dialog
            CustomDialogs.okMessageDialog(this,
                "Please check your internet connection and try again.", DocTypeNoNetworkDialogClick())


        }

        textWatcherListener()
        // Listener for gender radio group
        binding.rgGender.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_male -> gender = "male"
                R.id.rb_female -> gender = "female"
                R.id.rb_transgender -> gender = "trans"
            }
        }
        // Set click listener for age EditText
        binding.etAge.setOnClickListener {
            getAgeValueMinMax(ageRange)
        }

        // Set click listeners for photo and document image views
        binding.apply {
            clPhotograph.setOnClickListener {
                permissionRequire()
                // permissionRequire may launch the picker before this assignment, but the result
                // only arrives after this click handler returns, so imageType is already set by
                // then. The value must be one of the strings matched in showImage.
                imageType = resources.getString(R.string.pms_upload_photo)

            }

            cvFrontImage.setOnClickListener {
                 permissionRequire()
                imageType = resources.getString(R.string.txt_kyc_1_front)

            }


            cvBackImage.setOnClickListener {
                permissionRequire()
                imageType = resources.getString(R.string.txt_kyc_1_back)
            }

            cvFrontImage2.setOnClickListener {
                permissionRequire()
                imageType = resources.getString(R.string.txt_kyc_2_front)
            }
            cvBackImage2.setOnClickListener {
                permissionRequire()
                imageType = resources.getString(R.string.txt_kyc_2_back)
            }
        }

        // Set click listener for pay button
        binding.btPay.setOnClickListener {
            submitClick()
        }

    }

    /** Function to call the permission request */
    private fun permissionRequire(){
        // Below API 29, both storage read and camera must be granted before the picker opens. From
        // API 29 on, only camera is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Request storage permission for Android versions less than Android 10 (API 29)
            val readStoragePermission = READ_EXTERNAL_STORAGE
            val cameraPermission = CAMERA

            val hasReadStoragePermission = ContextCompat.checkSelfPermission(this, readStoragePermission)
            val hasCameraPermission = ContextCompat.checkSelfPermission(this, cameraPermission)

            // Request permission if either storage or camera permission is not granted
            if (hasReadStoragePermission != PackageManager.PERMISSION_GRANTED || hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                // Code 101 is matched in onRequestPermissionsResult. Both permissions are
                // requested again even if only one is missing.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(cameraPermission, readStoragePermission),
                    101 // Request code identifying the permission request
                )
            } else {
                // Permissions are already granted
               startCameraWithoutUri(true,true)
            }
        } else {
            // For Android 10 and above, only request camera permission
            val cameraPermission = CAMERA

            if (ContextCompat.checkSelfPermission(this, cameraPermission) == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted, start camera
               startCameraWithoutUri(true,true)
            } else {
                // Request camera permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(cameraPermission),
                    101
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePassDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listener() // Call the listener method

    }


    /**
     * Launchers are created as property initializers, so they are registered during construction,
     * before the activity reaches STARTED, as registerForActivityResult requires.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result) {
                // Image was saved at the specified Uri
                startCameraWithUri()
            } else {
                // Image capture failed
                showErrorMessage("taking picture failed")
            }
        }

    /**
     * Registers an activity result launcher for handling the result of cropping an image.
     * This launcher starts an activity for cropping an image and handles the cropped image result.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            handleCropImageResult(result.uriContent.toString())
        } else {
            if (result is CropImage.CancelledResult) {
                showErrorMessage("cropping image was cancelled")
            } else {
                showErrorMessage("cropping image failed")
            }
        }
    }


    /**
     * Handles the result of launching a file picker or camera intent in the custom crop image launcher.
     * If the result is not cancelled, the URI string received from the intent is parsed and processed.
     *
     * @param result The result of launching the file picker or camera intent.
     */
    private val customCropImage: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                handleCropImageResult(result.uriContent.toString())
            }
        }

    private var aspectRatio: Float = (4f / 6f)
    private var bitmapMaxHeight = 600


    /**
     * Resize and compress a bitmap to the maximum height, keeping its proportions, with the given compression quality.
     *
     * @param bitmap The original bitmap to be resized and compressed.
     * @param aspectRatio Not used in the calculation.
     * @param quality The compression quality (0-100, where 100 is maximum quality).
     * @return The resized and compressed bitmap.
     */
    private fun resizeAndCompressBitmapWithAspectRatio(
        bitmap: Bitmap,
        aspectRatio: Float,
        quality: Int,
    ): Bitmap {
        // Calculate the desired dimensions based on the maximum height
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        val newHeight = bitmapMaxHeight
        // Height is always set to bitmapMaxHeight, and width is scaled by the same factor. A
        // 1200x1800 image gives a factor of 600/1800 = 0.333, so 400x600. Images shorter than 600
        // are enlarged: 300 tall gives a factor of 2.
        val scaleFactor = newHeight.toFloat() / originalHeight
        val newWidth = (originalWidth * scaleFactor).toInt()
        LogManager.printLog("ScaleFactor","ScaleFactor $scaleFactor newWidth $newWidth")
        // Resize the bitmap to the calculated dimensions
        val scaledBitmap =
            Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

        // Compress the scaled bitmap with the given quality
        val stream = ByteArrayOutputStream()
        // Compressing to JPEG and decoding back makes the returned bitmap carry the quality loss,
        // so the image shown and the one later encoded for upload match the compressed result.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        val compressedBitmap =
            BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())

        // The bitmap was decoded from the array returned by toByteArray, so closing the stream
        // afterwards does not affect it.
        stream.close()
        return compressedBitmap
    }

    /**
     * Sets the document input length and format based on the provided document ID and EditText field.
     *
     * @param docId The document ID used to determine the input filter.
     * @param etDocNumber The EditText field to which the input filter will be applied.
     */
    private fun setDocLength(docId: String?, etDocNumber: TextInputEditText) {
        etDocNumber.clearFocus()
        etDocNumber.filters = arrayOf()
        // Input filters also run on text set by code through setText, not only on typing. A null
        // or unknown id takes the last branch, where "ab-12 c" is kept as "ab12c", up to 20
        // characters.
        when (docId) {
            "1" -> {
                // Uppercase letters and digits only, up to 10 characters
                val aadhaarFilter =
                    InputFilter { source, start, end, dest, dstart, dend ->
                        val allowedPattern = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                        // Input is upper-cased before filtering, so typed lowercase letters are
                        // kept as capitals. Spaces and punctuation are dropped.
                        val filteredString =
                            source.toString().uppercase(Locale.getDefault()).filter { allowedPattern.contains(it) }
                        filteredString
                    }
                etDocNumber.inputType = InputType.TYPE_CLASS_TEXT
                etDocNumber.filters =
                    arrayOf(
                        aadhaarFilter,
                        InputFilter.LengthFilter(10)
                    ) // Limit to 10 characters
            }

            "2" -> {
                // Digits only, up to 12 characters
                etDocNumber.inputType = InputType.TYPE_CLASS_NUMBER
                etDocNumber.filters = arrayOf(InputFilter.LengthFilter(12)) // Limit to 12 characters
            }

            else -> {
                val combinedFilter =
                    InputFilter { source, start, end, dest, dstart, dend ->
                        val allowedPattern =
                            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                        val filteredChars = source.filter { allowedPattern.contains(it) }
                        filteredChars.toString()
                    }
                etDocNumber.inputType = InputType.TYPE_CLASS_TEXT
                etDocNumber.filters = arrayOf(combinedFilter, InputFilter.LengthFilter(20))
            }
        }
        // Puts the caret after any existing text; the ?: 0 covers a null Editable.
        etDocNumber.setSelection(etDocNumber.text?.length ?: 0)

    }

    /**
     * Sets up the output URI for cropped images based on the application context.
     * This function checks if the `outputUri` is null and if so, it sets up the URI
     * to point to a file provider using the package name specified in the application context.
     * The file provider allows secure sharing of files between apps.
     *
     * @see FileProvider.getUriForFile
     */
    private fun setupOutputUri() {
        if (outputUri == null) {
            // The authority must match a FileProvider declared for the app, and the file's
            // directory must be one it exposes; otherwise getUriForFile throws
            // IllegalArgumentException. The URI is created once and reused for later crops.
            val authority = "${applicationContext?.packageName}.cropper.fileprovider"
            outputUri = FileProvider.getUriForFile(this, authority, createImageFile())
        }
    }

    /**
     * Displays an error message using a Toast when cropping fails.
     *
     * @param message The error message to be displayed in the Toast.
     */
    private fun showErrorMessage(message: String) {
        // The "Crop failed: " prefix is added to every message passed in, including camera capture
        // failures.
        Toast.makeText(this, "Crop failed: $message", Toast.LENGTH_SHORT).show()
    }


    /**
     * Displays the provided bitmap as a background image on the appropriate ImageView based on the image type,
     * and updates the corresponding TextView and LinearLayout visibility.
     *
     * @param imageType The type of image, indicating which ImageView should display the bitmap.
     * @param bitmap The bitmap to be displayed as a background image.
     */
    private fun showImage(imageType: String, bitmap: Bitmap) {
        binding.apply {
            when (imageType) {
                // Branches match the same string resources the click handlers store in imageType.
                // An unmatched value, including the initial "", changes nothing. If two of these
                // resources had the same text, the first branch would win.
                resources.getString(R.string.pms_upload_photo) -> {
                    isPhotographUpload = true
                    tvProfilePic.visibility = View.GONE
                    ivProfilePic.background = bitmap.toDrawable(resources)
                    // The photo check in submitClick looks at photographString, while the KYC
                    // checks look at the upload flags set in these branches.
                    photographString = ImageUtils.getStringImage(bitmap)
                }

                resources.getString(R.string.txt_kyc_1_front) -> {
                    isKyc1FrontDocUpload = true
                    tvDocF.visibility = View.GONE
                    llDocF.visibility = View.GONE
                    ivDocF.background = bitmap.toDrawable(resources)
                    kyc1FrontDocString = ImageUtils.getStringImage(bitmap)
                }

                resources.getString(R.string.txt_kyc_1_back) -> {
                    isKyc1BackDocUpload = true
                    tvDocBack.visibility = View.GONE
                    llDocBack.visibility = View.GONE
                    ivDocBack.background = bitmap.toDrawable(resources)
                    kyc1BackDocString = ImageUtils.getStringImage(bitmap)
                }

                resources.getString(R.string.txt_kyc_2_front) -> {
                    isKyc2FrontDocUpload = true
                    tvDocFront2.visibility = View.GONE
                    llDocFront2.visibility = View.GONE
                    ivDocFront2.background = bitmap.toDrawable(resources)
                    kyc2FrontDocString = ImageUtils.getStringImage(bitmap)
                }

                resources.getString(R.string.txt_kyc_2_back) -> {
                    isKyc2BackDocUpload = true
                    tvDocBack2.visibility = View.GONE
                    llDocBack2.visibility = View.GONE
                    ivDocBack2.background = bitmap.toDrawable(resources)
                    kyc2BackDocString = ImageUtils.getStringImage(bitmap)
                }

            }
        }
    }
    /**
     * Launches the activity for capturing an image using the device's camera and cropping it.
     * The cropped image will be saved at the specified output URI.
     * The activity is started using the `cropImage` ActivityResultLauncher.
     */
    private fun startCameraWithUri() {
        // Uses outputUri, which stays null until setupOutputUri has run.
        cropImage.launch(
            CropImageContractOptions(outputUri, CropImageOptions())
        )
    }

    /**
     * Launches the custom crop image activity using the provided ActivityResultLauncher.
     * This method starts the activity with the given options, allowing camera and gallery inputs.
     * The activity's behavior can be customized using the provided CropImageOptions.
     */

    private fun startCameraWithoutUri(withCamera: Boolean, withGallery: Boolean) {
        customCropImage.launch(
            CropImageContractOptions(null, CropImageOptions(withGallery, withCamera))
        )
    }

    /**Function to upload data to server db using api */
    private fun submitApi() {
        // Prepare request parameters
        val parameter = EditUserPassRequest.Parameter(
            deviceId,
            userId,
            binding.etName.text.toString(),
            userPassId,
            docTypeId1,
            binding.etDocNumber.text.toString(),
            photographString,
            kyc1FrontDocString,
            kyc1BackDocString,
            docTypeId2,
            binding.etDocNumber2.text.toString(),
            kyc2FrontDocString, kyc2BackDocString,
            binding.etAddress.text.toString(),
            dob ?: "",
            gender ?: ""
        )
        val editUserPassRequest =
            EditUserPassRequest("updatePassDoc", parameter)
        // Show loading dialog
        val loadingDialog = LoadingDialog(this)
        viewModel.loading.observe(this) {
            if (it) loadingDialog.startLoadingDialog()
            else loadingDialog.dismissDialog()
        }
        //Attach observer for error
        viewModel.error.observe(this) {
            if (it) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    SubmitErrorDialogClick()
                )
                // Reset so the LiveData does not deliver true again to an observer attached later
                // and repeat the dialog.
                viewModel.error.value = false
            }
        }

        // Observe the response data from the view model
        viewModel.responseEditData.observe(this) { response ->
            // Attempt to handle the response data
            try {
                if (response.status == "ok") {
                    // If response status is OK, show success dialog
                    CustomDialogs.okMessageDialog(
                        this,
                        response.message ?: "", SubmitSuccessDialogClick(this)
                    )

                } else if (response.status == "Fail") {
                    // If response status is Fail, show failure dialog
                    CustomDialogs.okMessageDialog(
                        this,
                        response.message ?: "",
                        SubmitFailDialogClick()
                    )
                }
            } catch (_: Exception) {
                // Handle exceptions and show error dialog
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.", SubmitResponseErrorDialogClick()
                )
            }
        }
        viewModel.getUpdateUserDetails(editUserPassRequest)
    }

    /**
     * Handles the click event for the submit button.
     * Performs validation on form fields and displays error messages if required.
     * If network is available, proceeds to submit the details via API.
     */
    private fun submitClick() {
        // Validate name field
        if (binding.tiEtName.visibility == View.VISIBLE && binding.etName.text?.trim()
                .isNullOrEmpty()
        ) {
            binding.tiEtName.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.txt_enter_name)
                requestFocus()
            }
            // Each check returns after reporting, so only the first failing field is flagged per
            // tap.
            return
        }

        // Validate gender selection
        if (binding.rgGender.visibility == View.VISIBLE && gender.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(this, resources.getString(R.string.please_select_gender), SelectGenderDialogClick())
            return
        }

        // Validate age field
        if (binding.tiEtAge.visibility == View.VISIBLE && binding.etAge.text.isNullOrEmpty()) {
            binding.tiEtAge.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.txt_select_age)
                requestFocus()
            }
            return
        }

        // Validate age within range
        if (binding.tiEtAge.visibility == View.VISIBLE && (userAge < minAge || userAge > maxAge)) {
            binding.tiEtAge.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.valid_age)
                requestFocus()
            }
            return
        }

        // Validate address field
        if (binding.tiEtAddress.visibility == View.VISIBLE && binding.etAddress.text?.trim()
                .isNullOrEmpty()
        ) {
            binding.tiEtAddress.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.please_enter_address)
                requestFocus()
            }
            return
        }

        // Validate photo upload
        if (binding.clPhotograph.visibility == View.VISIBLE && photographString.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(this, resources.getString(R.string.please_upload_photograph), UploadPhotographDialogClick())
            return
        }

        // Validate KYC 1 fields
        if (binding.cvKyc1.visibility == View.VISIBLE && docTypeId1.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(this, resources.getString(R.string.please_select_kyc1_doc_type), SelectKyc1DocTypeDialogClick())

            return
        }
        if (binding.cvKyc1.visibility == View.VISIBLE && binding.etDocNumber.text.isNullOrEmpty()) {
            binding.tiEtDocNumber.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.txt_please_enter_kyc_1_doc_number)
                requestFocus()
            }
            return
        }
        // Three characters is the minimum accepted here; the maximum comes from the filters set in
        // setDocLength.
        if (binding.cvKyc1.visibility == View.VISIBLE && binding.etDocNumber.text.toString().length < 3) {
            binding.tiEtDocNumber.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.txt_please_enter_valid_kyc_1_doc_number)
                requestFocus()
            }
            return
        }
        // Front is checked before back, so a missing back image is only reported once the front is
        // uploaded.
        if (binding.cvKyc1.visibility == View.VISIBLE && !isKyc1FrontDocUpload) {
            CustomDialogs.okMessageDialog(this, resources.getString(R.string.please_upload_kyc_1_front_image), UploadKyc1FrontDialogClick())
            return

        } else if (binding.cvKyc1.visibility == View.VISIBLE && !isKyc1BackDocUpload){
            CustomDialogs.okMessageDialog(this, resources.getString(R.string.please_upload_kyc_1_back_image), UploadKyc1BackDialogClick())
            return

        }

        // Validate KYC 2 fields
        if (binding.cvKyc2.visibility == View.VISIBLE && docTypeId2.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(this, resources.getString(R.string.please_select_kyc2_doc_type), SelectKyc2DocTypeDialogClick())
            return
        }
        if (binding.cvKyc2.visibility == View.VISIBLE && binding.etDocNumber2.text.isNullOrEmpty()) {
            binding.tiEtDocNumber2.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.txt_please_enter_kyc_2_doc_number)
                requestFocus()
            }
            return
        }
        if (binding.cvKyc2.visibility == View.VISIBLE && binding.etDocNumber2.text.toString().length < 3) {
            binding.tiEtDocNumber2.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.txt_please_enter_valid_kyc_2_doc_number)
                requestFocus()
            }
            return
        }
        if (binding.cvKyc2.visibility == View.VISIBLE && !isKyc2FrontDocUpload) {
            CustomDialogs.okMessageDialog(this, resources.getString(R.string.please_upload_kyc_2_front_image), UploadKyc2FrontDialogClick())
            return

        } else if (binding.cvKyc2.visibility == View.VISIBLE && !isKyc2BackDocUpload){
            CustomDialogs.okMessageDialog(this, resources.getString(R.string.please_upload_kyc_2_back_image), UploadKyc2BackDialogClick())
            return

        }

        // Check network availability
        if (NetworkUtils(this).isNetworkAvailable()) {
            // Network is checked again here, since connectivity may have changed after the initial
            // load.
            submitApi()
        } else {
            CustomDialogs.okMessageDialog(this,
                "Please check your internet connection and try again.",SubmitNoNetworkDialogClick())

        }


    }

    /**
     * Sets up text watchers for various EditTexts in the UI.
     * Each EditText is associated with a corresponding TextInputLayout to handle error messages.
     */
    private fun textWatcherListener() {
        binding.apply {
            etName.addTextChangedListener(MyTextWatcher(tiEtName))
            etAge.addTextChangedListener(MyTextWatcher(tiEtAge))
            etAddress.addTextChangedListener(MyTextWatcher(tiEtAddress))
            etDocNumber.addTextChangedListener(MyTextWatcher(tiEtDocNumber))
            etDocNumber2.addTextChangedListener(MyTextWatcher(tiEtDocNumber2))
        }
    }


    /**
     * Calls the user details API and processes the response.
     * Updates UI elements based on the user data obtained from the API.
     *
     * @param docType The list of document types available for KYC.
     */
    private fun updateDetailsApi(docType: ArrayList<DocTypeResponse.DocType>) {
        // Create the request object for fetching user details
        val userPassDetailsRequest = GetUserDetailsRequest(
            "passDetailEdit",
            GetUserDetailsRequest.Parameter(deviceId, userPassId, userId)
        )

        // Show a loading dialog while waiting for the API response
        val loadingDialog = LoadingDialog(this)
        viewModel.loading.observe(this) {
            if (it) loadingDialog.startLoadingDialog()
            else loadingDialog.dismissDialog()
        }

        //Attach observer for error
        viewModel.error.observe(this) {
            if (it) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    UserDetailsErrorDialogClick()
                )
                // Same reset as in submitApi; both methods observe this same LiveData.
                viewModel.error.value = false
            }
        }

        // Observe the response data from the view model
        viewModel.responseData.observe(this) { response ->
            // Attempt to handle the response data
            try {
                if (response.status == "ok") {
                    // Populate KYC 1 and KYC 2 spinners with document type information
                    docKyc1spinner(docType)
                    docKyc2spinner(docType)

                    // Update UI elements with user data from the response
                    binding.apply {
                        // Display and set address field if required
                        if (response.isRequiredAddress == "1") {
                            // Field visibility set here decides which checks submitClick runs,
                            // because every check there is skipped for hidden fields.
                            tiEtAddress.visibility = View.VISIBLE
                            etAddress.setText(response.address)
                        } else {
                            tiEtAddress.visibility = View.GONE
                        }

                        // Display and set name field
                        etName.setText(response.userName)
                        // An empty dob hides the age field and leaves dob and ageRange null.
                        // submitApi then sends dob as "".
                        if (response.dob != "") {

                            try {
                                // Display and set age field
                                tiEtAge.visibility = View.VISIBLE
                                // dob holds the converted value and is what submitApi sends,
                                // unless the age picker replaces it.
                                dob = Utils.convertDobFormat(response.dob)
                                ageRange = response.minMaxAge
                                ageRange?.split("-")?.let { parts ->
                                    minAge = parts[0].trim().toIntOrNull() ?: 0
                                    maxAge = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
                                }
                                userAge = Utils.calculateAge(response.dob).toIntOrNull() ?: 0
                                etAge.setText("${Utils.calculateAge(response.dob)} years")
                            } catch (_: Exception) {
                                CustomDialogs.okMessageDialog(this@UpdatePassDetailsActivity,
                                    "We're sorry, something went wrong. Please try again later.", LoadedAgeErrorDialogClick())

                            }

                        } else {
                            tiEtAge.visibility = View.GONE
                        }

                        // Display and set gender field
                        if (response.gender != "") {
                            rgGender.visibility = View.VISIBLE
                            gender = response.gender
                            // A gender outside these three is still stored in gender but checks no
                            // button.
                            when (response.gender) {
                                "male" -> rgGender.check(R.id.rb_male)
                                "female" -> rgGender.check(R.id.rb_female)
                                "trans" -> rgGender.check(R.id.rb_transgender)
                            }
                        } else {
                            rgGender.visibility = View.GONE
                        }
                        // Set selected document type for KYC 1
                        if (!response.doc1TypeId.isNullOrEmpty()) {
                            val position1 =
                                filterKyc1.indexOfFirst { it.docId == response.doc1TypeId }
                            docTypeId1 = response.doc1TypeId
                            // indexOfFirst returns -1 when no entry matches, so adding 1 lands on
                            // the placeholder at row 0. A match at list index i selects spinner
                            // row i + 1, because row 0 is always the placeholder.
                            spDocType.setSelection(position1+1)
                        }
                        // Set selected document type for KYC 2
                        if (!response.doc2TypeId.isNullOrEmpty()) {
                            val position2 =
                                filterKyc2.indexOfFirst { it.docId == response.doc2TypeId }
                            docTypeId2 = response.doc2TypeId
                            // Same mapping as KYC 1: no match gives -1 + 1 = 0, the placeholder
                            // row.
                            spDocType2.setSelection(position2+1)
                        }
                        // These are assigned after the setSelection calls above. The spinner
                        // listeners copy them into the number fields and then clear them, so this
                        // relies on the selection callback arriving after this block has run
                        // rather than inside setSelection.
                        kycNumber1 = response.Kyc1docNo
                        kycNumber2 = response.Kyc2docNo


                    }

                } else if (response.status == "Fail") {
                    // If response status is Fail, show failure dialog
                    CustomDialogs.okMessageDialog(
                        this,
                        response.message, UserDetailsFailDialogClick()
                    )
                }
            } catch (_: Exception) {
                // Handle exceptions and show error dialog
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.", UserDetailsResponseErrorDialogClick()
                )
            }
        }

        // Call the user details API
        viewModel.getUserDetails(userPassDetailsRequest)
    }

    /**
     * Handles the result of a permission request for camera and other permissions.
     * If the first requested permission (camera) is granted, starts the camera without a specified Uri.
     * Otherwise, shows a settings dialog to prompt the user to enable the necessary permissions.
     *
     * @param requestCode The request code passed to ActivityCompat.requestPermissions()
     * @param permissions The array of permissions requested
     * @param grantResults The grant results for the corresponding permissions
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Must equal the request code passed in permissionRequire.
        val cameraRequestCode = 101

        if (requestCode == cameraRequestCode) {
            // Check if the first requested permission (camera) is granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Camera permission is granted, start the camera without specifying a Uri
                startCameraWithoutUri(
                    withCamera = true,
                    withGallery = true
                )
            } else {
                // Camera permission is not granted, show a settings dialog to prompt permission enablement
                CustomDialogs.showSettingsDialog(this)
            }
        }
    }


}
