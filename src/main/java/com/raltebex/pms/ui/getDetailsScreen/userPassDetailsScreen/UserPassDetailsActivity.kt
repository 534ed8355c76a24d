/*
 * Collects the details for a new pass application through a chain of dependent spinners, then
 * hands them to the document upload screen. On start it fetches pass types. Choosing one either
 * fetches validities and fees at once or, for the route-based type, waits for a route picked in
 * RouteSearchActivity; that route's stops feed the origin and destination spinners before fees are
 * fetched. Each selection handler first calls a reset helper that puts the downstream spinners
 * back on their placeholder resource arrays and clears the matching fields, so stale choices do
 * not carry over. The three API calls share the view model's loading and error LiveData, and each
 * attaches its observers just before sending its request. submitButtonClick validates the fields
 * in order and packs them into a UserPassDetailsModel for UserDocDetailsActivity.
 */
package com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.raltebex.pms.R
import com.raltebex.pms.databinding.ActivityUserPassDetailsBinding
import com.raltebex.pms.models.request.BusStopRequest
import com.raltebex.pms.models.request.GetPassTypeRequest
import com.raltebex.pms.models.request.PassValidityBusTypeRequest
import com.raltebex.pms.models.request.UserPassDetailsModel
import com.raltebex.pms.models.response.GetPassTypeResponse
import com.raltebex.pms.models.response.PassValidityBusTypeResponse
import com.raltebex.pms.models.response.Stop
import com.raltebex.pms.ui.getDetailsScreen.userDocDetails.UserDocDetailsActivity
import com.raltebex.pms.ui.searchRoute.RouteSearchActivity
import com.raltebex.pms.utils.LogManager
import com.raltebex.pms.utils.MyTextWatcher
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.Utils
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.LoadingDialog

/**
 * Every spinner built from server data puts a placeholder at index 0, so a selected position p
 * maps to element p - 1 of the list it was built from, and position 0 means nothing is chosen.
 */
class UserPassDetailsActivity : AppCompatActivity() {
    /**
     * Set in onCreate before listener runs; because the property is lateinit, any view access
     * before that throws.
     */
    private lateinit var binding: ActivityUserPassDetailsBinding
    /**
     * The viewModels delegate scopes the view model to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel: UserPassDetailsViewModel by viewModels()
    /**
     * Read from preferences on first use and then cached. The first use is inside an API request
     * after onCreate, so the activity context is ready by then. The cast assumes the stored value
     * is a String.
     */
    private val deviceId by lazy {
        PreferenceHelper.getPreference(
            "Device Id", "", this
        ) as String
    }
    /**
     * Read lazily like deviceId and sent with the pass type and fee requests.
     */
    private val userId by lazy {
        PreferenceHelper.getPreference(
            "User Id", "", this
        ) as String
    }

    /**
     * Id of the chosen pass type, null until a non-placeholder pass type is selected; submit
     * refuses to continue while it is null or empty.
     */
    private var passId: String? = null
    private var passValidityId: String? = null
    private var busTypeId: String? = null
    /**
     * Route id returned by the route search screen, sent as routeId in the stop and fee requests.
     */
    private var route: String? = null
    /**
     * Stop ids from the origin and destination spinners; submit requires them only while the route
     * section is visible.
     */
    private var origin: String? = null
    private var destination: String? = null
    /**
     * Bus type name and fee of the chosen bus type, both taken from the selected validity's fee
     * list.
     */
    private var busTypeString: String? = null
    private var fare: String? = null
    /**
     * Bounds parsed from ageRange by getAgeValueMinMax. Each is 0 when missing or not a number,
     * and both are checked against userAge at submit.
     */
    private var minAge = 0
    private var maxAge = 0
    private var validFrom: String? = null
    private var validTo: String? = null
    /**
     * Date and age delivered by the Utils.age picker callback; userAge stays 0 until a date is
     * picked.
     */
    private var dob: String? = null
    private var userAge = 0
    /**
     * One of male, female or trans, set by the gender radio group and left null until a button is
     * checked.
     */
    private var gender: String? = null
    private var passName: String? = null
    private var routeName: String? = null
    /**
     * Raw min-max text of the selected pass type, set only when that type requires a date of
     * birth.
     */
    private var ageRange: String? = null
    /**
     * Pass types from the last successful getPassType response, indexed by spinner position minus
     * one.
     */
    private var passTypeList = ArrayList<GetPassTypeResponse.PassType>()
    /**
     * Trip limits of the selected validity, kept as text for the summary labels and the submitted
     * model.
     */
    private var maxTrip: String = ""
    private var perDayTrip: String = ""
    /**
     * Display name of the chosen validity, passed to the model as an empty string when none is
     * chosen.
     */
    private var passValidityString: String? = null

