/*
 * Shows a two-column, paged grid of videos of one type, fetched from a backend through AddShow and
 * mixed with native ads from two ad networks. initViews and pull-to-refresh load page 0, which
 * rebuilds the adapter and starts the ad chain; scrolling to the end loads later pages, which are
 * appended. A shared items list holds videos, ad objects and a null marker for the loading row,
 * and every change to it is followed by a matching adapter notify call. A broadcast receiver keeps
 * shown videos in step with likes, views, deletions and follow or block changes made elsewhere.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniLoginOptionsActivity;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.activity.VidmaniVideoViewActivity;
import com.ci.vidmani.adapters.VidmaniHomeVideoAdapter;
import com.ci.vidmani.databinding.FragmentVidmaniHomeVideoBinding;
import com.ci.vidmani.helper.OnLoadMoreListener;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.AppConstant;
import com.ci.vidmani.util.OpenView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment whose paging state (page, index, offset) is kept in fields, so every callback that
 * resets or advances it affects all later loads and ad insertions.
 */
public class VidmaniHomeVideoFragment extends Fragment {

    private StoreUserData storeUserData;
    FragmentVidmaniHomeVideoBinding binding;
    private VidmaniHomeVideoAdapter adapter;
    /**
     * Toggled on every loadNativeAd call, so ad requests take turns between AdMob and Facebook
     * Audience Network.
     */
    private boolean alternateAdNetwork = true;
    /**
     * Mixed list backing the adapter: VideoItem.DataBean entries, native ad objects, and null as
     * the placeholder for the load-more progress row; positions here are adapter positions.
     */
    private List<Object> items = new ArrayList<>();
    private boolean loading = false;
    private int type = 0;
    /**
     * Last page requested; 0 means the first page, whose response replaces the list instead of
     * being appended to it.
     */
    private int page = 0;
    /**
     * Position where the next native ad will be inserted; it starts at 4 and moves forward by
     * offset + 1 after each insertion.
     */
    private int index = 4;
    /**
     * Number of items left between two ads: with index 4 and offset 4, ads land at 4, 9, 14, and
     * so on.
     */
    private int offset = 4;

