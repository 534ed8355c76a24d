/*
 * Lets the user find a route by typing or speaking, shows matching routes from a suggestion
 * request, and returns the picked route to the screen that launched it. onCreate builds the
 * binding, an empty adapter, the speech recognizer and its intent, then listener wires the top
 * bar, the search view and the mic button. Each non-empty text change goes through a network check
 * and then suggestionApiCall, which sends the request through the view model and fills the list
 * from the observed LiveData. Spoken text is written into the search view and so follows the same
 * path as typed text, and picking a row ends the screen with an OK result.
 */
package com.raltebex.pms.ui.searchRoute

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltebex.pms.R
import com.raltebex.pms.databinding.ActivityRouteSearchBinding
import com.raltebex.pms.models.request.RouteSuggestionRequest
import com.raltebex.pms.models.response.Route
import com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen.UserPassDetailsViewModel
import com.raltebex.pms.ui.searchRoute.adapter.SearchListAdapter
import com.raltebex.pms.utils.NetworkUtils
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.SetLanguage
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.OkDialogClick
import java.util.ArrayList
import java.util.Locale

class RouteSearchActivity : AppCompatActivity(), SearchView.OnQueryTextListener, SearchListAdapter.OnClick {
    private lateinit var binding: ActivityRouteSearchBinding
    private val viewModel: UserPassDetailsViewModel by viewModels()
    private lateinit var searchAdapter: SearchListAdapter
    /**
     * Read lazily on first use, which comes after onCreate when the context is ready. The cast
     * assumes the stored value is a String.
     */
    private val deviceId by lazy { PreferenceHelper.getPreference("Device Id", "", this) as String }
    private lateinit var speechRecognizer: SpeechRecognizer
    private lateinit var speechRecognizerIntent: Intent
    private val RECORD_AUDIO_PERMISSION_CODE = 101

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it starts the system
     * request and returns false, so the first tap shows the toast and listening begins from
     * onRequestPermissionsResult if the user grants it.
     */
    private fun checkPermission(): Boolean {
        var flag = true
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.RECORD_AUDIO),
                RECORD_AUDIO_PERMISSION_CODE
            )
            flag = false
        }
        return flag
    }

    private fun changeLanguage() {
        val preference = PreferenceHelper.getPreference("Language", "", this) as String
        SetLanguage().setLocale(this, preference)
    }

    private fun listener() {
        // Runs before the title and hint strings below are read from resources.
        changeLanguage()
        binding.appTopBar.txtTitle.text = resources.getString(R.string.route_search_txt)
        binding.appTopBar.btBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.searchView.setOnClickListener {
            binding.searchView.isIconified = false
        }
        binding.searchView.queryHint = resources.getString(R.string.search_route_number)
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.requestFocus()
        binding.searchView.setOnCloseListener {
            binding.searchView.queryHint = resources.getString(R.string.search_route_number)
            // Returning false keeps the SearchView's own close handling after the hint is
            // restored.
            false
        }

        binding.ivMic.setOnClickListener {
            if (checkPermission()) {
                val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                manager.toggleSoftInput(1, 0)
                // Sets the listener again on every tap, replacing the one set by the previous tap
                // on the same recognizer.
                startRecognitionForRoute()
                binding.searchView.requestFocus()
                // Clears the old text without submitting. The empty text also means
                // onQueryTextChange sends no request.
                binding.searchView.setQuery("", false)
                binding.searchView.queryHint = "Speak now..."
                speechRecognizer.startListening(speechRecognizerIntent)

            } else {
                Toast.makeText(this@RouteSearchActivity, "Please allow microphone permission", Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun startRecognitionForRoute() {
        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle) {
            }

            override fun onBeginningOfSpeech() {
                binding.searchView.queryHint = ""
                binding.searchView.queryHint = "Listening..."
            }

            override fun onRmsChanged(rmsdB: Float) {
            }

            override fun onBufferReceived(bytes: ByteArray) {
            }

            override fun onEndOfSpeech() {
                binding.searchView.queryHint = resources.getString(R.string.search_route_number)
            }

            override fun onError(error: Int) {

            }

            // Takes only the first candidate in the result list. Submit is true, so the text is
            // handled as both a change and a submit, and a result longer than one character also
            // stops the recognizer.
            override fun onResults(bundle: Bundle) {
                val data = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                binding.searchView.setQuery(data!![0] ?: "", true)
                if (data[0].length > 1) {
                    speechRecognizer.stopListening()
                }
            }

            override fun onPartialResults(bundle: Bundle) {
            }

            override fun onEvent(eventType: Int, bundle: Bundle) {
            }

        })
    }

    /**
     * The request pairs the stored device id with the query under the method name
     * "getRouteStrtPts". A response whose status is "ok" shows and refreshes the list, and any
     * other status hides it.
     */
    private fun suggestionApiCall(query: String) {
        val passRoute = RouteSuggestionRequest.Parameter(deviceId, query)
        val payload = RouteSuggestionRequest("getRouteStrtPts", passRoute)
        viewModel.getRouteSuggestion(payload)
        // Shows the suggested routes, or hides the list when the lookup fails
        viewModel.passRouteSuggestionData.observe(this) { responseData ->
            if (responseData.status == "ok") {
                try {
                    binding.rvRouteList.visibility = View.VISIBLE
                    // The layout manager and adapter are set again on every "ok" response, not
                    // once in onCreate.
                    binding.rvRouteList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    binding.rvRouteList.adapter = searchAdapter
                    searchAdapter.update(responseData.allRoutes)
                    searchAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.rvRouteList.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRouteSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter starts empty. Rows appear only after update receives a successful response.
        val routes = ArrayList<Route>()
        searchAdapter = SearchListAdapter(this, routes, this)
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // The recognition language follows the device default locale, not the stored
            // "Language" preference.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
        }
        listener()
    }

    /**
     * Returns false so SearchView's default submit handling runs. Requests are sent only from text
     * changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(queryText: String): Boolean {
        // Empty text, as after clearing or before speech, sends nothing and leaves the current
        // list as it is.
        if (queryText.isNotEmpty()) {
            if (NetworkUtils(this).isNetworkAvailable()) {
                suggestionApiCall(queryText)
            } else {
                // Offline input only shows a message, and its OK action does nothing more.
                CustomDialogs.okMessageDialog(this, "Please check your internet connection and try again.",
                    object : OkDialogClick {
                        override fun okDialog() {
                        }
                    })
            }
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RECORD_AUDIO_PERMISSION_CODE) {
            // Only the first grant result is checked, because the request asked for one
            // permission. On a grant, listening starts at once with the intent built in onCreate.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                speechRecognizer.startListening(speechRecognizerIntent)
            }
        }
    }

    override fun onRouteSelect(routeId: String?, id: String?, displayName: String?) {
        // The caller reads the result under "routeId", "routeName" and "Id". The display name is
        // stored under "routeName".
        val resultIntent = Intent().apply {
            putExtra("routeId", routeId)
            putExtra("routeName", displayName)
            putExtra("Id", id)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
