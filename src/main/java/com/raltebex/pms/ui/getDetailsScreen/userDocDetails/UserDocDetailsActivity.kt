/*
 * Collects a pass applicant's photograph and two KYC documents (type, number, front and back
 * images), checks them, asks the server for a transaction token and then starts a Paytm payment.
 * onCreate reads a UserPassDetailsModel from the intent and calls listener, which fetches the
 * document types through the view model; these fill two spinners that may not hold the same
 * document id. Tapping an image slot records imageType, checks permissions and opens the cropper;
 * the cropped image is scaled, shown in that slot and kept as an encoded string. The pay button
 * runs submitButtonClick's checks in order, builds an order id and sends the token request, whose
 * reply starts the payment. The payment outcome arrives through the Paytm callback or through
 * onActivityResult.
 */
package com.raltebex.pms.ui.getDetailsScreen.userDocDetails

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.raltebex.pms.R
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.raltebex.pms.databinding.ActivityUserDocDetailsBinding
import com.raltebex.pms.models.request.DocTypeRequest
import com.raltebex.pms.models.request.GetTransTokenRequest
import com.raltebex.pms.models.request.UserPassDetailsModel
import com.raltebex.pms.models.response.DocTypeResponse
import com.raltebex.pms.models.response.GetTransTokenResponse
import com.raltebex.pms.ui.getImage.ImageUtils
import com.raltebex.pms.utils.LogManager
import com.raltebex.pms.utils.MyTextWatcher
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.LoadingDialog
import com.google.android.material.textfield.TextInputEditText
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * State is held in plain fields. The image strings and upload flags are written by showImage, the
 * doc type ids by the spinner listeners, and orderID by submitButtonClick; submitButtonClick and
 * submitUserDocApi read them all.
 */
class UserDocDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUserDocDetailsBinding
    /**
     * One view model serves both requests. Its loading and error LiveData are observed by
     * docTypeListApi and again by submitUserDocApi, and each request has its own result LiveData.
     */
    private val viewModel: UserDocDetailsViewModel by viewModels()

    /**
     * Holds the message from the last token response with status "ok"; it is written after
     * payTmApp has been called.
     */
    private var message = ""
    /**
     * Each preference is read once, on first access, with an empty-string default. deviceId goes
     * out as the imei of the doc type request, and mobileNumber supplies the last two digits of
     * the order id and is sent in the token request.
     */
    private val deviceId: String by lazy { PreferenceHelper.getPreference("Device Id", "",this) as String }
    private val userId: String by lazy { PreferenceHelper.getPreference("User Id", "",this) as String }
    private val mobileNumber: String by lazy { PreferenceHelper.getPreference("Mobile Number", "" ,this) as String }
    /**
     * passId and passName are copied from the intent model in onCreate and stay null if no intent
     * is present.
     */
    private var passId : String? = null
    private var passName : String? = null

    /**
     * Encoded images produced by ImageUtils.getStringImage in showImage. They stay null until
     * their slot gets an image, and submitUserDocApi sends null as "".
     */
    private var photographString: String? = null
    private var kyc1FrontDocString: String? = null
    private var kyc1BackDocString : String? = null
    private var kyc2FrontDocString : String? = null
    private var kyc2BackDocString : String? = null

    /**
     * Ids of the document types chosen in the two spinners. Each is null while its spinner shows
     * the placeholder, and each spinner rejects an id equal to the other one's.
     */
    private var docTypeId1: String? = null
    private var docTypeId2: String? = null


    private val requestCode = 100


    /**
     * Upload flags are only ever set to true, in showImage, and submitButtonClick checks them in
     * order.
     */
    private var isPhotographUpload: Boolean = false
    private var isKyc1FrontDocUpload: Boolean = false
    private var isKyc1BackDocUpload: Boolean = false
    private var isKyc2FrontDocUpload: Boolean = false
    private var isKyc2BackDocUpload: Boolean = false
    private var isTermsConditionsChecked: Boolean = false

    /**
     * Assigned in onCreate from the intent extra; listener reads userDetails.fare right
     * afterwards, so the extra has to be present.
     */
    private lateinit var userDetails: UserPassDetailsModel


    private var imageTString : String = ""
    private var mimetype : String = ""

    /**
     * The string resource of the slot being filled. The click listeners set it after
     * permissionRequire returns, but the crop result comes back asynchronously, so the value is in
     * place by the time showImage compares it.
     */
    private var imageType : String = ""

    /**
     * Passed to the resize routine, whose output keeps the source's own proportions; only
     * bitmapMaxHeight fixes the size, giving a height of 600 px.
     */
    private var aspectRatio: Float = 2.0f / 3.0f
    private var bitmapMaxHeight = 600

    /**
     * Content URI for a camera capture; setupOutputUri creates it once and reuses it after that.
     */
    private var outputUri: Uri? = null


    /**
     * When the camera reports success, the captured file at outputUri is handed to the cropper. On
     * failure a toast is shown.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess: Boolean ->
        if (isSuccess) {
            startCameraWithUri()
        } else {
            // Error while taking photo from camera
            showErrorMessage("taking picture failed")
        }
    }

    /**
     * A successful crop goes to handleCropImageResult. Cancellation and errors each show their own
     * toast.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // Use the cropped image URI.
            handleCropImageResult(result.uriContent.toString())

        } else if (result is CropImage.CancelledResult) {
            showErrorMessage("cropping image was cancelled")
        } else {
            // An error occurred.
            showErrorMessage("cropping image failed")
        }
    }

    /**
     * Launcher used by permissionRequire and onRequestPermissionsResult. Unlike cropImage, it
     * shows nothing when the crop is cancelled or fails.
     */
    private val customCropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            handleCropImageResult(result.uriContent.toString())
        }
    }
    /**
     * Request code passed to TransactionManager.startTransaction; onActivityResult handles only
     * results carrying this code.
     */
    private val activityRequestCode = 2
    /**
     * Set just before submitUserDocApi runs; the token request and payTmApp both read it.
     */
    private var orderID = ""

    /**
     * Applies the saved language through SetLanguage; listener calls it first, before any string
     * resource is read.
     */
    private fun changeLanguage() {
        val language = PreferenceHelper.getPreference("Language", "",this) as String
        SetLanguage().setLocale(this,language)
    }

    /**
     * Wires the whole screen: title, doc type fetch, pay label, text watchers and the click
     * listeners. onCreate calls it once, after userDetails is set.
     */
    private fun listener(){
        changeLanguage()
        binding.appTopBar.txtTitle.text = resources.getString(R.string.txt_screen_user_document)


        // The doc type list is only requested with a network connection; otherwise just a dialog
        // is shown and the spinners stay empty.
        if (NetworkUtils(this).isNetworkAvailable()) {
            docTypeListApi()
        } else {
            CustomDialogs.okMessageDialog(this,"Please check your internet connection and try again." , networkUnavailableAction())
        }

        // The label is the pay and rupee strings followed by the fare, e.g. fare "250" ends the
        // label with " 250".
        binding.btPay.text = resources.getString(R.string.txt_pay) + " "  + resources.getString(R.string.txt_rs) + " " + userDetails.fare

        textWatcherListener()

        // The button is disabled for 2000 ms after each tap to absorb repeated taps. It is
        // re-enabled on the timer whatever the checks or the request do.
        binding.btPay.setOnClickListener {
            binding.btPay.isEnabled = false
            submitButtonClick()
            binding.btPay.postDelayed({
                binding.btPay.isEnabled = true
            }, 2000)
        }

        // Keeps the checkbox state in a field, because submitButtonClick reads the field and not
        // the view.
        binding.chkTc.setOnCheckedChangeListener { _, isChecked ->
            isTermsConditionsChecked = isChecked
        }

        binding.appTopBar.btBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Every image slot follows the same pattern: permission check or cropper launch first,
        // then the slot's string resource goes into imageType for showImage to match.
        binding.clPhotograph.setOnClickListener{
            permissionRequire()
            imageType = resources.getString(R.string.pms_upload_photo)
        }

        binding.cvFrontImage.setOnClickListener{
            permissionRequire()
            imageType = resources.getString(R.string.txt_kyc_1_front)
        }

        binding.cvBackImage.setOnClickListener{
            permissionRequire()
            imageType = resources.getString(R.string.txt_kyc_1_back)
        }

        binding.cvFrontImage2.setOnClickListener{
            permissionRequire()
            imageType = resources.getString(R.string.txt_kyc_2_front)
        }

        binding.cvBackImage2.setOnClickListener{
            permissionRequire()
            imageType = resources.getString(R.string.txt_kyc_2_back)
        }
    }

    /**
     * Order matters here: the binding must exist before listener touches views, and userDetails
     * must be set before listener reads the fare.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserDocDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        try {
            val intent = this.intent
            if (intent != null) {
                // The !! makes a missing extra throw. The catch only prints the stack trace, so
                // userDetails stays unassigned.
                userDetails = intent.getParcelableExtra("User Pass Details")!!
                passId = userDetails.passId
                passName = userDetails.passName
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener()
    }

    /**
     * Registers loading, error and result observers bound to this activity's lifecycle, then sends
     * a "getDocType" request built from the device id, pass id, pass name and user id.
     */
    private fun docTypeListApi() {
        val loadingDialog = LoadingDialog(this)

        // Shows the loading dialog while the view model reports loading and dismisses it when
        // loading ends.
        viewModel.loading.observe(this) {
            if (it) {
                loadingDialog.startLoadingDialog()
            } else {
                loadingDialog.dismissDialog()
            }
        }
        // Any error value of true shows the generic failure dialog.
        viewModel.error.observe(this) {
            if (it) {
                CustomDialogs.okMessageDialog(this,"We're sorry, something went wrong. Please try again later." , somethingWentWrongAction())
            }
        }

        viewModel.responseData.observe(this) {
            try {
                // Only "ok" and "Fail" are acted on; any other status is ignored. An "ok" reply
                // with an empty or null docType list leaves the terms text and both spinners
                // untouched.
                if (it.status == "ok") {
                    if (!it.docType.isNullOrEmpty()) {

                        // Shows "NA" when the server sends no terms text.
                        binding.tvTc.text = it.termsConditions ?: "NA"

                        // Both spinners are built from the same list, and each one filters it
                        // differently.
                        docKyc1spinner(it.docType)
                        docKyc2spinner(it.docType)

                    }
                } else if (it.status == "Fail") {
                    CustomDialogs.okMessageDialog(this,it.message,failDialogDismissAction())
                }

            } catch (e: Exception) {
                // Any exception while handling the reply, for instance from reading a field, ends
                // in the generic failure dialog.
                CustomDialogs.okMessageDialog(this,"We're sorry, something went wrong. Please try again later." , somethingWentWrongAction())
            }
        }

        val imei = deviceId
        val ssoId = userId
        val passType = passName
        val passId = passId

        val parameters = DocTypeRequest.Parameter(imei, passId, passType, ssoId)
        val gson = DocTypeRequest("getDocType", parameters)

        viewModel.getDocType(gson)
    }


    /**
     * Handles the transaction token response and starts the Paytm payment on success.
     *
     * @param responseData The response data containing the status, token and message.
     */
    private fun handleTransTokenResponse(responseData: GetTransTokenResponse) {
        try {
            if (responseData.status == "ok"){

                // The token is passed on as received, even if it is null; payTmApp does not check
                // it.
                val token = responseData.Token
                // The fare is sent as the payment amount and the server message as the fallback
                // text for unknown payment statuses.
                payTmApp(token,orderID,userDetails.fare,responseData.message)
                message = responseData.message.toString()
            } else if (responseData.status == "Fail") {
                CustomDialogs.okMessageDialog(this,responseData.message.toString(),failDialogDismissAction())
            }

        } catch (e: Exception) {
            CustomDialogs.okMessageDialog(this,"We're sorry, something went wrong. Please try again later." , somethingWentWrongAction())
        }
    }

    /**
     * Sets up the identity proof spinner and its listener.
     * @param docTypes The response data containing the document types.
     */
    private fun docKyc1spinner(docTypes: ArrayList<DocTypeResponse.DocType>) {
        try {



            val list: ArrayList<DocTypeResponse.DocType> = ArrayList()


            // Leaves out docId "11" from the identity proof choices; every other type is kept in
            // server order.
            for(doc in docTypes) {
                if (doc?.docId != "11") {
                    list.add(doc)
                }
            }

            // The placeholder sits at position 0, so a spinner position p maps to list[p-1]; for
            // example, position 3 selects list[2].
            val dummyItem = listOf("Select Identity Proof")
            val spinnerItems = dummyItem + list.map { it.DocName }


            // The adapter pads both the closed view and the dropdown rows by 30 px horizontally
            // and 20 px vertically, and the dropdown rows also get an outline background.
            val adapter = object : ArrayAdapter<String>(this, R.layout.pms_custom_spinner_item, spinnerItems) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getDropDownView(position, convertView, parent) as TextView
                    view.setPadding(30, 20, 30, 20)
                    view.setBackgroundResource(R.drawable.custom_outline_background)
                    return view
                }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent) as TextView
                    view.setPadding(30, 20, 30, 20)
                    return view
                }
            }

            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            binding.spDocType.adapter = adapter


            // Every selection, including the placeholder, first clears docTypeId1 and the typed
            // number, so an old number never remains under a new type.
            binding.spDocType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    docTypeId1 = null
                    binding.etDocNumber.setText("")

                    if (position!=0) {

                        // Picking the type already chosen in the address spinner shows a dialog
                        // and resets to position 0. That re-runs this listener, which leaves
                        // docTypeId1 null.
                        if(list[position-1].docId == docTypeId2){

                            CustomDialogs.okMessageDialog(this@UserDocDetailsActivity , getString(R.string.txt_please_select_different_doc_type), selectDifferentDocTypeAction())
                            binding.spDocType.setSelection(0)
                        }else{
                            docTypeId1 = list[position -1].docId
                            // The input rules of the number field follow the chosen type.
                            setDocLength(docTypeId1 , binding.etDocNumber)
                        }

                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Handle the case when nothing is selected (optional)
                }
            }
        }catch (e: Exception){

        }

    }
    /**
     * Builds the address proof spinner. It mirrors docKyc1spinner, but it leaves out docId "1",
     * uses the platform's simple spinner item for the closed view and checks against docTypeId1.
     */
    private fun docKyc2spinner(docType: ArrayList<DocTypeResponse.DocType>) {
        try {



            val filteredTypes: ArrayList<DocTypeResponse.DocType> = ArrayList()

            for(doc in docType) {
                if (doc?.docId != "1") {
                    filteredTypes.add(doc)
                }
            }


            val dummyItem = listOf("Select Address Proof")
            val spinnerItems = dummyItem + filteredTypes.map { it.DocName }

            val adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItems) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getDropDownView(position, convertView, parent) as TextView
                    view.setPadding(30, 20, 30, 20)
                    view.setBackgroundResource(R.drawable.custom_outline_background)
                    return view
                }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent) as TextView
                    view.setPadding(30, 20, 30, 20)
                    return view
                }
            }

            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            binding.spDocType2.adapter = adapter
            binding.spDocType2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    // Clears the previous choice and number before handling the new position, as
                    // the first spinner does.
                    docTypeId2 = null
                    binding.etDocNumber2.setText("")

                    if (position !=0) {

                        // A type equal to docTypeId1 is refused and the spinner goes back to the
                        // placeholder, which leaves docTypeId2 null.
                        if(filteredTypes[position -1].docId == docTypeId1){

                            CustomDialogs.okMessageDialog(this@UserDocDetailsActivity , getString(R.string.txt_please_select_different_doc_type), selectDifferentDocTypeAction())
                            binding.spDocType2.setSelection(0)
                        }else{
                            docTypeId2 = filteredTypes[position -1].docId
                            setDocLength(docTypeId2 , binding.etDocNumber2)
                        }

                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                    // Handle the case when nothing is selected (optional)
                }
            }
        }catch (e: Exception){

        }

    }

    /**
     * Requests a transaction token for the pass with the entered user and document details.
     */
    private fun submitUserDocApi() {
        val loadingDialog = LoadingDialog(this)


        // Every nullable value is replaced by "" before it goes into the request, so no field is
        // sent as null.
        val imei = userDetails.imeiNo?:""
        val userId = userDetails.userId?:""
        val passId = userDetails.passId?:""
        val passType = userDetails.passName?:""
        val passValidityId = userDetails.passValidityId?:""
        val busTypeId = userDetails.busTypeId?:""
        val busTypeName = userDetails.busType?:""
        val fare = userDetails.fare?:""
        val validityFrom = userDetails.validityFrom?:""
        val validityTo = userDetails.validityTo?:""
        val gender = userDetails.gender?:""
        val dob = userDetails.dob?:""
        val routeNoId = userDetails.routeNoId?:""
        val fromStopId = userDetails.fromStopId?:""
        val toStopId = userDetails.toStopId?:""
        val kyc1DocTypeId = docTypeId1?:""
        // Document numbers are taken from the text fields as typed; the input filters set in
        // setDocLength have already limited them.
        val docNumber = binding.etDocNumber.text.toString()
        val photograph = photographString?:""
        val kyc1FrontDocImage = kyc1FrontDocString?:""
        val kyc1BackDocImage = kyc1BackDocString?:""
        val kyc2DocTypeId = docTypeId2?:""
        val docNumber2 = binding.etDocNumber2.text.toString()
        val kyc2FrontDocImage = kyc2FrontDocString?:""
        val kyc2BackDocImage = kyc2BackDocString?:""
        val address = userDetails.address?:""
        val mobileNumber = mobileNumber
        val orderId = orderID
        val passValDays = userDetails.passValidity?:""
        val routeName = userDetails.routeName?:""
        val name = userDetails.name?:""
        val maxTripsAllowed = userDetails.maxTripsAllowed?:""
        val perDayTripsAllowed = userDetails.perDayTripsAllowed?:""


        // The arguments are positional, so their order must match GetTransTokenRequest.Parameter
        // exactly; two adjacent String values swapped would still compile.
        val parameters = GetTransTokenRequest.Parameter(imei, userId, name, passId, passType, passValidityId, busTypeId, busTypeName, fare, validityFrom, validityTo, gender, dob, routeNoId, fromStopId, toStopId, kyc1DocTypeId, docNumber, photograph, kyc1FrontDocImage, kyc1BackDocImage, kyc2DocTypeId, docNumber2, kyc2FrontDocImage, kyc2BackDocImage, address, mobileNumber, orderId, passValDays, routeName, maxTripsAllowed, perDayTripsAllowed)
        // "getTraxnToken" is the method name the request carries to the server.
        val gson = GetTransTokenRequest("getTraxnToken", parameters)

        // The request starts before the observers below are attached. LiveData hands its latest
        // value to an observer once it is active, so a quick reply still reaches them.
        viewModel.getTransToken(gson)

        viewModel.loading.observe(this) {
            if (it) {
                loadingDialog.startLoadingDialog()
            } else {
                loadingDialog.dismissDialog()
            }
        }
        viewModel.error.observe(this) {
            if (it) {
                // Resets the flag before showing the dialog, so a value handed again to an
                // observer does not show the same error twice.
                viewModel.error.value = false
                CustomDialogs.okMessageDialog(this,"We're sorry, something went wrong. Please try again later." , somethingWentWrongAction())
            }
        }

        // Every reply, whatever its status, goes to handleTransTokenResponse.
        viewModel.getTransTokenData.observe(this) {
            handleTransTokenResponse(it)
        }
    }

    /**
     * Below Android Q both CAMERA and READ_EXTERNAL_STORAGE must be granted; from Q on only CAMERA
     * is checked. When the permissions are present, the cropper opens with both camera and gallery
     * as sources. Request code 101 links the request to onRequestPermissionsResult.
     */
    private fun permissionRequire() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    101
                )
            } else {
               startCameraWithoutUri(true, true)
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                startCameraWithoutUri(true, true)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 101)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // Only the first result is checked, which is CAMERA in both request arrays. A grant
            // opens the cropper, and anything else opens the settings dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               startCameraWithoutUri(true, true)
            } else {
                CustomDialogs.showSettingsDialog(this)

            }
        }
    }

    /**
     * Loads the cropped image, scales it to 600 px high, round-trips it through JPEG at quality 75
     * and then hands it to showImage for the slot chosen in imageType.
     */
    private fun handleCropImageResult(uri: String) {
        val croppedUri = Uri.parse(uri)
        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, croppedUri)
        val bitmap2 = resizeAndCompressBitmapWithAspectRatio(bitmap, aspectRatio, 75)
        showImage(imageType,bitmap2)

    }

    private fun showErrorMessage(message: String) {
        // Every message gets the "Crop failed: " prefix, including the camera failure message.
        Toast.makeText(this, "Crop failed: $message", Toast.LENGTH_SHORT).show()
    }

    /**
     * Matches imageType against the same string resources the click listeners set. A match sets
     * the slot's upload flag, hides its placeholder views, shows the bitmap as the background and
     * stores the encoded string. A value that matches none changes nothing.
     */
    private fun showImage(imageType: String, bitmap: Bitmap) {
        if (imageType == resources.getString(R.string.pms_upload_photo)) {
            isPhotographUpload = true
            binding.tvProfilePic.visibility = View.GONE
            binding.ivProfilePic.background = BitmapDrawable(resources, bitmap)
            photographString = ImageUtils.getStringImage(bitmap)
        } else if (imageType == resources.getString(R.string.txt_kyc_1_front)) {
            isKyc1FrontDocUpload = true
            binding.tvDocF.visibility = View.GONE
            binding.llDocF.visibility = View.GONE
            binding.ivDocF.background = BitmapDrawable(resources, bitmap)
            kyc1FrontDocString = ImageUtils.getStringImage(bitmap)
            // Logs only the length of the encoded string.
            Log.d("imageString", kyc1FrontDocString?.length.toString())
        } else if (imageType == resources.getString(R.string.txt_kyc_1_back)) {
            isKyc1BackDocUpload = true
            binding.tvDocBack.visibility = View.GONE
            binding.llDocBack.visibility = View.GONE
            binding.ivDocBack.background = BitmapDrawable(resources, bitmap)
            kyc1BackDocString = ImageUtils.getStringImage(bitmap)
        }
        else if (imageType == resources.getString(R.string.txt_kyc_2_front)) {
            isKyc2FrontDocUpload = true
            binding.tvDocFront2.visibility = View.GONE
            binding.llDocFront2.visibility = View.GONE
            binding.ivDocFront2.background = BitmapDrawable(resources, bitmap)
            kyc2FrontDocString = ImageUtils.getStringImage(bitmap)
        }
        else if (imageType == resources.getString(R.string.txt_kyc_2_back)) {
            isKyc2BackDocUpload = true
            binding.tvDocBack2.visibility = View.GONE
            binding.llDocBack2.visibility = View.GONE
            binding.ivDocBack2.background = BitmapDrawable(resources, bitmap)
            kyc2BackDocString = ImageUtils.getStringImage(bitmap)
        }
    }

    /**
     * Creates a uniquely named empty JPEG file in the app's own external Pictures folder;
     * createTempFile adds random characters after the timestamp prefix, so two calls within one
     * second do not collide.
     */
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val sotrageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", sotrageDir)
    }

    /**
     * Sends the camera capture at outputUri into the cropper with default options.
     */
    private fun startCameraWithUri() {
        cropImage.launch(CropImageContractOptions(outputUri, CropImageOptions()))
    }

    /**
     * Launches the cropper with no starting image, so the user picks the source; the options
     * constructor takes gallery before camera.
     */
    private fun startCameraWithoutUri(includeCamera: Boolean, includeGallery: Boolean) {
        customCropImage.launch(CropImageContractOptions(null, CropImageOptions(includeGallery, includeCamera)))
    }
    /**
     * Scales to a height of exactly bitmapMaxHeight while keeping the source proportions:
     * 1200x1800 gives a factor of 600/1800 = 0.333 and a width of 400, and a 300 px high image is
     * enlarged by a factor of 2. The result is then JPEG-compressed at the given quality and
     * decoded again, so the returned bitmap carries the compression loss.
     */
    private fun resizeAndCompressBitmapWithAspectRatio(bitmap: Bitmap, aspectRatio: Float, quality: Int): Bitmap {
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height

        val scaleFactor = bitmapMaxHeight.toFloat() / originalHeight.toFloat()
        val newWidth = (originalWidth * scaleFactor).toInt()
        LogManager.printLog("ScaleFactor" , "ScaleFactor $scaleFactor newWidth $newWidth")

        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, bitmapMaxHeight, true)

        val byteArrayOutputStream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)

        val byteArray = byteArrayOutputStream.toByteArray()
        val compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

        byteArrayOutputStream.close()

        return compressedBitmap
    }

    /**
     * Creates the capture file and its content URI only once. The authority string must match a
     * FileProvider registered for this package.
     */
    private fun setupOutputUri() {
        if (outputUri == null) {
            outputUri = FileProvider.getUriForFile(
                this,
                "${applicationContext?.packageName}.cropper.fileprovider",
                createImageFile()
            )
        }
    }
    /**
     * Each field gets a MyTextWatcher bound to its own TextInputLayout, the same layouts that
     * submitButtonClick marks with errors.
     */
    private fun textWatcherListener(){
        binding.etDocNumber.addTextChangedListener(MyTextWatcher(binding.tiEtDocNumber))
        binding.etDocNumber2.addTextChangedListener(MyTextWatcher(binding.tiEtDocNumber2))
    }

    /**
     * The checks run in a fixed order and stop at the first one that fails: photograph, KYC 1
     * type, number and images, then KYC 2 (only while cvKyc2 is visible), then terms and fare.
     * Only when all pass, and a network is available, is an order id made and the token request
     * sent.
     */
    private fun submitButtonClick(){

        if (!isPhotographUpload) {
            CustomDialogs.okMessageDialog(this,resources.getString(R.string.please_upload_photograph), pleaseUploadPhotographAction())

        } else if (docTypeId1.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(this,resources.getString(R.string.please_select_kyc1_doc_type), selectKyc1DocTypeAction())

        } else if (binding.etDocNumber.text.isNullOrEmpty()) {
            // Number problems are shown on the text field itself and focus it, while missing items
            // use dialogs.
            binding.tiEtDocNumber.isErrorEnabled = true
            binding.tiEtDocNumber.error = resources.getString(R.string.txt_please_enter_kyc_1_doc_number)
            binding.tiEtDocNumber.requestFocus()
        } else if(binding.etDocNumber.text.toString().length < 3){
            binding.tiEtDocNumber.isErrorEnabled = true
            binding.tiEtDocNumber.error = resources.getString(R.string.txt_please_enter_valid_kyc_1_doc_number)
            binding.tiEtDocNumber.requestFocus()
        } else if (!isKyc1FrontDocUpload) {
            CustomDialogs.okMessageDialog(this,resources.getString(R.string.please_upload_kyc_1_front_image), uploadKyc1FrontAction())

        } else if (!isKyc1BackDocUpload) {
            CustomDialogs.okMessageDialog(this,resources.getString(R.string.please_upload_kyc_1_back_image), uploadKyc1BackAction() )

        } else if (binding.cvKyc2.visibility == View.VISIBLE && (docTypeId2.isNullOrEmpty())){
            CustomDialogs.okMessageDialog(this,resources.getString(R.string.please_select_kyc2_doc_type), selectKyc2DocTypeAction())
        } else if (binding.cvKyc2.visibility == View.VISIBLE && (binding.etDocNumber2.text.isNullOrEmpty())){
            binding.tiEtDocNumber2.isErrorEnabled = true
            binding.tiEtDocNumber2.error = resources.getString(R.string.txt_please_enter_kyc_2_doc_number)
            binding.tiEtDocNumber2.requestFocus()
        }
        else if (binding.cvKyc2.visibility == View.VISIBLE && binding.etDocNumber2.text.toString().length < 3){
            binding.tiEtDocNumber2.isErrorEnabled = true
            binding.tiEtDocNumber2.error = resources.getString(R.string.txt_please_enter_valid_kyc_2_doc_number)
            binding.tiEtDocNumber2.requestFocus()
        }
        else if (binding.cvKyc2.visibility == View.VISIBLE && !isKyc2FrontDocUpload) {
            CustomDialogs.okMessageDialog(this,resources.getString(R.string.please_upload_kyc_2_front_image), uploadKyc2FrontAction())

        } else if (binding.cvKyc2.visibility == View.VISIBLE && !isKyc2BackDocUpload) {
            CustomDialogs.okMessageDialog(this,resources.getString(R.string.please_upload_kyc_2_back_image), uploadKyc2BackAction())

        }

        else if (!isTermsConditionsChecked) {
            CustomDialogs.okMessageDialog(this,resources.getString(R.string.txt_agree_terms_condition), agreeTermsAction())

        }
        else if (userDetails.fare == "" ||userDetails.fare == null || (userDetails.fare?.toFloat()!! < 1.0f )) {
            CustomDialogs.okMessageDialog(this,resources.getString(R.string.txt_pms_valid_fare), validFareAction())

        } else {
            if (NetworkUtils(this).isNetworkAvailable()) {
                // generateOrderId is never empty, so this branch always runs. The id used is the
                // one from the second call.
                if (generateOrderId()!="") {
                    orderID = generateOrderId()
                    submitUserDocApi()
                }

            } else {
                CustomDialogs.okMessageDialog(this,"Please check your internet connection and try again." , networkUnavailableAction())
            }
        }
    }


    /**
     * Builds the id as the day, month and two-digit year, then the last two digits of the mobile
     * number, then hours, minutes, seconds and milliseconds. That is 6 + 2 + 9 = 17 characters, or
     * 15 when the stored number is empty. It is unique only to the millisecond for one phone.
     */
    private fun generateOrderId(): String {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("ddMMyy", Locale.US)
        val date = dateFormat.format(calendar.time)

        val timeFormat = SimpleDateFormat("HHmmssSSS", Locale.US)
        val time = timeFormat.format(calendar.time)
        return date + mobileNumber.takeLast(2) + time
    }

    /**
     * Builds a PaytmOrder from the order id, token and amount, with a callback URL carrying the
     * same order id, and starts the transaction. Outcomes reported through the callback get
     * dialogs here, and results that come back as an activity result are handled in
     * onActivityResult.
     */
    private fun payTmApp(txnToken : String?,orderId: String,amount: String?,failMessage: String?){
        val callBackUrl = "https://secure.paytmpayments.com/theia/paytmCallback?ORDER_ID=$orderId"
        val paytmOrder = PaytmOrder(
            orderId,
            "YOUR_PAYTM_MERCHANT_ID",
            txnToken,
            amount,
            callBackUrl
        )


        val transactionManager = TransactionManager(paytmOrder, object : PaytmPaymentTransactionCallback {
            // The STATUS value picks the dialog: success and pending close the screen once
            // acknowledged, and failure and unknown statuses only close the dialog.
            override fun onTransactionResponse(bundle: Bundle?) {
                // Handle the transaction response here
                if(bundle?.getString("STATUS") == "TXN_SUCCESS"){

                    CustomDialogs.okMessageDialog(this@UserDocDetailsActivity,resources.getString(R.string.txt_paytm_success), paytmSuccessAction(this@UserDocDetailsActivity))
                }else if(bundle?.getString("STATUS") == "TXN_FAILURE"){

                    CustomDialogs.okMessageDialog(this@UserDocDetailsActivity,resources.getString(R.string.txt_paytm_fail), paytmFailAction())
                }else if(bundle?.getString("STATUS")?:null == "PENDING"){

                    CustomDialogs.okMessageDialog(this@UserDocDetailsActivity,resources.getString(R.string.txt_paytm_pending), paytmPendingAction(this@UserDocDetailsActivity))
                }else{
                    // Unknown statuses show the token response's server message, or the generic
                    // Paytm failure string when that is null.
                    CustomDialogs.okMessageDialog(this@UserDocDetailsActivity,failMessage?: resources.getString(R.string.paytm_fail), paytmGenericFailAction())
                }

            }

            // Cancellation, network loss and the error callbacks below show no message to the
            // user.
            override fun onTransactionCancel(s: String, bundle: Bundle) {}
            override fun networkNotAvailable() {}

            override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String) {
                // Handle the error here
            }

            override fun clientAuthenticationFailed(inErrorMessage: String) {
                // Handle client authentication failure here
            }

            override fun someUIErrorOccurred(inErrorMessage: String) {
                // Handle UI error here
            }

            override fun onErrorProceed(inErrorMessage: String) {
                // Handle error proceed here
            }

            override fun onBackPressedCancelTransaction() {
                // Handle back pressed canceled transaction here
            }
        })


        // Set the Paytm payment page URL
        transactionManager.setShowPaymentUrl("https://secure.paytmpayments.com/theia/api/v1/showPaymentPage")


        // Start the transaction
        transactionManager.startTransaction(this, activityRequestCode)
    }

    /**
     * Handles only results with activityRequestCode and non-null data. The "response" extra is
     * parsed as JSON and its STATUS picks the same dialogs as the callback; a missing or malformed
     * response lands in the catch and shows the generic failure dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == activityRequestCode && data != null) {
            LogManager.printLog("","======Response PaytmSDK response ======>${data.getStringExtra("response")}")

            try {

                val obj = JSONObject(data.getStringExtra("response"))

                val status = obj.getString("STATUS")

                if (status == "TXN_SUCCESS") {
                    CustomDialogs.okMessageDialog(this,resources.getString(R.string.txt_paytm_success), paytmSuccessAction(this))
                    // Handle the success case
                } else if (status == "TXN_FAILURE") {
                    CustomDialogs.okMessageDialog(this,resources.getString(R.string.txt_paytm_fail), paytmFailAction())
                    // Handle the failure case
                } else if(status == "PENDING"){
                    CustomDialogs.okMessageDialog(this,resources.getString(R.string.txt_paytm_pending), paytmPendingAction(this))
                }
                else {
                    CustomDialogs.okMessageDialog(this,"We're sorry, something went wrong. Please try again later." , somethingWentWrongAction())
                    // Handle other statuses, if any
                }
            } catch (e: Exception) {
                CustomDialogs.okMessageDialog(this,"We're sorry, something went wrong. Please try again later." , somethingWentWrongAction())
                // Handle JSON parsing exception
            }
        }
    }

    /**
     * Resets the field's filters and key listener before applying the rules of the new type, so
     * rules from an earlier type never remain.
     */
    private fun setDocLength(docId: String?,editText: TextInputEditText){

        editText.filters = arrayOf()
        editText.keyListener = android.text.method.TextKeyListener.getInstance()

        // For type "1", the typed text is turned to upper case and only A-Z and 0-9 are kept, up
        // to 10 characters, so typing "ab-1" gives "AB1". The character filter runs before the
        // length filter.
        if (docId == "1") {
            editText.filters = arrayOf(
                InputFilter { source, _, _, _, _, _ ->
                    val filtered = source.toString().uppercase(Locale.getDefault()).filter { it in "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789" }
                    filtered
                },
                InputFilter.LengthFilter(10)
            )
        } else if (docId == "2") {
            editText.filters = arrayOf(
                InputFilter.LengthFilter(12)
            )
            editText.keyListener = android.text.method.DigitsKeyListener.getInstance("0123456789")
        } else {
            editText.filters = arrayOf(
                InputFilter { source, _, _, _, _, _ ->
                    val filtered = source.toString().filter { it in "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789" }
                    filtered
                },
                InputFilter.LengthFilter(20)
            )
        }
    }

    // OK actions of the message dialogs that only close the dialog.
    private fun networkUnavailableAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    /**
     * Each of these listeners is empty, so pressing OK only dismisses the dialog.
     */
    private fun somethingWentWrongAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun failDialogDismissAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun selectDifferentDocTypeAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun pleaseUploadPhotographAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun selectKyc1DocTypeAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun uploadKyc1FrontAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun uploadKyc1BackAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun selectKyc2DocTypeAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun uploadKyc2FrontAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun uploadKyc2BackAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun agreeTermsAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun validFareAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun paytmFailAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    private fun paytmGenericFailAction(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }

    // Closes the screen once a successful or pending payment has been acknowledged.
    private fun paytmSuccessAction(activity: UserDocDetailsActivity): DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _, _ -> activity.finish() }
    /**
     * A pending payment also closes the screen once it is acknowledged, as success does.
     */
    private fun paytmPendingAction(activity: UserDocDetailsActivity): DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _, _ -> activity.finish() }
}
