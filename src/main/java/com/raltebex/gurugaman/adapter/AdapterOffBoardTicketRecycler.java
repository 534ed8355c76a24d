/*
 * Binds a list of off-board ticket records to list rows, each showing journey, fare, order id and
 * status, and styles each row by the ticket's status and validity. onCreateViewHolder inflates a
 * row, and its ViewHolder looks up every view once and wires the feedback and redeem buttons.
 * onBindViewHolder hands the record to setData, which fills the texts and picks one of three
 * layouts: SUCCESS, PENDING, or any other status. For SUCCESS rows setData compares the server
 * time with the ticket or redeem validity to mark the row expired. A row tap goes to the
 * ItemListener and also starts a transaction status lookup for that order.
 */
package com.raltebex.gurugaman.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.ticket.OffBoardTicketActivity;
import com.raltebex.gurugaman.activities.ticket.RedeemOffboardTicketActivity;
import com.raltebex.gurugaman.activities.ticket.TicketFeedbackActivity;
import com.raltebex.gurugaman.dto.OffboardTicketData;
import com.raltebex.gurugaman.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterOffBoardTicketRecycler extends RecyclerView.Adapter<AdapterOffBoardTicketRecycler.ViewHolder> {


    /**
     * Backing list, kept by reference; the adapter neither copies nor edits it, so the caller must
     * use RecyclerView's notify methods after changing it.
     */
    private ArrayList<OffboardTicketData> mItems;
    private ItemListener mListener;
    /**
     * Used to start activities, read preferences and strings, and load animations;
     * ViewHolder.onClick casts it to Activity, so it must be an Activity context.
     */
    public Context mContext;
    public AdapterOffBoardTicketRecycler(ArrayList<OffboardTicketData> items, Context context,ItemListener listener) {
        mItems = items;
        mListener = listener;
        mContext=context;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return mItems.size();
    }

    /**
     * Replaces the tap listener; passing null turns off both the callback and the status lookup in
     * ViewHolder.onClick.
     */
    public void setListener(ItemListener lisListenerener){
        mListener=lisListenerener;
    }



    /**
     * Callback for a tap on a whole row; it receives the record last bound to that row.
     */
    public interface ItemListener {
        void onItemClick(OffboardTicketData item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // All per-row work is in setData, so a reused holder is brought up to date by rebinding
        // alone.
        holder.setData(mItems.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.offboard_ticket_list_item, parent, false));
    }

    /**
     * Holds one row's views and the record bound to it; the listeners are created once in the
     * constructor and read the item field at click time, so they act on whatever record was bound
     * last.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public TextView tvJourDate, tvOrigin, tvDestination, tvVehNo, tvRoute, tvTotalPassenger, tvId, tvFare, tvStatusMsg, tvPaymentDate, tvStatus, txtOrigin, txtDestination, txtMsg, txtStatus, tvMPin, txtFare,txtJourneyDate,txtOrderId;
        public ImageView imgAppLogo, imgExpired, imgFeedback,imgRefresh,imageAnimation;
        private Button btnRedeem;
        public RelativeLayout tvRelLayout;
        /**
         * Set by setData; null until the first bind.
         */
        public OffboardTicketData item;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvRelLayout = (RelativeLayout) itemView.findViewById(R.id.rel_top);
            txtJourneyDate = (TextView) itemView.findViewById(R.id.txt_journey_date);
            txtOrderId= (TextView) itemView.findViewById(R.id.txt_order_id);
            tvJourDate = (TextView) itemView.findViewById(R.id.tv_jour_date);
            tvPaymentDate = (TextView) itemView.findViewById(R.id.tv_payment_date);
            tvOrigin = (TextView) itemView.findViewById(R.id.tv_origin);
            tvDestination = (TextView) itemView.findViewById(R.id.tv_destination);
            tvVehNo = (TextView) itemView.findViewById(R.id.tv_veh_no);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_route);
            tvTotalPassenger = (TextView) itemView.findViewById(R.id.tv_total_passenger);
            tvId = (TextView) itemView.findViewById(R.id.tv_id);
            txtFare = (TextView) itemView.findViewById(R.id.txt_fare);
            tvFare = (TextView) itemView.findViewById(R.id.tv_total_fare);
            tvStatusMsg = (TextView) itemView.findViewById(R.id.tv_status_msg);
            tvMPin = (TextView) itemView.findViewById(R.id.tv_mpin);
            imgFeedback = itemView.findViewById(R.id.image_feedback);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            txtOrigin = (TextView) itemView.findViewById(R.id.txt_Origin);
            txtDestination = (TextView) itemView.findViewById(R.id.txt_destination);
            txtStatus = (TextView) itemView.findViewById(R.id.txt_status);
            txtMsg = (TextView) itemView.findViewById(R.id.txt_msg);
            imgRefresh =   itemView.findViewById(R.id.img_refresh);
            imageAnimation =   itemView.findViewById(R.id.image_animation);

            imgAppLogo =   itemView.findViewById(R.id.img_app_logo);
            imgExpired =   itemView.findViewById(R.id.img_expired);

            imgFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The feedback screen receives route, origin, destination and order id as
                    // extras under these keys.
                    Intent intent = new Intent(mContext, TicketFeedbackActivity.class);
                    intent.putExtra("route", item.getRoute());
                    intent.putExtra("origin", item.getOrigin());
                    intent.putExtra("dest", item.getDestination());
                    intent.putExtra("orderId", item.getId());

                    mContext.startActivity(intent);
                }
            });
            btnRedeem = (Button) itemView.findViewById(R.id.btn_redeem);

            btnRedeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The order id reaches the redeem screen through preferences under
                    // PREF_ORDER_ID, not as an intent extra.
                    AppUtil.saveStringValueInPrefrence(mContext, "PREF_ORDER_ID", item.getId());
                    Intent i = new Intent(mContext, RedeemOffboardTicketActivity.class);
                    mContext.startActivity(i);

                }
            });


        }
        @Override
        public void onClick(View v) {
            // The status lookup runs only when a listener is set, and only after the listener has
            // been told of the tap.
            if (mListener != null)  {
                mListener.onItemClick(item);


                // The phone number is read from preferences under PERF_USER_MOB; the cast below
                // throws ClassCastException if mContext is not an Activity.
                String customerphone = AppUtil.getStringValueFromPrefrence(mContext, "PERF_USER_MOB");
                OffBoardTicketActivity ofb=new OffBoardTicketActivity();
                ofb.getTraxStatus(item.getId(),customerphone,(Activity) mContext);


            }
        }

        /**
         * Each branch sets visibility and colour on most views because a recycled holder keeps
         * whatever state the previous record left; a view one branch leaves untouched would keep
         * the old row's look.
         */
        public void setData(final OffboardTicketData item) {

            this.item = item;
            tvPaymentDate.setText(item.getPaymentDate());
            tvJourDate.setText(item.getJourDate());
            tvOrigin.setText(item.getOrigin());
            tvDestination.setText(item.getDestination());
            tvVehNo.setText(item.getVehNo());
            tvRoute.setText(item.getRoute());
            tvTotalPassenger.setText(item.getTotalPassenger());
            tvId.setText(item.getId());
            tvFare.setText(item.getFare());
            tvStatusMsg.setText(item.getStatusMsg());
            tvStatus.setText(item.getStatus());
            // Prefixed label; tvMPin is set to GONE in every branch below, so this text is not
            // shown.
            tvMPin.setText("Cond. : "+item.getmPin());
            imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
            imgExpired.setBackgroundResource(R.mipmap.img_expired);
            // Reset to hidden first; only the expiry checks below make it visible.
            imgExpired.setVisibility(View.GONE);


            // The blink starts on every bind; the expired, pending and other-status paths hide the
            // view instead of stopping the animation.
            Animation startAnimation = AnimationUtils.loadAnimation(mContext, R.anim.blink_animation);
            imageAnimation.startAnimation(startAnimation);

            // Status is matched ignoring case, so "Success" also takes this branch.
            if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
                imgRefresh.setVisibility(View.GONE);
                tvStatusMsg.setVisibility(View.GONE);
                txtStatus.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvFare.setVisibility(View.VISIBLE);
                tvRoute.setVisibility(View.VISIBLE);
                txtFare.setVisibility(View.VISIBLE);
                tvDestination.setTextColor(Color.parseColor("#03993f"));
                txtStatus.setTextColor(Color.parseColor("#03993f"));
                tvStatus.setTextColor(Color.parseColor("#03993f"));
                tvFare.setTextColor(Color.parseColor("#03993f"));
                txtFare.setTextColor(Color.parseColor("#03993f"));
                txtMsg.setVisibility(View.VISIBLE);
                imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
                imageAnimation.setVisibility(View.VISIBLE);
                tvId.setVisibility(View.VISIBLE);
                txtOrderId.setVisibility(View.VISIBLE);
                imgFeedback.setVisibility(View.VISIBLE);
                // An empty vehicle number marks a ticket not yet redeemed: the row shows the
                // redeem button and the redeem-by time, and hides journey details and feedback.
                if (item.getVehNo().equals("")) {
                    btnRedeem.setVisibility(View.VISIBLE);
                    txtOrigin.setVisibility(View.VISIBLE);
                    tvOrigin.setVisibility(View.VISIBLE);
                    txtDestination.setVisibility(View.GONE);
                    tvJourDate.setVisibility(View.GONE);
                    txtJourneyDate.setVisibility(View.GONE);
                    tvDestination.setVisibility(View.GONE);
                    tvVehNo.setVisibility(View.GONE);
                    tvTotalPassenger.setVisibility(View.GONE);
                    tvMPin.setVisibility(View.GONE);
                    txtMsg.setText(mContext.getString(R.string.taxt_reedem_validity)+" "+item.getRedeemValidity());
                    imgFeedback.setVisibility(View.GONE);
                } else {
                    // Vehicle number present: journey details and feedback are shown and the
                    // redeem button is hidden.
                    btnRedeem.setVisibility(View.GONE);
                    txtOrigin.setVisibility(View.VISIBLE);
                    txtDestination.setVisibility(View.VISIBLE);
                    tvJourDate.setVisibility(View.VISIBLE);
                    txtJourneyDate.setVisibility(View.VISIBLE);
                    tvOrigin.setVisibility(View.VISIBLE);
                    tvDestination.setVisibility(View.VISIBLE);
                    tvVehNo.setVisibility(View.VISIBLE);
                    tvTotalPassenger.setVisibility(View.VISIBLE);
                    tvMPin.setVisibility(View.GONE);
                    txtMsg.setText(R.string.taxt_single_jouney);
                    imgFeedback.setVisibility(View.VISIBLE);
                }



                try {
                    // Server time and ticket validity are read year-first, while the redeem
                    // validity uses simpleDateFormat3, which expects day-first text.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

                    // A parse failure or null in any of these values that is parsed jumps to the
                    // outer catch. Both expiry checks are then skipped and the row shows as active.
                    Date dtDateCurrent = simpleDateFormat.parse(item.getServerDateTime());
                    Date dtTicketValidity = null;
                    // Only a non-empty ticket validity is parsed; when it is set, the redeem
                    // validity is never parsed and the redeem-expiry check below is skipped.
                    if(!item.getTicketValidity().equals("")) {
                         dtTicketValidity = simpleDateFormat2.parse(item.getTicketValidity());
                    }
                    Date dtReedemValidity = null;
                    if (dtTicketValidity == null) {
                        dtReedemValidity = simpleDateFormat3.parse(item.getRedeemValidity());
                    }

                    // A missing ticket validity ends up in the catch below and shows the ticket as active
                    try {
                        // after is strict, so a validity equal to the server time counts as
                        // expired. Example: a validity one second before server time gives false,
                        // so the row gets the red border and expired stamp, a gray logo, black
                        // highlight texts and no blink.
                        if (dtTicketValidity.after(dtDateCurrent)) {
                            tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                            imgExpired.setVisibility(View.GONE);
                        } else {
                            imgExpired.setVisibility(View.VISIBLE);
                            tvRelLayout.setBackgroundResource(R.drawable.round_border_red_bus_list);

                            imgAppLogo.setBackgroundResource(R.mipmap.center_logo_gray);
                            tvDestination.setTextColor(Color.parseColor("#000000"));
                            txtStatus.setTextColor(Color.parseColor("#000000"));
                            tvStatus.setTextColor(Color.parseColor("#000000"));
                            tvFare.setTextColor(Color.parseColor("#000000"));
                            txtFare.setTextColor(Color.parseColor("#000000"));
                            imageAnimation.setVisibility(View.GONE);
                        }
                    }catch (Exception ex){
                        tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                        imgExpired.setVisibility(View.GONE);
                    }

                 // Unredeemed tickets expire once the redeem validity has passed
                 if(dtTicketValidity==null)
                 {
                     // Reached only for unredeemed tickets, after the inner catch has set the
                     // active style; an expired redeem time overrides it with the red style and
                     // also hides the redeem button, while a future redeem time leaves the row
                     // active.
                     if(dtReedemValidity.after(dtDateCurrent))
                     {

                     }
                     else
                     {

                         imgExpired.setVisibility(View.VISIBLE);
                         tvRelLayout.setBackgroundResource(R.drawable.round_border_red_bus_list);
                         btnRedeem.setVisibility(View.GONE);

                         imgAppLogo.setBackgroundResource(R.mipmap.center_logo_gray);
                         txtStatus.setTextColor(Color.parseColor("#000000"));
                         tvStatus.setTextColor(Color.parseColor("#000000"));
                         tvFare.setTextColor(Color.parseColor("#000000"));
                         txtFare.setTextColor(Color.parseColor("#000000"));
                         imageAnimation.setVisibility(View.GONE);
                     }

                }


                } catch (Exception ex) {
                    tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                    imgExpired.setVisibility(View.GONE);
                }




            } else if (item.getStatus().equalsIgnoreCase("PENDING")) {
                // Pending payment: route details, fare and journey date are hidden, and the status
                // message is shown in red with the refresh icon.
                tvOrigin.setVisibility(View.GONE);
                tvDestination.setVisibility(View.GONE);
                tvVehNo.setVisibility(View.GONE);
                tvRoute.setVisibility(View.GONE);
                tvTotalPassenger.setVisibility(View.GONE);
                tvMPin.setVisibility(View.GONE);
                imgRefresh.setVisibility(View.VISIBLE);
                txtOrigin.setVisibility(View.GONE);
                txtDestination.setVisibility(View.GONE);
                tvStatusMsg.setVisibility(View.VISIBLE);
                tvStatusMsg.setTextColor(Color.parseColor("#FF0000"));
                txtStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);

                tvFare.setTextColor(Color.parseColor("#000000"));
                imageAnimation.setVisibility(View.GONE);
                txtMsg.setVisibility(View.GONE);
                // INVISIBLE rather than GONE, so the order id views keep their space in the row.
                tvId.setVisibility(View.INVISIBLE);
                tvJourDate.setVisibility(View.GONE);
                tvFare.setVisibility(View.GONE);
                txtFare.setVisibility(View.GONE);
                txtJourneyDate.setVisibility(View.GONE);
                txtOrderId.setVisibility(View.INVISIBLE);
                tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
                btnRedeem.setVisibility(View.GONE);
                imgFeedback.setVisibility(View.GONE);
            } else {
                // Any status other than SUCCESS or PENDING shows the status label and value in red
                // with order id, journey date and fare, and hides route details, refresh, redeem
                // and feedback.
                tvOrigin.setVisibility(View.GONE);
                tvDestination.setVisibility(View.GONE);
                tvVehNo.setVisibility(View.GONE);
                tvRoute.setVisibility(View.GONE);
                tvTotalPassenger.setVisibility(View.GONE);
                tvMPin.setVisibility(View.GONE);
                imgRefresh.setVisibility(View.GONE);
                txtOrigin.setVisibility(View.GONE);
                txtDestination.setVisibility(View.GONE);
                tvStatusMsg.setVisibility(View.VISIBLE);
                txtStatus.setVisibility(View.VISIBLE);
                txtStatus.setTextColor(Color.parseColor("#FF0000"));

                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(Color.parseColor("#FF0000"));
                tvStatusMsg.setTextColor(Color.parseColor("#FF0000"));
                tvFare.setTextColor(Color.parseColor("#000000"));
                txtFare.setTextColor(Color.parseColor("#000000"));
                imageAnimation.setVisibility(View.GONE);
                txtMsg.setVisibility(View.GONE);
                tvId.setVisibility(View.VISIBLE);
                tvJourDate.setVisibility(View.VISIBLE);
                tvFare.setVisibility(View.VISIBLE);
                txtFare.setVisibility(View.VISIBLE);
                txtJourneyDate.setVisibility(View.VISIBLE);
                txtOrderId.setVisibility(View.VISIBLE);

                tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
                btnRedeem.setVisibility(View.GONE);
                imgFeedback.setVisibility(View.GONE);
            }
        }
    }
}
