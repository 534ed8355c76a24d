/*
 * Shows the terms and conditions screen with a top bar titled from string resources, whose back
 * button pops the navigation back stack. onCreateView inflates the view and wires the bar, and the
 * NavController is looked up only on the first back press.
 */
package com.raltebex.pms.ui.termsConditionScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.raltebex.pms.R
import com.raltebex.pms.databinding.FragmentTermsConditionBinding

class TermsConditionFragment : Fragment() {

    private lateinit var binding: FragmentTermsConditionBinding
    /**
     * Resolved lazily, so the lookup happens at click time, when the fragment is attached to its
     * navigation host.
     */
    private val navController: NavController by lazy {
        findNavController()
    }

    private fun listener() {
        binding.appTopBar.txtTitle.text = resources.getString(R.string.txt_terms_condition)
        binding.appTopBar.btBack.setOnClickListener {
            navController.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTermsConditionBinding.inflate(layoutInflater)
        listener()
        return binding.root
    }



}
