/*
 * Shows a paged list of users fetched by a server call tagged as direct joining, in a RecyclerView
 * with a banner ad, and saves a Kiip moment when the view is created. onCreateView inflates the
 * binding, setupViews wires the list, ad and scroll listener and starts the first load, and
 * setupKiip saves the moment. loadUsers sends the current page number and, in its callbacks,
 * either replaces or appends to the users list, which the inner adapter holds by reference.
 * Scrolling to the last row calls loadNextPage, which adds a null placeholder row and advances
 * page; the response and failure callbacks in loadUsers remove that placeholder again. The fields
 * page, hasMore and isLoadingMore carry this paging state between scroll events and responses.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.databinding.AdapterItemVidmaniUsersBinding;
import com.ci.vidmani.databinding.FragmentVidmaniLevelUserBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.modal.LevelUserResponse;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.AppConstant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

import org.json.JSONObject;

public class VidmaniDirectJoinFragment extends KiipBaseFragment implements Kiip.OnContentListener {
    FragmentVidmaniLevelUserBinding binding;
    /**
     * The adapter is given this same list instance, so every change made here is what the adapter
     * counts and binds; a null entry stands for the loading row.
     */
    private List<LevelUserResponse.DataBean> users = new ArrayList<>();
    private VidmaniLevelUsersAdapter adapter;
    /**
     * True from loadNextPage until a response or failure arrives; while it is true, the last
     * element of users is the null placeholder.
     */
    private boolean isLoadingMore;
    /**
     * Starts false and is set by each successful response: false once a page comes back empty,
     * which stops loadNextPage from sending more requests.
     */
    private boolean hasMore;
    private Dialog spotsDialog;
    /**
     * Zero-based page index sent as the "page" parameter; page 0 means a fresh load that shows the
     * blocking dialog and clears the list.
     */
    private int page = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // setupViews reads views from this binding, so inflation has to happen first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_level_user, container, false);
        setupViews();
        setupKiip();
        return binding.getRoot();
    }

    /**
     * Sets the Kiip user id from the stored "user_id" value, registers this fragment as the
     * content listener and saves the "magic_box" moment; any exception is swallowed so the screen
     * still opens.
     */
    private void setupKiip() {
        StoreUserData userData = new StoreUserData(getActivity());
        try {
            KiipFragmentCompat kiipFragmentCompat = new KiipFragmentCompat();
            Kiip.getInstance().setUserId(userData.getString("user_id"));

            KiipFragment kiipFragment = new KiipFragment();
            Kiip.getInstance().setOnContentListener(this);
            Kiip.getInstance().saveMoment("magic_box", (new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, final Poptart poptart) {
                    // Only a non-null Poptart is passed on together with the compat fragment; a
                    // null result or onFailed does nothing.
                    if (poptart != null) {
                        onPoptart(poptart,kiipFragmentCompat);
                    }
                }

                @Override
                public void onFailed(Kiip kiip, Exception e) {
                }
            }));
        } catch (Exception e) {

        }
    }

    /**
     * Content rewards reported by Kiip are not acted on in this fragment.
     */
    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {

    }

    private void setupViews() {

        binding.textViewTitle.setText("Direct Join");
        // The progress dialog comes from the host activity, so this fragment must be hosted by a
        // VidmaniMainActivity or the cast throws; it is made non-cancelable so the user cannot
        // dismiss it during the first load.
        spotsDialog = ((VidmaniMainActivity) getActivity()).getProgress();
        spotsDialog.setCancelable(false);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        binding.recyclerViewUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerViewUsers.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        loadUsers();
        // The adapter wraps the same users list that loadUsers fills, and loadUsers' callback
        // calls notifyDataSetChanged on this adapter to show the rows.
        adapter = new VidmaniLevelUsersAdapter(getActivity(), users);
        binding.recyclerViewUsers.setAdapter(adapter);
        try {
            // Banner failures are caught and printed so an ad problem does not stop the list from
            // being set up.
            AdUtil.loadBannerAd(getActivity(), binding.layoutAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.recyclerViewUsers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager;
                layoutManager = (LinearLayoutManager) binding.recyclerViewUsers.getLayoutManager();
                // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible, which never
                // matches users.size() - 1 once the list is non-empty.
                int lastposition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Fires on every scroll event while the last row is fully visible; the
                // isLoadingMore flag is what keeps a second request from starting before the first
                // returns. An empty list (no row visible) asks for nothing.
                if (users.size() > 0 && lastposition == users.size() - 1 && !isLoadingMore) {
                    loadNextPage();
                }
            }
        });
    }

    private void loadUsers() {
        try {
            // On page 0 the dialog is shown and the list emptied; later pages keep the existing
            // rows and rely on the placeholder row instead of the dialog.
            if (page == 0) {
                spotsDialog.show();
                users.clear();
            }
            HashMap<String, String> parms = new HashMap<>();
            // The page goes out as a decimal string, e.g. after two scroll-triggered loads page is
            // 2 and "2" is sent.
            parms.put("page", page + "");
            new AddShow().handleCall(getActivity(), Constants.TAG_DIRECT_JOINING, parms, new ErrorListner() {
                @Override
                public void onProgress(String message) {

                }

                @Override
                public void onLoaded(Object result) {
                    // The dialog is dismissed on every response, whether it is for page 0 or a
                    // later page.
                    if (spotsDialog != null && spotsDialog.isShowing()) {
                        spotsDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        // Only status "1" counts as success; any other status shows the server's
                        // "msg" text as a toast.
                        if (jsonObject.getString("status").equals("1")) {
                            Gson gson = new Gson();
                            LevelUserResponse response = gson.fromJson(result.toString(), LevelUserResponse.class);
                            // An empty data array marks the end: the next scroll to the bottom
                            // gives the "No More Videos Found" toast instead of a request.
                            if (response.getData().size() == 0) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            // The placeholder has to go before appending so new rows follow the
                            // last real user; e.g. 20 users plus the null (size 21) drop to 20,
                            // and the next page's rows start at index 20.
                            if (isLoadingMore) {
                                isLoadingMore = false;
                                users.remove(users.size() - 1);
                            }
                            if (page == 0) {
                                users.clear();
                                users.addAll(response.getData());
                            } else {
                                users.addAll(response.getData());
                            }
                            // One full refresh covers both the replaced list and the appended
                            // page.
                            adapter.notifyDataSetChanged();
                        } else {
                            if (isLoadingMore) {
                                isLoadingMore = false;
                                users.remove(users.size() - 1);
                                // After the removal, users.size() equals the index the placeholder
                                // had, e.g. size 21 becomes 20 and row 20 is reported as removed.
                                adapter.notifyItemRemoved(users.size());
                            }
                            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object status) {
                    if (spotsDialog != null && spotsDialog.isShowing()) {
                        spotsDialog.dismiss();
                    }
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        users.remove(users.size() - 1);
                        adapter.notifyItemRemoved(users.size());
                    }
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
     * The placeholder is added and page advanced before loadUsers runs, so the request carries the
     * next page number and the page != 0 path keeps the existing rows.
     */
    private void loadNextPage() {
        if (hasMore) {
            // Set before the request so onScrolled stops calling loadNextPage; it is cleared, and
            // the placeholder row removed, when the response or failure arrives.
            isLoadingMore = true;
            // null entry shows the loading row at the end of the list
            users.add(null);
            adapter.notifyItemInserted(users.size() - 1);
            page++;
            loadUsers();
        } else {
            // Reached whenever hasMore is false, which also covers the case where the page-0 load
            // did not succeed.
            Toast.makeText(getActivity(), "No More Videos Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Serves two view types from the shared list: user rows for non-null entries and a progress
     * row for each null placeholder.
     */
    public class VidmaniLevelUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int viewTypeItem = 0;
        private final int viewTypeLoading = 1;
        /**
         * This initial list is replaced in the constructor by the caller's list, so the fragment's
         * edits are what this adapter shows.
         */
        private List<LevelUserResponse.DataBean> users = new ArrayList<>();
        private Context context;

        public VidmaniLevelUsersAdapter(Context context, List<LevelUserResponse.DataBean> stringList) {
            this.context = context;
            users = stringList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // viewType comes from getItemViewType, which gives viewTypeLoading only for a null
            // entry.
            if (viewType == viewTypeLoading) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view_layout, parent, false);
                viewHolder = new ProgressViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_vidmani_users, parent, false);
                viewHolder = new UserViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Progress rows have nothing to fill, so only user rows are bound.
            if (holder instanceof UserViewHolder) {
                try {
                    UserViewHolder userViewHolder = (UserViewHolder) holder;
                    userViewHolder.binding.textViewName.setText(users.get(position).getName());
                    userViewHolder.binding.textViewNumber.setText(users.get(position).getPhone());
                    // Both branches set visibility because holders are recycled; an isActive of
                    // "1" shows the marker and any other value hides it.
                    if (users.get(position).getIsActive().equals("1")) {
                        userViewHolder.binding.viewActive.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.binding.viewActive.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public int getItemCount() {
            return users.size();
        }


        @Override
        public int getItemViewType(int position) {
            // A null element can only be the loading placeholder added by loadNextPage.
            return users.get(position) != null ? viewTypeItem : viewTypeLoading;
        }

        class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            AdapterItemVidmaniUsersBinding binding;

            public UserViewHolder(View itemView) {
                super(itemView);
                // Listeners are attached once per holder and look up the row by its current
                // adapter position on each click, so a recycled holder acts on the user it
                // currently shows.
                binding = DataBindingUtil.bind(itemView);
                binding.imageViewSave.setOnClickListener(this);
                binding.imageViewWhatsapp.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The save icon adds the row's name and phone as a contact; the WhatsApp icon
                // passes only the phone to the share helper.
                if (view == binding.imageViewSave) {
                    AppConstant.addContact(context, users.get(getAdapterPosition()).getName(), users.get(getAdapterPosition()).getPhone());
                } else if (view == binding.imageViewWhatsapp) {
                    AppConstant.shareWhatsappIntent(context, users.get(getAdapterPosition()).getPhone());
                }
            }
        }

        /**
         * Holder for the loading row; its layout has no fields to bind.
         */
        class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
