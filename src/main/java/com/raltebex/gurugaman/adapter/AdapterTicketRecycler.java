/*
 * Shows a list of tickets in a RecyclerView, one card per TicketData, with each card styled by the
 * ticket's status string. onCreateViewHolder inflates a card and ViewHolder looks up its views
 * once; onBindViewHolder passes the item at a position to ViewHolder.setData, which fills the
 * texts and then sets visibility and colours for a SUCCESS, a PENDING or any other status. A tap
 * on the card calls the ItemListener and then asks OnBoardTicketActivity.getTraxStatus about that
 * ticket, while a tap on the feedback icon opens TicketFeedbackActivity. Both click paths use the
 * Context given to the constructor, and the card tap casts it to Activity.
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
import com.raltebex.gurugaman.activities.ticket.OnBoardTicketActivity;
import com.raltebex.gurugaman.activities.ticket.TicketFeedbackActivity;
import com.raltebex.gurugaman.dto.TicketData;
import com.raltebex.gurugaman.util.AppUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterTicketRecycler extends RecyclerView.Adapter<AdapterTicketRecycler.ViewHolder> {
    /**
     * The list is read directly by getItemCount and onBindViewHolder, so any change to it must be
     * followed by a RecyclerView notify call for the rows to match.
     */
    private ArrayList<TicketData> mItems;
    /**
     * May be null; a card tap then does nothing at all, including the status lookup.
     */
    private ItemListener mListener;
    /**
     * Used to load the blink animation, start the feedback screen and read preferences; a card tap
     * casts it to Activity, so a non-Activity context throws ClassCastException there.
     */
    public Context mContext;
    public AdapterTicketRecycler(ArrayList<TicketData> items, Context context, ItemListener listener) {
        mItems = items;
        mListener = listener;
        mContext = context;

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Holders read mListener at click time, so a new listener applies to rows already on screen as
     * well.
     */
    public void setListener(ItemListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TicketData item = mItems.get(position);
        viewHolder.setData(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.ticket_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * The item field is set in setData and read by both click handlers, so after a holder is
     * recycled a tap acts on the most recently bound ticket.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TicketData item;
        public TextView tvOrigin,tvDestination,tvVehNo,tvRoute ,tvTotalPassenger, tvId,tvFare,tvStatusMsg,tvMPin
                ,tvStatus,txtOrigin,txtDestination,txtStatus,txtMsg,txtOrderId,txtFare,txtJourneyDate,tvJourDate;
        public ImageView imgRefresh,imageAnimation,imgAppLogo,imgExpired,imgFeedback;
        public RelativeLayout tvRelLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvRelLayout= (RelativeLayout) itemView.findViewById(R.id.rel_top);
            txtJourneyDate= (TextView) itemView.findViewById(R.id.txt_journey_date);
            txtOrderId= (TextView) itemView.findViewById(R.id.txt_order_id);
            tvJourDate = (TextView)itemView.findViewById(R.id.tv_jour_date);
            tvOrigin = (TextView)itemView.findViewById(R.id.tv_origin);
            tvDestination = (TextView) itemView.findViewById(R.id.tv_destination);
            tvVehNo = (TextView) itemView.findViewById(R.id.tv_veh_no);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_route);
            tvTotalPassenger = (TextView) itemView.findViewById(R.id.tv_total_passenger);
            tvId = (TextView) itemView.findViewById(R.id.tv_id);
            txtFare= (TextView) itemView.findViewById(R.id.txt_fare);
            tvFare= (TextView) itemView.findViewById(R.id.tv_total_fare);
            tvStatusMsg= (TextView) itemView.findViewById(R.id.tv_status_msg);
            tvMPin=(TextView)itemView.findViewById(R.id.tv_mpin);
            tvStatus=(TextView)itemView.findViewById(R.id.tv_status);
            txtOrigin=(TextView)itemView.findViewById(R.id.txt_Origin);
            txtDestination=(TextView)itemView.findViewById(R.id.txt_destination);
            txtStatus=(TextView)itemView.findViewById(R.id.txt_status);
            txtMsg=(TextView)itemView.findViewById(R.id.txr_msg);
            imgRefresh= (ImageView) itemView.findViewById(R.id.img_refresh);
            imageAnimation= (ImageView) itemView.findViewById(R.id.image_animation);
            imgAppLogo=(ImageView)itemView.findViewById(R.id.img_app_logo);
            imgExpired= (ImageView) itemView.findViewById(R.id.img_expired);
            imgFeedback= (ImageView) itemView.findViewById(R.id.image_feedback);
            // Reads item when clicked, not when built, and sends its route, origin, destination
            // and id under the keys "route", "origin", "dest" and "orderId".
            imgFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent feedbackActivity= new Intent(mContext, TicketFeedbackActivity.class);
                    feedbackActivity.putExtra("route",item.getRoute());
                    feedbackActivity.putExtra("origin",item.getOrigin());
                    feedbackActivity.putExtra("dest",item.getDestination());
                    feedbackActivity.putExtra("orderId",item.getId());
                    mContext.startActivity(feedbackActivity);
                }
            });
        }
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(item);
                String userNumber= AppUtil.getStringValueFromPrefrence(mContext,"PERF_USER_MOB");
                new OnBoardTicketActivity().getTraxStatus(item.getId(),userNumber, ((Activity)mContext));
            }
        }
        /**
         * Sets the fields shared by every status first, then one of three branches overrides
         * visibility and colours. Because holders are recycled, each branch has to set every view
         * another branch changes; for example a card bound as expired and then rebound as PENDING
         * gets its background, logo and expired badge reset there.
         */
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
            tvMPin.setText("Cond. : "+item.getmPin());
            imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
            imgExpired.setBackgroundResource(R.mipmap.img_expired);
            // The expired badge starts hidden; only the expired path of the SUCCESS branch shows
            // it.
            imgExpired.setVisibility(View.GONE);

            // The animation is loaded and started on every bind, even when a branch below then
            // hides the view.
            Animation anm = AnimationUtils.loadAnimation(mContext,R.anim.blink_animation);

            imageAnimation.startAnimation(anm);
            // Matched ignoring case, so "success" takes this branch too; any status other than
            // SUCCESS or PENDING falls to the last branch. A null status throws
            // NullPointerException here.
            if(item.getStatus().equalsIgnoreCase("SUCCESS"))
            {
                tvOrigin.setVisibility(View.VISIBLE);
                tvDestination.setVisibility(View.VISIBLE);
                tvVehNo.setVisibility(View.VISIBLE);
                tvRoute.setVisibility(View.VISIBLE);
                tvTotalPassenger.setVisibility(View.VISIBLE);
                tvMPin.setVisibility(View.VISIBLE);
                imgRefresh.setVisibility(View.GONE);
                txtOrigin.setVisibility(View.VISIBLE);
                txtDestination.setVisibility(View.VISIBLE);
                tvStatusMsg.setVisibility(View.GONE);
                txtStatus.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvFare.setVisibility(View.VISIBLE);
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
                tvJourDate.setVisibility(View.VISIBLE);
                txtJourneyDate.setVisibility(View.VISIBLE);
                txtOrderId.setVisibility(View.VISIBLE);
                imgFeedback.setVisibility(View.VISIBLE);

                // Validity is compared with the server time carried by the item, not the device
                // clock, both parsed with the same pattern in Locale.US.
                try {
                    Date curDate =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(item.getServerDateTime());
                    String inputPattern = "yyyy-MM-dd HH:mm:ss";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
                    Date ticketDate = inputFormat.parse(item.getTicketValidity());
                    // Strictly after: if validity and server time fall on the same second, after
                    // is false and the ticket is shown as expired.
                    if (ticketDate.after(curDate)) {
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
                } catch (Exception e) {
                    tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                    imgExpired.setVisibility(View.GONE);
                }

                // Valid Ticket Valid Ticket Valid Ticket Valid Ticket Valid Ticket Valid Ticket Valid Ticket

            }
            else if(item.getStatus().equalsIgnoreCase("PENDING"))
            {

                // PENDING hides the route details, fare and date, and shows the refresh icon with
                // the status message in red.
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
                // INVISIBLE rather than GONE, so the id and its label still keep their space in
                // the layout.
                tvId.setVisibility(View.INVISIBLE);
                tvJourDate.setVisibility(View.GONE);
                tvFare.setVisibility(View.GONE);
                txtFare.setVisibility(View.GONE);
                txtJourneyDate.setVisibility(View.GONE);
                txtOrderId.setVisibility(View.INVISIBLE);
                tvRelLayout.setBackgroundResource(R.drawable.round_border_gray_rect_list);
                imgAppLogo.setBackgroundResource(R.mipmap.center_logo);
                imgExpired.setVisibility(View.GONE);
                imgFeedback.setVisibility(View.GONE);
                // Pending Ticket Pending Ticket Pending Ticket Pending Ticket Pending Ticket Pending Ticket
            }
            else
            {


                // Any other status hides route details and the refresh icon but shows id, date and
                // fare, with status and message in red and no feedback icon.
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
                imgExpired.setVisibility(View.GONE);
                imgFeedback.setVisibility(View.GONE);
            }
        }
    }
    public interface ItemListener {
        void onItemClick(TicketData item);
    }
}
