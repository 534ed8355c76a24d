/*
 * Shows the user's pass requests in a list and lets each row open an edit screen, show a reason,
 * or re-check a transaction. onCreate inflates the layout and builds the adapter, then listener
 * applies the stored language, wires the top bar and, if the network is up, runs
 * passRequestListApi. Both API methods work in the same order: build a request from the stored
 * device and user ids, attach observers to the view model's loading, error and response LiveData,
 * and only then ask the view model to send the request. Rows from both responses go to the same
 * adapter.
 */
package com.raltebex.pms.ui.passRequestListScreen

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltebex.pms.R
import com.raltebex.pms.databinding.ActivityPassRequestListBinding
import com.raltebex.pms.models.request.PassRequestStatusRequest
import com.raltebex.pms.models.request.VerifyStatusRequest
import com.raltebex.pms.ui.passRequestListScreen.adapter.PassRequestListAdapter
import com.raltebex.pms.ui.updateDetails.UpdatePassDetailsActivity
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.LoadingDialog
import com.raltebex.pms.utils.dialogs.OkDialogClick

class PassRequestListActivity : AppCompatActivity(), EditDocClick {

    private lateinit var binding: ActivityPassRequestListBinding
    /**
     * Scoped to this activity by viewModels(), so it and its LiveData survive configuration
     * changes.
     */
    private val viewModel: PassRequestStatusViewModel by viewModels()
    private lateinit var adapter: PassRequestListAdapter
    private var passId: String? = null

    /**
     * Lazy, so preferences are first read when a request is built, which happens after onCreate;
     * the cast assumes the stored value is a String.
     */
    private val deviceId: String by lazy {
        PreferenceHelper.getPreference("Device Id", "", this) as String
    }
    private val userId: String by lazy {
        PreferenceHelper.getPreference("User Id", "", this) as String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPassRequestListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts with an empty list; rows arrive through update once a response has data. The
        // activity fills both remaining arguments, and as an EditDocClick it is the object that
        // can receive row taps.
        adapter = PassRequestListAdapter(arrayListOf(), this@PassRequestListActivity, this)

        listener()
    }

    private fun changeLanguage() {
        val language = PreferenceHelper.getPreference("Language", "", this) as String
        SetLanguage().setLocale(this, language)
    }

    private fun listener() {
        // Runs before the title is looked up on the next line, so that string is read after the
        // saved locale is applied.
        changeLanguage()
        binding.appTopBar.txtTitle.text = resources.getString(R.string.bt_pass_request_status)
        binding.appTopBar.btBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Without a network the list is never requested, and the dialog's OK does nothing, so the
        // screen stays empty until it is opened again.
        if (NetworkUtils(this).isNetworkAvailable()) {
            passRequestListApi()
        } else {
            CustomDialogs.okMessageDialog(this,
                "Please check your internet connection and try again.",
                object : OkDialogClick {
                    override fun okDialog() {
                    }
                })
        }
    }

