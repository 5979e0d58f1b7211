/*
 * Drives the wallet screens of the signed-in app under Robolectric, against a backend that is
 * started before each test and stopped after it. Setup signs in and credits a reward of 1.5, so
 * every test starts from a balance of 1.5. The helpers walk from the profile button through the
 * account page to the wallet, and from there to the redeem form. Assertions read the shown balance
 * text, the stored balance preference, the latest toast or dialog, and the next started activity.
 * Fake packages are installed into the shadow package manager so the form's required-app check
 * passes or fails as each test needs.
 */
package com.ci.vidmani.fragment;

import static com.ci.vidmani.WatchTestSupport.call;
import static com.ci.vidmani.WatchTestSupport.signIn;
import static com.ci.vidmani.fragment.EarnScreens.binding;
import static com.ci.vidmani.fragment.EarnScreens.idle;
import static com.ci.vidmani.fragment.EarnScreens.prefs;
import static com.ci.vidmani.fragment.EarnScreens.shown;
import static com.ci.vidmani.fragment.EarnScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.server.BackendServer;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.InputType;
import android.widget.TextView;

import com.ci.vidmani.R;

import com.ci.vidmani.activity.SuccessActivity;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.databinding.FragmentVidmaniAccountBinding;
import com.ci.vidmani.databinding.FragmentVidmaniRedeemNowBinding;
import com.ci.vidmani.databinding.FragmentVidmaniWalletBinding;
import com.flyco.tablayout.CommonTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet from the account page: the balance in $ and ₹, the transaction and redeem tabs, and
 * a redeem with its checks (address, amount, required apps) ending on the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Created in setup and stopped in teardown, so each test talks to its own backend instance.
     */
    private BackendServer server;
    private VidmaniMainActivity main;

    @Before
    public void signedInWithABalance() throws Exception {
        server = BackendServer.start();
        signIn("ann");
        Map<String, String> reward = new HashMap<>();
        reward.put("title", "Test Reward");
        reward.put("amount", "1.5");
        reward.put("recaptcha", "token");
        // This credit is the 1.5 that the wallet first shows as "$1.5" and that a redeem of 1
        // later brings down to 0.5.
        call(100015, reward, null);
        main = EarnScreens.main();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each click opens the next screen, and shown returns the fragment of that class once it is on
     * screen. Profile opens the account page, whose wallet row opens the WalletFragment.
     */
    private WalletFragment openWallet() throws Exception {
        EarnScreens.adMobTurn();
        main.binding.llProfile.performClick();
        FragmentVidmaniAccountBinding account = binding(shown(main, VidmaniAccountFragment.class));
        account.layoutWallet.performClick();
        return shown(main, WalletFragment.class);
    }

    @Test
    public void theWalletShowsTheServersBalanceInDollarsAndRupeesWithItsHistoryTabs() throws Exception {
        Map<String, String> redeem = new HashMap<>();
        redeem.put("amount", "1");
        redeem.put("method", "1");
        redeem.put("detail", "5551234");
        // The redeem of 1 is made before the wallet opens, so the wallet's first load already
        // reads 1.5 − 1 = 0.5. The rupee text is then 0.5 × 66 = 33.
        call(10005, redeem, null);
        FragmentVidmaniWalletBinding wallet = binding(openWallet());
        waitFor(() -> wallet.textViewBalance.getText().toString().equals("$0.5"));
        assertEquals("0.5", prefs().getString("user_balance"));
        assertEquals("₹33", wallet.textViewRupee.getText().toString());
        // The wallet hosts both history tabs as fragments. The transaction list holds the one
        // credit and the redeem list holds the one redeem made above.
        VidmaniTransactionFragment transactions = shown(main, VidmaniTransactionFragment.class);
        // one row once the loading row of the (empty) next page is gone
        waitFor(() -> transactions.binding.recyclerViewTrans.getAdapter() != null
                && transactions.binding.recyclerViewTrans.getAdapter().getItemCount() == 1);
        VidmaniRedeemFragment redeems = shown(main, VidmaniRedeemFragment.class);
        waitFor(() -> redeems.binding.recyclerViewRedeem.getAdapter() != null
                && redeems.binding.recyclerViewRedeem.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aBroadcastBalanceIsShownInRupeesAtSixtySixToTheDollarToThreePlaces() throws Exception {
        FragmentVidmaniWalletBinding wallet = binding(openWallet());
        waitFor(() -> wallet.textViewBalance.getText().toString().equals("$1.5"));
        // Writing the preference alone does not touch the view; the UPDATE_BALANCE broadcast makes
        // the wallet re-read it.
        prefs().setString("user_balance", "0.12345");
        main.sendBroadcast(new Intent("UPDATE_BALANCE"));
        idle(2);
        // The dollar text keeps every digit stored, while the rupee text is rounded: 0.12345 × 66
        // = 8.1477, which becomes 8.148 at three places.
        assertEquals("$0.12345", wallet.textViewBalance.getText().toString());
        assertEquals("₹8.148", wallet.textViewRupee.getText().toString());
    }

    @Test
    public void aRedeemGoesToTheSuccessScreenAndRefreshesTheBalance() throws Exception {
        // Both packages the form requires are present, so the submit gets past the app check and
        // reaches the server.
        install("com.android.chrome");
        install("com.whatsapp");
        FragmentVidmaniRedeemNowBinding form = openRedeemNow();
        FragmentVidmaniWalletBinding wallet = binding(shown(main, WalletFragment.class));
        form.editTextAddress.setText("5551234");
        form.editTextAmount.setText("1");
        form.cardViewSubmit.performClick();
        // The success screen starts only after a server round trip, so the started intent is
        // polled for rather than read once.
        Intent success = waitForStart();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(success.getBooleanExtra("isSuccess", false));
        assertEquals("Your redeem request was received", success.getStringExtra("message"));
        // Back on the wallet, the refreshed balance is 1.5 − 1 = 0.5, both on screen and in the
        // preference.
        waitFor(() -> wallet.textViewBalance.getText().toString().equals("$0.5"));
        assertEquals("0.5", prefs().getString("user_balance"));
    }

    @Test
    public void theTabsSetTheAddressFieldAndBadFormsAreRefused() throws Exception {
        FragmentVidmaniRedeemNowBinding form = openRedeemNow();
        CommonTabLayout tabs = form.getRoot().findViewById(R.id.tabs_wallet_123);
        // The first tab is selected by default, so an empty form is refused with that tab's
        // address prompt.
        form.cardViewSubmit.performClick();
        assertEquals("Enter paytm number", ShadowToast.getTextOfLatestToast());

        // The second tab changes the label and switches the address field to email input before
        // its own empty-address prompt.
        selectTab(tabs, 1);
        assertEquals("Send money to Paypal", form.textViewLabel.getText().toString());
        assertEquals(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, form.editTextAddress.getInputType());
        form.cardViewSubmit.performClick();
        assertEquals("Enter paypal address", ShadowToast.getTextOfLatestToast());

        // On the third tab a non-empty address passes. The amount is then checked twice: first for
        // being empty, then against the $1 minimum, which 0.5 falls below.
        selectTab(tabs, 2);
        assertEquals("Enter Wallet address", form.editTextAddress.getHint().toString());
        form.editTextAddress.setText("1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        form.cardViewSubmit.performClick();
        assertEquals("Enter amount", ShadowToast.getTextOfLatestToast());
        form.editTextAmount.setText("0.5");
        form.cardViewSubmit.performClick();
        assertEquals("Amount must be greater or equal $1.", ShadowToast.getTextOfLatestToast());
        idle(5);
        // The idle gives any pending work time to run, so a null here shows that no screen was
        // started after any refusal.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anAmountThatIsNoNumberIsAskedForAgain() throws Exception {
        FragmentVidmaniRedeemNowBinding form = openRedeemNow();
        form.editTextAddress.setText("5551234");
        // "." is non-empty text that does not parse as a number, and it is refused with the same
        // prompt as an empty amount.
        form.editTextAmount.setText(".");
        form.cardViewSubmit.performClick();
        assertEquals("Enter amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyMissingRequiredAppIsAskedForBeforeARedeem() throws Exception {
        // No packages are installed, so the app check stops at the first required app and names it
        // in a dialog.
        FragmentVidmaniRedeemNowBinding form = openRedeemNow();
        form.editTextAddress.setText("5551234");
        form.editTextAmount.setText("1");
        form.cardViewSubmit.performClick();
        assertEquals("Chrome", installDialogTitle());
        // The dialog's button with id button_action_cancel starts a store intent for the missing
        // package.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_action_cancel).performClick();
        assertEquals("market://details?id=com.android.chrome", shadowOf(main).getNextStartedActivity().getDataString());

        // Once the first app is present, the check moves on to the next one. The null afterwards
        // shows that the dialog alone starts nothing.
        install("com.android.chrome");
        form.cardViewSubmit.performClick();
        assertEquals("WhatsApp", installDialogTitle());
        idle(5);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private FragmentVidmaniRedeemNowBinding openRedeemNow() throws Exception {
        ((FragmentVidmaniWalletBinding) binding(openWallet())).buttonRedeemNow.performClick();
        FragmentVidmaniRedeemNowBinding form = binding(shown(main, VidmaniRedeemNowFragment.class));
        // Gives the form time to finish setting up before a test fills its fields.
        idle(10);
        return form;
    }

    private static String installDialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_title)).getText().toString();
    }

    /**
     * The app's installed check sees a package only after a PackageInfo for it is registered in
     * Robolectric's shadow package manager. The applicationInfo is filled in with the same package
     * name.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Clicking the tab strip's child at that index selects that tab, as a user tap would.
     */
    private static void selectTab(CommonTabLayout tabs, int position) {
        tabs.getChildAt(position).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the lambda saves it in the
     * one-element array. A second call would not give the same intent back.
     */
    private Intent waitForStart() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }
}