    /**
     * Packs the video type and title into the arguments bundle; initViews reads "type" back from
     * it.
     */
    public static VidmaniHomeVideoFragment newInstance(final int type, final String title) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", title);
        VidmaniHomeVideoFragment fragment = new VidmaniHomeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Bindings must exist before initViews, because initViews wires the swipe layout and
        // starts the first load.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_home_video, container, false);
        initViews();
        // Receiver actions that initViews does not cover: edits to a video made on other screens,
        // plus follow and block changes that need a reload.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Like_Post");
        intentFilter.addAction("View_Post");
        intentFilter.addAction("You_Like_Post");
        intentFilter.addAction("DELETE_POST");
        intentFilter.addAction("FOLLOW_STATUS");
        intentFilter.addAction("REMOVE_FOLLOWING");
        intentFilter.addAction("BLOCKED_USER");
        AppConstant.registerAppReceiver(getActivity(), receiver, intentFilter);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so the receiver no longer runs once the
        // views it updates are gone.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Sets up the first load and the refresh behaviour; it runs once for each onCreateView.
     */
    private void initViews() {
        storeUserData = new StoreUserData(getActivity());
        // "page" is never put by newInstance, so Bundle.getInt returns its default of 0, and page
        // is reset to 0 a few lines below anyway.
        type = getArguments().getInt("type");
        page = getArguments().getInt("page");
        // On refresh, the ad position and page go back to their start values, so the page-0
        // response rebuilds the grid and ads are placed again from position 4.
        binding.swipeRefreshLayoutVideo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 4;
                offset = 4;
                page = 0;
                loadVideos(type, page);
            }
        });
        index = 4;
        offset = 4;
        page = 0;
        items.clear();
        loadVideos(type, page);
    }

    /**
     * Requests one page and handles the reply asynchronously; the final page argument is the page
     * this call asked for, which can differ from the field once later pages have been requested.
     */
    private void loadVideos(final int type, final int page) {
        try {
            // Only the first page shows the swipe spinner; later pages use the null progress row
            // added in onLoadMore.
            if (page == 0)
                binding.swipeRefreshLayoutVideo.setRefreshing(true);
            HashMap<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            params.put("type", String.valueOf(type));
            // A stored non-empty user_id picks the signed-in video request; otherwise the public
            // one is used.
            final int requestId = storeUserData.getString("user_id").length() > 0 ? Constants.TAG_GET_VIDEO : Constants.TAG_GET_PUBLIC_VIDEO;
            Log.d("TestData", "Data : " + page);
            new AddShow().handleCall(getActivity(), requestId, params, new ErrorListner() {
                @Override
                public void onProgress(final String s) {

                }

                @Override
                public void onLoaded(final Object o) {
                    // The spinner is cleared on every reply, so a refresh never stays stuck
                    // spinning.
                    binding.swipeRefreshLayoutVideo.setRefreshing(false);
                    try {
                        Log.d("loadData", "onLoaded   " + o.toString());
                        // Removes the load-more placeholder before the new videos are appended;
                        // indexOf(null) finds it because it is the only null entry.
                        int progressRow = items.indexOf(null);
                        if (progressRow >= 0) {
                            items.remove(progressRow);
                            adapter.notifyItemRemoved(progressRow);
                        }
                        if (o != null && o.toString().length() > 0) {
                            // Caches the raw JSON reply for this type under a key such as
                            // "video_2" for type 2.
                            storeUserData.setString("video_" + type, o.toString());
                            VideoItem bean = new Gson().fromJson(o.toString(), VideoItem.class);
                            // Status "1" means success; any other status is checked only for the
                            // invalid-user message and is otherwise ignored.
                            if (bean.getStatus().equals("1")) {
                                showVideos(bean.getData());
                            } else if (bean.getMsg().contains("Invalid User")) {
                                storeUserData.clearData(getActivity());
                                startActivity(new Intent(getActivity(), VidmaniLoginOptionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                getActivity().finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(final Object o) {
                    // Mirrors onLoaded: the spinner and placeholder are removed, and setLoaded
                    // lets the adapter fire load-more again.
                    binding.swipeRefreshLayoutVideo.setRefreshing(false);
                    int progressRow = items.indexOf(null);
                    if (progressRow >= 0) {
                        items.remove(progressRow);
                        adapter.setLoaded();
                        adapter.notifyItemRemoved(progressRow);
                        // Rolls page back only when it still equals the failed page. Example: page
                        // 3 fails while the field is 3, so the field becomes 2, and the next
                        // scroll to the end asks for page 3 again.
                        if (page > 0 && VidmaniHomeVideoFragment.this.page == page)
                            VidmaniHomeVideoFragment.this.page = page - 1;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decides between a full rebuild (first page) and an append (later pages) by reading the page
     * field, not the page that was requested.
     */
    private void showVideos(final List<VideoItem.DataBean> videos) {
        try {
            if (videos != null && videos.size() > 0) {
                // The first page replaces everything: the list is refilled, the ad chain starts,
                // and a new layout manager and adapter are attached.
                if (page == 0) {
                    items.clear();
                    items.addAll(videos);
                    // Called before the adapter exists, but ad objects arrive through later
                    // callbacks, by which time the adapter below has been set.
                    loadNativeAd();
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                    // Videos fill one of the two columns; ads and the null progress row take the
                    // full width.
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(final int position) {
                            if (items.get(position) instanceof VideoItem.DataBean) {
                                return 1;
                            } else {
                                return 2;
                            }
                        }
                    });
                    binding.recyclerViewVideo.setLayoutManager(layoutManager);
                    // The adapter receives the same list instance, so later add and remove calls
                    // on items show up after each notify call.
                    adapter = new VidmaniHomeVideoAdapter(getActivity(), items, type, binding.recyclerViewVideo);
                    binding.recyclerViewVideo.setAdapter(adapter);
                    // Resets the adapter's loading flag so the first scroll to the end can trigger
                    // onLoadMore.
                    adapter.setLoaded();
                    adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // Posted to the RecyclerView so the list is changed and notified
                            // outside the scroll callback that triggered load-more.
                            binding.recyclerViewVideo.post(new Runnable() {
                                @Override
                                public void run() {
                                    items.add(null);
                                    adapter.notifyItemInserted(items.size() - 1);
                                    // The page is advanced before loadVideos so the request and
                                    // the rollback check in onFailed both use the new number.
                                    VidmaniHomeVideoFragment.this.page++;
                                    loadVideos(type, VidmaniHomeVideoFragment.this.page);
                                }
                            });
                        }
                    });
                    // Clicks open the player. The stored AD_INTERVAL counter decides whether the
                    // open goes through AdUtil with an ad or starts directly.
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                            // Starting from the -1 reset value, three clicks raise the counter to
                            // 0, 1 and 2 and open directly; the fourth sees 2, resets to -1 and
                            // goes through the ad path. EARN_MORE forces the ad path every time.
                            if (storeUserData.getInt("AD_INTERVAL") == 2 || storeUserData.getBoolean("EARN_MORE")) {
                                storeUserData.setInt("AD_INTERVAL", -1);
                                AdUtil.openActivityWithAd(((VidmaniMainActivity) getActivity()), ((VidmaniMainActivity) getActivity()).getProgress(), new OpenView() {
                                    @Override
                                    public void open() {
                                        startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class).putExtra("item", (VideoItem.DataBean) items.get(i)).putExtra("type", 0));
                                    }
                                }, true);
                            } else {
                                int count = storeUserData.getInt("AD_INTERVAL");
                                count += 1;
                                storeUserData.setInt("AD_INTERVAL", count);
                                // Shared-element transitions need Lollipop or later; the tapped
                                // thumbnail is given a transition name so the player screen can
                                // animate from it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    view.setTransitionName("thumbnailTransition");
                                    Pair<View, String> pair = Pair.create(view, view.getTransitionName());
                                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
                                    startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class).putExtra("item", (VideoItem.DataBean) items.get(i)).putExtra("type", 0), optionsCompat.toBundle());
                                } else {
                                    startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class).putExtra("item", (VideoItem.DataBean) items.get(i)).putExtra("type", 0));
                                }
                            }
                        }
                    });
                } else {
                    // Later pages are appended in a posted runnable, so the append runs after the
                    // placeholder removal and its notify.
                    binding.recyclerViewVideo.post(new Runnable() {
                        @Override
                        public void run() {
                            items.addAll(videos);
                            // The start of the inserted range is the old size. Example: 20 items
                            // plus 10 new videos give a range from 20, count 10.
                            adapter.notifyItemRangeInserted(items.size() - videos.size(), videos.size());
                            adapter.setLoaded();
                        }
                    });
                }
            } else if (adapter != null) {
                adapter.setLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one native ad and, on success or failure, schedules itself again after
     * AdUtil.adLoadInterval; the chain ends when a loaded ad's index is past the end of the list.
     */
    private void loadNativeAd() {
        try {
            if (getActivity() != null) {
                // The flag is flipped before the request, so the next call, including the retry
                // after a failure, uses the other network.
                if (alternateAdNetwork) {
                    alternateAdNetwork = false;
                    AdLoader loader = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.admob_native_id)).
                            forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                @Override
                                public void onAppInstallAdLoaded(final NativeAppInstallAd nativeAppInstallAd) {
                                    // An ad is placed only while index is within the list.
                                    // Example: with 10 videos an ad goes in at 4 (size 11, index
                                    // 9), another at 9 (size 12, index 14); the next ad is dropped
                                    // and no further load is scheduled.
                                    if (index <= items.size()) {
                                        items.add(index, nativeAppInstallAd);
                                        adapter.notifyItemInserted(index);
                                        // Adding offset + 1 skips over the ad just inserted, so
                                        // four items sit between ads.
                                        index += (offset + 1);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadNativeAd();
                                            }
                                        }, AdUtil.adLoadInterval);
                                    }
                                }
                            })
                            .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                                @Override
                                public void onContentAdLoaded(final NativeContentAd nativeContentAd) {
                                    if (index <= items.size()) {
                                        items.add(index, nativeContentAd);
                                        adapter.notifyItemInserted(index);
                                        index += (offset + 1);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadNativeAd();
                                            }
                                        }, AdUtil.adLoadInterval);
                                    }
                                }
                            })
                            .withAdListener(new AdListener() {
                                // A failed AdMob load does not move index; it only retries later,
                                // and that retry goes to Facebook because the flag has already
                                // flipped.
                                @Override
                                public void onAdFailedToLoad(final int i) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAd();
                                        }
                                    }, AdUtil.adLoadInterval);
                                }
                            })
                            .build();
                    AdRequest request = new AdRequest.Builder().build();
                    loader.loadAd(request);
                } else {
                    alternateAdNetwork = true;
                    // Facebook branch of the alternation; on success it inserts the ad with the
                    // same index rules as the AdMob listeners.
                    NativeAd nativeAd = new NativeAd(getContext(), getActivity().getString(R.string.facebook_ad_native));
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onError(final Ad ad, final AdError adError) {
                            Log.d("FB NATIVE", "onError" + adError.getErrorMessage());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAd();
                                }
                            }, AdUtil.adLoadInterval);
                        }

                        @Override
                        public void onAdLoaded(final Ad ad) {
                            // Inserts the Ad object itself into items; this branch uses the same
                            // bounds check and index step as the AdMob branch.
                            if (index <= items.size()) {
                                items.add(index, ad);
                                adapter.notifyItemInserted(index);
                                index += (offset + 1);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAd();
                                    }
                                }, AdUtil.adLoadInterval);
                            }
                        }

                        @Override
                        public void onAdClicked(final Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(final Ad ad) {

                        }

                        @Override
                        public void onMediaDownloaded(final Ad ad) {

                        }
                    });
                    nativeAd.loadAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the list in step with broadcasts from other screens; entries are matched by video id,
     * and ads and the null placeholder are skipped by the instanceof check.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Like, view and you-like broadcasts all swap in the sent item at the first position
            // with the same id, so counters refresh without a reload.
            if (intent.getAction().equals("Like_Post")) {
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.set(i, item);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("View_Post")) {
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.set(i, item);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("You_Like_Post")) {
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.set(i, item);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("DELETE_POST")) {
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if (items != null && items.size() > 0) {
                    // Scans from the end and removes only the last entry with the matching id,
                    // then stops.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.remove(i);
                            adapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("FOLLOW_STATUS")) {
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.set(i, item);
                            // A follow change replaces the entry and reloads from page 0, which
                            // rebuilds the whole grid when the reply arrives.
                            page = 0;
                            loadVideos(type, page);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("REMOVE_FOLLOWING") || intent.getAction().equals("BLOCKED_USER")) {
                // Unfollowing or blocking can affect many videos, so the list is reloaded from the
                // first page instead of being edited in place.
                page = 0;
                loadVideos(type, page);
            }
        }
    };
}
