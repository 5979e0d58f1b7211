/*
 * Shows the user's wallet: a dollar balance with a rupee figure, tabs for transactions and
 * redeeming, and a button that opens the redeem-now screen. On view creation it registers a
 * receiver for the UPDATE_BALANCE action, shows the stored balance, and asks the server for a
 * fresh one. A reply with status 1 stores the new value and broadcasts UPDATE_BALANCE, which
 * brings the receiver back to redraw the balance. The receiver is unregistered when the view is
 * destroyed.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.FragmentVidmaniWalletBinding;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.AppConstant;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WalletFragment extends Fragment {

    /**
     * Set in onCreateView; every view access below goes through it, so initViews and updateBalance
     * must run after inflation.
     */
    FragmentVidmaniWalletBinding binding;
    private StoreUserData storeUserData;

    // Refreshes the displayed balance when a balance update is broadcast.
    private BroadcastReceiver balanceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registered in onCreateView admits only this action, so no other action
            // reaches here.
            if (action.equals("UPDATE_BALANCE")) {
                updateBalance();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_wallet, container, false);

        //registering receiver for balance updated
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_BALANCE");
        // Registered before initViews so the broadcast sent after a successful fetch has a
        // listener; paired with the unregister in onDestroyView.
        AppConstant.registerAppReceiver(getActivity(), balanceReceiver, intentFilter);

        initViews();

        try {
            // A failure to load the banner is caught and printed, so the wallet view is still
            // returned.
            AdUtil.loadBannerAd(getActivity(), binding.layoutAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateView, keeping one registration per view
        // lifetime.
        getActivity().unregisterReceiver(balanceReceiver);
        super.onDestroyView();
    }


    private void initViews() {

        // Must exist before fetchBalance and updateBalance, which both read or write user_balance
        // through it.
        storeUserData = new StoreUserData(getActivity());

        fetchBalance();
        // Shows the stored balance straight away; a later status-1 reply from fetchBalance redraws
        // it through the broadcast.
        updateBalance();

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Pops the top entry of the activity's back stack, not this fragment's child
                // manager.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        try {

            // Redeem and transaction viewpager.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            viewPagerAdapter.addFragment(new VidmaniTransactionFragment(), "Transaction");
            viewPagerAdapter.addFragment(new VidmaniRedeemFragment(), "Redeem");
            binding.viewPagerWallet.setAdapter(viewPagerAdapter);
            binding.tabsWallet.setViewPager(binding.viewPagerWallet);

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.buttonRedeemNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                // Adds the screen over frame_main without removing this one; the back-stack entry
                // named by its class lets back navigation pop it, and the four animations are
                // enter, exit, pop-enter and pop-exit.
                fragmentTransaction.add(R.id.frame_main, new VidmaniRedeemNowFragment());
                fragmentTransaction.addToBackStack(VidmaniRedeemNowFragment.class.getName());
                fragmentTransaction.commit();

            }
        });
    }


    // Show user balance and its rupee equivalent.
    private void updateBalance() {

        try {
            // The dollar text is set before parsing, so a value that fails to parse still shows
            // here while the rupee text keeps its previous content.
            binding.textViewBalance.setText("$" + storeUserData.getString("user_balance"));
            // Multiplies the parsed balance by the fixed factor 66; for example a stored "0.25"
            // gives 16.5.
            float rupeeowninkn = (Float.parseFloat(storeUserData.getString("user_balance"))) * 66.0f;
            // Keeps up to three decimals and drops trailing zeros, so 16.5 shows as ₹16.5 and 99.0
            // as ₹99.
            DecimalFormat formattibal = new DecimalFormat("##.###");
            binding.textViewRupee.setText("₹" + formattibal.format(rupeeowninkn));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Fetch user balance from the server.
    private void fetchBalance() {
        try {
            new AddShow().handleCall(getActivity(), Constants.TAG_BALANCE_NEW, new HashMap<String, String>(), new ErrorListner() {
                @Override
                public void onProgress(String progress) {
                }

                @Override
                public void onLoaded(Object object) {
                    try {
                        String jsonString = object.toString();
                        JSONObject jObj = new JSONObject(jsonString);
                        if (jObj != null) {
                            if (jObj.length() > 0) {
                                String strStatus = jObj.getString("status");
                                // Only status "1" updates the balance; any other status, and
                                // onFailed below, leave the stored value and display as they were.
                                if (strStatus.equals("1")) {
                                    // The data field is stored as text unchanged; updateBalance
                                    // parses it when the broadcast arrives.
                                    storeUserData.setString("user_balance", jObj.getString("data"));
                                    getActivity().sendBroadcast(new Intent().setAction("UPDATE_BALANCE"));

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object object) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // View pager adapter.
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Parallel lists kept in step by addFragment, so index i in one matches index i in the
         * other.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragments_title = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String name) {
            fragments.add(fragment);
            fragments_title.add(name);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments_title.get(position);
        }
    }
}
