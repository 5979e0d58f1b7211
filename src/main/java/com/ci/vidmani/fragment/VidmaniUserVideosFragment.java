/*
 * Shows one user's uploaded videos in a two-column grid with pull-to-refresh, paged loading and
 * native ads mixed into the list. initData reads the user id and fetches page 0. Each server
 * response goes through loadVideos to showVideos. The first page replaces the list, builds the
 * adapter and starts the ad chain. Later pages, requested by the adapter's load-more callback, are
 * appended. All of this shares the videoItems list, the pageNumber counter and the ad cursor
 * index. A broadcast receiver keeps entries in step with like, view and delete events raised
 * elsewhere, and can force a reload.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniLoginOptionsActivity;
import android.support.v7.app.AppCompatActivity;
import com.ci.vidmani.activity.VidmaniVideoViewActivity;
import com.ci.vidmani.adapters.VidmaniHomeVideoAdapter;
import com.ci.vidmani.databinding.FragmentVidmaniMyVideosBinding;
import com.ci.vidmani.helper.OnLoadMoreListener;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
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
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

import org.json.JSONObject;

public class VidmaniUserVideosFragment extends KiipBaseFragment implements Kiip.OnContentListener {
    FragmentVidmaniMyVideosBinding myVideosBinding;
    private StoreUserData storeUserData;
    /**
     * Decides which network loadNativeAd asks next. It is flipped before each request, so AdMob
     * and Facebook take turns whether or not the request succeeds.
     */
    private boolean nextAdIsAdmob = true;

    /**
     * Mixed list backing the adapter: VideoItem.DataBean entries, native ad objects, and a null
     * placeholder at the end while a further page is loading.
     */
    private List<Object> videoItems = new ArrayList<>();
    private VidmaniHomeVideoAdapter videoAdapter;
    private boolean loadPending = false;
    private int type = 0;
    private int pageNumber = 0;
    /**
     * List position where the next loaded ad is inserted. It starts at 4 and moves by offset + 1
     * after each insert, so ads land at 4, 9, 14 with four videos between them.
     */
    private int index = 4;
    /**
     * Number of videos to leave between two ads.
     */
    private int offset = 4;

    /**
     * Set from the fragment's "userId" argument in initData and sent with every page request.
     */
    private String userId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        myVideosBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_my_videos, container, false);

        // Actions the receiver below reacts to: three that replace an item, one that removes an
        // item and one that reloads from page 0.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Like_Post");
        intentFilter.addAction("View_Post");
        intentFilter.addAction("You_Like_Post");
        intentFilter.addAction("DELETE_POST");
        intentFilter.addAction("UPDATE_DATA");
        // Paired with unregisterReceiver in onDestroyView, so the receiver is registered once for
        // each created view.
        AppConstant.registerAppReceiver(getActivity(), receiver, intentFilter);

        initData();
        showKiipReward();
        return myVideosBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Uses the same activity the receiver was registered with in onCreateView.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Ties the Kiip session to the stored "user_id" and saves the "magic_box" moment. When Kiip
     * returns a poptart, it is passed with a new KiipFragmentCompat to onPoptart from the base
     * fragment. A failed moment and any thrown exception are both ignored, so the video list still
     * loads.
     */
    private void showKiipReward() {
        StoreUserData userData = new StoreUserData(getActivity());
        try {
            final KiipFragmentCompat kiipFragmentCompat = new KiipFragmentCompat();
            Kiip.getInstance().setUserId(userData.getString("user_id"));

            KiipFragment kiipFragment = new KiipFragment();
            Kiip.getInstance().setOnContentListener(this);

            Kiip.getInstance().saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    // A null poptart means no reward is offered for this moment, so nothing is
                    // shown.
                    if (poptart != null) {
                        onPoptart(poptart, kiipFragmentCompat);
                    }
                }

                @Override
                public void onFailed(Kiip kiip, Exception e) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Required by Kiip.OnContentListener, which showKiipReward registers; the content event is not
     * acted on here.
     */
    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {

    }


    /**
     * Requires fragment arguments holding "userId"; getArguments() would otherwise be null here.
     * Sets the ad cursor and page back to their start values and fetches page 0.
     */
    private void initData() {
        storeUserData = new StoreUserData(getActivity());

        userId = getArguments().getString("userId");

        index = 4;
        offset = 4;
        pageNumber = 0;
        loadVideos(userId, pageNumber);
        // A pull-to-refresh resets the same state as the first load, so the ad cursor starts over
        // at position 4 for the replaced list.
        myVideosBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 4;
                offset = 4;
                pageNumber = 0;
                loadVideos(userId, pageNumber);
            }
        });
    }

    /**
     * Requests one page of the user's videos. The pageNumber parameter shadows the field, so the
     * callbacks read the field through VidmaniUserVideosFragment.this when they need it. Success
     * and failure both stop the spinner and drop the trailing list entry before anything else
     * happens.
     */
    private void loadVideos(String userId, int pageNumber) {
        try {
            // Only a fresh first page shows the spinner; later pages rely on the null placeholder
            // row that onLoadMore adds.
            if (pageNumber == 0) {
                myVideosBinding.swipeRefreshLayout.setRefreshing(true);
            }
            try {
                HashMap<String, String> requestBodyParamsMap = new HashMap<String, String>();
                requestBodyParamsMap.put("page", String.valueOf(pageNumber));
                requestBodyParamsMap.put("user_id", userId);
                // The request always sends "page", "user_id" and a fixed "type" of "6".
                requestBodyParamsMap.put("type", "6");
                new AddShow().handleCall(getActivity(), Constants.TAG_PROFILE_VIDEO, requestBodyParamsMap, new ErrorListner() {
                    @Override
                    public void onProgress(String progress) {
                    }

                    @Override
                    public void onLoaded(Object o) {
                        Log.d("uploadVideo", "onLoaded  :" + o.toString());
                        // Cleared on every response, even one that fails to parse, so the spinner
                        // cannot stay on.
                        myVideosBinding.swipeRefreshLayout.setRefreshing(false);
                        try {
                            // drop the trailing loading placeholder
                            if (videoItems.size() > 0) {
                                videoItems.remove(videoItems.size() - 1);
                                // After the removal the old last index equals the new size, so
                                // notifying at size() points at the row just removed.
                                videoAdapter.notifyItemRemoved(videoItems.size());
                            }
                            // A null or empty body skips parsing; only the trailing entry is
                            // dropped.
                            if (o != null && o.toString().length() > 0) {
                                JSONObject jsonObject = new JSONObject(o.toString());
                                // Status "1" is the only success case. Any other status is ignored
                                // unless its "msg" contains "Invalid User".
                                if (jsonObject.getString("status").equals("1")) {
                                    JSONObject object = new JSONObject(o.toString());
                                    JSONObject data = object.getJSONObject("data");
                                    String array = data.getJSONArray("videos").toString();
                                    // Gson turns the "videos" array into DataBean objects; a
                                    // missing key throws and is caught below, so nothing is shown.
                                    List<VideoItem.DataBean> items = new Gson().fromJson(array, new TypeToken<List<VideoItem.DataBean>>() {
                                    }.getType());
                                    // Only the first page carries follower and following counts
                                    // out to the hosting screen through the OTHER_FOLLOW_COUNT
                                    // broadcast.
                                    if (VidmaniUserVideosFragment.this.pageNumber == 0) {
                                        Intent intent = new Intent();
                                        intent.setAction("OTHER_FOLLOW_COUNT");
                                        intent.putExtra("follower", data.getString("follower"));
                                        intent.putExtra("following", data.getString("following"));
                                        getActivity().sendBroadcast(intent);
                                    }
                                    showVideos(items);
                                } else if (jsonObject.getString("msg").contains("Invalid User")) {
                                    // Clears the stored session and restarts on the login screen.
                                    // The flags clear the task, so back navigation cannot return
                                    // here, and finish() closes the current activity.
                                    storeUserData.clearData(getActivity());
                                    startActivity(new Intent(getActivity(), VidmaniLoginOptionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Object o) {
                        Log.d("uploadVideo", "onFailed  :" + o.toString());
                        // A failed call also calls setLoaded, so the adapter can fire load-more
                        // again on the next scroll.
                        myVideosBinding.swipeRefreshLayout.setRefreshing(false);
                        if (videoItems.size() > 0) {
                            videoItems.remove(videoItems.size() - 1);
                            videoAdapter.setLoaded();
                            videoAdapter.notifyItemRemoved(videoItems.size());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 0 replaces the list and rebuilds the grid, adapter and listeners. Later pages append
     * and notify only the new range. An empty page just marks loading done, so scrolling can
     * retry.
     */
    private void showVideos(List<VideoItem.DataBean> items) {
        try {
            if (items != null && items.size() > 0) {
                // Reads the field, which onLoadMore has already increased before the request for a
                // later page.
                if (pageNumber == 0) {
                    this.videoItems.clear();
                    this.videoItems.addAll(items);
                    // Starts a chain of ad loads. Each success or failure schedules the next one
                    // after AdUtil.adLoadInterval.
                    loadNativeAd();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Videos take one of the two columns. Ads and the null placeholder are
                            // not DataBean, so they span the full row.
                            if (VidmaniUserVideosFragment.this.videoItems.get(position) instanceof VideoItem.DataBean) {
                                return 1;
                            }
                            return 2;
                        }
                    });
                    myVideosBinding.recyclerViewMyVideos.setLayoutManager(gridLayoutManager);

                    this.videoAdapter = new VidmaniHomeVideoAdapter(getActivity(), videoItems, 3, myVideosBinding.recyclerViewMyVideos);
                    myVideosBinding.recyclerViewMyVideos.setAdapter(videoAdapter);
                    // Marks the adapter idle before the load-more listener is set, so the first
                    // scroll to the end can request page 1.
                    videoAdapter.setLoaded();
                    videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // Appends the null placeholder that onLoaded or onFailed removes when
                            // this page returns.
                            videoItems.add(null);
                            videoAdapter.notifyItemInserted(videoItems.size() - 1);
                            pageNumber++;
                            loadVideos(userId, pageNumber);
                        }
                    });

                    videoAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                            // Clicks are counted in "AD_INTERVAL". After a reset to -1, three
                            // clicks open directly as the count goes 0, 1, 2, and the fourth goes
                            // through the ad first. The "EARN_MORE" flag forces the ad on every
                            // click.
                            if (storeUserData.getInt("AD_INTERVAL") == 2 || storeUserData.getBoolean("EARN_MORE")) {
                                storeUserData.setInt("AD_INTERVAL", -1);
                                // The player opens from the ad helper's callback, after the ad
                                // step finishes.
                                AdUtil.openActivityWithAd((AppCompatActivity) getActivity(), AppConstant.getProgress(getActivity()), new OpenView() {
                                    @Override
                                    public void open() {
                                        startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class).putExtra("item", (VideoItem.DataBean) videoItems.get(position)).putExtra("type", 1));
                                    }
                                }, true);
                            } else {
                                // The count is only increased on clicks that skip the ad.
                                int count = storeUserData.getInt("AD_INTERVAL");
                                count = count + 1;
                                storeUserData.setInt("AD_INTERVAL", count);
                                startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class).putExtra("item", (VideoItem.DataBean) videoItems.get(position)).putExtra("type", 1));
                            }
                        }
                    });

                } else {
                    this.videoItems.addAll(items);
                    // The range starts where the new block begins. For example, 10 entries plus 6
                    // new ones give size 16, start 10 and count 6.
                    videoAdapter.notifyItemRangeInserted(videoItems.size() - items.size(), items.size());
                    videoAdapter.setLoaded();
                }
            } else {
                // Also reached when a later page comes back empty, which ends further growth
                // without changing the list.
                videoAdapter.setLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // alternates between AdMob and Facebook native ads, inserting one every few items
    private void loadNativeAd() {
        try {
            if (getActivity() != null) {
                if (nextAdIsAdmob) {
                    // Flipped before the request starts, so a failed AdMob load still hands the
                    // next turn to Facebook.
                    nextAdIsAdmob = false;
                    AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.admob_native_id));
                    builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                            // Inserts only while the cursor lies inside the list. Once it passes
                            // the end, nothing more is scheduled and the chain stops until a
                            // refresh calls loadNativeAd again.
                            if (index <= videoItems.size()) {
                                videoItems.add(index, ad);
                                videoAdapter.notifyItemInserted(index);
                                // The extra 1 counts the ad just inserted. With offset 4, the
                                // cursor moves from 4 to 9.
                                index = index + offset + 1;
                                // The next ad is requested only after a delay, so each ad fills
                                // the next slot in turn.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAd();
                                    }
                                }, AdUtil.adLoadInterval);
                            }
                        }
                    }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd ad) {
                            if (index <= videoItems.size()) {
                                videoItems.add(index, ad);
                                videoAdapter.notifyItemInserted(index);
                                index = index + offset + 1;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAd();
                                    }
                                }, AdUtil.adLoadInterval);
                            }
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed load does not move the cursor. The next attempt, which by
                            // then is the Facebook turn, targets the same slot.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAd();
                                }
                            }, AdUtil.adLoadInterval);
                        }
                    }).build().loadAd(new AdRequest.Builder().build());
                } else {
                    // Hands the next turn back to AdMob before the Facebook request runs.
                    nextAdIsAdmob = true;
                    final NativeAd nativeAd = new NativeAd(getContext(), getActivity().getString(R.string.facebook_ad_native));
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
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
                            // Uses the same insert, advance and reschedule steps as the AdMob
                            // branch, so both networks share one cursor.
                            if (index <= videoItems.size()) {
                                videoItems.add(index, ad);
                                videoAdapter.notifyItemInserted(index);
                                index = index + offset + 1;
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

                        @Override
                        public void onMediaDownloaded(Ad ad) {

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
     * Keeps the list in step with actions on videos elsewhere in the app. Items are matched by id,
     * and only DataBean entries are compared, so ads and the placeholder are skipped.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Like_Post, View_Post and You_Like_Post each swap in the sent item for the first
            // entry with the same id and redraw only that row.
            if (intent.getAction().equals("Like_Post")) {
                Bundle bundle = intent.getExtras();
                VideoItem.DataBean item = (VideoItem.DataBean) bundle.getSerializable("item");
                if (videoItems != null && videoItems.size() > 0) {
                    for (int i = 0; i < videoItems.size(); i++) {
                        if (videoItems.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) videoItems.get(i)).getId().equals(item.getId())) {
                            videoItems.set(i, item);
                            videoAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("View_Post")) {
                Bundle bundle = intent.getExtras();
                VideoItem.DataBean item = (VideoItem.DataBean) bundle.getSerializable("item");
                if (videoItems != null && videoItems.size() > 0) {
                    for (int i = 0; i < videoItems.size(); i++) {
                        if (videoItems.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) videoItems.get(i)).getId().equals(item.getId())) {
                            videoItems.set(i, item);
                            videoAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }

            } else if (intent.getAction().equals("You_Like_Post")) {
                Bundle bundle = intent.getExtras();
                VideoItem.DataBean item = (VideoItem.DataBean) bundle.getSerializable("item");
                if (videoItems != null && videoItems.size() > 0) {
                    for (int i = 0; i < videoItems.size(); i++) {
                        if (videoItems.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) videoItems.get(i)).getId().equals(item.getId())) {
                            videoItems.set(i, item);
                            videoAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("DELETE_POST")) {
                Bundle bundle = intent.getExtras();
                VideoItem.DataBean item = (VideoItem.DataBean) bundle.getSerializable("item");
                if (videoItems != null && videoItems.size() > 0) {
                    // Walks from the end and stops at the first match. Removing it shifts only
                    // later indices, which are never visited.
                    for (int i = videoItems.size() - 1; i >= 0; i--) {
                        if (videoItems.get(i) instanceof VideoItem.DataBean && ((VideoItem.DataBean) videoItems.get(i)).getId().equals(item.getId())) {
                            videoItems.remove(i);
                            videoAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals("UPDATE_DATA")) {
                // Reloads page 0, which replaces the list in showVideos; the ad cursor keeps its
                // current value.
                pageNumber = 0;
                loadVideos(userId, pageNumber);
            }
        }
    };
}
