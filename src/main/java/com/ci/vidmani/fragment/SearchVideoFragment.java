/*
 * Shows paged video search results in one RecyclerView whose backing list mixes video rows, ad
 * placeholders and a trailing progress row. setSearch restarts at page 0, and scrolling to the
 * last fully visible row calls loadNextPage, which appends a progress marker and asks for the next
 * page. Each response is checked against the current query, then either replaces or extends the
 * list and inserts ad placeholders at a running position. On failure the progress row is removed
 * and the page counter steps back. The adapter picks each row's layout from the class of its
 * element, and all of these share the fragment's items, page, loading, hasMore and index state.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import android.support.v7.app.AppCompatActivity;
import com.ci.vidmani.activity.VidmaniSearchActivity;
import com.ci.vidmani.activity.VidmaniVideoViewActivity;
import com.ci.vidmani.databinding.FragmentSearchBinding;
import com.ci.vidmani.databinding.SearchVideoListItemBinding;
import com.ci.vidmani.modal.SearchVideoPojo;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.ChocolateUtils;
import com.ci.vidmani.util.OpenView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchVideoFragment extends Fragment {
    private FragmentSearchBinding binding;
    /**
     * Holds three kinds of element: video data objects, the String "AdView" for ad rows, and null
     * for the progress row; getItemViewType depends on exactly this mix.
     */
    private ArrayList<Object> items = new ArrayList();
    /**
     * Last page number requested; 0 means the response replaces the whole list rather than
     * extending it.
     */
    private int page = 0;
    private String query = "";
    /**
     * Starts false, so scrolling to the end before any successful response only shows the toast;
     * afterwards it reflects whether the latest page had data.
     */
    private boolean hasMore;
    /**
     * True only while a progress row sits at the end of items; every path that clears it also
     * removes the last element.
     */
    private boolean loading = false;
    private StoreUserData storeUserData;

    /**
     * Position where the next ad placeholder goes; it carries across pages and is reset to 3 when
     * page 0 loads.
     */
    private int index = 3;

    /**
     * Number of entries between two ads; index advances by offset + 1 so that it also steps past
     * the ad just inserted.
     */
    private int offset = 3;
    private SearchVideoAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        // Kept for the click handler, which reads and updates the AD_INTERVAL counter and reads
        // the EARN_MORE flag.
        storeUserData = new StoreUserData(getActivity());

        binding.rvSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        binding.rvSearchList.addItemDecoration(itemDecoration);
        adapter = new SearchVideoAdapter();
        binding.rvSearchList.setAdapter(adapter);
        binding.rvSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int pos = ((LinearLayoutManager) binding.rvSearchList.getLayoutManager()).findLastCompletelyVisibleItemPosition();

                // The loading check stops repeated onScrolled callbacks from starting a second
                // request while one is still pending.
                if (pos == items.size() - 1) {
                    if (!loading) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        if (hasMore) {
            loading = true;
            // The null is the progress row; it must stay last because every cleanup path removes
            // items.size() - 1.
            items.add(null);
            adapter.notifyItemInserted(items.size() - 1);
            // Pre-increment stores the new page before the request, and the failure paths
            // decrement it so the next scroll asks for the same page again.
            search(query, ++page);
        } else {
            Toast.makeText(getActivity(), "No More Videos Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends q and page through AddShow.handleCall with the search-video tag; the outcome arrives
     * only through the listener's onLoaded or onFailed.
     */
    private void search(final String query, final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("q", query);
        params.put("page", "" + page);

        AddShow addShow = new AddShow();
        addShow.handleCall(getActivity(), Constants.TAG_SEARCH_VIDEO, params, new ErrorListner() {
            @Override
            public void onProgress(String statusCode) {
            }

            @Override
            public void onLoaded(Object response) {
                Log.d("makeSearch", "onLoaded  : " + response.toString());
                // The query parameter is captured when the request starts; if setSearch has
                // changed the field since then, the response is dropped so results from old text
                // never mix in.
                if (!query.equals(SearchVideoFragment.this.query)) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // Responses whose status is not "1" leave the results untouched and only drop
                    // the progress row.
                    if (object.getString("status").equals("1")) {
                        SearchVideoPojo gson = new Gson().fromJson(response.toString(), SearchVideoPojo.class);
                        // An empty page stops further paging, and any non-empty page re-enables
                        // it.
                        if (gson.getData().size() == 0) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }

                        // The progress row is removed before the new data is appended, so the
                        // videos follow the existing rows rather than the null marker.
                        if (loading) {
                            loading = false;
                            items.remove(items.size() - 1);
                        }

                        // Page 0 replaces the list and restarts the ad numbering; until this
                        // response arrives, the previous query's rows stay on screen.
                        if (page == 0) {
                            items.clear();
                            items.addAll(gson.getData());
                            index = 3;
                        } else {
                            items.addAll(gson.getData());
                        }
                        // Insert an ad placeholder after every "offset" entries, going on from the
                        // last page's ads. Worked example for a first page of 10 videos: ads go in
                        // at 3, 7 and 11, leaving 13 rows, and because the test is <= size an ad
                        // can become the last row; the next page's first ad goes in at 15.
                        while (index <= items.size()) {
                            items.add(index, "AdView");
                            index = index + offset + 1;
                        }
                        // A full refresh is used because rows were inserted at several scattered
                        // positions.
                        adapter.notifyDataSetChanged();
                    } else if (loading) {
                        loading = false;
                        items.remove(items.size() - 1);
                        // After the removal, items.size() equals the index of the row that was
                        // removed.
                        adapter.notifyItemRemoved(items.size());
                        // The qualified name is needed because the page parameter shadows the
                        // field.
                        SearchVideoFragment.this.page--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Object response) {
                Log.d("makeSearch", "onFailed  : " + response.toString());
                if (!query.equals(SearchVideoFragment.this.query)) {
                    return;
                }
                // Same cleanup as the non-"1" status branch: drop the progress row and step page
                // back so the page can be requested again.
                if (loading) {
                    loading = false;
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                    SearchVideoFragment.this.page--;
                }
            }
        });
    }

    /**
     * Setting query first makes any response still in flight for the old text fail the stale
     * check. page is reset rather than decremented, and hasMore is not touched here.
     */
    public void setSearch(String newText) {
        String search = newText.toString();
        query = search;
        if (loading) {
            loading = false;
            items.remove(items.size() - 1);
            adapter.notifyItemRemoved(items.size());
        }
        page = 0;
        search(search, page);
    }

    class SearchVideoAdapter extends RecyclerView.Adapter {
        private final int TYPE_ITEM = 0;
        private final int TYPE_PROGRESS = 1;
        private final int TYPE_AD = 2;
        private ChocolateUtils bannerAdHelper;

        public SearchVideoAdapter() {
            // The cast requires the host activity to be a VidmaniSearchActivity when the adapter
            // is built; any other host throws ClassCastException.
            bannerAdHelper = new ChocolateUtils((VidmaniSearchActivity) getActivity());
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_PROGRESS) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view_layout, parent, false);
                return new ProgressViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_adview, parent, false);
                return new AdViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_video_list_item, parent, false);
                return new VideoViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A video data object maps to TYPE_ITEM and any String maps to TYPE_AD. Everything
            // else, including the null marker (instanceof is false for null), maps to
            // TYPE_PROGRESS.
            return items.get(position) instanceof SearchVideoPojo.DataMyNetworkGson ? TYPE_ITEM : items.get(position) instanceof String ? 2 : TYPE_PROGRESS;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoViewHolder) {
                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                final SearchVideoPojo.DataMyNetworkGson item = (SearchVideoPojo.DataMyNetworkGson) items.get(position);
                viewHolder.binding.txtEmail.setText(item.getName());
                viewHolder.binding.txtName.setText(item.getTitle());
                // The URL is the value AndroidUtils.ap3ply34It returns for Constants.VIDEO_THUMB
                // with the item's thumb path appended; the app icon is shown while loading and on
                // error.
                Glide.with(getActivity()).load(AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + item.getThumb())
                        .apply(new RequestOptions().
                                placeholder(R.drawable.icon_app_thumb).error(R.drawable.icon_app_thumb).centerCrop())
                        .into(viewHolder.binding.ivUserImage);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Search results are copied into a VideoItem.DataBean because that is the
                        // type the video view activity receives as its "item" extra, sent with
                        // type 1.
                        VideoItem.DataBean videoItem = new VideoItem.DataBean();
                        videoItem.setUserId(item.getUserId());
                        videoItem.setImage(item.getImage());
                        videoItem.setEmail(item.getEmail());
                        videoItem.setName(item.getName());
                        videoItem.setId(item.getId());
                        videoItem.setTitle(item.getTitle());
                        videoItem.setThumb(item.getThumb());
                        videoItem.setMedia(item.getMedia());
                        videoItem.setViews(item.getViews());
                        videoItem.setCreatedDate(item.getCreatedDate());
                        videoItem.setIs_following(item.getIsFollowing());
                        videoItem.setLikes(item.getLikes());
                        videoItem.setYouLiked(item.getYouLiked());

                        // Counter trace starting from -1 with EARN_MORE false: the next three
                        // clicks open directly and store 0, 1 and 2. The fourth click sees 2,
                        // takes the ad path and resets the counter to -1. While EARN_MORE is true,
                        // every click takes the ad path.
                        if (storeUserData.getInt("AD_INTERVAL") != 2 && !storeUserData.getBoolean("EARN_MORE")) {
                            int column = storeUserData.getInt("AD_INTERVAL") + 1;
                            storeUserData.setInt("AD_INTERVAL", column);
                            startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class).putExtra("item", videoItem).putExtra("type", 1));

                        } else {
                            storeUserData.setInt("AD_INTERVAL", -1);
                            // The host activity is cast both to AppCompatActivity and to
                            // VidmaniSearchActivity to get its progress view. The open callback
                            // starts the same intent as the direct path.
                            AdUtil.openActivityWithAd((AppCompatActivity) getActivity(), ((VidmaniSearchActivity) getActivity()).getProgress(), new OpenView() {
                                @Override
                                public void open() {
                                    startActivity(new Intent(getActivity(), VidmaniVideoViewActivity.class).putExtra("item", videoItem).putExtra("type", 1));
                                }
                            }, true);
                        }

                    }
                });

            } else if (holder instanceof AdViewHolder) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // loadBannerAd is called on every bind, so a recycled ad holder loads a banner
                // into its container again each time it is rebound.
                bannerAdHelper.loadBannerAd(adViewHolder.adLayout);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {
            SearchVideoListItemBinding binding;

            VideoViewHolder(View itemView) {

                super(itemView);
                // Attaches the generated row binding to the inflated view, giving onBindViewHolder
                // access to the title, name and image views.
                binding = DataBindingUtil.bind(itemView);
            }
        }

        class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        class AdViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout adLayout;

            public AdViewHolder(View itemView) {

                super(itemView);
                // Container inside the ad row layout that loadBannerAd fills with the banner.
                adLayout = itemView.findViewById(R.id.layout_adView);
            }
        }
    }

}
