/*
 * Resolves Android layout resource ids and view tags to the binding classes for this module's
 * layouts. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local number
 * from 1 to 21. That number picks a switch case, which checks the root view's tag against one
 * exact string before building the binding. getLayoutId goes the other way, from tag string to
 * resource id, through InnerLayoutIdLookup. convertBrIdToString turns BR ids into property names.
 * A lookup miss returns null or 0 rather than throwing.
 */
package com.raltebex.pms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.databinding.ActivityNotificationListBindingImpl;
import com.raltebex.pms.databinding.ActivityPassBindingImpl;
import com.raltebex.pms.databinding.ActivityPassDetailsImageBindingImpl;
import com.raltebex.pms.databinding.ActivityPassHomeBindingImpl;
import com.raltebex.pms.databinding.ActivityPassRequestListBindingImpl;
import com.raltebex.pms.databinding.ActivityRedeemBindingImpl;
import com.raltebex.pms.databinding.ActivityRedeemDetailsBindingImpl;
import com.raltebex.pms.databinding.ActivityRouteSearchBindingImpl;
import com.raltebex.pms.databinding.ActivityUpdatePassDetailsBindingImpl;
import com.raltebex.pms.databinding.ActivityUserDocDetailsBindingImpl;
import com.raltebex.pms.databinding.ActivityUserPassDetailsBindingImpl;
import com.raltebex.pms.databinding.AdapterPassListBindingImpl;
import com.raltebex.pms.databinding.AdapterPassRequestListBindingImpl;
import com.raltebex.pms.databinding.AppTopBarBindingImpl;
import com.raltebex.pms.databinding.CustomScannerDialogLayoutBindingImpl;
import com.raltebex.pms.databinding.FragmentTermsConditionBindingImpl;
import com.raltebex.pms.databinding.ItemNotificationBindingImpl;
import com.raltebex.pms.databinding.PmsListRouteItemBindingImpl;
import com.raltebex.pms.databinding.QrCodeDialogLayoutBindingImpl;
import com.raltebex.pms.databinding.RedeemDetailsDialogLayoutBindingImpl;
import com.raltebex.pms.databinding.RedeemDetailsItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean "not one of these layouts". Adding a layout needs four things: a new unique positive
   * constant, a put in the static block, a case in getDataBinder and an entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 1;

  private static final int LAYOUT_ACTIVITYPASS = 2;

  private static final int LAYOUT_ACTIVITYPASSDETAILSIMAGE = 3;

  private static final int LAYOUT_ACTIVITYPASSHOME = 4;

  private static final int LAYOUT_ACTIVITYPASSREQUESTLIST = 5;

  private static final int LAYOUT_ACTIVITYREDEEM = 6;

  private static final int LAYOUT_ACTIVITYREDEEMDETAILS = 7;

  private static final int LAYOUT_ACTIVITYROUTESEARCH = 8;

  private static final int LAYOUT_ACTIVITYUPDATEPASSDETAILS = 9;

  private static final int LAYOUT_ACTIVITYUSERDOCDETAILS = 10;

  private static final int LAYOUT_ACTIVITYUSERPASSDETAILS = 11;

  private static final int LAYOUT_ADAPTERPASSLIST = 12;

  private static final int LAYOUT_ADAPTERPASSREQUESTLIST = 13;

  private static final int LAYOUT_APPTOPBAR = 14;

  private static final int LAYOUT_CUSTOMSCANNERDIALOGLAYOUT = 15;

  private static final int LAYOUT_FRAGMENTTERMSCONDITION = 16;

  private static final int LAYOUT_ITEMNOTIFICATION = 17;

  private static final int LAYOUT_PMSLISTROUTEITEM = 18;

  private static final int LAYOUT_QRCODEDIALOGLAYOUT = 19;

  private static final int LAYOUT_REDEEMDETAILSDIALOGLAYOUT = 20;

  /**
   * Highest local number; the lookup table below is sized to this count of 21.
   */
  private static final int LAYOUT_REDEEMDETAILSITEMLAYOUT = 21;

  /**
   * Maps build-assigned resource ids to the small local numbers above. Its capacity of 21 matches
   * the number of puts, and SparseIntArray grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs one layout resource with its constant. A layout left out here counts as
    // foreign to both getDataBinder overloads, which then return null without checking tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass, LAYOUT_ACTIVITYPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_details_image, LAYOUT_ACTIVITYPASSDETAILSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_home, LAYOUT_ACTIVITYPASSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_request_list, LAYOUT_ACTIVITYPASSREQUESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redeem, LAYOUT_ACTIVITYREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redeem_details, LAYOUT_ACTIVITYREDEEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route_search, LAYOUT_ACTIVITYROUTESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_pass_details, LAYOUT_ACTIVITYUPDATEPASSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_doc_details, LAYOUT_ACTIVITYUSERDOCDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_pass_details, LAYOUT_ACTIVITYUSERPASSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_pass_list, LAYOUT_ADAPTERPASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_pass_request_list, LAYOUT_ADAPTERPASSREQUESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_top_bar, LAYOUT_APPTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_scanner_dialog_layout, LAYOUT_CUSTOMSCANNERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_condition, LAYOUT_FRAGMENTTERMSCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pms_list_route_item, LAYOUT_PMSLISTROUTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_code_dialog_layout, LAYOUT_QRCODEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_details_dialog_layout, LAYOUT_REDEEMDETAILSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_details_item_layout, LAYOUT_REDEEMDETAILSITEMLAYOUT);
  }

  /**
   * Returns new mapper instances on every call, one for the base-adapters library and one for the
   * appinvoke module, so layouts from those libraries are handled by their own mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new paytm.assist.easypay.easypay.appinvoke.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a BR id to its property name: 0, 1 and 2 give "_all", "dateTime" and
   * "notification". Any other id gives null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.app_top_bar looks up local
   * number 14, and the view's tag must be exactly "layout/app_top_bar_0". The method then returns
   * an AppTopBarBindingImpl wrapping that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A resource id not registered above yields 0, which skips every check and falls through to
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so it fails with a
      // plain RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string paired with its layout. A tag belonging to
      // another layout, or any object that is not an equal String, fails equals and reaches the
      // throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
          if ("layout/activity_notification_list_0".equals(tag)) {
            return new ActivityNotificationListBindingImpl(component, view);
          }
          // The message appends the received tag through its string form. For example: "The tag
          // for activity_notification_list is invalid. Received: layout/activity_pass_0".
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_notification_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPASS: {
          if ("layout/activity_pass_0".equals(tag)) {
            return new ActivityPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_pass is invalid. Received: ", tag));
        }
        // Tags are compared whole, not by prefix, so "layout/activity_pass_0" never satisfies this
        // case even though the names share a start.
        case  LAYOUT_ACTIVITYPASSDETAILSIMAGE: {
          if ("layout/activity_pass_details_image_0".equals(tag)) {
            return new ActivityPassDetailsImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_pass_details_image is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPASSHOME: {
          if ("layout/activity_pass_home_0".equals(tag)) {
            return new ActivityPassHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_pass_home is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPASSREQUESTLIST: {
          if ("layout/activity_pass_request_list_0".equals(tag)) {
            return new ActivityPassRequestListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_pass_request_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREDEEM: {
          if ("layout/activity_redeem_0".equals(tag)) {
            return new ActivityRedeemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_redeem is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREDEEMDETAILS: {
          if ("layout/activity_redeem_details_0".equals(tag)) {
            return new ActivityRedeemDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_redeem_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYROUTESEARCH: {
          if ("layout/activity_route_search_0".equals(tag)) {
            return new ActivityRouteSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_route_search is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYUPDATEPASSDETAILS: {
          if ("layout/activity_update_pass_details_0".equals(tag)) {
            return new ActivityUpdatePassDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_update_pass_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYUSERDOCDETAILS: {
          if ("layout/activity_user_doc_details_0".equals(tag)) {
            return new ActivityUserDocDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_user_doc_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYUSERPASSDETAILS: {
          if ("layout/activity_user_pass_details_0".equals(tag)) {
            return new ActivityUserPassDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for activity_user_pass_details is invalid. Received: ", tag));
        }
        // adapter_pass_list and adapter_pass_request_list have separate numbers (12 and 13) and
        // separate tags, and each case builds only its own binding class.
        case  LAYOUT_ADAPTERPASSLIST: {
          if ("layout/adapter_pass_list_0".equals(tag)) {
            return new AdapterPassListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for adapter_pass_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ADAPTERPASSREQUESTLIST: {
          if ("layout/adapter_pass_request_list_0".equals(tag)) {
            return new AdapterPassRequestListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for adapter_pass_request_list is invalid. Received: ", tag));
        }
        case  LAYOUT_APPTOPBAR: {
          if ("layout/app_top_bar_0".equals(tag)) {
            return new AppTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for app_top_bar is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMSCANNERDIALOGLAYOUT: {
          if ("layout/custom_scanner_dialog_layout_0".equals(tag)) {
            return new CustomScannerDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for custom_scanner_dialog_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTERMSCONDITION: {
          if ("layout/fragment_terms_condition_0".equals(tag)) {
            return new FragmentTermsConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for fragment_terms_condition is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for item_notification is invalid. Received: ", tag));
        }
        case  LAYOUT_PMSLISTROUTEITEM: {
          if ("layout/pms_list_route_item_0".equals(tag)) {
            return new PmsListRouteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for pms_list_route_item is invalid. Received: ", tag));
        }
        case  LAYOUT_QRCODEDIALOGLAYOUT: {
          if ("layout/qr_code_dialog_layout_0".equals(tag)) {
            return new QrCodeDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for qr_code_dialog_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_REDEEMDETAILSDIALOGLAYOUT: {
          if ("layout/redeem_details_dialog_layout_0".equals(tag)) {
            return new RedeemDetailsDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for redeem_details_dialog_layout is invalid. Received: ", tag));
        }
        // This is the last case, number 21. A registered number with no case here would drop out
        // of the switch and return null despite a valid tag.
        case  LAYOUT_REDEEMDETAILSITEMLAYOUT: {
          if ("layout/redeem_details_item_layout_0".equals(tag)) {
            return new RedeemDetailsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendMessage("The tag for redeem_details_item_layout is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case in the
    // switch either returns or throws.
    return null;
  }

  /**
   * Reverse lookup from tag text to resource id. For example, "layout/item_notification_0" gives
   * R.layout.item_notification.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 directly, before the map is read.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag makes HashMap.get return null. Returning 0 here avoids unboxing that null,
    // which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts inflated as several root views; only views[0] supplies the tag that is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] would be read.
    if(views == null || views.length == 0) {
        return null;
    }
    // Uses the same resource-id translation as the single-view overload, and unknown ids return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As with a single view, a registered layout whose first view lacks a tag throws here.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any registered layout with a tagged first view this
      // overload returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holds the BR id-to-name table used by convertBrIdToString. Its keys must stay equal to the
   * constants in BR.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys 0 to 2 mirror BR._all, BR.dateTime and BR.notification. Renumbering one side without
      // the other makes convertBrIdToString return the wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "dateTime");
      sKeys.put(2, "notification");
    }

    /**
     * The private constructor keeps the holder from being instantiated; only its static table is
     * used.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Table read by getLayoutId. It must list the same 21 layouts as INTERNAL_LAYOUT_ID_LOOKUP,
   * keyed by exactly the tag strings that getDataBinder compares against.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Sized for the 21 entries and filled once in the static block below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Tag keys follow the pattern "layout/<layout name>_0". If a key differs from the string
      // tested in getDataBinder, getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout/activity_notification_list_0", R.layout.activity_notification_list);
      sKeys.put("layout/activity_pass_0", R.layout.activity_pass);
      sKeys.put("layout/activity_pass_details_image_0", R.layout.activity_pass_details_image);
      sKeys.put("layout/activity_pass_home_0", R.layout.activity_pass_home);
      sKeys.put("layout/activity_pass_request_list_0", R.layout.activity_pass_request_list);
      sKeys.put("layout/activity_redeem_0", R.layout.activity_redeem);
      sKeys.put("layout/activity_redeem_details_0", R.layout.activity_redeem_details);
      sKeys.put("layout/activity_route_search_0", R.layout.activity_route_search);
      sKeys.put("layout/activity_update_pass_details_0", R.layout.activity_update_pass_details);
      sKeys.put("layout/activity_user_doc_details_0", R.layout.activity_user_doc_details);
      sKeys.put("layout/activity_user_pass_details_0", R.layout.activity_user_pass_details);
      sKeys.put("layout/adapter_pass_list_0", R.layout.adapter_pass_list);
      sKeys.put("layout/adapter_pass_request_list_0", R.layout.adapter_pass_request_list);
      sKeys.put("layout/app_top_bar_0", R.layout.app_top_bar);
      sKeys.put("layout/custom_scanner_dialog_layout_0", R.layout.custom_scanner_dialog_layout);
      sKeys.put("layout/fragment_terms_condition_0", R.layout.fragment_terms_condition);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/pms_list_route_item_0", R.layout.pms_list_route_item);
      sKeys.put("layout/qr_code_dialog_layout_0", R.layout.qr_code_dialog_layout);
      sKeys.put("layout/redeem_details_dialog_layout_0", R.layout.redeem_details_dialog_layout);
      sKeys.put("layout/redeem_details_item_layout_0", R.layout.redeem_details_item_layout);
    }

    /**
     * The private constructor blocks instances; callers use only the static sKeys map.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
