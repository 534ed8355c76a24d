/*
 * Tests the bus pass home reached through registration, then push messages and the notification
 * inbox, in Robolectric. Before each test, firebase() registers the messaging components and the
 * fixed-token provider, clearRoom empties the pass library's database and ANDROID_ID is fixed.
 * Push messages go through MyFirebaseMessagingService.onMessageReceived. The inbox is read both
 * from Room, off the main thread, and from the laid-out RecyclerView. Swipes are sent through the
 * list's ItemTouchHelper callback, and undo through the Snackbar action.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.lastOtp;
import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import androidx.databinding.DataBindingUtil;
import com.raltebex.pms.databinding.ItemNotificationBinding;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.RemoteMessage;
import com.raltebex.gurugaman.activities.RegistrationFragmentBaseActivity;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.pms.database.PMSDatabase;
import com.raltebex.pms.database.entity.NotificationListEntity;
import com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen.UserPassDetailsActivity;
import com.raltebex.pms.ui.homeScreen.PassHomeActivity;
import com.raltebex.pms.ui.notification.NotificationListActivity;
import com.raltebex.pms.ui.passRequestListScreen.PassRequestListActivity;
import com.raltebex.pms.ui.passScreen.PassActivity;
import com.raltebex.pms.utils.PreferenceHelper;
import com.raltebex.pms.utils.firebaseService.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Bus pass home reached through registration, push notifications received, and the notification inbox. */
@RunWith(RobolectricTestRunner.class)
public class PassHomeTest {

	/** Stand-in for the push token source (Google Play services, absent here): hands FirebaseMessaging a fixed token. */
	public static class Token implements ComponentRegistrar {
		/**
		 * One component provides FirebaseInstanceIdInternal. Its id and token are fixed, the token
		 * task is already complete, and deleting or listening does nothing.
		 */
		@Override
		public List<Component<?>> getComponents() {
			FirebaseInstanceIdInternal iid = new FirebaseInstanceIdInternal() {
				public String getId() { return "test-installation"; }
				public String getToken() { return "test-push-token"; }
				public Task<String> getTokenTask() { return Tasks.forResult("test-push-token"); }
				public void deleteToken(String s, String t) {}
				public void addNewTokenListener(NewTokenListener l) {}
			};
			return List.of(Component.builder(FirebaseInstanceIdInternal.class).factory(c -> iid).build());
		}
	}

