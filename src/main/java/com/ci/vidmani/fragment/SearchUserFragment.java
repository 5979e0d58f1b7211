/*
 * Searches users by query text through a remote call, lists them with endless scrolling, and lets
 * the user follow or unfollow a user or open a profile. setSearch records currentQuery and
 * requests page 0; scrolling to the last fully visible row calls loadNextPage, which appends a
 * null placeholder row and requests the next page. searchUsers replies are dropped unless their
 * query still equals currentQuery; otherwise they remove the placeholder, fill or extend results
 * and update hasMorePages. results is shared with the inner adapter, which renders a null entry as
 * a progress row. On creation a Kiip moment is also saved.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniUserProfileActivity;
import com.ci.vidmani.databinding.FollowListItemBinding;
import com.ci.vidmani.databinding.FragmentSearchBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.modal.SearchUserPojo;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.AppConstant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserFragment extends KiipBaseFragment implements Kiip.OnContentListener {

    private FragmentSearchBinding binding;
    private SearchUserAdapter adapter;
    private ArrayList<SearchUserPojo.DataMyNetworkGson> results = new ArrayList<>();
    /**
     * Set from whether the last page had data; it starts false, so reaching the bottom before any
     * reply only shows the "No More Users Found" toast.
     */
    private boolean hasMorePages;
    /**
     * True while the null placeholder sits at the end of results; it keeps repeated scroll events
     * from sending a second next-page request.
     */
    private boolean isLoadingMore;
    /**
     * Last page requested; it is decremented when a next-page request fails so the following
     * scroll retries the same page.
     */
    private int page = 0;
    private String currentQuery = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        setupRecyclerView();
        setupKiip();
        return binding.getRoot();
    }

    /**
     * Sets the Kiip user id from the stored user_id, registers this fragment for content callbacks
     * and saves the "magic_box" moment; a returned reward is shown through onPoptart with the
     * compat fragment, and any exception is swallowed.
     */
    private void setupKiip() {
        StoreUserData userData = new StoreUserData(getActivity());

        try {
            KiipFragmentCompat kiipFragment = new KiipFragmentCompat();


            Kiip.getInstance().setUserId(userData.getString("user_id"));

            new KiipFragment();
            Kiip.getInstance().setOnContentListener(this);
            Kiip.getInstance().saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFailed(Kiip kiip, Exception exception) {

                }

                @Override
                public void onFinished(Kiip kiip, Poptart reward) {
                    if (reward != null) {
                        onPoptart(reward, kiipFragment);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {

    }

    private void setupRecyclerView() {
        binding.rvSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvSearchList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        adapter = new SearchUserAdapter();
        binding.rvSearchList.setAdapter(adapter);
        binding.rvSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loading starts when the last row is fully visible, e.g. with 10 results row 9
                // triggers it; once the placeholder is added it becomes the last row, and
                // isLoadingMore blocks a repeat. With no results, -1 also equals size - 1.
                int lastPos = ((LinearLayoutManager) binding.rvSearchList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (lastPos == (results.size() - 1) && !isLoadingMore) {

                    loadNextPage();
                }
            }
        });


    }

    /**
     * The page number is pre-incremented, so with page 0 shown the request asks for page 1.
     */
    private void loadNextPage() {
        if (hasMorePages) {
            isLoadingMore = true;
            // A null entry shows the progress row until the next page arrives
            results.add(null);
            adapter.notifyItemInserted(results.size() - 1);
            searchUsers(currentQuery, ++page);
        } else
            Toast.makeText(getActivity(), "No More Users Found", Toast.LENGTH_SHORT).show();
    }

    /**
     * q is captured by the listener and compared with currentQuery on reply, so results for a
     * query typed earlier never mix into the current list.
     */
    private void searchUsers(String q, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("q", q);
        map.put("page", page + "");
        new AddShow().handleCall(getActivity(), Constants.TAG_SEARCH_USER, map, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                Log.d("makeSearch", "onLoaded  : " + o.toString());
                if (!q.equals(currentQuery))
                    return;
                try {
                    JSONObject object = new JSONObject(o.toString());
                    if (object.getString("status").equals("1")) {
                        SearchUserPojo searchUserPojo = new Gson().fromJson(o.toString(), SearchUserPojo.class);
                        // An empty page sets hasMorePages false, so the next scroll to the bottom
                        // shows the toast instead of requesting more.
                        if (searchUserPojo.getData().size() == 0)
                            hasMorePages = false;
                        else
                            hasMorePages = true;

                        // The placeholder must come off before new rows are appended, otherwise a
                        // null would sit between real rows and render as a progress row.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            results.remove(results.size() - 1);
                        }

                        // Page 0 replaces the list and later pages append; either way the whole
                        // list is redrawn.
                        if (page == 0) {
                            results.clear();
                            results.addAll(searchUserPojo.getData());
                        } else {
                            results.addAll(searchUserPojo.getData());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // On a non-"1" status the placeholder is removed and page is rolled back
                        // so the next scroll retries the same page; the server's "msg" is shown.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            results.remove(results.size() - 1);
                            adapter.notifyItemRemoved(results.size());
                            SearchUserFragment.this.page--;
                        }
                        Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                Log.d("makeSearch", "onFailed  : " + o.toString());
                if (!q.equals(currentQuery))
                    return;
                // A failed call gets the same rollback as a non-"1" status, but without a toast.
                if (isLoadingMore) {
                    isLoadingMore = false;
                    results.remove(results.size() - 1);
                    adapter.notifyItemRemoved(results.size());
                    SearchUserFragment.this.page--;
                }
            }

            @Override
            public void onProgress(String s) {

            }
        });
    }

    /**
     * currentQuery is set before the request, so any reply still pending for an earlier query is
     * discarded on arrival.
     */
    public void setSearch(String search) {
        String query = search.toString();
        currentQuery = query;
        this.page = 0;
        searchUsers(query, page);
    }

    /**
     * Reads the fragment's results list directly; the view type is chosen by whether an entry is
     * null.
     */
    class SearchUserAdapter extends RecyclerView.Adapter {
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_PROGRESS = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder viewHolder = null;

            if (i == VIEW_TYPE_PROGRESS) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_view_layout, viewGroup, false);
                viewHolder = new ProgressViewHolder(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.follow_list_item, viewGroup, false);
                viewHolder = new FollowUserViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return results.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_PROGRESS;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            // Progress holders need no binding, so only user rows are filled here.
            if (viewHolder instanceof FollowUserViewHolder) {
                final FollowUserViewHolder followHolder = (FollowUserViewHolder) viewHolder;
                followHolder.binding.txtEmail.setText(results.get(position).getEmail());
                followHolder.binding.txtName.setText(results.get(position).getName());

                if (results.get(position).getIsFollowing() == 1) {
                    followHolder.binding.btnUnfollow.setText("Unfollow");
                } else {
                    followHolder.binding.btnUnfollow.setText("Follow");
                }
                followHolder.binding.btnUnfollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label and local isFollowing flip at once and the request follows
                        // with type "0" to unfollow or "1" to follow; the reply only dismisses the
                        // progress dialog.
                        if (results.get(position).getIsFollowing() == 1) {
                            followHolder.binding.btnUnfollow.setText("Follow");
                            results.get(position).setIsFollowing(0);
                            toggleFollow("0", results.get(position).getUserId());
                        } else {
                            followHolder.binding.btnUnfollow.setText("Unfollow");
                            results.get(position).setIsFollowing(1);
                            toggleFollow("1", results.get(position).getUserId());
                        }
                    }
                });
                // The image URL is the value from
                // AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) followed by the row's image
                // field; the app thumbnail shows while loading and on error, cropped to a circle.
                Glide.with(getActivity())
                        .load(AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) + results.get(position).getImage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_app_thumb)
                                .error(R.drawable.icon_app_thumb)
                                .circleCrop())
                        .into(followHolder.binding.ivUserImage);


                followHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the search row's fields into a VideoItem.DataBean, which the
                        // profile screen receives as the "item" extra.
                        VideoItem.DataBean item = new VideoItem.DataBean();
                        item.setUserId(results.get(position).getUserId());
                        item.setEmail(results.get(position).getEmail());
                        item.setName(results.get(position).getName());
                        item.setImage(results.get(position).getImage());
                        item.setIs_following(results.get(position).getIsFollowing());

                        startActivity(new Intent(getActivity(), VidmaniUserProfileActivity.class).putExtra("item", item));
                    }
                });


            }
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        class FollowUserViewHolder extends RecyclerView.ViewHolder {
            FollowListItemBinding binding;

            FollowUserViewHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }

        class ProgressViewHolder extends RecyclerView.ViewHolder {

            ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Shows a modal progress dialog for the follow call; it is dismissed on either success or
     * failure.
     */
    private void toggleFollow(String isFollowing, String userId) {
        final Dialog progressDialog = AppConstant.getProgress(getActivity());
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("type", isFollowing);
        new AddShow().handleCall(getActivity(), Constants.TAG_FOLLOW, map, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                progressDialog.dismiss();
                Log.d("callFollowApiApi", "onLoaded " + o.toString());
            }

            @Override
            public void onFailed(Object o) {
                Log.d("callFollowApiApi", "onFailed " + o.toString());
                progressDialog.dismiss();
            }

            @Override
            public void onProgress(String s) {

            }
        });
    }
}