    private fun passRequestListApi() {

        // The device and user ids here trigger the lazy preference reads.
        val requestData = PassRequestStatusRequest(
            "getPassStatus",
            PassRequestStatusRequest.Parameter(
                imeiNo = deviceId,
                userId = userId
            )
        )
        val loadingDialog = LoadingDialog(this)
        // Observers are attached before getPassStatus is called at the end, so the loading, error
        // and response values it posts are seen.
        viewModel.loading.observe(this) {
            if (it) {
                loadingDialog.startLoadingDialog()
            } else {
                loadingDialog.dismissDialog()
            }
        }
        viewModel.error.observe(this) { hasError ->
            if (hasError) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    object : OkDialogClick {
                        override fun okDialog() {
                        }
                    })
                // Reset after showing, so an observer attached later, such as one added by a
                // reload, does not receive the old true and show the dialog again.
                viewModel.error.value = false
            }

        }

        viewModel.responseData.observe(this) { responseData ->
            try {
                // Status strings are compared exactly: "ok" fills the list, "Fail" shows the
                // server message, and any other status, such as "OK", changes nothing.
                if (responseData.status == "ok") {
                    // An ok response with null or empty passData leaves the screen as it was and
                    // shows no message.
                    if (responseData.passData != null && responseData.passData.isNotEmpty()) {

                        // The adapter and layout manager are attached only here, so until the
                        // first non-empty response the RecyclerView has neither.
                        binding.rvSentList.adapter = adapter
                        binding.rvSentList.layoutManager =
                            LinearLayoutManager(this)
                        adapter.update(responseData.passData)
                    }

                } else if (responseData.status == "Fail") {
                    // A null message produces a dialog with empty text.
                    val message = responseData.message
                    CustomDialogs.okMessageDialog(
                        this,
                        message ?: "",
                        object : OkDialogClick {
                            override fun okDialog() {
                            }
                        })
                }

            } catch (e: Exception) {
                // Any exception thrown while handling the response, including inside
                // adapter.update, is shown as the generic error.
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    object : OkDialogClick {
                        override fun okDialog() {
                        }
                    })
            }

        }

        // Sent last; results arrive later through the observers above.
        viewModel.getPassStatus(requestData)
    }

    /**
     * Checks one transaction by its order id; a non-empty passData in the reply goes to the same
     * adapter used by the initial load.
     */
    private fun refreshPassStatusApi(orderId: String?) {


        // Adds orderId to the same device and user ids; a null orderId is sent as given.
        val requestData = VerifyStatusRequest(
            "getTraxnStatus",
            parameter = VerifyStatusRequest.Parameter(
                imeiNo = deviceId,
                orderId = orderId,
                userId = userId
            )
        )
        val loadingDialog = LoadingDialog(this)
        // Drives a new LoadingDialog from the same loading LiveData used by the initial load.
        viewModel.loading.observe(this) {
            if (it) {
                loadingDialog.startLoadingDialog()
            } else {
                loadingDialog.dismissDialog()
            }

        }
        viewModel.error.observe(this) { hasError ->
            if (hasError) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    object : OkDialogClick {
                        override fun okDialog() {
                        }
                    })
                viewModel.error.value = false
            }

        }
        // Listens on responseRefreshData, a separate LiveData from responseData, so a refresh
        // result is handled here rather than by the initial-load observer.
        viewModel.responseRefreshData.observe(this) { responseData ->
            try {
                if (responseData.status == "ok") {
                    if (responseData.passData != null && responseData.passData.isNotEmpty()) {

                        binding.rvSentList.adapter = adapter
                        binding.rvSentList.layoutManager =
                            LinearLayoutManager(this)
                        adapter.update(responseData.passData)
                    }

                } else if (responseData.status == "Fail") {
                    val message = responseData.message
                    CustomDialogs.okMessageDialog(
                        this,
                        message ?: "",
                        object : OkDialogClick {
                            override fun okDialog() {
                            }
                        })
                }

            } catch (e: Exception) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    object : OkDialogClick {
                        override fun okDialog() {
                        }
                    })
            }
        }

        // No network check is made before this call, unlike the initial load.
        viewModel.getRefreshDetails(requestData)
    }

    override fun onclickEditDoc(userPassId: String?, passId: String?) {
        // Hands both ids to UpdatePassDetailsActivity under the extra keys "Pass ID" and
        // "userPassId"; null ids are put as null extras.
        val intent = Intent(this, UpdatePassDetailsActivity::class.java)
        intent.putExtra("Pass ID", passId)
        intent.putExtra("userPassId", userPassId)
        startActivity(intent)
    }

    override fun onClickInfoButton(reason: String?) {
        // A null reason gives a dialog with empty text.
        CustomDialogs.okMessageDialog(this, reason ?: "", object : OkDialogClick {
            override fun okDialog() {
            }
        })
    }

    override fun onReloadClick(orderId: String?) {
        // Each reload tap builds and sends a fresh getTraxnStatus request for that row's order id.
        refreshPassStatusApi(orderId)
    }
}
