/*
 * Shows the redeem history for one pass, whose id arrives in the "userPassId" intent extra. When a
 * network connection is present it sends a "redeemPassDetail" request through RedeemViewModel. On
 * an "ok" reply it fills the list and hands the rows to the view model to be stored under that
 * pass id. Without a connection it asks the view model for rows stored earlier for the same pass.
 * Both paths share one adapter and observe the view model's loading and error LiveData, and each
 * registers its observers before starting its view model call.
 */
package com.raltebex.pms.ui.redeemScreen

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltebex.pms.R
import com.raltebex.pms.database.entity.RedeemDetailsEntity
import com.raltebex.pms.databinding.ActivityRedeemDetailsBinding
import com.raltebex.pms.models.request.RedeemDetailsRequest
import com.raltebex.pms.models.response.RedeemDetailsResponse
import com.raltebex.pms.ui.redeemScreen.adapter.RedeemDetailsAdapter
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.LoadingDialog
import com.raltebex.pms.utils.dialogs.OkDialogClick

class RedeemDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRedeemDetailsBinding
    private lateinit var redeemListAdapter: RedeemDetailsAdapter
    private val viewModel: RedeemViewModel by viewModels()
    /**
     * Lazy, so the "Device Id" preference is read only when the request is built, after the
     * activity has a context.
     */
    private val deviceId by lazy { PreferenceHelper.getPreference("Device Id", "", this) as String }
    private var userPassId: String? = null
    private fun changeLanguage() {
        val language = PreferenceHelper.getPreference("Language", "", this) as String
        SetLanguage().setLocale(this, language)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedeemDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts empty and is attached to the RecyclerView only once either path has rows to show.
        redeemListAdapter = RedeemDetailsAdapter(arrayListOf())
        listener()
    }

    private fun listener() {
        // Runs before the title string is read from resources, so the saved language is applied
        // first.
        changeLanguage()
        binding.appTopBar.txtTitle.text = resources.getString(R.string.title_redeem_details)
        binding.appTopBar.btBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // If the extra is missing this stays null: the pass id text is blank and a null passId
        // goes into the request or the database query.
        userPassId = intent?.getStringExtra("userPassId")
        binding.txtPassId.text = userPassId
        // The source is chosen once, at creation. A failed API call does not fall back to the
        // stored rows.
        if (NetworkUtils(this).isNetworkAvailable()) {
            redeemDetailsApi()
        } else {
            getRedeemDetailsDatabase()
        }
    }

    private fun redeemDetailsApi() {
        val progressDialog = LoadingDialog(this)
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                progressDialog.startLoadingDialog()
            } else {
                progressDialog.dismissDialog()
            }
        }
        // A true value shows the generic message. Its OK button does nothing, so the user stays on
        // an empty list.
        viewModel.error.observe(this) { isLoading ->
            if (isLoading) {
                CustomDialogs.okMessageDialog(this, "We're sorry, something went wrong. Please try again later.", object : OkDialogClick {
                    override fun okDialog() {
                    }
                })
            }
        }
        viewModel.responseRedeemDetailsData.observe(this) { redeemDetailsData ->
            try {
                // Status matching is case-sensitive. "ok" binds and stores the rows, and "Fail"
                // shows the server message and leaves the screen on OK. Any other value, such as
                // "OK", changes nothing.
                if (redeemDetailsData.status == "ok") {
                    binding.rvRedeemList.adapter = redeemListAdapter
                    binding.rvRedeemList.layoutManager = LinearLayoutManager(this)
                    redeemListAdapter.update(redeemDetailsData.redeemDetail)
                    // Insert data into the database
                    insertRedeemDetailsList(redeemDetailsData.redeemDetail)
                } else if (redeemDetailsData.status == "Fail") {
                    CustomDialogs.okMessageDialog(this, redeemDetailsData.message, object : OkDialogClick {
                        override fun okDialog() {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    })
                }
            } catch (e: Exception) {
                // Any exception thrown while binding or storing the reply ends here and shows the
                // generic message instead of crashing.
                CustomDialogs.okMessageDialog(this, "We're sorry, something went wrong. Please try again later.", object : OkDialogClick {
                    override fun okDialog() {
                    }
                })
            }
        }
        // The request carries the device id and the pass id taken from the intent.
        val redeemDetailRequest = RedeemDetailsRequest(
            MethodName = "redeemPassDetail",
            parameter = RedeemDetailsRequest.Parameter(
                imeiNo = deviceId,
                passId = userPassId
            )
        )
        viewModel.getRedeemDetails(redeemDetailRequest)
    }

    private fun getRedeemDetailsDatabase() {
        val progressDialog = LoadingDialog(this)
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                progressDialog.startLoadingDialog()
            } else {
                progressDialog.dismissDialog()
            }
        }
        viewModel.error.observe(this) { isLoading ->
            if (isLoading) {
                CustomDialogs.okMessageDialog(this, "We're sorry, something went wrong. Please try again later.", object : OkDialogClick {
                    override fun okDialog() {
                    }
                })
            }
        }
        // A null or empty result shows the no-data message, and pressing OK leaves the screen.
        viewModel.redeemListFromDb.observe(this) { redeemList ->
            if (redeemList != null && redeemList.isNotEmpty()) {
                // Entities are turned back into response rows so the adapter gets the same type as
                // on the API path.
                val redeemResponseList = redeemList.map { redeem ->
                    RedeemDetailsResponse.RedeemDetail(
                        busNo = redeem.busNo,
                        routeNo = redeem.routeNo,
                        redeemTime = redeem.redeemTime
                    )
                }
                binding.rvRedeemList.adapter = redeemListAdapter
                binding.rvRedeemList.layoutManager = LinearLayoutManager(this)
                redeemListAdapter.update(ArrayList(redeemResponseList))
            } else {
                CustomDialogs.okMessageDialog(this, resources.getString(R.string.msg_no_redeem_details_available), object : OkDialogClick {
                    override fun okDialog() {
                        onBackPressedDispatcher.onBackPressed()
                    }
                })
            }
        }
        viewModel.getRedeemListFromDb(this,userPassId)
    }


    /**
     * Stores exactly the rows just shown, tagging each one with the current pass id.
     */
    private fun insertRedeemDetailsList(redeemDetailsList: ArrayList<RedeemDetailsResponse.RedeemDetail>) {
        val redeemEntityList = redeemDetailsList.map { apiRedeem ->
            RedeemDetailsEntity(
                busNo = apiRedeem.busNo,
                routeNo = apiRedeem.routeNo,
                redeemTime = apiRedeem.redeemTime,
                passId = userPassId.toString()
            )
        }
        // The pass id is passed alongside the list so the view model can tie the stored rows to
        // this pass.
        viewModel.updateAllRedeemListDatabase(this, ArrayList(redeemEntityList), userPassId)
    }
}
