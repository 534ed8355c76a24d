/*
 * Shows the user's passes in a list, taking them from a remote service when the network is up and
 * from the local database when it is not. On start, listener applies the saved language and checks
 * connectivity. Online, the calls run in a chain: it fetches and saves a verification image and
 * number if either is missing, then the server time, and only after that the pass list. The pass
 * list is shown and also written to the database. Offline, the stored passes are read back into
 * the same adapter. PassViewModel holds the LiveData each step observes, including shared loading
 * and error flags. Row actions come back through DocDetailsClick to show a QR code or open detail
 * and redeem screens.
 */
package com.raltebex.pms.ui.passScreen

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltebex.pms.R
import com.raltebex.pms.database.entity.PassListEntity
import com.raltebex.pms.databinding.ActivityPassBinding
import com.raltebex.pms.databinding.QrCodeDialogLayoutBinding
import com.raltebex.pms.models.request.GetPassDetailsRequest
import com.raltebex.pms.models.request.GetServerTimeRequest
import com.raltebex.pms.models.request.PassVerifyImageRequest
import com.raltebex.pms.models.response.GetPassDetailsResponse
import com.raltebex.pms.ui.passDetailsImageScreen.PassDetailsImageActivity
import com.raltebex.pms.ui.passScreen.adapter.PassListAdapter
import com.raltebex.pms.ui.redeemScreen.RedeemActivity
import com.raltebex.pms.ui.redeemScreen.RedeemDetailsActivity
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.LoadingDialog
import com.raltebex.pms.utils.dialogs.OkDialogClick
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The activity is passed to PassListAdapter as its DocDetailsClick, so each row action lands in
 * one of the overrides at the end of the class.
 */
class PassActivity : AppCompatActivity(), DocDetailsClick {

    private lateinit var binding: ActivityPassBinding
    private lateinit var passListAdapter: PassListAdapter
    private val viewModel: PassViewModel by viewModels()
    /**
     * Read once, on first use, with an empty-string default if it was never saved. The cast
     * assumes the stored value is a String. It is sent with the server-time, verify-image and
     * pass-list requests.
     */
    private val deviceId: String  by lazy{
        PreferenceHelper.getPreference("Device Id", "", this) as String
    }
    private val userId: String  by lazy{
        PreferenceHelper.getPreference("User Id", "", this) as String
    }
    /**
     * Used by passListApi only. getPassDetailsDB builds its own LoadingDialog.
     */
    private val loading: LoadingDialog by lazy {  LoadingDialog(this)}
    private var serverDateTime: String? = null
    /**
     * These are the requested QR size in pixels. encodeAsBitmap sizes the bitmap from the returned
     * matrix, not from these fields.
     */
    private val qrWidth = 400
    private val qrHeight = 400

