/*
 * Lets a user redeem a pass on a bus, either by typing the bus number or by scanning a QR code,
 * and shows the outcome. Both paths end in redeemApiCall. It sends a RedeemRequest through
 * RedeemViewModel and watches its loading, error and response LiveData. A successful response is
 * saved locally through the view model and shown in a details dialog. The camera permission must
 * be granted before the scanner dialog opens. The redeemPending flag ties each request to at most
 * one shown result.
 */
package com.raltebex.pms.ui.redeemScreen

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.raltebex.pms.R
import com.raltebex.pms.database.entity.RedeemDetailsEntity
import com.raltebex.pms.databinding.ActivityRedeemBinding
import com.raltebex.pms.databinding.RedeemDetailsDialogLayoutBinding
import com.raltebex.pms.models.request.RedeemRequest
import com.raltebex.pms.models.response.RedeemResponse
import com.raltebex.pms.utils.MyTextWatcher
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.Utils
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.LoadingDialog
import com.raltebex.pms.utils.dialogs.OkDialogClick

@Suppress("DEPRECATION")
class RedeemActivity : AppCompatActivity(), CustomScannerDialog.OnQrCodeDetectedListener {

    private lateinit var binding: ActivityRedeemBinding
    private val viewModel: RedeemViewModel by viewModels()
    /**
     * Read from the "userPassId" intent extra in listener. It can stay null if the extra is
     * absent, and it is passed into the request unchanged.
     */
    private var userPassId: String? = null
    /**
     * Resolved from preferences on first access, which is the first redeem request. It falls back
     * to an empty string, and the cast assumes the stored value is a String.
     */
    private val deviceId: String by lazy {
        PreferenceHelper.getPreference(
            "Device Id",
            "",
            this
        ) as String
    }
    /**
     * Set only on the manual search path. A scanned bus number goes straight to redeemApiCall
     * without touching this field.
     */
    private var busNumber: String? = null
    private val cameraPermissionRequest = 100
    /**
     * Set true just before each request and cleared by whichever error or response observer reacts
     * first. LiveData hands its latest value to a newly added observer, so without this flag
     * re-registering observers would show the previous result again.
     */
    private var redeemPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedeemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listener()
    }

    /**
     * changeLanguage runs before the title string is read from resources. The text watcher is
     * attached to the bus-number field here.
     */
    private fun listener() {
        changeLanguage()
        binding.appTopBar.txtTitle.text = resources.getString(R.string.txt_redeem)
        binding.appTopBar.btBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        userPassId = intent?.getStringExtra("userPassId")
        binding.etBusNumber.addTextChangedListener(MyTextWatcher(binding.tiEtBusNumber))
        binding.btScanQr.setOnClickListener { cameraPermission() }
        binding.btSearch.setOnClickListener { searchBtClick() }
    }

    /**
     * Rejects an empty field first, then anything shorter than 9 characters. For example,
     * "AB12345" (7 characters) gets the "valid bus number" error, while "AB1234567" (9 characters)
     * passes. It then checks connectivity before calling the API.
     */
    private fun searchBtClick() {
        if (binding.etBusNumber.text.isNullOrEmpty()) {
            binding.tiEtBusNumber.isErrorEnabled = true
            binding.tiEtBusNumber.error = resources.getString(R.string.please_enter_bus_number)
            binding.tiEtBusNumber.requestFocus()
        } else if (binding.etBusNumber.text.toString().length < 9) {
            binding.tiEtBusNumber.isErrorEnabled = true
            binding.tiEtBusNumber.error =
                resources.getString(R.string.please_enter_valid_bus_number)
            binding.tiEtBusNumber.requestFocus()
        } else {
            busNumber = binding.etBusNumber.text.toString()
            if (NetworkUtils(this).isNetworkAvailable()) {
                redeemApiCall(busNumber.toString())
            } else {
                CustomDialogs.okMessageDialog(
                    this,
                    "Please check your internet connection and try again.",
                    object : OkDialogClick {
                        override fun okDialog() {}
                    }
                )
            }
        }
    }

    /**
     * Called once per redeem attempt, so existing observers are removed before new ones are added;
     * otherwise every earlier attempt would leave an extra observer reacting to the same value. A
     * fresh LoadingDialog is created each time and only the newest observer controls it.
     */
    private fun redeemApiCall(busNumber: String) {
        val dialog = LoadingDialog(this)
        viewModel.loading.removeObservers(this)
        viewModel.error.removeObservers(this)
        viewModel.responseRedeemData.removeObservers(this)
        viewModel.loading.observe(this) {
            if (it) {
                dialog.startLoadingDialog()
            } else {
                dialog.dismissDialog()
            }
        }
        // An error shows the generic message only while a request is pending. The flag is cleared
        // so the response observer ignores that request afterwards.
        viewModel.error.observe(this) {
            if (it && redeemPending) {
                redeemPending = false
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    object : OkDialogClick {
                        override fun okDialog() {}
                    }
                )
            }
        }
        // Status "ok" saves the redemption, shows details and clears the input. "Fail" shows the
        // server's message. Any other status is dropped silently after the flag is cleared. The
        // catch turns any exception thrown while handling the response into the generic message.
        viewModel.responseRedeemData.observe(this) {
            if (!redeemPending) return@observe
            redeemPending = false
            try {
                if (it.status == "ok") {
                    insertRedeemDetailsDatabase(
                        RedeemDetailsEntity(
                            busNo = it.busNo,
                            routeNo = it.routeNo,
                            redeemTime = it.redeemTime,
                            passId = it.passId
                        )
                    )
                    showRedeemDetailsDialog(it)
                    binding.etBusNumber.setText("")
                } else if (it.status == "Fail") {
                    CustomDialogs.okMessageDialog(this, it.message, object : OkDialogClick {
                        override fun okDialog() {}
                    })
                }
            } catch (e: Exception) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    object : OkDialogClick {
                        override fun okDialog() {}
                    }
                )
            }
        }
        // The flag must be set before getRedeem, so observers treat whatever the view model posts
        // next as this request's result. The action name is "redeemPass" and the second parameter
        // is sent empty.
        redeemPending = true
        viewModel.getRedeem(
            RedeemRequest(
                "redeemPass",
                RedeemRequest.Parameter(
                    deviceId,
                    "",
                    userPassId,
                    busNumber,
                )
            )
        )
    }

    /**
     * Each detail row is hidden when its value is null or empty, so a response carrying only a
     * message shows just the message. The non-null assertion on redeemTime relies on the emptiness
     * check just above it.
     */
    private fun showRedeemDetailsDialog(isResponse: RedeemResponse) {
        val inflater = LayoutInflater.from(this)
        val binding: RedeemDetailsDialogLayoutBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.redeem_details_dialog_layout, null, false
        )
        val builder = AlertDialog.Builder(this)
        binding.txtMessage.text = isResponse.message
        if (isResponse.busNo.isNullOrEmpty()) {
            binding.llBusNumber.visibility = View.GONE
        } else {
            binding.llBusNumber.visibility = View.VISIBLE
            binding.txtBusNumber.text = isResponse.busNo
        }
        if (isResponse.routeNo.isNullOrEmpty()) {
            binding.llRouteNumber.visibility = View.GONE
        } else {
            binding.llRouteNumber.visibility = View.VISIBLE
            binding.txtRouteNumber.text = isResponse.routeNo
        }
        if (isResponse.redeemTime.isNullOrEmpty()) {
            binding.llDateTime.visibility = View.GONE
        } else {
            binding.llDateTime.visibility = View.VISIBLE
            binding.txtDateTime.text = Utils.convertDateString(isResponse.redeemTime!!)
        }
        builder.setView(binding.root)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
        val dialog = builder.create()
        // Touching outside does not close the dialog; the OK button dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Passes this activity as the context the view model uses for the database update.
     */
    private fun insertRedeemDetailsDatabase(redeemDetailsData: RedeemDetailsEntity) {
        viewModel.updateRedeemDetailsDatabase(this@RedeemActivity, redeemDetailsData)
    }

    /**
     * When the permission is missing, the request is made and the scanner opens later from
     * onRequestPermissionsResult. Otherwise the scanner opens at once, with this activity
     * receiving the detected code.
     */
    private fun cameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.CAMERA),
                cameraPermissionRequest
            )
        } else {
            val dialog = CustomScannerDialog(this, this)
            dialog.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequest) {
            // grantResults can be empty if the permission request is interrupted. Both that case
            // and a denial lead to the settings dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Camera Permission Granted
                val dialog = CustomScannerDialog(this, this)
                dialog.show()
            } else {
                // Camera Permission Denied
                CustomDialogs.showSettingsDialog(this)
            }
        }
    }

    private fun changeLanguage() {
        val language =
            (PreferenceHelper.getPreference("Language", "", this) as String)
        SetLanguage().setLocale(this, language)
    }

    /**
     * Wrapped in runOnUiThread because the scanner may deliver the code off the main thread. The
     * scanned value is uppercased and sent without the empty and length checks that searchBtClick
     * applies.
     */
    override fun onQrCodeDetected(busNumber: String) {
        runOnUiThread {
            if (NetworkUtils(this).isNetworkAvailable()) {
                redeemApiCall(busNumber.uppercase())
            } else {
                CustomDialogs.okMessageDialog(
                    this,
                    "Please check your internet connection and try again.",
                    object : OkDialogClick {
                        override fun okDialog() {}
                    }
                )
            }
        }
    }

}
