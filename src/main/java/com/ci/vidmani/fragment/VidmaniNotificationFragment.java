/*
 * Shows the user's notifications in a list and also records a Kiip moment when the view is built.
 * onCreateView inflates the layout, then runs setupViews and then setupKiip. setupViews wires the
 * back button, takes the host's progress dialog, starts the notification request and loads a
 * banner ad. The request's onLoaded callback parses the response with Gson into the shared items
 * list. Only then does it build the RecyclerView and its adapter around that list, so nothing is
 * listed until a response with status "1" arrives.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.adapters.VidmaniNotificationAdapter;
import com.ci.vidmani.databinding.FragmentVidmaniNotificationBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.modal.NotificationItem;
import com.ci.vidmani.util.AdUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

/**
 * Extends KiipBaseFragment, whose inherited onPoptart receives any reward from the saved moment.
 */
public class VidmaniNotificationFragment extends KiipBaseFragment implements Kiip.OnContentListener {

    /**
     * Progress dialog taken from the host activity; the request's onLoaded, onFailed and catch
     * paths each dismiss it if it is showing.
     */
    private Dialog spotsDialog;
    FragmentVidmaniNotificationBinding binding;
    private VidmaniNotificationAdapter adapter;


    /**
     * Backing list given to the adapter; it is cleared and refilled in place, so the adapter keeps
     * working on this same instance.
     */
    private List<NotificationItem.DataBean> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be assigned before setupViews, which reads its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_notification, container, false);
        setupViews();
        setupKiip();
        return binding.getRoot();
    }

    private void setupKiip() {
        StoreUserData data=new StoreUserData(getActivity());
        try {
            final KiipFragmentCompat kiipFragmentCompat;
            kiipFragmentCompat=new KiipFragmentCompat();
            // Identifies the user to Kiip with the stored user_id before the moment is saved.
            Kiip.getInstance().setUserId(data.getString("user_id"));
            new KiipFragment();
            Kiip.getInstance().setOnContentListener(this);
            Kiip kiip=Kiip.getInstance();
            // Saves the moment "magic_box"; a non-null reward is passed, with the compat fragment,
            // to the inherited onPoptart, and a null reward is ignored.
            kiip.saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart reward) {
                    if(reward!=null) {
                        onPoptart(reward, kiipFragmentCompat);
                    }
                }

                @Override
                public void onFailed(Kiip kiip, Exception exception) {

                }
            });
        }catch (Exception e){}
    }
    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {
    }

    private void setupViews() {
        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // The host must be a VidmaniMainActivity, since this cast sits outside any try; the dialog
        // must also be assigned before loadNotifications, which shows it.
        spotsDialog = ((VidmaniMainActivity) getActivity()).getProgress();
        // Not cancelable, so the user cannot dismiss it while the request is pending.
        spotsDialog.setCancelable(false);
        loadNotifications();
        try {
            AdUtil.loadBannerAd(getActivity(),binding.layoutAdView);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadNotifications() {
        try {
        spotsDialog.show();
        // Requests TAG_NOTIFICATIONS with an empty parameter map; the result arrives in the
        // ErrorListner callbacks below.
        new AddShow().handleCall(getActivity(), Constants.TAG_NOTIFICATIONS, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onProgress(String status) {

            }

            @Override
            public void onLoaded(Object obj) {
                if (spotsDialog != null && spotsDialog.isShowing()) {
                    spotsDialog.dismiss();
                }
                try {
                    // Clearing first means a response that fails to parse, or has a status other
                    // than "1", leaves the list empty and sets no adapter.
                    items.clear();
                    Log.d("TestData","Data : "+obj.toString());
                    NotificationItem notificationItem = new Gson().fromJson(obj.toString(), NotificationItem.class);
                    if (notificationItem.getStatus().equals("1")) {
                        items.addAll(notificationItem.getData());
                        setupRecyclerView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Object obj) {
                if (spotsDialog != null && spotsDialog.isShowing()) {
                    spotsDialog.dismiss();
                }
                Log.d("TestData","Data : "+obj.toString());
            }
        });
        } catch (Exception e) {
            if (spotsDialog != null && spotsDialog.isShowing()) {
                spotsDialog.dismiss();
            }
            e.printStackTrace();
        }

    }

    /**
     * Runs only after a response with status "1"; it installs a layout manager, a vertical divider
     * and an adapter over the already filled items list.
     */
    private void setupRecyclerView() {
        try {
            binding.recyclerViewNotification.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerViewNotification.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            adapter = new VidmaniNotificationAdapter(getActivity(), items);
            binding.recyclerViewNotification.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
