/*
 * Robolectric tests that drive the transit card screens from the home screen on. The helpers
 * chain: cardHome saves a registered mobile number in preferences and opens CardHome; addMoney
 * types an amount on AddMoney; pay hands the payment screen's result back; statusDialogs and
 * balanceAfterDone then read what was shown. Each server request is awaited by watching the latest
 * dialog, taken to be that request's progress dialog, close. Whether a payment succeeds comes from
 * the static CFPaymentService.setPaid flag, which is shared by all tests and reset after each one.
 */
package com.raltebex.gurugaman;

import static com.raltebex.gurugaman.TestSupport.alertMessage;
import static com.raltebex.gurugaman.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cashfree.pg.CFPaymentActivity;
import com.cashfree.pg.CFPaymentService;
import com.raltebex.gurugaman.activities.Card.AddMoneyActivity;
import com.raltebex.gurugaman.activities.Card.CardHomeActivity;
import com.raltebex.gurugaman.activities.Card.CardMiniStatementActivity;
import com.raltebex.gurugaman.activities.Card.OtherCardRechargeActivity;
import com.raltebex.gurugaman.activities.home.HomeActivity;
import com.raltebex.gurugaman.util.AppUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The transit card: balance, adding money through the payment gateway, the mini statement (stubs/server/Cards.java). */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

	// customers of stubs/server/data/cardCustomers.json: with a card, without one, with a card only read here
	static final String HOLDER = "9876500001", NO_CARD = "9876500002", READER = "9876500003";

	/**
	 * Runs after every test, pass or fail, because the flag is static and a paid setting left over
	 * would turn a later unpaid payment into a success.
	 */
	@After
	public void unpaid() {
		CFPaymentService.setPaid(false);
	}

	/** The home screen's Card entry for a registered user with this mobile number, once the balance is read. */
	private ActivityController<CardHomeActivity> cardHome(String mobile) {
		Application app = RuntimeEnvironment.getApplication();
		// The location permission is granted before HomeActivity is built, so the home screen
		// starts with it already held.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Both preference values must be saved before setup(), which runs the home screen's
		// lifecycle at once.
		AppUtil.saveStringValueInPrefrence(app, "PREF_APP_REG", "1");
		AppUtil.saveStringValueInPrefrence(app, "PERF_USER_MOB", mobile);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.nav_card_recharge).performClick();
		// Under Robolectric the click only records the started intent, so the test builds CardHome
		// from that intent itself, keeping any extras the home screen put in it.
		ActivityController<CardHomeActivity> c = Robolectric.buildActivity(CardHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		// setup() has already sent the balance request; waiting here means the returned
		// controller's views hold the reply.
		answered();
		return c;
	}

	/** Waits for the reply to the request just sent: its progress dialog closes. */
	private static void answered() {
		// The dialog is captured before waiting, so the check keeps looking at this one even if
		// another dialog is shown meanwhile.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(() -> !progress.isShowing());
	}

	/**
	 * A wrong id fails here with a NullPointerException, and a view that is not a TextView fails
	 * with a ClassCastException.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** CardHome's add money button, an amount typed and submitted. */
	private AddMoneyActivity addMoney(CardHomeActivity home, String amount) {
		home.findViewById(R.id.btn_recharge).performClick();
		// AddMoney is built from the recorded intent, so it gets whatever card number CardHome put
		// in it.
		AddMoneyActivity a = Robolectric.buildActivity(AddMoneyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		((EditText) a.findViewById(R.id.edit_text_amount)).setText(amount);
		// Submitting either sets an error on the amount field or goes on to the payment; the
		// caller checks which.
		a.findViewById(R.id.btn_submit).performClick();
		return a;
	}

	/** The gateway's payment screen opened by AddMoney, and its result handed back to AddMoney. */
	private void pay(AddMoneyActivity a) {
		Intent payment = paymentStarted(a);
		// Only create() runs on the gateway screen, and its result code and intent are then read
		// from its shadow.
		CFPaymentActivity gateway = Robolectric.buildActivity(CFPaymentActivity.class, payment).create().get();
		// receiveResult delivers that result to AddMoney's onActivityResult, as the system would
		// when the payment screen finishes.
		shadowOf(a).receiveResult(payment, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
		// Idling runs what AddMoney posted to the main thread while handling the result, before
		// the callers look for the status dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The payment screen AddMoney opened for result, once the token has come. */
	private static Intent paymentStarted(Activity a) {
		// A one-slot array, because the lambda may capture only effectively final locals but must
		// hand the found intent out.
		Intent[] found = new Intent[1];
		waitUntil(() -> {
			// Each poll drains the queue of intents started for result, one per call, and stops at
			// the first that carries the gateway's request code; other intents are consumed and
			// dropped.
			for (ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(a).getNextStartedActivityForResult()) != null;)
				if (r.requestCode == CFPaymentService.REQ_CODE)
					found[0] = r.intent;
			return found[0] != null;
		});
		return found[0];
	}

	/** The payment-status dialogs shown. */
	private static List<Dialog> statusDialogs() {
		List<Dialog> l = new ArrayList<>();
		// Only dialogs still showing and holding the status view count, so progress dialogs and
		// closed status dialogs are left out; an empty list means none is showing.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(R.id.tv_add_money_status) != null)
				l.add(d);
		return l;
	}

	/** Done on the status dialog, back on CardHome, which reads the balance again. */
	private String balanceAfterDone(ActivityController<CardHomeActivity> home, AddMoneyActivity a) {
		// get(0) throws when no status dialog is showing, which fails the test at this line.
		statusDialogs().get(0).findViewById(R.id.button_done).performClick();
		assertTrue(a.isFinishing());
		// Pausing and resuming CardHome is how the test returns to it, which makes it read the
		// balance again; answered() waits for that reply before the text is read.
		home.pause().resume();
		answered();
		return text(home.get(), R.id.tv_card_bal);
	}

	@Test
	public void balanceShownFromTheServer() {
		CardHomeActivity home = cardHome(READER).get();
		assertEquals("Name Neha Singh", text(home, R.id.tv_name));
		assertEquals("Mobile number 9876500003", text(home, R.id.tv_mob));
		assertEquals("Card no. 6080100000000003", text(home, R.id.tv_card_no));
		assertEquals("Card balance: Rs 85.00", text(home, R.id.tv_card_bal));
		assertEquals("Account balance: Rs 120.00", text(home, R.id.tv_ac_bal));
	}

	@Test
	public void withoutACardAddMoneyIsRefused() {
		CardHomeActivity home = cardHome(NO_CARD).get();
		// checkBalance replies with an empty cardNumber for a customer without a card, so only the
		// label is left.
		assertEquals("Card no. ", text(home, R.id.tv_card_no));
		home.findViewById(R.id.btn_recharge).performClick();
		// No screen may start; the refusal comes as an alert instead.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.card_no_emty), alertMessage());
	}

	@Test
	public void amountOutsideFiftyToTwoThousandRefused() {
		CardHomeActivity home = cardHome(HOLDER).get();
		// 30 is below the floor of 50 and 2500 is above the ceiling of 2000; each round opens a
		// fresh AddMoney from the same CardHome.
		for (String amount : new String[] {" 30", "2500"}) {
			AddMoneyActivity a = addMoney(home, amount);
			// assertEquals compares through String.equals, so this passes only if the error was
			// set as a plain String.
			assertEquals(a.getString(R.string.enter_amount_validate), ((EditText) a.findViewById(R.id.edit_text_amount)).getError());
		}
	}

	@Test
	public void unpaidShowsTheFailedStatusAndTheBalanceStays() {
		ActivityController<CardHomeActivity> home = cardHome(HOLDER);
		// The whole text is kept, because an unpaid order must leave it exactly as it was.
		String before = text(home.get(), R.id.tv_card_bal);
		AddMoneyActivity a = addMoney(home.get(), "100");
		pay(a);
		assertEquals(1, statusDialogs().size());
		TextView status = statusDialogs().get(0).findViewById(R.id.tv_add_money_status);
		assertEquals("Status: Payment not made", status.getText().toString());
		assertEquals(Color.parseColor("#FF0000"), status.getCurrentTextColor());
		assertEquals("Amount: 100", text(statusDialogs().get(0), R.id.tv_amount));
		assertEquals(before, balanceAfterDone(home, a));
	}

	@Test
	public void paidShowsSuccessAndTheCardIsCredited() {
		ActivityController<CardHomeActivity> home = cardHome(HOLDER);
		// Stripping the label leaves the number: "Card balance: Rs 85.00" gives 85.0.
		double before = Double.parseDouble(text(home.get(), R.id.tv_card_bal).replace("Card balance: Rs ", ""));
		AddMoneyActivity a = addMoney(home.get(), "100");
		// Set after submitting but before pay, so this payment is the one reported as paid.
		CFPaymentService.setPaid(true);
		pay(a);
		assertEquals(1, statusDialogs().size());
		TextView status = statusDialogs().get(0).findViewById(R.id.tv_add_money_status);
		assertEquals("Status: Transaction Successful", status.getText().toString());
		assertEquals(Color.parseColor("#008000"), status.getCurrentTextColor());
		// Rebuilt with two decimals in Locale.US, so a balance of 85.00 must now read "Card
		// balance: Rs 185.00".
		assertEquals(String.format(Locale.US, "Card balance: Rs %.2f", before + 100), balanceAfterDone(home, a));
	}

	@Test
	public void backingOutOfThePaymentStaysOnAddMoney() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), AddMoneyActivity.class).putExtra("cardNo", "6080100000000001");
		// AddMoney is started directly with a cardNo extra, skipping the home and card screens.
		AddMoneyActivity a = Robolectric.buildActivity(AddMoneyActivity.class, start).setup().get();
		((EditText) a.findViewById(R.id.edit_text_amount)).setText("100");
		a.findViewById(R.id.btn_submit).performClick();
		// A cancelled result with no data is what leaving the payment screen gives; AddMoney must
		// neither show a status dialog nor finish.
		shadowOf(a).receiveResult(paymentStarted(a), Activity.RESULT_CANCELED, null);
		assertTrue(statusDialogs().isEmpty());
		assertFalse(a.isFinishing());
	}

	@Test
	public void miniStatementListsTheCardsTransactions() {
		CardHomeActivity home = cardHome(READER).get();
		home.findViewById(R.id.btn_statement).performClick();
		CardMiniStatementActivity s = Robolectric.buildActivity(CardMiniStatementActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = s.findViewById(R.id.list_mini_statement);
		// The adapter appearing is taken as the sign that the mini statement reply has been
		// handled.
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Newest first, because miniStatement walks the transaction table from its end; the empty
		// column is the side a row carries no amount on.
		String[][] rows = {{"2026-02-11 07:50:00", "Ref No T000005", "", "- Rs 15.00", "Rs 85.00"},
				{"2026-02-10 09:35:00", "Ref No T000004", "+ Rs 100.00", "", "Rs 100.00"}};
		int[] ids = {R.id.tv_trxn_date, R.id.tv_ref_no, R.id.tv_credit, R.id.tv_debit, R.id.tv_balance};
		for (int r = 0; r < rows.length; r++) {
			// Passing null as the view to reuse makes the adapter build each row fresh, as the
			// list would when drawing it.
			View row = list.getAdapter().getView(r, null, list);
			for (int i = 0; i < ids.length; i++)
				assertEquals(rows[r][i], ((TextView) row.findViewById(ids[i])).getText().toString());
		}
	}

	/** Another card's number typed twice and an amount, submitted, and the reply read. */
	private static void askBalance(OtherCardRechargeActivity a, String cardNo) {
		((EditText) a.findViewById(R.id.edit_card_no)).setText(cardNo);
		((EditText) a.findViewById(R.id.edit_card_no_confirm)).setText(cardNo);
		((EditText) a.findViewById(R.id.edit_text_amount)).setText("100");
		a.findViewById(R.id.btn_submit).performClick();
		// Waits until the balance request's progress dialog closes, before the caller checks what
		// was shown.
		answered();
	}

	@Test
	public void anotherCardsBalanceIsAskedForTheCardNumberTyped() {
		OtherCardRechargeActivity a = Robolectric.buildActivity(OtherCardRechargeActivity.class).setup().get();
		askBalance(a, "6080100000000003");
		// For a registered card no alert follows the reply, so the latest alert dialog is still
		// the request's ProgressDialog, which is a subclass of AlertDialog.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		askBalance(a, "6080100000000099");
		// reqCardBalance sends this resMsg for any number not in the card table, and the screen
		// shows it as an alert.
		assertEquals("Please enter a registered card number", alertMessage());
	}
}