    /**
     * Passes an empty string if no language was saved. It runs before the title text is read in
     * listener, so the string resource resolves in the chosen locale.
     */
    private fun changeLanguage(){
        val language =  PreferenceHelper.getPreference("Language", "", this) as String
        SetLanguage().setLocale(this, language)
    }
    /**
     * Turns the QR matrix into a row-major ARGB array: pixel (x, y) sits at y*width+x. For a
     * 400x400 matrix that is 160000 ints, and (3, 2) lands at index 803. Any exception from encode
     * reaches qrDialog's catch.
     */
    private fun encodeAsBitmap(str: String?): Bitmap {
        val writer = QRCodeWriter()
        val bitMatrix = writer.encode(str, BarcodeFormat.QR_CODE, qrWidth, qrHeight)
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals width because the rows in the pixel array are packed end to end.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
    /**
     * This is the offline path. Each stored entity is mapped back to
     * GetPassDetailsResponse.PassType so the adapter that shows server data can show it too. The
     * first PassType value is left blank rather than read from the entity.
     */
    private fun getPassDetailsDB(){
        viewModel.getPassListFromDb(this)
        val loadingDialog = LoadingDialog(this)
        viewModel.loading.observe(this) {
            if (it) loadingDialog.startLoadingDialog()
            else loadingDialog.dismissDialog()
        }
        viewModel.error.observe(this) { error ->
            if (error) {
                CustomDialogs.okMessageDialog(this, "We're sorry, something went wrong. Please try again later.", object : OkDialogClick {
                    override fun okDialog() {}
                })
                // Resetting the flag means a later redelivery of the LiveData, for example when
                // the observer re-attaches, does not show the dialog again. The false value that
                // this sets off is ignored by the observer.
                viewModel.error.value = false
            }
        }
        val passListContainer = viewModel.passListFromDb
        passListContainer.observe(this) { pass->
            val passDetailsList = pass.map { item ->
                GetPassDetailsResponse.PassType(
                    "",
                    item.userName,
                    item.passId,
                    item.passName,
                    item.busType,
                    item.fare,
                    item.validityFrom,
                    item.validityTo,
                    item.gender,
                    item.dob,
                    item.routeNoId,
                    item.fromStop,
                    item.toStop,
                    item.Kyc1docNo,
                    item.userPhoto,
                    item.Kyc1FrontImg,
                    item.Kyc1BackImg,
                    item.Kyc2docNo,
                    item.Kyc2FrontImg,
                    item.Kyc2BackImg,
                    item.address,
                    item.maxTripsAllowed,
                    item.perDayTripsAllowed,
                    item.passStatus,
                    item.redeemStatus
                )
            }
            // Adapter and layout manager are set again on every emission. update is given a new
            // ArrayList built from the mapped list.
            binding.rvPassList.adapter = passListAdapter
            binding.rvPassList.layoutManager = LinearLayoutManager(this)
            passListAdapter.update(ArrayList(passDetailsList))
        }
    }
    /**
     * On each server-time response, it.time is saved under "serverTime" and only then is the pass
     * list requested. If this throws, the stack trace is printed and passListApi is not called.
     */
    private fun getServerTimeApi(){
        val body = GetServerTimeRequest("getServerTime",
            GetServerTimeRequest.Parameter(
                deviceId
            )
        )
        viewModel.getServerTime(body)
        val responseData = viewModel.serverTimeData
        responseData.observe(this) {
            try {
                PreferenceHelper.savePreference("serverTime", it.time, this)
                passListApi()
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies each server pass into a PassListEntity with 0 as its first value. Its last value
     * comes from lastRedeemDateTime. The whole list goes to the view model for storage, and
     * getPassDetailsDB reads it back when offline.
     */
    private fun insertPassTypeList(passTypeList: ArrayList<GetPassDetailsResponse.PassType>) {
        val passListEntities = passTypeList.map { passType ->
            PassListEntity(
                0,
                passType.imeiNo,
                passType.userName,
                passType.passId,
                passType.passName,
                passType.busType,
                passType.fare,
                passType.validityFrom,
                passType.validityTo,
                passType.gender,
                passType.dob,
                passType.routeNoId,
                passType.fromStop,
                passType.toStop,
                passType.Kyc1docNo,
                passType.userPhoto,
                passType.Kyc1FrontImg,
                passType.Kyc1BackImg,
                passType.Kyc2docNo,
                passType.Kyc2FrontImg,
                passType.Kyc2BackImg,
                passType.address,
                passType.maxTripsAllowed,
                passType.perDayTripsAllowed,
                passType.passStatus,
                passType.lastRedeemDateTime
            )
        }
        viewModel.updatePassListDatabase(this,ArrayList(passListEntities))

    }

    /**
     * Picks the startup path. Example: online, with authImage saved but authNumber empty, the
     * verify-image call runs first. Online with both saved goes straight to server time. Offline
     * shows a notice and loads the database.
     */
    private fun listener(){
        changeLanguage()
        binding.appTopBar.txtTitle.text = resources.getString(R.string.pass_list)

        binding.appTopBar.btBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        if (NetworkUtils(this).isNetworkAvailable()) {
            val authImage = PreferenceHelper.getPreference("authImage", "", this) as String
            val authNumber = PreferenceHelper.getPreference("authNumber", "", this) as String

            if (authImage.isEmpty() || authNumber.isEmpty()) {
                passVerifyImageApi()
            } else {
                getServerTimeApi()
            }
        } else {
            CustomDialogs.okMessageDialog(this, "Please check your internet connection and try again.", object : OkDialogClick {
                override fun okDialog() {}
            })
            // The notice does not block; the stored list loads at once behind it.
            getPassDetailsDB()
        }
    }

    /**
     * Sends deviceId, an empty string and userId as the request parameters. Loading, error and
     * response are all observed from here.
     */
    private fun passListApi(){
        val body = GetPassDetailsRequest("getPass",
            GetPassDetailsRequest.Parameter(
                deviceId,
                "",
                userId
            )
        )
        viewModel.getPassList(body)
        viewModel.loading.observe(this) {
            if (it) loading.startLoadingDialog()
            else loading.dismissDialog()
        }
        viewModel.error.observe(this) { error ->
            if (error) {
                CustomDialogs.okMessageDialog(this, "We're sorry, something went wrong. Please try again later.", object : OkDialogClick {
                    override fun okDialog() {}
                })
                viewModel.error.value = false
            }
        }
        val responseData = viewModel.responseData
        responseData.observe(this) {
            try {
                // Status is matched against the exact strings "ok" and "Fail". Any other value
                // leaves the screen unchanged.
                if (it.status == "ok") {
                    // When reVerification is "1", the passes are not shown. The OK button starts
                    // an intent found by its action string in a new task, then closes this
                    // activity.
                    if (it.reVerification == "1") {
                        // The user has to register again; hand over to the registration screen
                        CustomDialogs.okMessageDialog(
                            this,
                            it.message.toString(),
                            object : OkDialogClick {
                                override fun okDialog() {
                                    val intent = Intent("com.raltebex.gurugaman.registration")
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                    finish()
                                }
                            })
                    } else {
                        // A null or empty passType keeps the current list and writes nothing to
                        // the database.
                        if (!it.passType.isNullOrEmpty()) {
                            binding.rvPassList.adapter = passListAdapter
                            binding.rvPassList.layoutManager = LinearLayoutManager(this)
                            passListAdapter.update(it.passType)
                            // The same response fills the list and replaces the stored copy used
                            // on the offline path.
                            insertPassTypeList(it.passType)
                        }
                    }
                } else if (it.status == "Fail") {
                    CustomDialogs.okMessageDialog(
                        this,
                        it.message.toString(),
                        object : OkDialogClick {
                            override fun okDialog() {}
                        })
                }
            } catch (e: Exception) {
                // Any exception while handling the response, such as a missing field, ends in this
                // generic message.
                CustomDialogs.okMessageDialog(this, "We're sorry, something went wrong. Please try again later.", object : OkDialogClick {
                    override fun okDialog() {}
                })
            }
        }
    }

    /**
     * Unlike passListApi, no loading observer is attached here. Both values are saved only on
     * "ok", and then the chain goes on to the server time. On "Fail" the server message is shown
     * and the chain stops.
     */
    private fun passVerifyImageApi(){
        val body = PassVerifyImageRequest("getPassVisualVerify",
            PassVerifyImageRequest.Parameter(
                deviceId
            )
        )
        viewModel.getPassVerifyImage(body)
        viewModel.error.observe(this) { error ->
            if (error) {
                CustomDialogs.okMessageDialog(this, "We're sorry, something went wrong. Please try again later.", object : OkDialogClick {
                    override fun okDialog() {}
                })
                viewModel.error.value = false
            }
        }
        val responseData = viewModel.passVerifyImageData
        responseData.observe(this) {
            try {
                if (it.status == "ok") {
                    PreferenceHelper.savePreference(
                        "authImage",
                        it.authImage,
                        this
                    )
                    PreferenceHelper.savePreference(
                        "authNumber",
                        it.authNumber,
                        this
                    )
                    getServerTimeApi()
                } else if (it.status == "Fail") {
                    // it.message is passed as is, unlike passListApi, which calls toString on it.
                    CustomDialogs.okMessageDialog(this, it.message, object : OkDialogClick {
                        override fun okDialog() {}
                    })
                }
            } catch (e: Exception) {
                CustomDialogs.okMessageDialog(this, "We're sorry, something went wrong. Please try again later.", object : OkDialogClick {
                    override fun okDialog() {}
                })
            }
        }
    }

    /**
     * Inflates the dialog layout with no parent and puts the pass ID, encoded as a QR bitmap, into
     * its image view. Exceptions from encoding reach the caller.
     */
    private fun showCustomDialog(passId :String?) {
        val dialogBinding: QrCodeDialogLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.qr_code_dialog_layout, null, false
        )
        val builder   = AlertDialog.Builder(this)
        val dialogPass = encodeAsBitmap(passId)
        dialogBinding.dialogImage.setImageBitmap(dialogPass)
        builder.setView(dialogBinding.root)

        val alertDialog: Dialog = builder.create()
        alertDialog.show()
    }

    /**
     * The extra key here is "Pass ID", while the redeem screens get "userPassId". Each receiving
     * screen must read its own key.
     */
    override fun docDetailsClick(passId: String?) {
       val intent = Intent(this,PassDetailsImageActivity::class.java)
        intent.putExtra("Pass ID", passId)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FLAG_SECURE stops screenshots and hides the window content in the recent-apps view,
        // since passes and KYC images can appear here.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // The adapter must exist before listener runs, because the observers it sets up call
        // passListAdapter, which is lateinit. It starts empty and is filled later through update.
        val passList = ArrayList<GetPassDetailsResponse.PassType>()
        passListAdapter = PassListAdapter(passList,this,this)

        listener()
    }

    /**
     * Catches failures from QR encoding or dialog building and shows the generic message in their
     * place.
     */
    override fun qrDialog(passId: String?) {
        try {
            showCustomDialog(passId)
        } catch (e: java.lang.Exception){
            CustomDialogs.okMessageDialog(this, "We're sorry, something went wrong. Please try again later.", object : OkDialogClick {
                override fun okDialog() {}
            })
        }
    }

    /**
     * Opens the redeem screen for this pass under the "userPassId" extra.
     */
    override fun redeemClick(passId: String?) {
        val intent = Intent(this,RedeemActivity::class.java)
        intent.putExtra("userPassId",passId)
        startActivity(intent)
    }

    /**
     * Same extra key as redeemClick, but it opens the redeem details screen.
     */
    override fun redeemDetailsClick(passId: String?) {
        val intent = Intent(this,RedeemDetailsActivity::class.java)
        intent.putExtra("userPassId",passId)

        startActivity(intent)    }

}