    /**
     * Applies the language saved in preferences through SetLanguage. It is called first in
     * listener, before the title string is read from resources.
     */
    private fun changeLanguage() {
        val language = PreferenceHelper.getPreference("Language", "", this) as String
        SetLanguage().setLocale(this, language)
    }

    /**
     * Parses a range such as "5 - 12". Splitting on the hyphen gives "5 " and " 12", which trim to
     * 5 and 12. These are stored as minAge and maxAge, and the age picker on etAge is opened with
     * those bounds.
     */
    private fun getAgeValueMinMax(dobAge: String?) {
        try {
            // A missing or malformed range throws and is reported by the dialog below
            val ageRangeList = dobAge?.split("-")!!
            val minAge = ageRangeList[0].trim().toIntOrNull()
            // Text without a hyphen has only one part, so index 1 throws and the generic dialog
            // below is shown. A part that is not a number becomes 0 and no picker opens.
            val maxAge = ageRangeList[1].trim().toIntOrNull()
            this.minAge = minAge ?: 0
            this.maxAge = maxAge ?: 0
            if (minAge != null && maxAge != null) {
                // The picker callback fills dob and userAge, which submitButtonClick later checks
                // against the same bounds.
                Utils.age(this@UserPassDetailsActivity, binding.etAge, minAge, maxAge) { date, age ->
                    this.dob = date
                    this.userAge = age
                }
            }
        } catch (e: Exception) {
            CustomDialogs.okMessageDialog(
                this,
                "We're sorry, something went wrong. Please try again later.",
                action = {}
            )
        }
    }

