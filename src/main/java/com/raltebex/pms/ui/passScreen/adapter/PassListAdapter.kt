/*
 * Shows each pass from the list as a row in a RecyclerView. onCreateViewHolder inflates a
 * data-bound row layout, and onBindViewHolder hands off to MyViewHolder.bind. bind reads the pass
 * at the holder's current adapter position, fills the text and image fields, and hides optional
 * sections whose value is null or empty. Clicks are passed on to DocDetailsClick with that row's
 * passId. The verify code and its image come from preferences, are read once, and are shared by
 * every row; the pass status decides whether the redeem buttons and verify code are shown at all.
 */
package com.raltebex.pms.ui.passScreen.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltebex.pms.R
import com.raltebex.pms.databinding.AdapterPassListBinding
import com.raltebex.pms.models.response.GetPassDetailsResponse
import com.raltebex.pms.ui.getImage.ImageUtils
import com.raltebex.pms.ui.passScreen.DocDetailsClick
import com.raltebex.pms.utils.PreferenceHelper
import com.raltebex.pms.utils.Utils

class PassListAdapter(
    private var list: ArrayList<GetPassDetailsResponse.PassType>,
    private var docDetailsClick: DocDetailsClick,
    private val context: Context,
) : RecyclerView.Adapter<PassListAdapter.MyViewHolder>() {


    /**
     * Overwritten on every onCreateViewHolder call. Rows are bound through each holder's own
     * bindings, so this field only ever holds the last inflated layout.
     */
    private lateinit var binding: AdapterPassListBinding

    /**
     * Read once, when the first row is bound (after the device code is fetched), and shown the
     * same on every row.
     */
    private val authImage by lazy { PreferenceHelper.getPreference("authImage", "", context) as String }
    /**
     * The `as String` cast throws if the stored value is not a String. That happens on first
     * access inside bind's try block, so the row is hidden, and the lazy initializer runs again on
     * the next access.
     */
    private val authNumber by lazy { PreferenceHelper.getPreference("authNumber", "", context) as String }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The list is held by reference, so clear() empties whichever list object was passed in
     * before, through the constructor or an earlier update. The new list is then kept by reference
     * too. Nothing is notified here, so rows change only on a later notify or rebind.
     */
    fun update(lists: ArrayList<GetPassDetailsResponse.PassType>) {
        list.clear()
        list = lists
    }



    inner class MyViewHolder(var bindings: AdapterPassListBinding) :
        RecyclerView.ViewHolder(bindings.root) {

        fun bind() {
            // Any exception stops the rest of bind. It is logged and the row is made invisible,
            // so fields left over from a recycled row are not shown.
            bindings.root.visibility = View.VISIBLE
            try {

                // adapterPosition is NO_POSITION (-1) when the holder is not attached to a
                // position. list[-1] then throws, and the catch hides the row.
                val result = list[adapterPosition]

                bindings.txtName.text = result.userName

                // For example, passName "Monthly" and busType "AC" give "Monthly (AC)". A null
                // property is concatenated as the text "null".
                bindings.txtPass.text = result.passName + " (" + result.busType + ")"

                // toString() turns a null date into the text "null" before it reaches
                // convertDateString.
                bindings.txtValidity.text = Utils.convertDateString(result.validityFrom.toString())

                bindings.txtValidityTo.text = Utils.convertDateString(result.validityTo.toString())

                bindings.txtPid.text = "PID - " + result.passId

                // Convert the Base64 image to a Bitmap
                bindings.ivProfilePic.setImageBitmap(ImageUtils.decodeBase64ToBitmap( result.userPhoto.toString()))

                // This and every later optional section sets visibility in both branches. A
                // recycled row must not keep the GONE or VISIBLE state of the pass it showed
                // before.
                if (result.dob.isNullOrEmpty()) {
                    bindings.llTxtAge.visibility = View.GONE
                } else {
                    bindings.llTxtAge.visibility = View.VISIBLE
                    // "yrs" is appended directly to calculateAge's text, with no space.
                    bindings.txtAge.text = Utils.calculateAge(result.dob) + "yrs"
                }
                if (result.address.isNullOrEmpty()) {
                    bindings.txtAddress.visibility = View.GONE
                } else {
                    bindings.txtAddress.visibility = View.VISIBLE
                    bindings.txtAddress.text = result.address
                }
                if (result.gender.isNullOrEmpty()) {
                    bindings.llGender.visibility = View.GONE
                } else {
                    bindings.llGender.visibility = View.VISIBLE
                    bindings.txtGender.text = result.gender
                }

                // The listener is set again on every bind, so a recycled view reports the passId
                // of the pass it shows now.
                bindings.txtDocDetails.setOnClickListener {
                    docDetailsClick.docDetailsClick(result.passId)

                }


                if (result.routeNoId.isNullOrEmpty()) {
                    bindings.llRoute.visibility = View.GONE
                } else {
                    bindings.llRoute.visibility = View.VISIBLE
                    // For example, route "12A" and fare 30 give "12A", two spaces, the txt_rs
                    // string, a space, then "30".
                    bindings.txtRoute.text =
                        result.routeNoId + "  " + context.resources.getString(R.string.txt_rs) + " " + result.fare
                }

                if (result.fromStop.isNullOrEmpty()) {
                    bindings.llOrigin.visibility = View.GONE
                } else {
                    bindings.llOrigin.visibility = View.VISIBLE
                    bindings.txtOrigin.text = result.fromStop
                }

                if (result.toStop.isNullOrEmpty()) {
                    bindings.llDestination.visibility = View.GONE
                } else {
                    bindings.llDestination.visibility = View.VISIBLE
                    bindings.txtDestination.text = result.toStop
                }

                // Set click listeners
                bindings.ivQrCode.setOnClickListener {
                    docDetailsClick.qrDialog(result.passId)
                }

                bindings.btRedeem.setOnClickListener {
                    docDetailsClick.redeemClick(result.passId)
                }

                bindings.btRedeemDetails.setOnClickListener {
                    docDetailsClick.redeemDetailsClick(result.passId)
                }


                bindings.txtVerifyCode.text = authNumber
                bindings.ivVerifyCode.setImageBitmap(ImageUtils.decodeBase64ToBitmap(authImage))
                val blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink_image_animation)

                // Transient state keeps RecyclerView from recycling this view while the blink
                // runs. onAnimationEnd clears it again.
                bindings.ivVerifyCode.setHasTransientState(true)
                blinkAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        bindings.ivVerifyCode.setHasTransientState(false)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                bindings.ivVerifyCode.animation= (blinkAnimation)


                // The match is exact and case-sensitive. Any other status, including null, is
                // shown as expired: red end date, expired banner, no buttons and no verify code.
                if(result.passStatus=="Valid"){
                    bindings.txtValidityTo.setTextColor(context.resources.getColor(R.color.green))
                    bindings.llExpired.visibility=View.GONE
                    bindings.llButton.visibility=View.VISIBLE
                    bindings.llVerifyCode.visibility=View.VISIBLE
                }else{
                    bindings.txtValidityTo.setTextColor(context.resources.getColor(R.color.red_status))
                    bindings.llExpired.visibility=View.VISIBLE
                    bindings.llButton.visibility=View.GONE
                    bindings.llVerifyCode.visibility=View.GONE
                }

                // The redeem line is visible in both cases: "NA" in red when there is no last
                // redeem time, otherwise the formatted time in green.
                if(result.lastRedeemDateTime.isNullOrEmpty()) {
                    bindings.txtRedeem.setTextColor(context.resources.getColor(R.color.red_status))
                    bindings.llTxtRedeem.visibility=View.VISIBLE
                    bindings.txtRedeem.text="NA"
                }else{
                    bindings.txtRedeem.setTextColor(context.resources.getColor(R.color.green))
                    bindings.llTxtRedeem.visibility=View.VISIBLE
                    bindings.txtRedeem.text= Utils.convertDateString(result.lastRedeemDateTime.toString())

                }
            } catch (e: Exception) {
                // Binding errors hide the row
                Log.e("PassListAdapter", "Failed to bind pass row", e)
                bindings.root.visibility = View.INVISIBLE
            }
        }
    }




    /**
     * position is unused; bind looks up adapterPosition itself.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * attachToParent is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_pass_list,
                parent,
                false
            )
        return MyViewHolder(binding)
    }
}
