/*
 * Shows up to four base64-encoded KYC document images for one pass, loading them from the server
 * when a network is available and from the local database otherwise. onCreate inflates the binding
 * and hands off to listener, which reads the pass ID from the launching intent and picks one of
 * the two loaders. On the online path, the PassViewModel's loading, error and responseData
 * LiveData drive a loading dialog, a generic error dialog and the display. A successful response
 * also passes the first pass type's four images to updatePassDetailsColumns. Both paths end in
 * showDocumentsImages, which shows or hides each image with its label.
 */
package com.raltebex.pms.ui.passDetailsImageScreen

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.raltebex.pms.R
import com.raltebex.pms.database.model.KycImagesModel
import com.raltebex.pms.databinding.ActivityPassDetailsImageBinding
import com.raltebex.pms.models.request.GetPassDetailsRequest
import com.raltebex.pms.models.response.GetPassDetailsResponse
import com.raltebex.pms.models.response.GetPassDetailsResponse.PassType
import com.raltebex.pms.ui.getImage.ImageUtils
import com.raltebex.pms.ui.passScreen.PassViewModel
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.LoadingDialog
import com.raltebex.pms.utils.dialogs.OkDialogClick

class PassDetailsImageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPassDetailsImageBinding
    /**
     * Scoped to this activity, so the LiveData observed below belong to this screen's view model
     * instance.
     */
    private val viewModel: PassViewModel by viewModels()
    /**
     * Read lazily on first use, which only happens when passListApi builds the request; the cast
     * throws if the stored preference is not a String.
     */
    private val deviceId: String by lazy {
        PreferenceHelper.getPreference("Device Id", "", this@PassDetailsImageActivity) as String
    }
    private val userId: String by lazy {
        PreferenceHelper.getPreference("User Id", "", this@PassDetailsImageActivity) as String
    }
    /**
     * Stays null if the "Pass ID" extra is absent; passListApi sends it as-is, while
     * getKycImagesFromDB turns null into the text "null".
     */
    private var passId: String? = null

    /** Change language **/
    private fun changeLanguage() {
        // Runs before the title string is read in listener, so that text resolves in the stored
        // language.
        val language =
            PreferenceHelper.getPreference("Language", "", this@PassDetailsImageActivity) as String
        SetLanguage().setLocale(this, language)
    }

    /**
     * Order matters here: locale first, then texts, then the pass ID, because both loaders read
     * passId.
     */
    private fun listener() {
        changeLanguage()
        binding.appTopBar.txtTitle.text =
            resources.getString(R.string.txt_screen_documents)
        binding.appTopBar.btBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        try {
            val intent = intent
            if (intent != null) {
                passId = intent.getStringExtra("Pass ID")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The data source is chosen once, at creation; a failed API call only shows a dialog and
        // never falls back to the database.
        if (NetworkUtils(this).isNetworkAvailable()) {
            passListApi()
        } else {
            getKycImagesFromDB()
        }
    }

    /**
     * Sends the request first and then attaches the observers; LiveData hands each observer its
     * latest value once the activity is started, so an early result is not missed.
     */
    private fun passListApi() {
        val getPassDetailsRequest = GetPassDetailsRequest(
            "getPassDetails",
            GetPassDetailsRequest.Parameter(
                deviceId,
                passId,
                userId
            )

        )
        val loadingDialog = LoadingDialog(this)
        viewModel.getPassList(getPassDetailsRequest)
        viewModel.loading.observe(this,
            Observer { result: Boolean ->
                if (result) {
                    loadingDialog.startLoadingDialog()
                } else {
                    loadingDialog.dismissDialog()
                }
            })
        viewModel.error.observe(this, Observer { error: Boolean ->
            if (error) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    object : OkDialogClick {
                        override fun okDialog() {

                        }
                    })
                // Resetting to false stops the same error dialog from reappearing when the
                // observer gets the stored value again, such as after the activity is recreated;
                // the false value itself does nothing.
                viewModel.error.value = false
            }
        })
        viewModel.responseData.observe(this,
            Observer { responseData: GetPassDetailsResponse ->
                try {
                    // The match is exact and case-sensitive; any status other than "ok" or "Fail"
                    // is ignored without feedback.
                    if (responseData.status.equals("ok")) {
                        // Only the first pass type is shown and saved; an empty or null list
                        // leaves every image view in its layout default state.
                        if (responseData.passType != null && !responseData.passType.isEmpty()) {
                            showDocumentsImages(responseData.passType[0])
                            // A missing pass ID or image is passed on as an empty string, never as
                            // null.
                            viewModel.updatePassDetailsColumns(
                                this,
                                this.passId ?: "",
                                responseData.passType[0].Kyc1FrontImg?:"",
                                responseData.passType[0].Kyc1BackImg?:"",
                                responseData.passType[0].Kyc2FrontImg?:"",
                                responseData.passType[0].Kyc2BackImg?:""
                            )
                        }
                    } else if (responseData.status == "Fail") {
                        CustomDialogs.okMessageDialog(
                            this,
                            responseData.message?:"",
                            object : OkDialogClick {
                                override fun okDialog() {

                                }
                            })
                    }
                } catch (e: Exception) {
                    // Also catches failures thrown while decoding images or updating columns,
                    // replacing them with the generic message.
                    CustomDialogs.okMessageDialog(
                        this,
                        "We're sorry, something went wrong. Please try again later.",
                        object : OkDialogClick {
                            override fun okDialog() {

                            }
                        })
                }
            }
        )
    }

    private fun getKycImagesFromDB() {
        // The result arrives asynchronously through kycImagesModelResult, observed just below.
        viewModel.getKycImagesByPassId(this, passId.toString())
        val kycImagesModelResult = viewModel.kycImagesModelResult
        kycImagesModelResult.observe(this,
            Observer { kycImagesModels: KycImagesModel ->
                val passType =
                    PassType(
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        kycImagesModels.Kyc1FrontImg,
                        kycImagesModels.Kyc1BackImg,
                        "",
                        kycImagesModels.Kyc2FrontImg,
                        kycImagesModels.Kyc2BackImg,
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                // Both front images are required and the back images are optional; if either front
                // is missing, nothing is displayed and the user is told to check their connection.
                if (!kycImagesModels.Kyc1FrontImg.isNullOrEmpty() && !kycImagesModels.Kyc2FrontImg.isNullOrEmpty()) {
                    showDocumentsImages(passType)
                } else {
                    CustomDialogs.okMessageDialog(
                        this,
                        "Please check your internet connection and try again.",
                        object : OkDialogClick {
                            override fun okDialog() {

                            }
                        })
                }
            }
        )
    }

    /**
     * The same rule is applied to each of the four slots: a null or empty string hides both the
     * image and its label, while any other value is decoded and shown. For example, Kyc2BackImg =
     * "" sets ivKyc2Doc2 and txtKyc2Doc2 to GONE.
     */
    private fun showDocumentsImages(passType: PassType) {
        if (passType.Kyc1FrontImg == null || passType.Kyc1FrontImg.isEmpty()) {
            binding.ivKyc1Doc1.visibility = View.GONE
            binding.txtKyc1Doc1.visibility = View.GONE
        } else {
            binding.ivKyc1Doc1.visibility = View.VISIBLE
            binding.txtKyc1Doc1.visibility = View.VISIBLE
            binding.ivKyc1Doc1.setImageBitmap(
                ImageUtils.decodeBase64ToBitmap(
                    passType.Kyc1FrontImg.toString()
                )
            )
        }
        if (passType.Kyc1BackImg == null || passType.Kyc1BackImg.isEmpty()) {
            binding.ivKyc1Doc2.visibility = View.GONE
            binding.txtKyc1Doc2.visibility = View.GONE
        } else {
            binding.ivKyc1Doc2.visibility = View.VISIBLE
            binding.txtKyc1Doc2.visibility = View.VISIBLE
            binding.ivKyc1Doc2.setImageBitmap(
                ImageUtils.decodeBase64ToBitmap(
                    passType.Kyc1BackImg.toString()
                )
            )
        }
        if (passType.Kyc2FrontImg == null || passType.Kyc2FrontImg.isEmpty()) {
            binding.ivKyc2Doc1.visibility = View.GONE
            binding.txtKyc2Doc1.visibility = View.GONE
        } else {
            binding.ivKyc2Doc1.visibility = View.VISIBLE
            binding.txtKyc2Doc1.visibility = View.VISIBLE
            binding.ivKyc2Doc1.setImageBitmap(
                ImageUtils.decodeBase64ToBitmap(
                    passType.Kyc2FrontImg.toString()
                )
            )
        }

        if (passType.Kyc2BackImg == null || passType.Kyc2BackImg.isEmpty()) {
            binding.ivKyc2Doc2.visibility = View.GONE
            binding.txtKyc2Doc2.visibility = View.GONE
        } else {
            binding.ivKyc2Doc2.visibility = View.VISIBLE
            binding.txtKyc2Doc2.visibility = View.VISIBLE
            binding.ivKyc2Doc2.setImageBitmap(
                ImageUtils.decodeBase64ToBitmap(
                    passType.Kyc2BackImg.toString()
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before listener runs, because listener and both loaders write to
        // its views.
        binding = ActivityPassDetailsImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listener()
    }
}
