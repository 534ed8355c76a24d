/*
 * Builds list rows for candidate trips, where each trip has up to five legs. A row shows duration,
 * distance, fare, an arrival or schedule line, bus occupancy and a strip per leg with walking
 * segments and a buy button. getView inflates a row or reuses a recycled one, caches its child
 * views in a ViewHolder and stores that holder in the shared holder field. showETASTAAndOccupancy
 * writes through that field and hands its arrival phrase back in the eta field, so it must run
 * only while the same row is being bound. Buy buttons open registration when no registration value
 * is stored; otherwise they start the ticket screen with that leg's stops, route and fare.
 * updateList swaps the data and refreshes the rows.
 */
package com.raltebex.gurugaman.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.RegistrationFragmentBaseActivity;
import com.raltebex.gurugaman.activities.ticket.OffBoardTicketInfoActivity;
import com.raltebex.gurugaman.dto.AllPossibleRoutesInfo;
import com.raltebex.gurugaman.dto.ETAData;
import com.raltebex.gurugaman.dto.SubRouteData;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;

import java.util.ArrayList;

/**
 * Rows are addressed only by position. Click handlers read routeList again when clicked, so a list
 * passed in through updateList is what a later click sees.
 */
public class TripPlannerListAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Current trips. Every entry needs at least one sub-route, because getView reads sub-route 0
	 * unconditionally. Its sub-route count picks how many hop strips the row shows.
	 */
	private ArrayList<AllPossibleRoutesInfo> routeList;
	/**
	 * showETASTAAndOccupancy rewrites eta and getView reads it straight after. The hopNRouteName
	 * fields are scratch values overwritten on each bind, so they only hold names from the most
	 * recently bound row.
	 */
	private String selectLanguage, eta = "", hop1RouteName = "", hop2RouteName = "", hop3RouteName = "",
			hop4RouteName = "", hop5RouteName = "";
	/**
	 * Holder of the row being bound right now. getView sets it at the start of every call so the
	 * ETA helper writes into this row's views.
	 */
	private TripPlannerListAdapter.ViewHolder holder;

	/**
	 * Caches a row's child views so a recycled row skips findViewById. The five hop containers
	 * include the same layout, so each hop's children are found through their own container using
	 * shared ids.
	 */
	class ViewHolder
	{
		private TextView recommendedRouteTxt, timeInterValTV, routeNameBold, arrivingAtTV, distance, fare, travelTime,
				travelTimeTvHr, travelTimehr, travelMin, etaTxt, occupancyTV, hop1RouteNameTV, hop2RouteNameTV,
				hop3RouteNameTV, hop4RouteNameTV, hop5RouteNameTV;
		/**
		 * Walk-time labels for each strip: the start label goes before the first arrow and the end
		 * label after the second arrow.
		 */
		TextView walkTimeStartHop1, walkTimeStartHop2, walkTimeStartHop3, walkTimeStartHop4, walkTimeStartHop5,
				walkTimeEndHop1, walkTimeEndHop2, walkTimeEndHop3, walkTimeEndHop4, walkTimeEndHop5;
		private ImageView occupancyImage;
		private Button hop1hopBuyBtn, hop2hopBuyBtn, hop3hopBuyBtn, hop4hopBuyBtn, hop5hopBuyBtn;
		private ImageView hop1Bus, hop2Bus, hop3Bus, hop4Bus, hop5Bus;
		private ImageView hop1walkImgStart, hop2walkImgStart, hop3walkImgStart, hop4walkImgStart, hop5walkImgStart,
				hop1walkImgEnd, hop2walkImgEnd, hop3walkImgEnd, hop4walkImgEnd, hop5walkImgEnd;
		private ImageView hop1Arrow1Img, hop2Arrow1Img, hop3Arrow1Img, hop4Arrow1Img, hop5Arrow1Img, hop1Arrow2Img,
				hop2Arrow2Img, hop3Arrow2Img, hop4Arrow2Img, hop5Arrow2Img;
		private View hopView1, hopView2, hopView3, hopView4, hopView5;
		LinearLayout headerBusStopLayout;
		Animation blinkAnimation;

		ViewHolder()
		{
			// Alpha animation that fades from transparent to opaque over 500 ms after a 20 ms
			// offset. It then plays in reverse and repeats without end; one instance is built per
			// holder.
			blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
			blinkAnimation.setDuration(500);
			blinkAnimation.setStartOffset(20);
			blinkAnimation.setRepeatMode(Animation.REVERSE);
			blinkAnimation.setRepeatCount(Animation.INFINITE);
		}
	}

	/**
	 * Keeps the given list reference and gets the inflater from the context. The language
	 * preference is read only once, here.
	 */
	public TripPlannerListAdapter(Context mContext, ArrayList<AllPossibleRoutesInfo> routeList)
	{
		this.mContext = mContext;
		this.routeList = routeList;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selectLanguage = AppUtil.getStringValueFromPrefrence(mContext, AppConstant.Perf_Select_language);
	}

	@Override
	public int getCount()
	{
		// Row count follows the list size. An empty list gives no rows, so getView is never asked
		// to bind and the sub-route 0 reads below never run.
		return routeList.size();
	}

	@Override
	public Object getItem(int pos)
	{
		return null;
	}

	@Override
	public long getItemId(int pos)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		// Cleared first, so the holder used below is always this row's: either fresh or recovered
		// from the view's tag.
		holder = null;
		int totalLeg = 0;
		// A null view means there is no row to recycle. The code inflates one, looks up every
		// child once and tags the view with the holder; otherwise it reuses the tagged holder.
		if (view == null)
		{

			view = mInflater.inflate(R.layout.trip_planner_list_item, null);
			holder = new ViewHolder();
			holder.routeNameBold = (TextView) view.findViewById(R.id.routeNameBold);
			holder.recommendedRouteTxt = (TextView) view.findViewById(R.id.recommendedRouteTxt);
			holder.arrivingAtTV = (TextView) view.findViewById(R.id.arrivingAtTV);
			holder.occupancyImage = (ImageView) view.findViewById(R.id.occupancyIV);
			holder.timeInterValTV = (TextView) view.findViewById(R.id.timeStringTV);
			holder.distance = (TextView) view.findViewById(R.id.distTxtV);
			holder.fare = (TextView) view.findViewById(R.id.fareTxtV);
			holder.travelTimeTvHr = (TextView) view.findViewById(R.id.timeTxtVhr);
			holder.travelTimehr = (TextView) view.findViewById(R.id.timeTxthr);
			holder.travelTime = (TextView) view.findViewById(R.id.timeTxtV);
			holder.travelMin = (TextView) view.findViewById(R.id.timeTxtmin);
			holder.etaTxt = (TextView) view.findViewById(R.id.etaHeader);
			// The ETA header and bus-stop header are hidden once, at inflation. Later binds still
			// set etaTxt text, but nothing here makes either view visible again.
			holder.etaTxt.setVisibility(View.GONE);

			holder.headerBusStopLayout = (LinearLayout) view.findViewById(R.id.headerBusStopLay);
			holder.headerBusStopLayout.setVisibility(View.GONE);
			holder.occupancyTV = (TextView) view.findViewById(R.id.occupancyTV);

			holder.hopView1 = view.findViewById(R.id.hop1);
			holder.hopView2 = view.findViewById(R.id.hop2);
			holder.hopView3 = view.findViewById(R.id.hop3);
			holder.hopView4 = view.findViewById(R.id.hop4);
			holder.hopView5 = view.findViewById(R.id.hop5);

			// All hop containers share the same child ids, so each lookup goes through its
			// container; a lookup on the row would return only the first match.
			holder.hop1RouteNameTV = (TextView) holder.hopView1.findViewById(R.id.hopRouteName);
			holder.hop2RouteNameTV = (TextView) holder.hopView2.findViewById(R.id.hopRouteName);
			holder.hop3RouteNameTV = (TextView) holder.hopView3.findViewById(R.id.hopRouteName);
			holder.hop4RouteNameTV = (TextView) holder.hopView4.findViewById(R.id.hopRouteName);
			holder.hop5RouteNameTV = (TextView) holder.hopView5.findViewById(R.id.hopRouteName);

			holder.hop1hopBuyBtn = (Button) holder.hopView1.findViewById(R.id.hopBuyBtn);
			holder.hop2hopBuyBtn = (Button) holder.hopView2.findViewById(R.id.hopBuyBtn);
			holder.hop3hopBuyBtn = (Button) holder.hopView3.findViewById(R.id.hopBuyBtn);
			holder.hop4hopBuyBtn = (Button) holder.hopView4.findViewById(R.id.hopBuyBtn);
			holder.hop5hopBuyBtn = (Button) holder.hopView5.findViewById(R.id.hopBuyBtn);

			holder.hop1Bus = (ImageView) holder.hopView1.findViewById(R.id.hopBusImg);
			holder.hop2Bus = (ImageView) holder.hopView2.findViewById(R.id.hopBusImg);
			holder.hop3Bus = (ImageView) holder.hopView3.findViewById(R.id.hopBusImg);
			holder.hop4Bus = (ImageView) holder.hopView4.findViewById(R.id.hopBusImg);
			holder.hop5Bus = (ImageView) holder.hopView5.findViewById(R.id.hopBusImg);

			holder.hop1walkImgStart = (ImageView) holder.hopView1.findViewById(R.id.walkImgStart1);
			holder.hop2walkImgStart = (ImageView) holder.hopView2.findViewById(R.id.walkImgStart1);
			holder.hop3walkImgStart = (ImageView) holder.hopView3.findViewById(R.id.walkImgStart1);
			holder.hop4walkImgStart = (ImageView) holder.hopView4.findViewById(R.id.walkImgStart1);
			holder.hop5walkImgStart = (ImageView) holder.hopView5.findViewById(R.id.walkImgStart1);

			holder.hop1walkImgEnd = (ImageView) holder.hopView1.findViewById(R.id.walkImgEnd);
			holder.hop2walkImgEnd = (ImageView) holder.hopView2.findViewById(R.id.walkImgEnd);
			holder.hop3walkImgEnd = (ImageView) holder.hopView3.findViewById(R.id.walkImgEnd);
			holder.hop4walkImgEnd = (ImageView) holder.hopView4.findViewById(R.id.walkImgEnd);
			holder.hop5walkImgEnd = (ImageView) holder.hopView5.findViewById(R.id.walkImgEnd);

			holder.hop1Arrow1Img = (ImageView) holder.hopView1.findViewById(R.id.arrow1);
			holder.hop2Arrow1Img = (ImageView) holder.hopView2.findViewById(R.id.arrow1);
			holder.hop3Arrow1Img = (ImageView) holder.hopView3.findViewById(R.id.arrow1);
			holder.hop4Arrow1Img = (ImageView) holder.hopView4.findViewById(R.id.arrow1);
			holder.hop5Arrow1Img = (ImageView) holder.hopView5.findViewById(R.id.arrow1);

			holder.hop1Arrow2Img = (ImageView) holder.hopView1.findViewById(R.id.arrow2);
			holder.hop2Arrow2Img = (ImageView) holder.hopView2.findViewById(R.id.arrow2);
			holder.hop3Arrow2Img = (ImageView) holder.hopView3.findViewById(R.id.arrow2);
			holder.hop4Arrow2Img = (ImageView) holder.hopView4.findViewById(R.id.arrow2);
			holder.hop5Arrow2Img = (ImageView) holder.hopView5.findViewById(R.id.arrow2);

			holder.walkTimeStartHop1 = (TextView) holder.hopView1.findViewById(R.id.walkTimeStart);
			holder.walkTimeStartHop2 = (TextView) holder.hopView2.findViewById(R.id.walkTimeStart);
			holder.walkTimeStartHop3 = (TextView) holder.hopView3.findViewById(R.id.walkTimeStart);
			holder.walkTimeStartHop4 = (TextView) holder.hopView4.findViewById(R.id.walkTimeStart);
			holder.walkTimeStartHop5 = (TextView) holder.hopView5.findViewById(R.id.walkTimeStart);

			holder.walkTimeEndHop1 = (TextView) holder.hopView1.findViewById(R.id.walkTimeEnd);
			holder.walkTimeEndHop2 = (TextView) holder.hopView2.findViewById(R.id.walkTimeEnd);
			holder.walkTimeEndHop3 = (TextView) holder.hopView3.findViewById(R.id.walkTimeEnd);
			holder.walkTimeEndHop4 = (TextView) holder.hopView4.findViewById(R.id.walkTimeEnd);
			holder.walkTimeEndHop5 = (TextView) holder.hopView5.findViewById(R.id.walkTimeEnd);

			// Tagging lets the else branch recover this same holder when the view comes back for
			// another position.
			view.setTag(holder);
		}
		else
		{
			holder = (TripPlannerListAdapter.ViewHolder) view.getTag();
		}
		// Both walk times are taken from the first sub-route only, even for multi-leg trips. The
		// exact string "0" means no walk. Any other value, including an empty string, turns the
		// segment on.
		String source = routeList.get(position).getSubRoutesList().get(0).getUserToBusStopWalkTime();
		String destination = routeList.get(position).getSubRoutesList().get(0).getBusStopToDestWalkTime();
		boolean addWalkStart = true, addWalkEnd = true;
		// Start walk: "0" sets addWalkStart false and any other text sets it true; the end walk on
		// the next check follows the same rule.
		if (!source.equals("0"))
		{
			addWalkStart = true;
		}
		else
		{
			addWalkStart = false;
		}

		if (!destination.equals("0"))
		{
			addWalkEnd = true;
		}
		else
		{
			addWalkEnd = false;
		}

		// String concatenation turns whatever getTravelDuration returns into text.
		holder.timeInterValTV.setText("" + routeList.get(position).getTravelDuration());
		holder.arrivingAtTV.setVisibility(View.VISIBLE);
		// The bold title is the via-route of the first sub-route, not a join of every leg.
		holder.routeNameBold.setText(routeList.get(position).getSubRoutesList().get(0).getViaRoute());

		// A distance that is empty or exactly "0" shows the not-available text. Any other value is
		// shown as it is, so it must already be formatted.
		if (routeList.get(position).getTravelDistance().isEmpty()
				|| routeList.get(position).getTravelDistance().equals("0"))
		{
			holder.distance.setText(mContext.getString(R.string.not_available));
		}
		else
		{
			holder.distance.setText(routeList.get(position).getTravelDistance());
		}

		try
		{
			// Travel time is a count of minutes split into hours and remainder. Null, the literal
			// text "null", empty and "0" skip parsing and show not available. Example: "135" gives
			// hr 2 and min 15.
			if ((routeList.get(position).getTravelTime() != null)
					&& !routeList.get(position).getTravelTime().equalsIgnoreCase("null")
					&& !routeList.get(position).getTravelTime().isEmpty()
					&& !routeList.get(position).getTravelTime().equals("0"))
			{
				int duration = Integer.parseInt(routeList.get(position).getTravelTime());
				int hr = duration / 60;
				int min = duration % 60;
				// Both parts positive: both number fields and both unit labels are shown, e.g. 135
				// shows 2 and 15.
				if ((hr > 0) && (min > 0))
				{
					holder.travelTimeTvHr.setText("" + hr);
					holder.travelTimeTvHr.setVisibility(View.VISIBLE);
					holder.travelTimehr.setVisibility(View.VISIBLE);
					holder.travelTime.setText("" + min);
					holder.travelTime.setVisibility(View.VISIBLE);
					holder.travelMin.setVisibility(View.VISIBLE);
				}
				else if ((hr > 0))
				{
					holder.travelTimeTvHr.setText("" + hr);
					holder.travelTimeTvHr.setVisibility(View.VISIBLE);
					holder.travelTimehr.setVisibility(View.VISIBLE);
					holder.travelTime.setVisibility(View.GONE);
					holder.travelMin.setVisibility(View.GONE);
				}
				else if (min > 0)
				{
					holder.travelTimeTvHr.setVisibility(View.GONE);
					holder.travelTimehr.setVisibility(View.GONE);
					holder.travelTime.setText("" + min);
					holder.travelTime.setVisibility(View.VISIBLE);
					holder.travelMin.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.travelTimeTvHr.setVisibility(View.GONE);
					holder.travelTimehr.setVisibility(View.GONE);
					holder.travelTime.setText(mContext.getString(R.string.not_available));
					holder.travelTime.setVisibility(View.VISIBLE);
					holder.travelMin.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.travelTimeTvHr.setVisibility(View.GONE);
				holder.travelTimehr.setVisibility(View.GONE);
				holder.travelTime.setText(mContext.getString(R.string.not_available));
				holder.travelTime.setVisibility(View.VISIBLE);
				holder.travelMin.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
		}

		// Fare follows the distance rule: empty or "0" shows not available, and anything else
		// appears verbatim.
		if (routeList.get(position).getTravelFare().isEmpty() || routeList.get(position).getTravelFare().equals("0"))
		{
			holder.fare.setText(mContext.getString(R.string.not_available));
		}
		else
		{
			holder.fare.setText(routeList.get(position).getTravelFare());
		}

		// Each walk string is the localized walk label, the raw time from sub-route 0 and the
		// localized minute label, joined by spaces. A start time of "5" gives walk label, 5,
		// minute label.
		String walkTimeStart = mContext.getString(R.string.walk) + " "
				+ routeList.get(position).getSubRoutesList().get(0).getUserToBusStopWalkTime() + " "
				+ mContext.getString(R.string.min);
		String walkTimeEnd = mContext.getString(R.string.walk) + " "
				+ routeList.get(position).getSubRoutesList().get(0).getBusStopToDestWalkTime() + " "
				+ mContext.getString(R.string.min);

		// All five strips are hidden before the switch so a recycled row that showed more legs
		// does not keep stale strips. The switch shows only strips 1 to totalLeg. A count of zero
		// or above five matches no case and leaves every strip hidden.
		holder.hopView1.setVisibility(View.GONE);
		holder.hopView2.setVisibility(View.GONE);
		holder.hopView3.setVisibility(View.GONE);
		holder.hopView4.setVisibility(View.GONE);
		holder.hopView5.setVisibility(View.GONE);

		// Only the row at position 0 carries the recommended label, so list order decides which
		// trip is recommended. The else branch clears the label on recycled rows.
		if (position == 0)
		{
			holder.recommendedRouteTxt.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.recommendedRouteTxt.setVisibility(View.GONE);
		}
		// Only the first ETA entry is used. The helper fills etaTxt and the occupancy views
		// through the holder field and leaves its phrase in eta, which the next line reads.
		if (routeList.get(position).getEtaDataList().size() > 0)
		{
			showETASTAAndOccupancy(routeList.get(position).getEtaDataList().get(0));
			// If the eta phrase comes from a value of "7", the text reads arriving-in label, 7,
			// minute label, then " at bus stop " and the source stop name. If the helper leaves
			// eta empty, the line starts directly with " at bus stop".
			holder.arrivingAtTV.setText(eta + " at bus stop " + routeList.get(position).getSourceBusStopName());
		}
		else
		{
			// With no ETA entries, both ETA texts use the not-available label. The occupancy icon
			// is made INVISIBLE, so it keeps its space, and the occupancy text says not available.
			holder.etaTxt.setText(mContext.getString(R.string.arriving_in_na));
			holder.arrivingAtTV.setText(mContext.getString(R.string.arriving_in_na) + " at bus stop "
					+ routeList.get(position).getSourceBusStopName());
			holder.occupancyImage.setVisibility(View.INVISIBLE);
			holder.occupancyTV.setText(mContext.getString(R.string.occupancy_na));
			holder.occupancyTV.setVisibility(View.VISIBLE);
		}

		// The sub-route count picks the case. Each case shows strips 1 to n, puts the start walk
		// on strip 1 and the end walk on strip n, and hides the walk parts at the joins between
		// strips.
		totalLeg = routeList.get(position).getSubRoutesList().size();
		switch (totalLeg) {
			case 1:
				holder.hopView1.setVisibility(View.VISIBLE);
				// A single leg carries both walks on strip 1. The name is read before the walk
				// checks but tested after them, so an empty name hides arrow1 even when the start
				// walk has just shown it.
				hop1RouteName = routeList.get(position).getSubRoutesList().get(0).getViaRouteDisplayName();

				if (addWalkStart)
				{
					holder.hop1walkImgStart.setVisibility(View.VISIBLE);
					holder.hop1Arrow1Img.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setText(walkTimeStart);
				}
				else
				{
					holder.hop1walkImgStart.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
					holder.walkTimeStartHop1.setVisibility(View.GONE);
				}

				// End walk: its icon, second arrow and label are shown or hidden together,
				// matching the start-walk block above.
				if (addWalkEnd)
				{
					holder.hop1walkImgEnd.setVisibility(View.VISIBLE);
					holder.hop1Arrow2Img.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop1.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop1.setText(walkTimeEnd);
				}
				else
				{
					holder.hop1walkImgEnd.setVisibility(View.GONE);
					holder.hop1Arrow2Img.setVisibility(View.GONE);
					holder.walkTimeEndHop1.setVisibility(View.GONE);
				}

				// Route display
				if (hop1RouteName.equals(""))
				{
					holder.hop1RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop1Bus.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop1RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop1RouteNameTV.setText(hop1RouteName);
				}
				break;

			// Two legs: strip 1 gets the start walk and strip 2 the end walk. At the join, strip
			// 1's end walk and strip 2's start walk stay hidden, and strip 2's first arrow is the
			// only connector.
			case 2:
				holder.hopView1.setVisibility(View.VISIBLE);
				holder.hopView2.setVisibility(View.VISIBLE);
				if (addWalkStart)
				{
					holder.hop1walkImgStart.setVisibility(View.VISIBLE);
					holder.hop1Arrow1Img.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setText(walkTimeStart);
				}
				else
				{
					holder.hop1walkImgStart.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
					holder.walkTimeStartHop1.setVisibility(View.GONE);
				}
				// These join settings do not depend on the walk flags, because inner joins never
				// show a walk.
				holder.hop1Arrow2Img.setVisibility(View.GONE);
				holder.hop1walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop1.setVisibility(View.GONE);
				holder.hop2walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop2.setVisibility(View.GONE);
				holder.hop2Arrow1Img.setVisibility(View.VISIBLE);
				if (addWalkEnd)
				{
					holder.hop2Arrow2Img.setVisibility(View.VISIBLE);
					holder.hop2walkImgEnd.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop2.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop2.setText(walkTimeEnd);
				}
				else
				{
					holder.hop2Arrow2Img.setVisibility(View.GONE);
					holder.hop2walkImgEnd.setVisibility(View.GONE);
					holder.walkTimeEndHop2.setVisibility(View.GONE);
				}
				// Names are read after the visibility work. The name checks that follow can
				// override arrow1 on their strip.
				hop1RouteName = routeList.get(position).getSubRoutesList().get(0).getViaRouteDisplayName();
				hop2RouteName = routeList.get(position).getSubRoutesList().get(1).getViaRouteDisplayName();

				// An empty first-leg name hides the name without collapsing its space, and also
				// removes the bus icon and arrow1 on that strip.
				if (hop1RouteName.equals(""))
				{
					holder.hop1RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop1Bus.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop1RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop1RouteNameTV.setText(hop1RouteName);
				}

				if (hop2RouteName.equals("NA"))
				{
					holder.hop2RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop2Bus.setVisibility(View.GONE);
					holder.hop2Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop2RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop2RouteNameTV.setText(hop2RouteName);
				}
				break;
			// Three legs follow the two-leg pattern. The end walk moves to strip 3, and strips 2
			// and 3 each show arrow1 as the join from the strip before.
			case 3:
				holder.hopView1.setVisibility(View.VISIBLE);
				holder.hopView2.setVisibility(View.VISIBLE);
				holder.hopView3.setVisibility(View.VISIBLE);
				hop1RouteName = routeList.get(position).getSubRoutesList().get(0).getViaRouteDisplayName();
				hop2RouteName = routeList.get(position).getSubRoutesList().get(1).getViaRouteDisplayName();
				hop3RouteName = routeList.get(position).getSubRoutesList().get(2).getViaRouteDisplayName();

				// The start walk always lives on strip 1, whatever the leg count.
				if (addWalkStart)
				{
					holder.hop1walkImgStart.setVisibility(View.VISIBLE);
					holder.hop1Arrow1Img.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setText(walkTimeStart);
				}
				else
				{
					holder.hop1walkImgStart.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
					holder.walkTimeStartHop1.setVisibility(View.GONE);
				}

				// The end walk moves to the last strip, here strip 3. Strip 1's end walk is hidden
				// below.
				if (addWalkEnd)
				{
					holder.hop3walkImgEnd.setVisibility(View.VISIBLE);
					holder.hop3Arrow2Img.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop3.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop3.setText(walkTimeEnd);
				}
				else
				{
					holder.hop3Arrow2Img.setVisibility(View.GONE);
					holder.hop3walkImgEnd.setVisibility(View.GONE);
					holder.walkTimeEndHop3.setVisibility(View.GONE);
				}

				// The join settings touch only views the walk blocks leave alone, so those two
				// orders are interchangeable. The name checks must stay last, because an empty
				// name hides that strip's arrow1, overriding the VISIBLE set here.
				holder.hop1Arrow2Img.setVisibility(View.GONE);
				holder.hop1walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop1.setVisibility(View.GONE);
				holder.hop2walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop2.setVisibility(View.GONE);
				holder.hop2Arrow1Img.setVisibility(View.VISIBLE);
				holder.hop2Arrow2Img.setVisibility(View.GONE);
				holder.hop2walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop2.setVisibility(View.GONE);
				holder.hop3walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop3.setVisibility(View.GONE);
				holder.hop3Arrow1Img.setVisibility(View.VISIBLE);

				if (hop1RouteName.equals(""))
				{
					holder.hop1RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop1Bus.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop1RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop1RouteNameTV.setText(hop1RouteName);
				}

				// Same empty-name rule as strip 1, applied to strip 2; strip 3 follows next.
				if (hop2RouteName.equals(""))
				{
					holder.hop2RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop2Bus.setVisibility(View.GONE);
					holder.hop2Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop2RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop2RouteNameTV.setText(hop2RouteName);
				}

				if (hop3RouteName.equals(""))
				{
					holder.hop3RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop3Bus.setVisibility(View.GONE);
					holder.hop3Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop3RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop3RouteNameTV.setText(hop3RouteName);
				}

				break;

			// Four legs: start walk on strip 1, end walk on strip 4, and arrow1 as the join on
			// strips 2 to 4.
			case 4:
				holder.hopView1.setVisibility(View.VISIBLE);
				holder.hopView2.setVisibility(View.VISIBLE);
				holder.hopView3.setVisibility(View.VISIBLE);
				holder.hopView4.setVisibility(View.VISIBLE);
				hop1RouteName = routeList.get(position).getSubRoutesList().get(0).getViaRouteDisplayName();
				hop2RouteName = routeList.get(position).getSubRoutesList().get(1).getViaRouteDisplayName();
				hop3RouteName = routeList.get(position).getSubRoutesList().get(2).getViaRouteDisplayName();
				hop4RouteName = routeList.get(position).getSubRoutesList().get(3).getViaRouteDisplayName();

				if (addWalkStart)
				{
					holder.hop1walkImgStart.setVisibility(View.VISIBLE);
					holder.hop1Arrow1Img.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setText(walkTimeStart);
				}
				else
				{
					holder.hop1walkImgStart.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
					holder.walkTimeStartHop1.setVisibility(View.GONE);
				}

				// The end walk sits on strip 4 for a four-leg trip.
				if (addWalkEnd)
				{
					holder.hop4walkImgEnd.setVisibility(View.VISIBLE);
					holder.hop4Arrow2Img.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop4.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop4.setText(walkTimeEnd);
				}
				else
				{
					holder.hop4Arrow2Img.setVisibility(View.GONE);
					holder.hop4walkImgEnd.setVisibility(View.GONE);
					holder.walkTimeEndHop4.setVisibility(View.GONE);
				}

				// Every inner end walk and start walk is hidden. Only arrow1 on strips 2 to 4
				// links consecutive legs.
				holder.hop1Arrow2Img.setVisibility(View.GONE);
				holder.hop1walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop1.setVisibility(View.GONE);
				holder.hop2walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop2.setVisibility(View.GONE);
				holder.hop2Arrow1Img.setVisibility(View.VISIBLE);
				holder.hop2Arrow2Img.setVisibility(View.GONE);
				holder.hop2walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop2.setVisibility(View.GONE);
				holder.hop3walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop3.setVisibility(View.GONE);
				holder.hop3Arrow1Img.setVisibility(View.VISIBLE);
				holder.hop3Arrow2Img.setVisibility(View.GONE);
				holder.hop3walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop3.setVisibility(View.GONE);
				holder.hop4walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop4.setVisibility(View.GONE);
				holder.hop4Arrow1Img.setVisibility(View.VISIBLE);

				// Name checks run last for all four strips, so an empty name can still remove the
				// arrow1 joins shown above.
				if (hop1RouteName.equals(""))
				{
					holder.hop1RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop1Bus.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop1RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop1RouteNameTV.setText(hop1RouteName);
				}

				if (hop2RouteName.equals(""))
				{
					holder.hop2RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop2Bus.setVisibility(View.GONE);
					holder.hop2Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop2RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop2RouteNameTV.setText(hop2RouteName);
				}

				if (hop3RouteName.equals(""))
				{
					holder.hop3RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop3Bus.setVisibility(View.GONE);
					holder.hop3Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop3RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop3RouteNameTV.setText(hop3RouteName);
				}

				if (hop4RouteName.equals(""))
				{
					holder.hop4RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop4Bus.setVisibility(View.GONE);
					holder.hop4Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop4RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop4RouteNameTV.setText(hop4RouteName);
				}

				break;

			// Five legs, the most this layout has strips for: start walk on strip 1, end walk on
			// strip 5, and arrow1 joins on strips 2 to 5.
			case 5:
				holder.hopView1.setVisibility(View.VISIBLE);
				holder.hopView2.setVisibility(View.VISIBLE);
				holder.hopView3.setVisibility(View.VISIBLE);
				holder.hopView4.setVisibility(View.VISIBLE);
				holder.hopView5.setVisibility(View.VISIBLE);
				hop1RouteName = routeList.get(position).getSubRoutesList().get(0).getViaRouteDisplayName();
				hop2RouteName = routeList.get(position).getSubRoutesList().get(1).getViaRouteDisplayName();
				hop3RouteName = routeList.get(position).getSubRoutesList().get(2).getViaRouteDisplayName();
				hop4RouteName = routeList.get(position).getSubRoutesList().get(3).getViaRouteDisplayName();
				hop5RouteName = routeList.get(position).getSubRoutesList().get(4).getViaRouteDisplayName();
				if (addWalkStart)
				{
					holder.hop1walkImgStart.setVisibility(View.VISIBLE);
					holder.hop1Arrow1Img.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setVisibility(View.VISIBLE);
					holder.walkTimeStartHop1.setText(walkTimeStart);
				}
				else
				{
					holder.hop1walkImgStart.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
					holder.walkTimeStartHop1.setVisibility(View.GONE);
				}

				// The end walk goes on strip 5.
				if (addWalkEnd)
				{
					holder.hop5walkImgEnd.setVisibility(View.VISIBLE);
					holder.hop5Arrow2Img.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop5.setVisibility(View.VISIBLE);
					holder.walkTimeEndHop5.setText(walkTimeEnd);
				}
				else
				{
					holder.hop5Arrow2Img.setVisibility(View.GONE);
					holder.hop5walkImgEnd.setVisibility(View.GONE);
					holder.walkTimeEndHop5.setVisibility(View.GONE);
				}

				// Inner joins for five strips follow the same pattern as the four-leg case,
				// extended by one strip.
				holder.hop1Arrow2Img.setVisibility(View.GONE);
				holder.hop1walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop1.setVisibility(View.GONE);
				holder.hop2walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop2.setVisibility(View.GONE);
				holder.hop2Arrow1Img.setVisibility(View.VISIBLE);
				holder.hop2Arrow2Img.setVisibility(View.GONE);
				holder.hop2walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop2.setVisibility(View.GONE);
				holder.hop3walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop3.setVisibility(View.GONE);
				holder.hop3Arrow1Img.setVisibility(View.VISIBLE);
				holder.hop3Arrow2Img.setVisibility(View.GONE);
				holder.hop3walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop3.setVisibility(View.GONE);
				holder.hop4walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop4.setVisibility(View.GONE);
				holder.hop4Arrow1Img.setVisibility(View.VISIBLE);
				holder.hop4Arrow2Img.setVisibility(View.GONE);
				holder.hop4walkImgEnd.setVisibility(View.GONE);
				holder.walkTimeEndHop4.setVisibility(View.GONE);
				holder.hop5walkImgStart.setVisibility(View.GONE);
				holder.walkTimeStartHop5.setVisibility(View.GONE);
				holder.hop5Arrow1Img.setVisibility(View.VISIBLE);

				// Names for all five strips are applied after the joins, for the same override
				// reason as the shorter cases.
				if (hop1RouteName.equals(""))
				{
					holder.hop1RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop1Bus.setVisibility(View.GONE);
					holder.hop1Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop1RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop1RouteNameTV.setText(hop1RouteName);
				}

				if (hop2RouteName.equals(""))
				{
					holder.hop2RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop2Bus.setVisibility(View.GONE);
					holder.hop2Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop2RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop2RouteNameTV.setText(hop2RouteName);
				}

				if (hop3RouteName.equals(""))
				{
					holder.hop3RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop3Bus.setVisibility(View.GONE);
					holder.hop3Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop3RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop3RouteNameTV.setText(hop3RouteName);
				}

				if (hop4RouteName.equals(""))
				{
					holder.hop4RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop4Bus.setVisibility(View.GONE);
					holder.hop4Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop4RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop4RouteNameTV.setText(hop4RouteName);
				}

				if (hop5RouteName.equals(""))
				{
					holder.hop5RouteNameTV.setVisibility(View.INVISIBLE);
					holder.hop5Bus.setVisibility(View.GONE);
					holder.hop5Arrow1Img.setVisibility(View.GONE);
				}
				else
				{
					holder.hop5RouteNameTV.setVisibility(View.VISIBLE);
					holder.hop5RouteNameTV.setText(hop5RouteName);
				}

				break;
		}
		// Listeners are set on every bind, replacing any from this view's earlier position. Each
		// one captures the final position and reads the list only when clicked. Buttons beyond the
		// leg count sit on hidden strips.
		holder.hop1hopBuyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leg 0's fare and raw stop ids are read at click time, so they reflect the
				// current list.
				String fare = routeList.get(position).getSubRoutesList().get(0).getHopTravelFare();
				String sSource = routeList.get(position).getSubRoutesList().get(0).getHopSource();
				String sDestination = routeList.get(position).getSubRoutesList().get(0).getHopDestination();
				// A fare passes only if its whole-number part is positive. "12.5" gives 12 and
				// passes; "0.75" gives 0 and shows the invalid-fare toast, as do null and an empty
				// string.
				if (fare != null && !fare.isEmpty() && (Double.valueOf(fare).intValue() > 0)) {
					// An empty stored registration value stores "3" under the activity-decision
					// key and opens registration instead of the ticket screen.
					String sValue = AppUtil.getStringValueFromPrefrence(mContext, "PREF_APP_REG");
					if(sValue.equalsIgnoreCase("")){
						AppUtil.saveStringValueInPrefrence(mContext, AppConstant.PREF_ACTIVITY_DECISION, "3");
						Intent i = new Intent(mContext, RegistrationFragmentBaseActivity.class);
						mContext.startActivity(i);
					}
					else{
						// The ticket screen receives both display names, the stop ids, the leg's
						// via-route and the fare string exactly as stored.
						Intent intent = new Intent(mContext, OffBoardTicketInfoActivity.class);
						intent.putExtra(AppConstant.key_offboard_origin, routeList.get(position).getSubRoutesList().get(0).getHopSourceName());
						// Stop ids keep only the text before the first underscore, so "1042_A"
						// becomes "1042". The destination id follows the same rule.
						intent.putExtra(AppConstant.key_offboard_origin_id, sSource.substring(0, sSource.indexOf("_")));

						intent.putExtra(AppConstant.key_offboard_dest, routeList.get(position).getSubRoutesList().get(0).getHopDestinationName());
						intent.putExtra(AppConstant.key_offboard_dest_id, sDestination.substring(0, sDestination.indexOf("_")));
						intent.putExtra(AppConstant.key_offboard_route, routeList.get(position).getSubRoutesList().get(0).getViaRoute());
						intent.putExtra(AppConstant.key_offboard_prices, fare);
						mContext.startActivity(intent);
					}
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.invalid_ticket_fare), Toast.LENGTH_LONG).show();
				}
			}
		});
		// Same flow as the first button, using leg index 1.
		holder.hop2hopBuyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String fare = routeList.get(position).getSubRoutesList().get(1).getHopTravelFare();
				String sSource = routeList.get(position).getSubRoutesList().get(1).getHopSource();
				String sDestination = routeList.get(position).getSubRoutesList().get(1).getHopDestination();
				if (fare != null && !fare.isEmpty() && (Double.valueOf(fare).intValue() > 0)) {
					String sValue = AppUtil.getStringValueFromPrefrence(mContext, "PREF_APP_REG");
					if(sValue.equalsIgnoreCase("")){
						AppUtil.saveStringValueInPrefrence(mContext, AppConstant.PREF_ACTIVITY_DECISION, "3");
						Intent i = new Intent(mContext, RegistrationFragmentBaseActivity.class);
						mContext.startActivity(i);
					}
					else{
						Intent intent = new Intent(mContext, OffBoardTicketInfoActivity.class);
						intent.putExtra(AppConstant.key_offboard_origin, routeList.get(position).getSubRoutesList().get(1).getHopSourceName());
						intent.putExtra(AppConstant.key_offboard_origin_id, sSource.substring(0, sSource.indexOf("_")));

						intent.putExtra(AppConstant.key_offboard_dest, routeList.get(position).getSubRoutesList().get(1).getHopDestinationName());
						intent.putExtra(AppConstant.key_offboard_dest_id, sDestination.substring(0, sDestination.indexOf("_")));
						intent.putExtra(AppConstant.key_offboard_route, routeList.get(position).getSubRoutesList().get(1).getViaRoute());
						intent.putExtra(AppConstant.key_offboard_prices, fare);
						mContext.startActivity(intent);
					}
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.invalid_ticket_fare), Toast.LENGTH_LONG).show();
				}
			}
		});
		// Same flow, using leg index 2.
		holder.hop3hopBuyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String fare = routeList.get(position).getSubRoutesList().get(2).getHopTravelFare();
				String sSource = routeList.get(position).getSubRoutesList().get(2).getHopSource();
				String sDestination = routeList.get(position).getSubRoutesList().get(2).getHopDestination();
				if (fare != null && !fare.isEmpty() && (Double.valueOf(fare).intValue() > 0)) {
					String sValue = AppUtil.getStringValueFromPrefrence(mContext, "PREF_APP_REG");
					if(sValue.equalsIgnoreCase("")){
						AppUtil.saveStringValueInPrefrence(mContext, AppConstant.PREF_ACTIVITY_DECISION, "3");
						Intent i = new Intent(mContext, RegistrationFragmentBaseActivity.class);
						mContext.startActivity(i);
					}
					else{
						Intent intent = new Intent(mContext, OffBoardTicketInfoActivity.class);
						intent.putExtra(AppConstant.key_offboard_origin, routeList.get(position).getSubRoutesList().get(2).getHopSourceName());
						intent.putExtra(AppConstant.key_offboard_origin_id, sSource.substring(0, sSource.indexOf("_")));

						intent.putExtra(AppConstant.key_offboard_dest, routeList.get(position).getSubRoutesList().get(2).getHopDestinationName());
						intent.putExtra(AppConstant.key_offboard_dest_id, sDestination.substring(0, sDestination.indexOf("_")));
						intent.putExtra(AppConstant.key_offboard_route, routeList.get(position).getSubRoutesList().get(2).getViaRoute());
						intent.putExtra(AppConstant.key_offboard_prices, fare);
						mContext.startActivity(intent);
					}
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.invalid_ticket_fare), Toast.LENGTH_LONG).show();
				}
			}
		});
		// Same flow, using leg index 3.
		holder.hop4hopBuyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String fare = routeList.get(position).getSubRoutesList().get(3).getHopTravelFare();
				String sSource = routeList.get(position).getSubRoutesList().get(3).getHopSource();
				String sDestination = routeList.get(position).getSubRoutesList().get(3).getHopDestination();
				if (fare != null && !fare.isEmpty() && (Double.valueOf(fare).intValue() > 0))
				{
					String sValue = AppUtil.getStringValueFromPrefrence(mContext, "PREF_APP_REG");
					if(sValue.equalsIgnoreCase("")){
						AppUtil.saveStringValueInPrefrence(mContext, AppConstant.PREF_ACTIVITY_DECISION, "3");
						Intent i = new Intent(mContext, RegistrationFragmentBaseActivity.class);
						mContext.startActivity(i);
					}
					else{
						Intent intent = new Intent(mContext, OffBoardTicketInfoActivity.class);
						intent.putExtra(AppConstant.key_offboard_origin, routeList.get(position).getSubRoutesList().get(3).getHopSourceName());
						intent.putExtra(AppConstant.key_offboard_origin_id, sSource.substring(0, sSource.indexOf("_")));

						intent.putExtra(AppConstant.key_offboard_dest, routeList.get(position).getSubRoutesList().get(3).getHopDestinationName());
						intent.putExtra(AppConstant.key_offboard_dest_id, sDestination.substring(0, sDestination.indexOf("_")));
						intent.putExtra(AppConstant.key_offboard_route, routeList.get(position).getSubRoutesList().get(3).getViaRoute());
						intent.putExtra(AppConstant.key_offboard_prices, fare);
						mContext.startActivity(intent);
					}
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.invalid_ticket_fare), Toast.LENGTH_LONG).show();
				}
			}
		});
		// Same flow, using leg index 4.
		holder.hop5hopBuyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String fare = routeList.get(position).getSubRoutesList().get(4).getHopTravelFare();
				String sSource = routeList.get(position).getSubRoutesList().get(4).getHopSource();
				String sDestination = routeList.get(position).getSubRoutesList().get(4).getHopDestination();
				if (fare != null && !fare.isEmpty() && (Double.valueOf(fare).intValue() > 0))
				{
					String sValue = AppUtil.getStringValueFromPrefrence(mContext, "PREF_APP_REG");
					if(sValue.equalsIgnoreCase("")){
						AppUtil.saveStringValueInPrefrence(mContext, AppConstant.PREF_ACTIVITY_DECISION, "3");
						Intent i = new Intent(mContext, RegistrationFragmentBaseActivity.class);
						mContext.startActivity(i);
					}
					else{
						Intent intent = new Intent(mContext, OffBoardTicketInfoActivity.class);
						intent.putExtra(AppConstant.key_offboard_origin, routeList.get(position).getSubRoutesList().get(4).getHopSourceName());
						intent.putExtra(AppConstant.key_offboard_origin_id, sSource.substring(0, sSource.indexOf("_")));

						intent.putExtra(AppConstant.key_offboard_dest, routeList.get(position).getSubRoutesList().get(4).getHopDestinationName());
						intent.putExtra(AppConstant.key_offboard_dest_id, sDestination.substring(0, sDestination.indexOf("_")));
						intent.putExtra(AppConstant.key_offboard_route, routeList.get(position).getSubRoutesList().get(4).getViaRoute());
						intent.putExtra(AppConstant.key_offboard_prices, fare);
						mContext.startActivity(intent);
					}
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.invalid_ticket_fare), Toast.LENGTH_LONG).show();
				}
			}
		});
		return view;
	}

	/**
	 * Fills the row's ETA and occupancy views through the holder field and leaves a phrase for the
	 * arrival line in eta. It must run after getView has set holder for the current row.
	 */
	private void showETASTAAndOccupancy(ETAData etaData)
	{

		String occupancy = "";
		// eta is reset on every call. A bus type or dtcData value with no matching branch leaves
		// it empty instead of carrying over the previous row's phrase.
		eta = "";
		// Type "8" uses the live eta value. Empty or "0" gives the not-available phrase; otherwise
		// the phrase is arriving-in label, value and minute label. etaTxt gets the raw value
		// either way, and only this branch reads occupancy.
		if (etaData.getTypeOfBuses().equals("8"))
		{
			if (etaData.getEta().isEmpty() || etaData.getEta().equals("0"))
			{
				eta = mContext.getString(R.string.arriving_in_na);
			}
			else
			{
				eta = mContext.getString(R.string.arriving_in) + " " + etaData.getEta() + " "
						+ mContext.getString(R.string.e_min);
			}

			holder.etaTxt.setText(mContext.getString(R.string.eta) + " " + etaData.getEta() + " "
					+ mContext.getString(R.string.e_min));
			occupancy = etaData.getOccupancy();
		}
		else if (etaData.getTypeOfBuses().equals("1"))
		{
			// For type "1", dtcData picks either the frequency text or the STA text from the DTC
			// fields. Any other dtcData leaves eta empty and etaTxt unchanged from its last text.
			if (etaData.getDtcData().equalsIgnoreCase("FREQUENCY"))
			{
				// The header uses the short label, while eta uses the "in" form for the arrival
				// line.
				holder.etaTxt.setText(mContext.getString(R.string.frequency) + " " + etaData.getDtcBusFreq() + " "
						+ mContext.getString(R.string.e_min));
				eta = mContext.getString(R.string.frequency_in) + " " + etaData.getDtcBusFreq() + " "
						+ mContext.getString(R.string.e_min);
			}
			else if (etaData.getDtcData().equalsIgnoreCase("STA"))
			{
				holder.etaTxt.setText(mContext.getString(R.string.sta) + " " + etaData.getDtcBusSta() + " "
						+ mContext.getString(R.string.e_min));
				eta = mContext.getString(R.string.sta_in) + " " + etaData.getDtcBusSta() + " "
						+ mContext.getString(R.string.e_min);
			}
			// show frequency and STA
		}
		else if (etaData.getTypeOfBuses().equals("4"))
		{
			// Type "4" also branches on dtcData but takes its numbers from the green-bus fields.
			if (etaData.getDtcData().equalsIgnoreCase("FREQUENCY"))
			{
				holder.etaTxt.setText(mContext.getString(R.string.frequency) + " " + etaData.getGreenBusFreq() + " "
						+ mContext.getString(R.string.e_min));
				eta = mContext.getString(R.string.frequency_in) + " " + etaData.getGreenBusFreq() + " "
						+ mContext.getString(R.string.e_min);
			}
			else if (etaData.getDtcData().equalsIgnoreCase("STA"))
			{
				holder.etaTxt.setText(mContext.getString(R.string.sta) + " " + etaData.getGreenBusSta() + " "
						+ mContext.getString(R.string.e_min));
				eta = mContext.getString(R.string.sta_in) + " " + etaData.getGreenBusSta() + " "
						+ mContext.getString(R.string.e_min);
			}
		}

		// Occupancy is matched case-insensitively against three phrases, each with its own icon.
		// Anything else, including the empty string that types "1" and "4" leave, hides the icon
		// and shows not available.
		if (occupancy.equalsIgnoreCase("Seats available"))
		{
			holder.occupancyImage.setImageResource(R.mipmap.seated_g);
			holder.occupancyImage.setVisibility(View.VISIBLE);
			holder.occupancyTV.setText(mContext.getString(R.string.occupancy));
		}
		else if (occupancy.equalsIgnoreCase("Standing Available"))
		{
			holder.occupancyImage.setImageResource(R.mipmap.standing_o);
			holder.occupancyImage.setVisibility(View.VISIBLE);
			holder.occupancyTV.setText(mContext.getString(R.string.occupancy));

		}
		else if (occupancy.equalsIgnoreCase("Crowded"))
		{
			holder.occupancyImage.setImageResource(R.mipmap.crowded_r);
			holder.occupancyImage.setVisibility(View.VISIBLE);
			holder.occupancyTV.setText(mContext.getString(R.string.occupancy));
		}
		else
		{
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
			holder.occupancyImage.setVisibility(View.INVISIBLE);
			holder.occupancyTV.setText(mContext.getString(R.string.occupancy_na));
		}

	}

	/**
	 * Stores the caller's list reference, not a copy, and notifies the list so rows rebind. Later
	 * binds and clicks read this list.
	 */
	public void updateList(ArrayList<AllPossibleRoutesInfo> routeList)
	{
		this.routeList = routeList;
		notifyDataSetChanged();
		notifyDataSetInvalidated();
	}

}
