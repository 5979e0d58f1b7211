/*
 * The type value picks both the row layout and the data class expected. A scroll listener drives
 * paging through the isLoading flag: it is raised when a request fires and cleared only by
 * setLoaded, so one request is outstanding at a time. Null entries show as the progress row and
 * count in getItemCount.
 */
package com.ci.vidmani.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.AdapterItemVidmaniRedeemBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniTransBinding;
import com.ci.vidmani.helper.OnLoadMoreListener;
import com.ci.vidmani.modal.RedeemItem;
import com.ci.vidmani.modal.TransItem;

import java.util.List;

/**
 * Paged wallet history: type 1 rows are transactions (TransItem.DataBean), type 2 rows are
 * redeems (RedeemItem.DataBean); a null item is the progress row. Scrolling near the end asks the
 * listener for the next page until setLoaded.
 */
public class VidmaniTransAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int itemViewType = 0;
    private final int progressViewType = 1;

    private List<Object> items;
    private Context context;
    private int type;

    private OnLoadMoreListener loadMoreListener;
    private boolean isLoading;
    /**
     * Rows from the end that start loading: with 20 items the request fires once position 18 is
     * completely visible, since 18 + 2 reaches 20.
     */
    private int visibleThreshold = 2;

    public VidmaniTransAdapter(Context context, List<Object> items, int type, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.type = type;

        // The listener is attached only when a LinearLayoutManager is already set, so set it
        // before building the adapter or no page after the first is asked for.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // totalItemCount > 0 keeps an empty list from asking for pages.
                    if (!isLoading && totalItemCount > 0 && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                        // The flag is raised even when no listener is set, so loading stays
                        // blocked until setLoaded.
                        isLoading = true;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Call after each page arrives, or fails, to allow the next request.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.loadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? progressViewType : itemViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == progressViewType) {
            return new RowHolder(inflater.inflate(R.layout.progress_view_layout, parent, false));
        }
        // Type 2 inflates the redeem layout; any other value inflates the transaction layout.
        View row = inflater.inflate(type == 2 ? R.layout.adapter_item_vidmani_redeem : R.layout.adapter_item_vidmani_trans, parent, false);
        // bind attaches a binding to the row so that getBinding in onBindViewHolder can find it;
        // the progress row gets none.
        DataBindingUtil.bind(row);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // A null progress row matches neither branch and is left as inflated.
        if (item instanceof RedeemItem.DataBean) {
            // The row's binding came from the layout chosen by type, so items of this class are
            // expected only when type is 2.
            AdapterItemVidmaniRedeemBinding binding = DataBindingUtil.getBinding(holder.itemView);
            binding.setItem((RedeemItem.DataBean) item);
            binding.textViewStatus.setText(((RedeemItem.DataBean) item).getStatus());
            // Applies the pending setItem binding now, so a recycled row never shows the previous
            // item for a frame.
            binding.executePendingBindings();
        } else if (item instanceof TransItem.DataBean) {
            TransItem.DataBean trans = (TransItem.DataBean) item;
            AdapterItemVidmaniTransBinding binding = DataBindingUtil.getBinding(holder.itemView);
            binding.textViewTitle.setText(trans.getTitle());
            // Amounts get a dollar prefix, so 5 shows as "$5".
            binding.textViewAmount.setText("$" + trans.getAmount());
            binding.textViewDate.setText(trans.getCreatedDate());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