	/** Firebase as the merged manifest would set it up: the messaging and installations components, and the token stand-in. */
	static void firebase() {
		// Registers a ComponentDiscoveryService whose metadata lists each registrar under the
		// "com.google.firebase.components:" prefix. Firebase finds registrars through exactly such
		// entries.
		Application app = RuntimeEnvironment.getApplication();
		ServiceInfo discovery = new ServiceInfo();
		discovery.packageName = app.getPackageName();
		discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
		discovery.metaData = new Bundle();
		for (String r : new String[] {"com.google.firebase.messaging.FirebaseMessagingRegistrar",
				"com.google.firebase.installations.FirebaseInstallationsRegistrar", Token.class.getName()})
			discovery.metaData.putString("com.google.firebase.components:" + r, "com.google.firebase.components.ComponentRegistrar");
		shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
		// FirebaseApp keeps its default instance for the whole process, and initialising the
		// default name a second time throws. It is cleared first, so every test initialises
		// afresh.
		FirebaseApp.clearInstancesForTest();
		FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:100:android:0a1b2c").setProjectId("gurugaman-test")
				.setApiKey("AIqjKqciGrhGsoKteZgkdbHtCkph008768076539").build());
	}

	@Before
	public void setUp() {
		// Firebase comes first, then the notification permission so posted notifications can be
		// read back, then an empty Room database, then a fixed ANDROID_ID.
		firebase();
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		clearRoom();
		android.provider.Settings.Secure.putString(context().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1f0c3e9b2d4e61");
	}

	/** The pass library's Room database is a process-wide singleton that outlives each test's application: start empty. */
	static void clearRoom() {
		try {
			// Room refuses queries on the main thread, so the clear runs on a separate thread and
			// get() waits for it. Any failure becomes an AssertionError.
			java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> PMSDatabase.Companion.getDatabase(context()).clearAllTables()).get();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Gives an empty string for a missing key, so waits can test isEmpty().
	 */
	static String pref(String key) {
		return (String) PreferenceHelper.INSTANCE.getPreference(key, "", context());
	}

	/**
	 * Reads target/stubs/state/<table>.json. It gives an empty string when the file is absent or
	 * unreadable, so a contains check simply stays false until the file is written.
	 */
	static String state(String table) {
		try {
			Path f = Path.of("target/stubs/state/" + table + ".json");
			return Files.exists(f) ? Files.readString(f) : "";
		} catch (Exception e) {
			return "";
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Signs up (or in again) through the registration screens with the mobile number, and verifies the OTP. */
	static Intent registerAndVerify(Activity reg, String name, String mobile) throws Exception {
		((EditText) reg.findViewById(R.id.edt_username)).setText(name);
		((EditText) reg.findViewById(R.id.edt_phone_no)).setText(mobile);
		((EditText) reg.findViewById(R.id.edt_useremail)).setText("asha@mail.example");
		// clickOnItem(1) picks the second entry of the age-type list.
		reg.findViewById(R.id.radioFemale).performClick();
		reg.findViewById(R.id.selectAgeType).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		((CheckBox) reg.findViewById(R.id.chk_tc)).setChecked(true);
		reg.findViewById(R.id.btn_signup).performClick();
		// The OTP field exists only after the signup request is answered, and the code comes from
		// lastOtp for the same mobile.
		waitUntil(() -> reg.findViewById(R.id.edit_otp) != null);
		((EditText) reg.findViewById(R.id.edit_otp)).setText(lastOtp(mobile));
		reg.findViewById(R.id.btn_verify).performClick();
		// ProgressDialog is excluded so the wait ends on the result dialog. Either the AppCompat
		// or the framework AlertDialog may show it, so both are handled.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
		Dialog d = ShadowDialog.getLatestDialog();
		if (d instanceof androidx.appcompat.app.AlertDialog)
			((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		else
			((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent next;
		// Skips started intents without a component, which are the permission requests. Returns
		// null if no screen is started.
		while ((next = shadowOf(reg).getNextStartedActivity()) != null && next.getComponent() == null)
			; // the permission requests on the way
		return next;
	}

	@Test
	public void passHomeAfterOtpSavesDeviceCodeSendsTokenAndOpensEachScreen() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.btnBusPass).performClick();
		// The Bus Pass button leads to registration; its started intent builds that screen.
		Activity reg = Robolectric.buildActivity(RegistrationFragmentBaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Intent next = registerAndVerify(reg, "Asha Verma", "9876500001");
		assertEquals(PassHomeActivity.class.getName(), next.getComponent().getClassName());
		// The user id 1001 and the mobile are saved as preferences once the OTP is verified.
		assertEquals("1001", pref("User Id"));
		assertEquals("9876500001", pref("Mobile Number"));

		PassHomeActivity passHome = Robolectric.buildActivity(PassHomeActivity.class, next).setup().get();
		// Opening the pass home saves a four-digit authNumber and also records the push token
		// under devices; both are polled together.
		waitUntil(() -> !pref("authNumber").isEmpty() && state("devices").contains("test-push-token"));
		assertTrue(pref("authNumber").matches("\\d{4}"));
		assertTrue(pref("authImage").startsWith("iVBOR"));
		assertFalse(pref("Device Id").isEmpty());
		assertTrue(state("devices").contains("\"userId\":\"1001\""));
		assertEquals(context().getString(com.raltebex.pms.R.string.digital_pass_in_GMCBL),
				((TextView) passHome.findViewById(com.raltebex.pms.R.id.txt_title)).getText().toString());

		int[] cards = {com.raltebex.pms.R.id.cv_request_pass, com.raltebex.pms.R.id.cv_pass_list, com.raltebex.pms.R.id.cv_pass_status,
				com.raltebex.pms.R.id.bt_notification};
		Class<?>[] screens = {UserPassDetailsActivity.class, PassActivity.class, PassRequestListActivity.class, NotificationListActivity.class};
		// Each card is checked against the class at the same index in screens, so the two arrays
		// must stay in step.
		for (int i = 0; i < cards.length; i++) {
			passHome.findViewById(cards[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(passHome).getNextStartedActivity().getComponent().getClassName());
		}
	}

	static void receive(String title, String body) {
		// setupService creates the service, and the message is passed to onMessageReceived
		// directly with title, body and tag as data.
		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
		service.onMessageReceived(new RemoteMessage.Builder("gurugaman@fcm.example").addData("title", title).addData("body", body)
				.addData("tag", "pass").build());
	}

	/** The inbox rows in Room (read off the main thread, as Room requires). */
	static List<NotificationListEntity> stored() throws Exception {
		return java.util.concurrent.Executors.newSingleThreadExecutor()
				.submit(() -> PMSDatabase.Companion.getDatabase(context()).notificationList().getAllNotifications()).get();
	}

	/**
	 * Wraps checked exceptions as AssertionError, so count() can be used inside waitUntil lambdas.
	 */
	static int count() {
		try {
			return stored().size();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static RecyclerView list(Activity a) {
		return a.findViewById(com.raltebex.pms.R.id.recyclerview);
	}

	/**
	 * Lays out the list first, because findViewHolderForAdapterPosition returns null for rows not
	 * yet laid out. The row view is then bound to read its subject.
	 */
	static String subjectAt(Activity a, int i) {
		RecyclerView rv = list(a);
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 1920);
		return ((ItemNotificationBinding) DataBindingUtil.bind(rv.findViewHolderForAdapterPosition(i).itemView)).subject.getText().toString();
	}

	@Test
	public void notificationsReceivedAreListedNewestFirstAndSwipeRemovesWithUndo() throws Exception {
		receive("Pass approved", "Your General Pass GGP100001 is approved.");
		receive("Documents needed", "Please upload a clear proof of age.");
		waitUntil(() -> count() == 2);
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification with id 1 carries the second message's title, and its content intent
		// opens the pass home.
		assertEquals("Documents needed", shadowOf(nm).getNotification(1).extras.getString("android.title"));
		assertEquals(PassHomeActivity.class.getName(), // tapped, it opens the pass home
				shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent().getComponent().getClassName());

		ActivityController<NotificationListActivity> c = Robolectric.buildActivity(NotificationListActivity.class).setup();
		NotificationListActivity inbox = c.get();
		// The adapter reports three items for the two stored messages. The newest subject is at
		// position 0, and the older one at 1.
		waitUntil(() -> list(inbox).getAdapter().getItemCount() == 3);
		assertEquals("Documents needed", subjectAt(inbox, 0));
		assertEquals("Pass approved", subjectAt(inbox, 1));

		swipe(inbox, 0);
		// A swipe removes the row from the adapter at once. The Snackbar's action puts it back at
		// position 0.
		assertEquals(2, list(inbox).getAdapter().getItemCount());
		View bar = latestSnackbar(inbox);
		assertEquals(context().getString(com.raltebex.pms.R.string.moved_to_trash),
				((TextView) bar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
		bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		idle();
		assertEquals(3, list(inbox).getAdapter().getItemCount());
		assertEquals("Documents needed", subjectAt(inbox, 0));

		swipe(inbox, 1);
		// The second swipe removes the older message. The pause comes before waiting for Room to
		// hold only the newer one.
		c.pause();
		waitUntil(() -> count() == 1);
		assertEquals("Documents needed", stored().get(0).getTitle());
	}

	@Test
	public void emptyInboxSaysSo() {
		NotificationListActivity inbox = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
		// An empty inbox shows txt_notification and hides the list.
		waitUntil(() -> inbox.findViewById(com.raltebex.pms.R.id.txt_notification).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list(inbox).getVisibility());
	}

	/** The swipe the ItemTouchHelper reports when a row is flung aside. */
	static void swipe(Activity a, int position) throws Exception {
		// Finds the ItemTouchHelper among the list's decorations and reads its private mCallback
		// by reflection. It calls onSwiped to the left for the row at that position, then drains
		// the looper.
		RecyclerView rv = list(a);
		for (int i = 0; i < rv.getItemDecorationCount(); i++)
			if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
				Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
				f.setAccessible(true);
				((ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(i))).onSwiped(rv.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
			}
		idle();
	}

	/**
	 * Returns the first SnackbarLayout found from the window's decor view, or null if none is
	 * shown.
	 */
	static View latestSnackbar(Activity a) {
		return find(a.getWindow().getDecorView(), com.google.android.material.snackbar.Snackbar.SnackbarLayout.class);
	}

	/**
	 * Depth-first search that checks a view before its children and returns the first match, or
	 * null if no view has that type.
	 */
	static View find(View v, Class<?> type) {
		if (type.isInstance(v))
			return v;
		if (v instanceof android.view.ViewGroup g)
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), type);
				if (f != null)
					return f;
			}
		return null;
	}
}
