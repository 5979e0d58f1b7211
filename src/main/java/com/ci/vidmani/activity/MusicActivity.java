/*
 * Builds the tabbed picker from one category request. The back button and page listener are wired
 * first, then page 0 is requested. Only a response with status "1" fills categories and creates
 * the adapter, so until then the pager has none. The categories list is shared between the
 * response handler and the adapter, which reads it by position for each tab's fragment and title.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityMusicBinding;
import com.ci.vidmani.fragment.AudioListFragment;
import com.ci.vidmani.modal.AudioCategory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks a music track: the audio categories (request 100043) as tabs of AudioListFragment, which
 * sets the result. RESET_MEDIA stops the playing preview when the tab changes or the screen
 * closes.
 */
public class MusicActivity extends AppCompatActivity {

    private ActivityMusicBinding binding;
    private List<AudioCategory.DataBean> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_music);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for each selection, so a swipe and a tab tap both send it.
                sendBroadcast(new Intent("RESET_MEDIA"));
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // Only the first page of categories is requested. No later page is loaded here.
        params.put("page", "0");
        new AddShow().handleCall(this, Constants.TAG_AUDIO_CATEGORY, params, new ErrorListner() {
            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onLoaded(Object o) {
                try {
                    // toString gives the JSON text that Gson maps onto AudioCategory. A parse
                    // error, a null status or a null data list all end in the catch and leave no
                    // tabs.
                    AudioCategory audioCategory = new Gson().fromJson(o.toString(), AudioCategory.class);
                    if (audioCategory.getStatus().equals("1")) {
                        // The list is appended to without clearing. The request is made only in
                        // onCreate.
                        categories.addAll(audioCategory.getData());
                        setupPager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                Toast.makeText(MusicActivity.this, o.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupPager() {
        // FragmentStatePagerAdapter can destroy the fragments of off-screen tabs and call getItem
        // again later, so getItem builds a new fragment from the list each time.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AudioListFragment.newInstance(position, categories.get(position));
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void onDestroy() {
        // Also sent when the activity is destroyed by a configuration change, not only when the
        // user leaves.
        sendBroadcast(new Intent("RESET_MEDIA"));
        super.onDestroy();
    }
}
