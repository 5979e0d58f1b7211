/*
 * Shows a paged list of videos fetched from the server in a two-column grid, with pull-to-refresh,
 * load-more on scroll, and AdMob and Facebook native ads placed between the videos. loadVideos
 * sends one page request through AddShow, and its callback parses the JSON reply and hands the
 * videos to displayVideos. displayVideos builds a fresh adapter for page 0 and appends for later
 * pages. Videos, ad objects and a null loading row all share the one list, items, which the
 * adapter, the span lookup, the broadcast receiver and the ad callbacks read and change in place.
 * A receiver is registered in onCreateView and removed in onDestroyView, and it patches single
 * items or reloads from page 0 when broadcasts arrive.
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
import com.ci.vidmani.databinding.FragmentVidmaniMyVideosBinding;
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
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VidmaniMyVideosFragment extends Fragment {

    FragmentVidmaniMyVideosBinding binding;
    private StoreUserData storeUserData;
    private VidmaniHomeVideoAdapter videoAdapter;
    /**
     * Chooses the ad network for the next loadNativeAds call. Each call flips it, so requests
     * alternate AdMob, Facebook, AdMob, starting with AdMob.
     */
    private boolean useAdmob = true;
    /**
     * Mixed list backing the adapter: VideoItem.DataBean entries, native ad objects inserted by
     * loadNativeAds, and a null at the end while a further page is loading. Code that walks it
     * checks instanceof before casting.
     */
    private List<Object> items = new ArrayList<>();

    private boolean isLoading = false;
    private int type = 0;
    /**
     * Zero-based page of the latest request. At 0, displayVideos replaces items and rebuilds the
     * adapter. Higher values append to the existing list.
     */
    private int page = 0;
    /**
     * For like, view, you-like and follow broadcasts, swaps in the updated DataBean from the
     * "item" extra at the first position with the same id and redraws that cell. Each branch stops
     * at its first match and does nothing when items is empty.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("Like_Post")) {
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if(items==null||items.size()<=0)return;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i) instanceof VideoItem.DataBean)
                        if (((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.set(i, item);
                            videoAdapter.notifyItemChanged(i);
                            return;
                        }

                }

            } else if (intent.getAction().equals("View_Post")) {
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if(items==null||items.size()<=0)return;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i) instanceof VideoItem.DataBean)
                        if (((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.set(i, item);
                            videoAdapter.notifyItemChanged(i);
                            return;
                        }

                }

            }else if (intent.getAction().equals("You_Like_Post")) {
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if(items==null||items.size()<=0)return;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i) instanceof VideoItem.DataBean)
                        if (((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.set(i, item);
                            videoAdapter.notifyItemChanged(i);
                            return;
                        }

                }

            } else if (intent.getAction().equals("DELETE_POST")) {
                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if(items==null||items.size()<=0)return;
                // Scans from the end, so with duplicate ids the last occurrence is the one
                // removed. Removing inside the loop is fine because it returns straight after.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if(items.get(i) instanceof VideoItem.DataBean)
                        if (((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.remove(i);
                            videoAdapter.notifyItemRemoved(i);
                            return;
                        }

                }

            }else if (intent.getAction().equals("FOLLOW_STATUS")) {

                VideoItem.DataBean item = (VideoItem.DataBean) intent.getExtras().getSerializable("item");
                if(items==null||items.size()<=0)return;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i) instanceof VideoItem.DataBean){
                        if (((VideoItem.DataBean) items.get(i)).getId().equals(item.getId())) {
                            items.set(i,item);
                            videoAdapter.notifyItemChanged(i);
                            return;
                        }}
                }

            }
            else if (intent.getAction().equals("UPDATE_DATA")||intent.getAction().equals("BLOCKED_USER")) {
                // A data change or a block triggers a full reload from page 0, which clears items
                // in displayVideos.
                page=0;
                loadVideos(type,page);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_my_videos, container, false);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Like_Post");
        intentFilter.addAction("View_Post");
        intentFilter.addAction("You_Like_Post");
        intentFilter.addAction("DELETE_POST");
        intentFilter.addAction("FOLLOW_STATUS");
        intentFilter.addAction("BLOCKED_USER");
        intentFilter.addAction("UPDATE_DATA");
        // Each view creation registers the receiver once, and onDestroyView removes it with the
        // activity's unregisterReceiver.
        AppConstant.registerAppReceiver(getActivity(), receiver, intentFilter);
        setupViews();
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        // Runs before the view goes away, because onReceive uses videoAdapter and reloads touch
        // the binding's views.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Starts the first load and wires pull-to-refresh. Both paths reset index and offset to 4 so
     * ad slots restart at position 4, and set page to 0 so displayVideos rebuilds from scratch.
     */
    private void setupViews() {

        storeUserData = new StoreUserData(getActivity());
        index = 4;
        offset = 4;
        page = 0;
        loadVideos(3, page);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                index = 4;
                offset = 4;
                page = 0;
                loadVideos(3, page);
            }
        });

    }

    /**
     * Requests one page through AddShow with Constants.TAG_GET_VIDEO, sending the page number and
     * a type of 7. Results arrive in onLoaded or onFailed. The spinner shows only for page 0,
     * since later pages show the null placeholder row instead.
     */
    private void loadVideos(final int type, final int page) {
        try {
            if (page == 0) {
                binding.swipeRefreshLayout.setRefreshing(true);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            params.put("type", String.valueOf(7));

            new AddShow().handleCall(getActivity(), Constants.TAG_GET_VIDEO, params, new ErrorListner() {
                @Override
                public void onProgress(String Msg) {

                }

                @Override
                public void onLoaded(Object loaded) {
                    Log.d("uploadVideo", "onLoaded  :" + loaded.toString());
                    binding.swipeRefreshLayout.setRefreshing(false);
                    try {
                        // Drop the trailing loading placeholder
                        if (items.size() > 0) {
                            items.remove(items.size() - 1);
                            // After the removal, items.size() equals the removed position: 21
                            // entries shrink to 20, and position 20 is reported removed.
                            videoAdapter.notifyItemRemoved(items.size());
                        }
                        if (loaded != null && loaded.toString().length() > 0) {
                            JSONObject jobj = new JSONObject(loaded.toString());
                            // Only status "1" carries data. Any other status is checked for an
                            // invalid-user message, and other replies leave items as they are
                            // after the placeholder removal.
                            if (jobj.getString("status").equals("1")) {
                                JSONObject jData = new JSONObject(loaded.toString()).getJSONObject("data");
                                List<VideoItem.DataBean> videos = new Gson().fromJson(jData.getJSONArray("videos").toString(), new TypeToken<List<VideoItem.DataBean>>() {
                                }.getType());

                                // Uses the field, because the parameter page would shadow it here.
                                // The two match because every caller sets the field before
                                // calling. Follower, following and balance are broadcast as
                                // FOLLOW_COUNT only for the first page, so they are sent once per
                                // reload.
                                if(VidmaniMyVideosFragment.this.page==0){
                                    Intent intent=new Intent();
                                    intent.setAction("FOLLOW_COUNT");
                                    intent.putExtra("follower",jData.getString("follower"));
                                    intent.putExtra("following",jData.getString("following"));
                                    intent.putExtra("balance",jData.getString("balance"));
                                    getActivity().sendBroadcast(intent);
                                }

                                displayVideos(videos);
                            } else if (jobj.getString("msg").contains("Invalid User")) {
                                // An invalid-user reply logs the user out: stored data is cleared,
                                // the login screen starts in a new task with the old one cleared,
                                // and the hosting activity finishes.
                                storeUserData.clearData(getActivity());
                                startActivity(new Intent(getActivity(), VidmaniLoginOptionsActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                getActivity().finish();

                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing key ends here and only prints the trace. The
                        // spinner was already stopped above.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object failed) {
                    Log.d("uploadVideo", "onFailed  :" + failed.toString());
                    binding.swipeRefreshLayout.setRefreshing(false);

                    // Unlike onLoaded, this path calls setLoaded itself, because displayVideos,
                    // which normally does so, is not reached on failure.
                    if (items.size() > 0) {
                        items.remove(items.size() - 1);
                        videoAdapter.setLoaded();
                        videoAdapter.notifyItemRemoved(items.size());
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 0 replaces the whole list and builds a new layout manager, adapter and listeners, while
     * later pages append to the existing adapter. A null or empty page leaves items unchanged and
     * only calls setLoaded.
     */
    private void displayVideos(final List<VideoItem.DataBean> videos) {
        try {
            if (videos != null && videos.size() > 0) {
                if (page == 0) {
                    items.clear();
                    items.addAll(videos);
                    // Ads load asynchronously, and their callbacks insert into items and notify
                    // videoAdapter, which is assigned a few lines below.
                    loadNativeAds();
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                    // Videos take one column, ads and placeholders span the full row
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // The null placeholder fails instanceof, so it also spans both
                            // columns.
                            return items.get(position) instanceof VideoItem.DataBean ? 1 : 2;
                        }
                    });
                    binding.recyclerViewMyVideos.setLayoutManager(manager);
                    videoAdapter = new VidmaniHomeVideoAdapter(getActivity(), items, 3, binding.recyclerViewMyVideos);
                    binding.recyclerViewMyVideos.setAdapter(videoAdapter);
                    videoAdapter.setLoaded();
                    videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // Posting defers the insert out of the current callback, because
                            // RecyclerView does not accept adapter changes while it is computing a
                            // layout or scrolling. The null row is the placeholder that onLoaded
                            // or onFailed later removes.
                            binding.recyclerViewMyVideos.post(new Runnable() {
                                @Override
                                public void run() {
                                    items.add(null);
                                    videoAdapter.notifyItemInserted(items.size() - 1);
                                    // page is bumped before the request, so the reply sees a
                                    // non-zero page and appends rather than rebuilding.
                                    page = page + 1;
                                    loadVideos(type, page);
                                }
                            });
                        }
                    });

                    videoAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // AD_INTERVAL counts plain opens. Starting from -1, three clicks raise
                            // it to 0, 1 and 2 without an ad, and the fourth sees 2, goes through
                            // the ad flow and resets to -1, so every fourth open shows an ad.
                            // EARN_MORE forces the ad flow on every click.
                            if (storeUserData.getInt("AD_INTERVAL") == 2 || storeUserData.getBoolean("EARN_MORE")) {
                                storeUserData.setInt("AD_INTERVAL", -1);

                                // Casts the host to VidmaniMainActivity, so this branch depends on
                                // that activity. The video screen opens from the open callback
                                // with the clicked DataBean and type 1.
                                AdUtil.openActivityWithAd((VidmaniMainActivity) getActivity(), ((VidmaniMainActivity) getActivity()).getProgress(), new OpenView() {
                                    @Override
                                    public void open() {
                                        startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class)
                                                .putExtra("item", (VideoItem.DataBean) items.get(position))
                                                .putExtra("type", 1));
                                    }
                                }, true);
                            } else {
                                int adInterval = storeUserData.getInt("AD_INTERVAL");
                                adInterval = adInterval + 1;
                                storeUserData.setInt("AD_INTERVAL", adInterval);
                                startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class)
                                        .putExtra("item", (VideoItem.DataBean) items.get(position))
                                        .putExtra("type", 1));
                            }
                        }
                    });
                } else {
                    // The range is reported after the list grows. With 20 entries and 10 new
                    // videos, items reaches 30, and the range starting at 30 - 10 = 20 with length
                    // 10 is announced.
                    binding.recyclerViewMyVideos.post(new Runnable() {
                        @Override
                        public void run() {
                            items.addAll(videos);
                            videoAdapter.notifyItemRangeInserted(items.size() - videos.size(), videos.size());
                            videoAdapter.setLoaded();
                        }
                    });
                }
            } else {
                videoAdapter.setLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * index is the next list position for a native ad, and offset is the number of entries between
     * ads. Each inserted ad advances index by offset + 1, so with both at 4 ads land at 4, 9, 14
     * and so on, each followed by four entries.
     */
    private int index = 4;
    private int offset = 4;

    // Alternates between AdMob and Facebook native ads on each call
    private void loadNativeAds() {
        // Each successful insert schedules the next request after AdUtil.adLoadInterval, and each
        // failure retries after the same delay. Once index passes the end of items, the success
        // path schedules nothing, and the chain starts again only from a page-0 display.
        try {
            if (getActivity() != null) {
                if (useAdmob) {
                    useAdmob = false;
                    AdLoader adLoader = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.admob_native_id))
                            .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                @Override
                                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                    // An index equal to size appends at the end. Beyond that the
                                    // ad is not inserted and no further load is scheduled from
                                    // this callback.
                                    if (index <= items.size()) {
                                        items.add(index, ad);
                                        videoAdapter.notifyItemInserted(index);
                                        index = index + offset + 1;
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadNativeAds();
                                            }
                                        }, AdUtil.adLoadInterval);
                                    }
                                }
                            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                                @Override
                                public void onContentAdLoaded(NativeContentAd contentAd) {
                                    // Content ads follow the same slot rule and advance index the
                                    // same way as app-install ads.
                                    if (index <= items.size()) {
                                        items.add(index, contentAd);
                                        videoAdapter.notifyItemInserted(index);
                                        index = index + offset + 1;
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadNativeAds();
                                            }
                                        }, AdUtil.adLoadInterval);
                                    }
                                }
                            }).withAdListener(
                                    new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            // A failed AdMob load schedules another call, which
                                            // uses Facebook because useAdmob was already flipped
                                            // to false.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadNativeAds();
                                                }
                                            }, AdUtil.adLoadInterval);

                                        }
                                    }).build();

                    AdRequest adrequest = new AdRequest.Builder().build();
                    adLoader.loadAd(adrequest);
                } else {
                    useAdmob = true;
                    final NativeAd nativeAd = new NativeAd(getContext(), getActivity().getString(R.string.facebook_ad_native));
                    nativeAd.setAdListener(new NativeAdListener() {

                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                            Log.d("FB NATIVE", "onError" + error.getErrorMessage());
                            // A Facebook error likewise schedules the next attempt, which goes to
                            // AdMob.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAds();
                                }
                            }, AdUtil.adLoadInterval);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (index <= items.size()) {
                                // The ad object handed to this callback goes into items, so the
                                // adapter sees a Facebook Ad here and a NativeAppInstallAd or
                                // NativeContentAd from AdMob.
                                items.add(index, ad);
                                videoAdapter.notifyItemInserted(index);
                                index = index + offset + 1;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAds();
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
