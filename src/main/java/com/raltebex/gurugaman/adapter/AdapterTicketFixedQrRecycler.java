/*
 * Shows a list of TicketData records as fixed-QR bus ticket cards in a RecyclerView. The look of
 * each card depends on the ticket status: SUCCESS, PENDING or any other value. For SUCCESS tickets
 * it also compares ticket validity with server time to choose a live or an expired look.
 * onCreateViewHolder inflates the row, and onBindViewHolder hands the item to ViewHolder.setData,
 * which stores it for the click handlers. Tapping a card notifies the listener and then asks
 * BusFixedQRTicketActivity for the transaction status. The feedback icon opens
 * TicketFeedbackActivity for that ticket.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.ticket.BusFixedQRTicketActivity;
import com.raltebex.gurugaman.activities.ticket.TicketFeedbackActivity;
import com.raltebex.gurugaman.dto.TicketData;
import com.raltebex.gurugaman.util.AppUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter over a caller-supplied list. The list and context are stored as given, and no method
 * here adds, removes or notifies changes.
 */
public class AdapterTicketFixedQrRecycler extends RecyclerView.Adapter<AdapterTicketFixedQrRecycler.ViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so a null list fails with a
     * NullPointerException on the first size or get call.
     */
    private ArrayList<TicketData> mItems;
    /**
     * May be null. onClick then skips both the callback and the status lookup, so tapping a card
     * does nothing.
     */
    private ItemListener mListener;
    /**
     * Used to start activities, read preferences and load the blink animation. The card-click path
     * casts it to Activity, so any other Context type throws ClassCastException there.
     */
    public Context mContext;

    /**
     * Callback fired with the bound ticket when a card body is tapped.
     */
    public interface ItemListener {
        void onItemClick(TicketData item);
    }


    public AdapterTicketFixedQrRecycler(ArrayList<TicketData> items, Context mContext, ItemListener listener) {
        mItems = items;
        mListener = listener;
        this.mContext = mContext;
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * onClick reads the field at tap time, so a replacement takes effect on the next tap without
     * rebinding.
     */
    public void setListener(ItemListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Position i indexes mItems directly. All display logic, including status styling, is in
        // setData.
        viewHolder.setData(mItems.get(i));
    }

    @Override
    public AdapterTicketFixedQrRecycler.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent so its layout params apply, with attachToRoot false because
        // RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.ticket_fixed_qr_list_item, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageAnimation, imgRefresh, imgAppLogo, imgExpired,imgFeedback;
        public TextView tvMPin, tvJourDate, tvOrigin, tvDestination, tvVehNo, tvRoute, tvTotalPassenger,
                tvId,tvStatusMsg,txtFare,tvStatus,tvFare,txtOrigin,txtDestination,txtStatus,txtUserLoc,
        txtJourneyDate, txtOrderId,txtMsg;
        public RelativeLayout tvRelLayout;
        /**
         * Set on each bind and read later by both click handlers, so they act on whichever ticket
         * was last bound to this recycled holder.
         */
        public TicketData item;

        public ViewHolder(final View itemView) {
            super(itemView);
            // The whole row routes to this holder's onClick. The feedback icon below gets its own
            // listener, so taps on it open feedback instead.
            itemView.setOnClickListener(this);
            tvRelLayout = itemView.findViewById(R.id.rel_top);
            txtJourneyDate = itemView.findViewById(R.id.txt_journey_date);
            txtOrderId = itemView.findViewById(R.id.txt_order_id);
            tvJourDate = itemView.findViewById(R.id.tv_jour_date);
            tvOrigin = itemView.findViewById(R.id.tv_origin);
            tvDestination = itemView.findViewById(R.id.tv_destination);
            tvVehNo = itemView.findViewById(R.id.tv_veh_no);
            tvRoute = itemView.findViewById(R.id.tv_route);
            tvTotalPassenger = itemView.findViewById(R.id.tv_total_passenger);
            tvId = itemView.findViewById(R.id.tv_id);
            txtFare = itemView.findViewById(R.id.txt_fare);
            tvFare = itemView.findViewById(R.id.tv_total_fare);
            tvStatusMsg = itemView.findViewById(R.id.tv_status_msg);
            tvStatus = itemView.findViewById(R.id.tv_status);
            txtOrigin = itemView.findViewById(R.id.txt_Origin);
            txtDestination = itemView.findViewById(R.id.txt_destination);
            txtStatus = itemView.findViewById(R.id.txt_status);
            txtMsg = itemView.findViewById(R.id.txr_msg);
            imgRefresh = itemView.findViewById(R.id.img_refresh);
            imageAnimation = itemView.findViewById(R.id.image_animation);
            imgAppLogo = itemView.findViewById(R.id.img_app_logo);
            imgExpired = itemView.findViewById(R.id.img_expired);
            txtUserLoc = itemView.findViewById(R.id.txt_user_location);
            imgFeedback = itemView.findViewById(R.id.image_feedback);
            // Passes route, origin, destination and order id under the keys "route", "origin",
            // "dest" and "orderId", which the feedback screen must read with the same keys.
            imgFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TicketFeedbackActivity.class);
                    intent.putExtra("route", item.getRoute());
                    intent.putExtra("origin", item.getOrigin());
                    intent.putExtra("dest", item.getDestination());
                    intent.putExtra("orderId", item.getId());
                    mContext.startActivity(intent);

                }
            });
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {

                // The listener runs first, then the status lookup. Both are inside the null check,
                // so a missing listener also suppresses the lookup.
                mListener.onItemClick(item);
                // The stored value under "PERF_USER_MOB" is sent as the reference number alongside
                // the ticket id.
                String refNo = AppUtil.getStringValueFromPrefrence(mContext, "PERF_USER_MOB");
                // The activity object is created only to call getTraxStatusFixedQr and is not
                // launched, so the adapter's context cast to Activity is the one passed in for
                // that call.
                new BusFixedQRTicketActivity().getTraxStatusFixedQr(item.getId(), refNo, (Activity) mContext);
            }
        }

        public void setData(TicketData item) {
            this.item = item;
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
            // String concatenation turns a null user location into the text "null" rather than
            // failing.
            txtUserLoc.setText("User loc. bus stop: " + item.getUserLoc() + ", " + AppUtil.showTicketDateFormat(item.getGpsTime()));
            // These resets run on every bind because holders are reused. Without them, an expired
            // grey logo or a visible expired badge from a previous ticket could carry over.
            imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
            imgExpired.setBackgroundResource(R.mipmap.img_expired);
            imgExpired.setVisibility(View.GONE);
            // The blink animation restarts on every bind. The branches below hide imageAnimation
            // for expired, PENDING and other tickets, so it shows only on live SUCCESS cards.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.blink_animation);
            imageAnimation.startAnimation(animation);
            // Comparison ignores case, so "success" or "Success" also take this branch. A null
            // status throws NullPointerException here.
            if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
                tvOrigin.setVisibility(View.VISIBLE);
                tvDestination.setVisibility(View.VISIBLE);
                tvVehNo.setVisibility(View.VISIBLE);
                tvRoute.setVisibility(View.VISIBLE);
                tvTotalPassenger.setVisibility(View.VISIBLE);
                imgRefresh.setVisibility(View.GONE);
                txtOrigin.setVisibility(View.VISIBLE);
                txtDestination.setVisibility(View.VISIBLE);
                tvStatusMsg.setVisibility(View.GONE);
                txtStatus.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvFare.setVisibility(View.VISIBLE);
                txtFare.setVisibility(View.VISIBLE);
                // Green marks a paid ticket. The expired branch below turns these same five views
                // black.
                tvDestination.setTextColor(Color.parseColor("#03993f"));
                txtStatus.setTextColor(Color.parseColor("#03993f"));
                tvStatus.setTextColor(Color.parseColor("#03993f"));
                tvFare.setTextColor(Color.parseColor("#03993f"));
                txtFare.setTextColor(Color.parseColor("#03993f"));
                txtMsg.setVisibility(View.VISIBLE);
                imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
                imageAnimation.setVisibility(View.VISIBLE);
                tvId.setVisibility(View.VISIBLE);
                tvJourDate.setVisibility(View.VISIBLE);
                txtJourneyDate.setVisibility(View.VISIBLE);
                txtOrderId.setVisibility(View.VISIBLE);
                txtUserLoc.setVisibility(View.VISIBLE);
                imgFeedback.setVisibility(View.VISIBLE);
                // Both timestamps use the pattern yyyy-MM-dd HH:mm:ss in Locale.US.
                // SimpleDateFormat is lenient by default, so some out-of-range fields roll over
                // instead of failing.
                try {
                    DateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    Date date1 = srcFormat.parse(item.getServerDateTime());
                    DateFormat stringToDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    Date ticDate = stringToDate.parse(item.getTicketValidity());
                    // after() is strict, so a validity equal to the server time counts as expired.
                    // A validity one second later than server time keeps the ticket live.
                    if (ticDate.after(date1)) {
                        tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                        imgExpired.setVisibility(View.GONE);
                        txtUserLoc.setTextColor(Color.RED);
                    } else {
                        imgExpired.setVisibility(View.VISIBLE);
                        tvRelLayout.setBackgroundResource(R.drawable.round_border_red_bus_list);
                        imgAppLogo.setBackgroundResource(R.mipmap.center_logo_gray);
                        tvDestination.setTextColor(Color.BLACK);
                        txtStatus.setTextColor(Color.BLACK);
                        tvStatus.setTextColor(Color.BLACK);
                        tvFare.setTextColor(Color.BLACK);
                        txtFare.setTextColor(Color.BLACK);
                        txtUserLoc.setTextColor(Color.YELLOW);
                        imageAnimation.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                    imgExpired.setVisibility(View.GONE);
                }
            } else if (item.getStatus().equalsIgnoreCase("PENDING")) {
                tvOrigin.setVisibility(View.GONE);
                tvDestination.setVisibility(View.GONE);
                tvVehNo.setVisibility(View.GONE);
                tvRoute.setVisibility(View.GONE);
                tvTotalPassenger.setVisibility(View.GONE);
                imgRefresh.setVisibility(View.VISIBLE);
                txtOrigin.setVisibility(View.GONE);
                txtDestination.setVisibility(View.GONE);
                tvStatusMsg.setVisibility(View.VISIBLE);
                tvStatusMsg.setTextColor(Color.RED);
                txtStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvFare.setTextColor(Color.BLACK);
                imageAnimation.setVisibility(View.GONE);
                txtMsg.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the space for the order id and its label, so
                // the card keeps its layout while details are hidden.
                tvId.setVisibility(View.INVISIBLE);
                tvJourDate.setVisibility(View.GONE);
                tvFare.setVisibility(View.GONE);
                txtFare.setVisibility(View.GONE);
                txtJourneyDate.setVisibility(View.GONE);
                txtOrderId.setVisibility(View.INVISIBLE);
                tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
                imgExpired.setVisibility(View.GONE);
                txtUserLoc.setVisibility(View.GONE);
                txtUserLoc.setTextColor(Color.RED);
                imgFeedback.setVisibility(View.GONE);
            } else {
                tvOrigin.setVisibility(View.GONE);
                tvDestination.setVisibility(View.GONE);
                tvVehNo.setVisibility(View.GONE);
                tvRoute.setVisibility(View.GONE);
                tvTotalPassenger.setVisibility(View.GONE);
                imgRefresh.setVisibility(View.GONE);
                txtOrigin.setVisibility(View.GONE);
                txtDestination.setVisibility(View.GONE);
                tvStatusMsg.setVisibility(View.VISIBLE);
                txtStatus.setVisibility(View.VISIBLE);
                txtStatus.setTextColor(Color.RED);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(Color.RED);
                tvStatusMsg.setTextColor(Color.RED);
                tvFare.setTextColor(Color.BLACK);
                txtFare.setTextColor(Color.BLACK);
                imageAnimation.setVisibility(View.GONE);
                txtMsg.setVisibility(View.GONE);
                tvId.setVisibility(View.VISIBLE);
                tvJourDate.setVisibility(View.VISIBLE);
                tvFare.setVisibility(View.VISIBLE);
                txtFare.setVisibility(View.VISIBLE);
                txtJourneyDate.setVisibility(View.VISIBLE);
                txtOrderId.setVisibility(View.VISIBLE);
                // Each non-SUCCESS path resets the border, logo and badge itself, so a holder
                // reused from an expired ticket does not keep the red border or grey logo.
                tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
                imgExpired.setVisibility(View.GONE);
                txtUserLoc.setVisibility(View.VISIBLE);
                txtUserLoc.setTextColor(Color.RED);
                imgFeedback.setVisibility(View.GONE);

            }

        }
    }
}
