/*
 * Drives the home screen of the pass feature. On creation it inflates the binding, shows menu
 * labels in the stored language, wires the top bar and the three cards to other screens, and reads
 * the device's ANDROID_ID. When a network is available, it then requests pass visual verification
 * data and saves it to preferences. The Firebase messaging token is fetched and sent with the
 * device and user ids through HomeViewModel, both directly and again after the notification
 * permission check. deviceId is state shared by every request builder, so listener must run before
 * any API call.
 */
package com.raltebex.pms.ui.homeScreen

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.raltebex.pms.R
import com.raltebex.pms.databinding.ActivityPassHomeBinding
import com.raltebex.pms.models.request.FcmTokenRequest
import com.raltebex.pms.models.request.GetServerTimeRequest
import com.raltebex.pms.models.request.PassVerifyImageRequest
import com.raltebex.pms.models.response.FcmTokenResponse
import com.raltebex.pms.models.response.GetServerTimeResponse
import com.raltebex.pms.models.response.PassVerifyImageResponse
import com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen.UserPassDetailsActivity
import com.raltebex.pms.ui.notification.NotificationListActivity
import com.raltebex.pms.ui.passRequestListScreen.PassRequestListActivity
import com.raltebex.pms.ui.passScreen.PassActivity
import com.raltebex.pms.ui.passScreen.PassViewModel
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.OkDialogClick
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging

class PassHomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPassHomeBinding
    private var serverTime: String? = null
    private val viewModel: PassViewModel by viewModels()
    private val viewHomeModel: HomeViewModel by viewModels()
    /**
     * Holds an empty string until listener() stores the ANDROID_ID; every request built before
     * then would carry it.
     */
    private var deviceId = ""
    /**
     * Read from preferences on first access only. The cast throws if the stored "User Id" value is
     * not a String.
     */
    private val userId by lazy {
        PreferenceHelper.getPreference("User Id", "", this) as String
    }
    /**
     * Tags the permission request sent from the explanation dialog's OK button.
     */
    private val PERMISSION_REQUEST_CODE = 1001

    /**
     * Created as a property initializer so the contract is registered before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // FCM SDK (and your app) can post notifications.
                logRegToken()
            } else {
                // A refusal shows the explanation dialog. Its OK button asks again through
                // ActivityCompat rather than through this launcher.
                showPermissionExplanationDialog()
            }
        }

    /**
     * Makes a three-way choice on API 33 and above: if already granted, it fetches the token; if a
     * rationale is due, it shows the dialog; otherwise it launches the system prompt. Older
     * versions grant notifications without a runtime prompt, so they go straight to the token
     * fetch.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                logRegToken()
            } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                // Explain why the permission is needed before asking again
                showPermissionExplanationDialog()
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            logRegToken()
        }
    }

    /**
     * setLocale runs first so the getString calls below resolve against the chosen language's
     * resources.
     */
    private fun changeLanguage() {
        val language = PreferenceHelper.getPreference("Language", "", this) as String
        SetLanguage().setLocale(this, language)

        binding.tvRequestPass.text = resources.getString(R.string.new_pass)
        binding.tvPassList.text = resources.getString(R.string.bt_your_pass)
        binding.tvPassStatus.text = resources.getString(R.string.bt_pass_request_status)
    }

    /**
     * Sends the "getfcmid" request carrying device id, token and user id. The observer is bound to
     * this activity's lifecycle, so it receives responseData only while the activity is started
     * and is dropped on destroy.
     */
    private fun fcmTokenApi(token: String) {
        val jsonObject =
            FcmTokenRequest("getfcmid", FcmTokenRequest.Parameter(deviceId, token, userId))
        viewHomeModel.fcmToken(jsonObject)
        viewHomeModel.responseData.observe(this) {
            val data: FcmTokenResponse = it
            try {
                if (data.status == "ok") {

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes the returned time both to the "serverTime" preference and to the serverTime field.
     * Any exception inside the observer is printed and swallowed.
     */
    private fun getServerTimeApi() {
        val jsonObject =
            GetServerTimeRequest("getServerTime", GetServerTimeRequest.Parameter(deviceId))
        viewModel.getServerTime(jsonObject)
        viewModel.serverTimeData.observe(this) {
            val data: GetServerTimeResponse = it
            try {
                PreferenceHelper.savePreference("serverTime", data.time, this)
                serverTime = data.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters here: labels are localized first, and deviceId must be set before
     * passVerifyImageApi builds its request.
     */
    private fun listener() {
        changeLanguage()

        binding.appTopBar.btBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.appTopBar.txtTitle.text = resources.getString(R.string.digital_pass_in_GMCBL)
        binding.appTopBar.btNotification.visibility = View.VISIBLE

        binding.appTopBar.btNotification.setOnClickListener {
            val intent = Intent(
                this,
                NotificationListActivity::class.java
            )
            startActivity(intent)
        }

        // Saved under "Device Id" so the value is available from preferences outside this
        // activity.
        deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        PreferenceHelper.savePreference("Device Id", deviceId, this)

        // When offline, only a message dialog with a no-op OK is shown, so no verification data is
        // fetched while this screen is open.
        if (NetworkUtils(this).isNetworkAvailable())
            passVerifyImageApi()
        else
            CustomDialogs.okMessageDialog(this,
                "Please check your internet connection and try again.",
                object : OkDialogClick {
                    override fun okDialog() {

                    }
                })

        binding.cvRequestPass.setOnClickListener {
            val intent = Intent(
                this,
                UserPassDetailsActivity::class.java
            )
            startActivity(intent)
        }
        binding.cvPassList.setOnClickListener {
            val intent = Intent(
                this,
                PassActivity::class.java
            )
            startActivity(intent)
        }
        binding.cvPassStatus.setOnClickListener {
            val intent = Intent(
                this,
                PassRequestListActivity::class.java
            )
            startActivity(intent)
        }
    }

    /**
     * Runs asynchronously. A failed task returns without retrying or telling the user, and a
     * successful one hands the token to fcmTokenApi. Both onCreate and askNotificationPermission
     * call this, so it can run twice per creation.
     */
    private fun logRegToken() {
        Firebase.messaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            val token = task.result

            Log.d("FCM Token", "FCM Registration token received")

            fcmTokenApi(token)
        }
    }

    /**
     * Sends "getPassVisualVerify" with the device id. authImage and authNumber are saved only when
     * status is "ok"; any other status leaves previously stored values in place.
     */
    private fun passVerifyImageApi() {
        val jsonObject =
            PassVerifyImageRequest("getPassVisualVerify", PassVerifyImageRequest.Parameter(deviceId))
        viewModel.getPassVerifyImage(jsonObject)
        viewModel.passVerifyImageData.observe(this) {
            val data: PassVerifyImageResponse = it
            try {
                if (data.status == "ok") {
                    PreferenceHelper.savePreference("authImage", data.authImage, this)
                    PreferenceHelper.savePreference("authNumber", data.authNumber, this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The OK button calls ActivityCompat.requestPermissions, so its outcome goes to
     * onRequestPermissionsResult, not to requestPermissionLauncher's callback. "No thanks" only
     * dismisses, and this path triggers no token fetch.
     */
    private fun showPermissionExplanationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.notification_permission_title))
        builder.setMessage(
            resources.getString(R.string.notification_permission_msg)
        )
        builder.setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
            // If the user clicks "OK," request the permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                PERMISSION_REQUEST_CODE
            )
        }
        builder.setNegativeButton(resources.getString(R.string.no_thanks)) { dialog, _ ->
            // If the user clicks "No thanks," dismiss the dialog
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The binding must be inflated and set before listener() touches views. The token fetch and
     * the permission flow follow that setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPassHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listener()

        logRegToken()

        askNotificationPermission()
    }
}