    /**
     * Wires up the screen once from onCreate: language, title, the first pass type request, and
     * every click, change and submit handler.
     */
    private fun listener() {
        changeLanguage()
        binding.appTopBar.txtTitle.text = resources?.getString(R.string.apply_pass)
        // Pass types are requested only when a network is available; otherwise the request is
        // skipped and a dialog is shown instead.
        if (NetworkUtils(this).isNetworkAvailable()) {
            passTypeListApi()
        } else {
            CustomDialogs.okMessageDialog(
                this,
                "Please check your internet connection and try again.",
                action = {}
            )
        }
        textWatcherListener()
        // Opens route search. The chosen route comes back through startForResult, which then loads
        // that route's stops.
        binding.autoCompleteRoute.setOnClickListener {
            // Clears the error that submitButtonClick sets on this field when the route is
            // missing.
            binding.autoCompleteRoute.error = null
            startForResult.launch(Intent(this@UserPassDetailsActivity, RouteSearchActivity::class.java))
        }
        // The picker uses ageRange, which requiredFieldVisibility sets from the selected pass
        // type.
        binding.etAge.setOnClickListener { getAgeValueMinMax(ageRange) }
        binding.appTopBar.btBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Checked ids other than the three buttons leave gender unchanged.
        binding.rgGender.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_male) {
                gender = "male"
            } else if (checkedId == R.id.rb_female) {
                gender = "female"
            } else if (checkedId == R.id.rb_transgender) {
                gender = "trans"
            }
        }
        binding.btSubmit.setOnClickListener { submitButtonClick() }
    }

    /**
     * Loads the stops of the given route with a stopDetail request. On an ok status with at least
     * one stop, the origin spinner is rebuilt from them.
     */
    private fun passBusStopApi(routeId: String?) {
        val dailog = LoadingDialog(this)
        // The loading dialog follows the shared loading LiveData; observing with this activity
        // ties the observer to its lifecycle.
        viewModel.loading.observe(this) {
            if (it) {
                dailog.startLoadingDialog()
            } else {
                dailog.dismissDialog()
            }
        }
        viewModel.error.observe(this) { hasError ->
            if (hasError) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    action = {}
                )
                // Setting error back to false stops the dialog from reappearing, because LiveData
                // hands its current value to every observer registered later, including those
                // added by the next API call.
                viewModel.error.value = false
            }
        }
        viewModel.passRouteBusStopData.observe(this) { responseData ->
            try {
                // Only the literal statuses ok and Fail are handled. Any other status, or ok with
                // an empty stop list, leaves the spinners as they are.
                if (responseData.status == "ok") {
                    if (responseData.stops?.isNotEmpty() == true) {
                        passRouteOriginSpinner(responseData.stops)
                    }
                } else if (responseData.status == "Fail") {
                    CustomDialogs.okMessageDialog(
                        this,
                        "We're sorry, something went wrong. Please try again later.",
                        action = {}
                    )
                }
            } catch (exception: Exception) {
                // Any exception while reading the response ends in the same generic dialog.
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    action = {}
                )
            }
        }
        // The request is sent after the observers are attached, so its result reaches them.
        viewModel.getRouteBusStops(
            BusStopRequest(
                "stopDetail", BusStopRequest.Parameter(deviceId, routeId)
            )
        )
    }

    /**
     * Fills the destination spinner with the stops that follow the chosen origin; b is that
     * sublist, not the full route.
     */
    private fun passRouteDestinationSpinner(b: List<Stop>) {
        val destinationList = ArrayList<String>()
        destinationList.add("Select Destination")
        for (i in b) {
            destinationList.add(i.stopName.toString())
        }
        // Uses the same padded adapter as the other spinners: 30 and 20 pixel padding on both
        // views and an outline background on drop-down rows.
        val adapter = object : ArrayAdapter<String>(this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, destinationList) {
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
        binding.spDestination.adapter = adapter

        binding.spDestination.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long
            ) {
                // Any new destination choice, including the placeholder, first clears validity and
                // bus type, so no fee from the previous destination survives.
                resetValidityBusType()
                if (p2 != 0) {
                    // Example: with destinations [C, D], position 2 picks D. The fee request then
                    // carries the pass, route, origin and this destination.
                    destination = b[p2 - 1].stopId
                    passValidityBusTypeApi(passId.toString(), route, origin.toString(), destination.toString())
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
    }

    /**
     * Fills the origin spinner with every stop of the route; the chosen origin decides which stops
     * are offered as destinations.
     */
    private fun passRouteOriginSpinner(b: ArrayList<Stop>) {
        val originList = ArrayList<String>()
        originList.add("Select Origin")
        for (i in b) {
            originList.add(i.stopName.toString())
        }
        val adapter = object : ArrayAdapter<String>(this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, originList) {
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
        binding.spOrigin.adapter = adapter

        binding.spOrigin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long
            ) {
                // Clears destination, validity and bus type before anything else, so each origin
                // change starts those steps over.
                resetDestinationValidity()
                if (p2 != 0) {
                    origin = b[p2 - 1].stopId
                    // Destinations are the stops after the selected origin
                    val destMyList = b.subList(p2, b.size)
                    passRouteDestinationSpinner(destMyList)
                } else {
                    // Back on the placeholder, the destination spinner shows only its placeholder
                    // resource array again.
                    val passValiditySpinner = ArrayAdapter<String>(
                        this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.types_of_destination)
                    )

                    // Define the layout to use when the list of choices appears
                    passValiditySpinner.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

                    // Apply the adapter to the spinner
                    binding.spDestination.adapter = passValiditySpinner
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
    }

    /**
     * Requests the pass types for this device and user with a getPassType request, and rebuilds
     * the pass type spinner when the response is ok and not empty.
     */
    private fun passTypeListApi() {
        val dailog = LoadingDialog(this)
        viewModel.loading.observe(this) {
            if (it) {
                dailog.startLoadingDialog()
            } else {
                dailog.dismissDialog()
            }
        }
        viewModel.error.observe(this) { hasError ->
            if (hasError) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    action = {}
                )
                viewModel.error.value = false
            }
        }
        viewModel.responseData.observe(this) { responseData ->
            try {
                // Logs the whole response under an empty tag before handling it.
                LogManager.printLog(
                    "", "pass type response $responseData"
                )
                if (responseData.status == "ok") {
                    if (responseData.passType?.isNotEmpty() == true) {
                        // Stored before passTypeSpinner runs, because that method and its
                        // selection handler read passTypeList by position.
                        passTypeList = responseData.passType
                        passTypeSpinner()
                    }
                } else if (responseData.status == "Fail") {
                    CustomDialogs.okMessageDialog(
                        this,
                        "We're sorry, something went wrong. Please try again later.",
                        action = {}
                    )
                }
            } catch (exception: Exception) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    action = {}
                )
            }
        }
        viewModel.getPassType(
            GetPassTypeRequest(
                "getPassType", GetPassTypeRequest.Parameter(deviceId, userId)
            )
        )
    }

    /**
     * Returns every field that depends on the pass type to its starting state. This covers the
     * validity placeholder, the hidden gender, age and route controls, and empty age, address and
     * route text, followed by the bus type, origin and destination resets.
     */
    private fun passTypeResetValue() {
        val passValiditySpinner = ArrayAdapter<String>(
            this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.validity)
        )

        // Define the layout to use when the list of choices appears
        passValiditySpinner.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        // Apply the adapter to the spinner
        binding.spPassValidity.adapter = passValiditySpinner

        passValidityId = null
        validFrom = null
        validTo = null
        passId = null
        dob = null
        // Gender and age controls stay hidden until requiredFieldVisibility shows them for the new
        // pass type.
        binding.txtGender.visibility = View.GONE
        binding.rgGender.visibility = View.GONE

        binding.tiEtAge.visibility = View.GONE
        binding.etAge.setText("")

        binding.etAddress.setText("")

        binding.clRoute.visibility = View.GONE
        binding.autoCompleteRoute.setText("")
        binding.autoCompleteRoute.error = null
        route = null

        // resetValue and resetOriginDestinationSpinner cover bus type, summary, address, origin
        // and destination, so this one call clears everything before a new pass type is applied.
        resetValue()
        resetOriginDestinationSpinner()
    }

    /**
     * Builds the pass type spinner from passTypeList and decides, for each pass type, which extra
     * fields show and which request comes next.
     */
    private fun passTypeSpinner() {
        val passTypeNameList = ArrayList<String>()
        passTypeNameList.add("Select Pass Type")
        for (i in passTypeList) {
            passTypeNameList.add(i.passName.toString())
        }
        val adapter = object : ArrayAdapter<String>(this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, passTypeNameList) {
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
        binding.spPassType.adapter = adapter

        // Kept as a lambda so it can run both from the listener and directly in the single pass
        // type case below.
        val itemSelectLogic: (Int) -> Unit = { position ->
            passTypeResetValue()
            if (position != 0) {
                // Position p maps to passTypeList[p - 1]; position 0 only performs the reset
                // above.
                passId = passTypeList[position - 1].passId.toString()
                passName = passTypeList[position - 1].passName.toString()
                // A genderRequired or dobRequired value of "1" shows the gender or age controls,
                // and minMaxAge becomes ageRange.
                requiredFieldVisibility(
                    passTypeList[position - 1].genderRequired, passTypeList[position - 1].dobRequired, passTypeList[position - 1].minMaxAge
                )
                if (NetworkUtils(this).isNetworkAvailable()) {
                    // This pass type is route based and needs route, origin and destination
                    if (passId == "12") {
                        // Fees are not fetched yet. The destination spinner requests them once a
                        // route, origin and destination are chosen.
                        binding.clRoute.visibility = View.VISIBLE
                    } else {
                        // Other pass types skip the route steps and request fees right away with
                        // empty route, origin and destination.
                        passValidityBusTypeApi(passTypeList[position - 1].passId.toString(), "", "", "")
                        binding.clRoute.visibility = View.GONE
                    }
                } else {
                    CustomDialogs.okMessageDialog(
                        this,
                        "Please check your internet connection and try again.",
                        action = {}
                    )
                }
            }
        }
        binding.spPassType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long
            ) {
                itemSelectLogic(p2)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // With exactly one pass type, it is chosen on the user's behalf: the spinner shows it and
        // the selection logic runs immediately.
        if (passTypeList.size == 1) {
            binding.spPassType.setSelection(1)
            itemSelectLogic(1)
        }
    }

    /**
     * Requests validities and fees with a getPassFee request for the given pass and an optional
     * route, origin and destination, then fills the validity spinner from an ok, non-empty
     * response.
     */
    private fun passValidityBusTypeApi(passTypeIdKey: String?, routeId: String?, originId: String?, destinationId: String?) {
        val dailog = LoadingDialog(this)
        viewModel.loading.observe(this) {
            if (it) {
                dailog.startLoadingDialog()
            } else {
                dailog.dismissDialog()
            }
        }
        viewModel.error.observe(this) { hasError ->
            if (hasError) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    action = {}
                )
                viewModel.error.value = false
            }
        }
        // Observes passValidityBusTypeData, which is separate from the pass type and stop results,
        // so each response type has its own handler.
        viewModel.passValidityBusTypeData.observe(this) { responseData ->
            try {
                if (responseData.status == "ok") {
                    if (responseData.passType?.isNotEmpty() == true) {
                        passValiditySpinner(responseData.passType)
                    }
                } else if (responseData.status == "Fail") {
                    CustomDialogs.okMessageDialog(
                        this,
                        "We're sorry, something went wrong. Please try again later.",
                        action = {}
                    )
                }
            } catch (exception: Exception) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    action = {}
                )
            }
        }
        viewModel.getPassValidityBusType(
            PassValidityBusTypeRequest(
                "getPassFee", PassValidityBusTypeRequest.Parameter(deviceId, userId, passTypeIdKey, routeId, originId, destinationId)
            )
        )
    }

    /**
     * Fills the validity spinner. Each validity carries its dates, trip limits, address flag and
     * the fee list that feeds the bus type spinner.
     */
    private fun passValiditySpinner(b: ArrayList<PassValidityBusTypeResponse.PassType>) {
        val passValidityNameList = ArrayList<String>()
        passValidityNameList.add("Select Pass Validity")
        for (i in b) {
            passValidityNameList.add(i.passValidityName.toString())
        }
        val adapter = object : ArrayAdapter<String>(this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, passValidityNameList) {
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
        binding.spPassValidity.adapter = adapter

        binding.spPassValidity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?, p1: View?, position: Int, p3: Long
            ) {
                // Every new selection, placeholder included, first clears bus type, summary and
                // the validity fields, so nothing from a previous validity remains.
                resetValue()
                passValidityId = null
                validFrom = null
                validTo = null
                passValidityString = null
                if (position != 0) {
                    passValidityId = b[position - 1].passValidityId.toString()
                    // Raw dates are kept for the submitted model, while the text views get the
                    // form returned by Utils.convertDateString.
                    validFrom = b[position - 1].validityFrom.toString()
                    validTo = b[position - 1].validityTo.toString()
                    passValidityString = b[position - 1].passValidity.toString()
                    val validFromFormat = Utils.convertDateString(b[position - 1].validityFrom.toString())
                    val validToFormat = Utils.convertDateString(b[position - 1].validityTo.toString())
                    maxTrip = b[position - 1].maxTripsAllowed.toString()
                    perDayTrip = b[position - 1].perDayTripsAllowed.toString()

                    binding.txtValidFrom.text = validFromFormat
                    binding.txtValidTo.text = validToFormat
                    // Each label is followed by a space and the count; for example, a
                    // maxTripsAllowed of 30 shows the total trips label, a space and 30.
                    binding.txtTrip.text = resources.getString(R.string.txt_total_trip_allow) + " " + maxTrip
                    binding.txtPerdayTrip.text = resources.getString(R.string.txt_per_day_allow) + " " + perDayTrip
                    // Only an addressRequired value of "1" shows the address field; submit checks
                    // the address only while it is visible.
                    if (b[position - 1].addressRequired == "1") {
                        binding.tiEtAddress.visibility = View.VISIBLE
                    } else {
                        binding.tiEtAddress.visibility = View.GONE
                    }
                    // The bus type spinner is built from this validity's fee list.
                    busTypeSpinner(b[position - 1].passFee!!)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
    }

    /**
     * Formats the validity label, then the receiver, then the transformed receiver after the word
     * "to".
     */
    private fun String.getDateString(transform: (String) -> String): String {
        return "${resources.getString(R.string.validity)} : $this to ${transform(this)}"
    }

    /**
     * Returns the receiver followed by Rs. and the transformed value. It is called on an empty
     * string, so a fee of 500 becomes Rs. 500.
     */
    private fun String.getAmountString(transform: (String) -> String): String {
        return "${this}Rs. ${transform(this)}"
    }

    /**
     * Puts the total trips label with the receiver and the per day label with the transformed
     * receiver into one line.
     */
    private fun String.getTripString(transform: (String) -> String): String {
        return "${resources.getString(R.string.txt_total_trip_allow)} ~$this, ${resources.getString(R.string.txt_per_day_allow)} ${transform(this)}"
    }

    /**
     * Shows or hides the gender and age controls from the pass type's flags. Only the exact string
     * "1" counts as required, so null or any other value hides them.
     */
    private fun requiredFieldVisibility(genderRequired: String?, dobRequired: String?, minMaxAge: String?) {
        if (genderRequired == "1") {
            binding.txtGender.visibility = View.VISIBLE
            binding.rgGender.visibility = View.VISIBLE
        } else {
            binding.txtGender.visibility = View.GONE
            binding.rgGender.visibility = View.GONE
        }
        if (dobRequired == "1") {
            binding.tiEtAge.visibility = View.VISIBLE
            // The age range is kept only while the age field is shown, so a tap on that field uses
            // the current pass type's bounds.
            ageRange = minMaxAge
        } else {
            binding.tiEtAge.visibility = View.GONE
            ageRange = null
        }
    }

    /**
     * Used when the origin changes. It clears bus type, destination and validity, and puts the
     * validity and destination spinners back on their placeholder arrays.
     */
    private fun resetDestinationValidity() {
        resetValue()
        destination = null
        passValidityId = null
        validFrom = null
        validTo = null
        val passValiditySpinner = object : ArrayAdapter<String>(
            this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.validity)
        ) {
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
        // Define the layout to use when the list of choices appears
        passValiditySpinner.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        // Apply the adapter to the spinner
        binding.spPassValidity.adapter = passValiditySpinner

        // The destination spinner holds its placeholder array until a new origin is picked.
        val destinationData = object : ArrayAdapter<String>(
            this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.types_of_destination)
        ) {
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
        // Define the layout to use when the list of choices appears
        destinationData.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        // Apply the adapter to the spinner
        binding.spDestination.adapter = destinationData
    }

    /**
     * Used when the pass type or route changes. It clears origin, destination and validity dates,
     * and shows the placeholder arrays in both stop spinners.
     */
    private fun resetOriginDestinationSpinner() {
        origin = null
        destination = null
        validFrom = null
        validTo = null
        val originData = object : ArrayAdapter<String>(
            this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.types_of_origin)
        ) {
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
        // Define the layout to use when the list of choices appears
        originData.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        // Apply the adapter to the spinner
        binding.spOrigin.adapter = originData

        val destinationData = object : ArrayAdapter<String>(
            this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.types_of_destination)
        ) {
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
        // Define the layout to use when the list of choices appears
        destinationData.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        // Apply the adapter to the spinner
        binding.spDestination.adapter = destinationData
    }

    /**
     * Used when the destination changes. It clears the same fields as resetDestinationValidity,
     * but the destination spinner keeps its list so the user can pick again.
     */
    private fun resetValidityBusType() {
        resetValue()
        destination = null
        passValidityId = null
        validFrom = null
        validTo = null
        val passValiditySpinner = object : ArrayAdapter<String>(
            this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.validity)
        ) {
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
        // Define the layout to use when the list of choices appears
        passValiditySpinner.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        // Apply the adapter to the spinner
        binding.spPassValidity.adapter = passValiditySpinner
    }

    /**
     * Innermost reset, called by every upstream change. It puts the bus type spinner on its
     * placeholder array, clears bus type and fare, and hides the validity dates, amount, trip
     * counts and address field.
     */
    private fun resetValue() {
        val busName = ArrayAdapter<String>(
            this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.bus_type)
        )
        busName.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        binding.spBusType.adapter = busName

        busTypeId = null
        busTypeString = null
        fare = null
        binding.llValidFromTo.visibility = View.GONE
        binding.llAmount.visibility = View.GONE

        binding.txtTrip.visibility = View.GONE
        binding.txtPerdayTrip.visibility = View.GONE

        binding.tiEtAddress.visibility = View.GONE
    }

    /**
     * Builds the bus type spinner from the chosen validity's fee list; each entry supplies the bus
     * type id, name and fee.
     */
    private fun busTypeSpinner(busTypeList: ArrayList<PassValidityBusTypeResponse.PassFee>) {
        val busNameList = listOf("Select Bus Type") + busTypeList.map { it.busType }
        val adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, busNameList) {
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
        binding.spBusType.adapter = adapter
        // Position 0 hides the summary and clears the bus type. Any other position stores that fee
        // entry and shows the dates, amount and trip counts.
        val itemSelectLogic: (Int) -> Unit = { position ->
            if (position != 0) {
                busTypeId = busTypeList[position - 1].busTypeId
                busTypeString = busTypeList[position - 1].busType
                fare = busTypeList[position - 1].fee
                // The amount text is built from an empty receiver, so it reads Rs. followed by the
                // fee.
                binding.txtAmount.text = "".getAmountString { value -> busTypeList[position - 1].fee.toString() }
                binding.llValidFromTo.visibility = View.VISIBLE
                binding.llAmount.visibility = View.VISIBLE

                binding.txtTrip.visibility = View.VISIBLE
                binding.txtPerdayTrip.visibility = View.VISIBLE
            } else {
                binding.llValidFromTo.visibility = View.GONE
                binding.llAmount.visibility = View.GONE

                binding.txtTrip.visibility = View.GONE
                binding.txtPerdayTrip.visibility = View.GONE
                busTypeId = null
                busTypeString = null
            }
        }
        binding.spBusType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long
            ) {
                itemSelectLogic(p2)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // A single bus type is selected automatically, the same way as a single pass type.
        if (busTypeList.size == 1) {
            binding.spBusType.setSelection(1)
            itemSelectLogic(1)
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first problem. Each problem is shown
     * either as a dialog or as an error on the field's input layout, with focus moved there. If
     * every check passes, it opens the document screen with the collected model.
     */
    private fun submitButtonClick() {
        if (passId.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(
                this,
                resources.getString(R.string.please_select_pass_type),
                action = {}
            )
            return
        }
        // Route, origin and destination are required only while the route section is visible,
        // which passTypeSpinner sets for the route-based pass type.
        if (binding.clRoute.visibility == View.VISIBLE && route.isNullOrEmpty()) {
            binding.autoCompleteRoute.error = resources.getString(R.string.please_select_route)
            binding.autoCompleteRoute.requestFocus()
            return
        }
        if (binding.clRoute.visibility == View.VISIBLE && origin.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(
                this,
                resources.getString(R.string.please_select_origin),
                action = {}
            )
            return
        }
        if (binding.clRoute.visibility == View.VISIBLE && destination.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(
                this,
                resources.getString(R.string.please_select_destination),
                action = {}
            )
            return
        }
        // A validity can only be chosen after a fee response, so this check also fails while that
        // request is pending or has failed.
        if (passValidityId.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(
                this,
                resources.getString(R.string.please_select_pass_validity),
                action = {}
            )
            return
        }
        // Both the id and the name must be present; choosing the bus type placeholder clears both.
        if (busTypeId.isNullOrEmpty() || busTypeString.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(
                this,
                resources.getString(R.string.please_select_bus_type),
                action = {}
            )
            return
        }
        // A name of only spaces counts as empty because the text is trimmed first.
        if (binding.etName.text?.trim().isNullOrEmpty()) {
            binding.tiEtName.isErrorEnabled = true
            binding.tiEtName.error = resources.getString(R.string.txt_enter_name)
            binding.tiEtName.requestFocus()
            return
        }
        if (binding.rgGender.visibility == View.VISIBLE && gender.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(
                this,
                resources.getString(R.string.please_select_gender),
                action = {}
            )
            return
        }
        // Only checks that a date was picked; the range check follows.
        if (binding.tiEtAge.visibility == View.VISIBLE && binding.etAge.text.isNullOrEmpty()) {
            binding.tiEtAge.isErrorEnabled = true
            binding.tiEtAge.error = resources.getString(R.string.txt_select_age)
            binding.tiEtAge.requestFocus()
            return
        }
        // Bounds are inclusive. Example: with a 5-12 range, a picked age of 13 or 4 fails here,
        // while 5 and 12 pass.
        if (binding.tiEtAge.visibility == View.VISIBLE && (userAge < minAge || userAge > maxAge)) {
            binding.tiEtAge.isErrorEnabled = true
            binding.tiEtAge.error = resources.getString(R.string.valid_age)
            binding.tiEtAge.requestFocus()
            return
        }
        if (binding.tiEtAddress.visibility == View.VISIBLE && binding.etAddress.text?.trim().isNullOrEmpty()) {
            binding.tiEtAddress.isErrorEnabled = true
            binding.tiEtAddress.error = resources.getString(R.string.please_enter_address)
            binding.tiEtAddress.requestFocus()
            return
        }
        // The fare is set together with the amount row, so a visible amount without a fare gets
        // only the generic dialog.
        if (binding.llAmount.visibility == View.VISIBLE && fare.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(
                this,
                "We're sorry, something went wrong. Please try again later.",
                action = {}
            )
            return
        }
        if (binding.llValidFromTo.visibility == View.VISIBLE && validFrom.isNullOrEmpty() || validTo.isNullOrEmpty()) {
            CustomDialogs.okMessageDialog(
                this,
                "We're sorry, something went wrong. Please try again later.",
                action = {}
            )
            return
        }
        // Validity text, gender and dob go out as empty strings through orEmpty when missing.
        // Route, origin and destination stay null for pass types without a route.
        val passTypeDetails = UserPassDetailsModel(
            deviceId, userId, passId, passName, passValidityId, passValidityString.orEmpty(), busTypeId, busTypeString, fare, validFrom, validTo, gender.orEmpty(), dob.orEmpty(), route, origin, destination, binding.etAddress.text.toString(), binding.etName.text.toString(), routeName, maxTrip, perDayTrip
        )
        val intent = Intent(
            this@UserPassDetailsActivity, UserDocDetailsActivity::class.java
        )
        // The model travels under the key User Pass Details, so the document screen must read it
        // with the same key; putExtra accepts it only as a Parcelable or Serializable.
        intent.putExtra("User Pass Details", passTypeDetails)
        startActivity(intent)
    }

    /**
     * Attaches a MyTextWatcher to each of the three text fields. Each watcher is built with the
     * field's wrapping input layout, which is the same layout submitButtonClick sets errors on.
     */
    private fun textWatcherListener() {
        binding.etName.addTextChangedListener(MyTextWatcher(binding.tiEtName))
        binding.etAge.addTextChangedListener(MyTextWatcher(binding.tiEtAge))
        binding.etAddress.addTextChangedListener(MyTextWatcher(binding.tiEtAddress))
    }

    /**
     * The binding is inflated and set as content before listener runs, because listener reads
     * views through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserPassDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listener()
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                val data: Intent = result.data!!
                val routeId = data.getStringExtra("routeId")
                val routeNameBus = data.getStringExtra("routeName")
                // The route id is stored for the stop and fee requests, while the displayed route
                // name comes from the Id extra.
                route = routeId
                routeName = data.getStringExtra("Id")
                binding.autoCompleteRoute.setText(routeName)

                // A new route invalidates everything chosen after it: validity, bus type, origin
                // and destination return to their placeholders before the stops load.
                val passValiditySpinner = ArrayAdapter<String>(
                    this@UserPassDetailsActivity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.validity)
                )

                // Define the layout to use when the list of choices appears
                passValiditySpinner.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

                // Apply the adapter to the spinner
                binding.spPassValidity.adapter = passValiditySpinner
                passValidityId = null

                resetValue()
                resetOriginDestinationSpinner()

                val imm: InputMethodManager = (this.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                // The stop request runs after the resets, so the origin spinner it fills starts
                // from a clean state.
                passBusStopApi(routeId)
            }
        }
}
