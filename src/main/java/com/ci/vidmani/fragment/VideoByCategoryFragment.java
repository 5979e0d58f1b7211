/*
 * Shows one category's videos in a paged two-column grid, with native ads placed between them.
 * initViews reads the category from the fragment arguments and requests page 0. fetchVideos sends
 * each request through AddShow; on success showVideos either rebuilds the list and adapter (page
 * 0) or appends rows (later pages). The shared items list holds video beans, ad objects and a null
 * placeholder while a page loads, and every change to it is followed by a matching adapter notify
 * call. loadNativeAd alternates between AdMob and Facebook, inserting ads at index and scheduling
 * itself again, while a broadcast receiver patches, removes or reloads rows when other screens
 * send like, view, delete or follow events.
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
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class VideoByCategoryFragment extends Fragment {

    private FragmentVidmaniHomeVideoBinding binding;
    private VidmaniHomeVideoAdapter adapter;
    private StoreUserData storeUserData;
    /**
     * Chooses the ad network for the next loadNativeAd call; it is flipped before each request, so
     * successive calls alternate, starting with AdMob.
     */
    private boolean nextAdIsAdmob = true;
    /**
     * index is the list position where the next loaded ad goes and offset is the number of rows
     * left between ads: an ad at 4 moves index to 4 + 4 + 1 = 9, leaving rows 5 to 8 for content.
     */
    private int index = 4, offset = 4;
    /**
     * Mixed rows handed to the adapter: VideoItem.DataBean videos, AdMob or Facebook ad objects,
     * and null as the loading placeholder row.
     */
    private List<Object> items = new ArrayList<>();
    private boolean loading = false;
    /**
     * type is never reassigned in this class, so it stays 0; page is the last requested page
     * number, and 0 makes showVideos rebuild the whole list.
     */
    private int type = 0, page = 0;
    private String categoryId = "", categoryTitle = "";

    /**
     * Stores the id and title under the keys "categoryId" and "title", which initViews reads back,
     * so the fragment must be created through this method.
     */
    public static VideoByCategoryFragment newInstance(String categoryId, String title) {
        VideoByCategoryFragment fragment = new VideoByCategoryFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater
                , R.layout.fragment_vidmani_home_video, container, false);

        // Must run after the binding is inflated, because it wires the swipe layout and starts a
        // fetch that uses the binding.
        initViews();

        // Each action added here is handled by a branch of receiver; registration goes through the
        // activity, and onDestroyView unregisters from it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("Like_Post");
        filter.addAction("View_Post");
        filter.addAction("You_Like_Post");
        filter.addAction("DELETE_POST");
        filter.addAction("FOLLOW_STATUS");
        filter.addAction("REMOVE_FOLLOWING");
        AppConstant.registerAppReceiver(getActivity(), receiver, filter);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Reads the category from the arguments, then resets paging and ad placement and loads page 0;
     * pull to refresh repeats the same reset.
     */
    private void initViews() {
        storeUserData = new StoreUserData(getActivity());
        categoryId = getArguments().getString("categoryId");
        categoryTitle = getArguments().getString("title");
        binding.swipeRefreshLayoutVideo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting index and offset makes ads start again at position 4 once page 0
                // rebuilds the list.
                index = 4;
                offset = 4;
                page = 0;
                fetchVideos(type, page);
            }
        });

        index = 4;
        offset = 4;
        page = 0;
        fetchVideos(type, page);
    }

    /**
     * The request type sent to the server is picked from login state, not from the type argument;
     * pageNumber is final so the callbacks can compare it with page.
     */
    private void fetchVideos(int type, final int pageNumber) {
        try {
            // Only the first page shows the pull-to-refresh spinner; later pages show the null
            // placeholder row added by the load-more listener.
            if (pageNumber == 0) {
                binding.swipeRefreshLayoutVideo.setRefreshing(true);
            }

            HashMap<String, String> params = new HashMap<>();
            int requestId;

            // A stored user id selects the logged-in endpoint with type 5; otherwise the public
            // endpoint is used with type 2.
            if (storeUserData.getString("user_id").length() > 0) {
                requestId = Constants.TAG_GET_VIDEO;
                params.put("type", String.valueOf(5));
            } else {
                requestId = Constants.TAG_GET_PUBLIC_VIDEO;
                params.put("type", String.valueOf(2));
            }

            params.put("page", String.valueOf(pageNumber));
            params.put("cat_id", categoryId);

            Log.d("TestData", "Data : " + pageNumber);
            // AddShow reports back through onLoaded or onFailed; progress updates are ignored.
            new AddShow().handleCall(getActivity(), requestId, params, new ErrorListner() {
                @Override
                public void onProgress(String progress) {

                }

                @Override
                public void onLoaded(Object response) {
                    // The spinner is stopped for every page, even when it was never started.
                    binding.swipeRefreshLayoutVideo.setRefreshing(false);
                    try {
                        // Drop the loading placeholder row, if any
                        int progressRow = items.indexOf(null);
                        if (progressRow >= 0) {
                            items.remove(progressRow);
                            adapter.notifyItemRemoved(progressRow);
                        }

                        // An empty response changes nothing more; otherwise the JSON is parsed
                        // with Gson and any parse or null error is caught and printed below.
                        if (response != null && response.toString().length() > 0) {

                            VideoItem item = new Gson().fromJson(response.toString(),VideoItem.class);

                            // Status "1" passes the page of videos on; an "Invalid User" message
                            // clears the stored user data and starts the login options screen in a
                            // cleared task before finishing this activity; any other status is
                            // ignored.
                            if (item.getStatus().equals("1")) {
                                showVideos(item.getData());
                            } else if (item.getMsg().contains("Invalid User")) {
                                storeUserData.clearData(getActivity());
                                startActivity(new Intent(getActivity(), VidmaniLoginOptionsActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                getActivity().finish();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object response) {
                    binding.swipeRefreshLayoutVideo.setRefreshing(false);
                    // Steps page back only when the failed request is still the latest one, so the
                    // next load-more asks for the same page again: page 3 failing while page is 3
                    // sets it to 2, and the next scroll increments it back to 3.
                    if (pageNumber > 0 && page == pageNumber) {
                        page = pageNumber - 1;
                    }
                    int progressRow = items.indexOf(null);
                    if (progressRow >= 0) {
                        items.remove(progressRow);
                        // setLoaded lets the adapter fire load-more again once the placeholder is
                        // gone.
                        adapter.setLoaded();
                        adapter.notifyItemRemoved(progressRow);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A page with videos either replaces everything (page 0) or is appended; an empty or null page
     * only re-arms load-more, and only if an adapter already exists.
     */
    private void showVideos(final List<VideoItem.DataBean> videos) {
        try {
            if (videos != null && videos.size() > 0) {
                if (page == 0) {
                    items.clear();
                    items.addAll(videos);
                    // Starts the ad chain for the fresh list, beginning at position 4 because
                    // index was just reset.
                    loadNativeAd();
                    // Two columns: videos take one span each, while ads and the null placeholder
                    // span the full row, per the lookup below.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Videos take one column, ads and the loader take the full row
                            return (items.get(position) instanceof VideoItem.DataBean ? 1 : 2);
                        }
                    });
                    binding.recyclerViewVideo.setLayoutManager(gridLayoutManager);
                    // A new adapter is built for every page-0 load, so the load-more and click
                    // listeners are attached again each time.
                    adapter = new VidmaniHomeVideoAdapter(getActivity(), items, type, binding.recyclerViewVideo);
                    binding.recyclerViewVideo.setAdapter(adapter);
                    adapter.setLoaded();

                    // On scroll to the end, a null placeholder row is appended, page is
                    // incremented and that page is fetched; onLoaded or onFailed later remove the
                    // placeholder through indexOf(null).
                    adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            binding.recyclerViewVideo.post(new Runnable() {
                                @Override
                                public void run() {
                                    items.add(null);
                                    adapter.notifyItemInserted(items.size() - 1);
                                    page = page + 1;
                                    fetchVideos(type, page);
                                }
                            });
                        }
                    });

                    // Counts clicks in the stored AD_INTERVAL value: while it is not 2 and
                    // EARN_MORE is false, the counter rises and the video opens at once; otherwise
                    // it resets to -1 and the video opens through AdUtil's ad flow. From -1, three
                    // clicks open directly (counter 0, 1, 2) and the fourth goes through the ad.
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                            if (storeUserData.getInt("AD_INTERVAL") != 2 && !storeUserData.getBoolean("EARN_MORE")) {
                                int stackLimit = storeUserData.getInt("AD_INTERVAL") + 1;
                                storeUserData.setInt("AD_INTERVAL", stackLimit);

                                // The clicked row is cast to a video bean and sent as "item" with
                                // type 0 to the player screen.
                                startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class)
                                        .putExtra("item", (VideoItem.DataBean) items.get(position))
                                        .putExtra("type", 0));

                            } else {
                                storeUserData.setInt("AD_INTERVAL", -1);
                                // Casts the host to VidmaniMainActivity, so this path needs that
                                // activity and its progress view.
                                AdUtil.openActivityWithAd((VidmaniMainActivity) getActivity(), ((VidmaniMainActivity) getActivity()).getProgress(), new OpenView() {
                                    @Override
                                    public void open() {
                                        startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class)
                                                .putExtra("item", (VideoItem.DataBean) items.get(position))
                                                .putExtra("type", 0));
                                    }
                                }, true);

                            }

                        }
                    });

                } else {
                    // Appending runs on the RecyclerView's queue; the inserted range starts at the
                    // old size, for example 20 rows plus 10 videos notifies positions 20 to 29.
                    binding.recyclerViewVideo.post(new Runnable() {
                        @Override
                        public void run() {
                            items.addAll(videos);
                            adapter.notifyItemRangeInserted(
                                    items.size() - videos.size(),
                                    videos.size());
                            // Re-arms load-more after the new rows are in place.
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
     * The first three actions replace the first video with a matching id by the updated bean from
     * the "item" extra and refresh that row; ads and the placeholder are skipped by the instanceof
     * check.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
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
                    // Deletion scans from the end and removes only the first match found,
                    // notifying that single position.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.remove(i);
                            adapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("FOLLOW_STATUS")) {
                // Besides replacing the matching row, a follow change reloads the list from page
                // 0.
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.set(i, item);
                            page = 0;
                            fetchVideos(type, page);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("REMOVE_FOLLOWING")) {
                // Reloads the list from page 0, which rebuilds the items through the page-0 branch
                // of showVideos.
                intent.getExtras().getString("userId");
                page = 0;
                fetchVideos(type, page);
            }
        }
    };

    // Alternates between AdMob and Facebook native ads, inserting each one into the list
    private void loadNativeAd() {
        // Ends the chain without scheduling another call when the fragment has no activity.
        try {
            if (getActivity() != null) {
                if (nextAdIsAdmob) {
                    // Flipped before the request, so a retry after failure uses the other network.
                    nextAdIsAdmob = false;
                    AdLoader adLoader = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.admob_native_id))
                            .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                @Override
                                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                    // An ad is inserted only while index is within the list, which
                                    // ends the chain once the list runs out: with 10 videos, ads
                                    // land at 4 (size 11) and 9 (size 12), then index 14 exceeds
                                    // 12 and no further load is scheduled.
                                    if (index <= items.size()) {
                                        items.add(index, ad);
                                        adapter.notifyItemInserted(index);
                                        // Moves the next slot past this ad and offset more rows.
                                        index = (index + offset) + 1;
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
                                public void onContentAdLoaded(NativeContentAd ad) {
                                    if (index <= items.size()) {
                                        items.add(index, ad);
                                        adapter.notifyItemInserted(index);
                                        index = (index + offset) + 1;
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
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    // A failed AdMob load retries after AdUtil.adLoadInterval,
                                    // keeping the chain alive.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAd();
                                        }
                                    }, AdUtil.adLoadInterval);
                                }
                            }).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    nextAdIsAdmob = true;
                    // The Facebook ad uses the placement id from the string resources and the
                    // fragment's context.
                    com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(getContext(), getActivity().getString(R.string.facebook_ad_native));
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Facebook errors are logged and retried after the same interval as
                            // AdMob failures.
                            Log.d("FB NATIVE", "onError" + adError.getErrorMessage());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAd();
                                }
                            }, AdUtil.adLoadInterval);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Same insertion rule as the AdMob callbacks; the loaded Ad object
                            // itself becomes the row.
                            if (index <= items.size()) {
                                items.add(index, ad);
                                adapter.notifyItemInserted(index);
                                index = (index + offset) + 1;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAd();
                                    }
                                }, AdUtil.adLoadInterval);
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    nativeAd.loadAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
