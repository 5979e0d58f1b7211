/*
 * Shows a list of notifications, handing each item straight to the row's generated data binding
 * through setItem. How each field appears is left to the layout's binding, so this adapter does no
 * formatting of its own. The list passed to the constructor is kept as the same object rather than
 * a copy. Every row uses the one notification layout, and each holder binds its view once when it
 * is created.
 */
package com.ci.vidmani.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.AdapterItemVidmaniNotificationBinding;
import com.ci.vidmani.modal.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public class VidmaniNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the caller's list object in the constructor; changes the caller makes must be
     * followed by a notify call.
     */
    private List<NotificationItem.DataBean> items = new ArrayList<>();
    private Context context;

    public VidmaniNotificationAdapter(Context context, List<NotificationItem.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_vidmani_notification, parent, false);
        return new NotificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
            // Any exception while binding is printed and not rethrown, so the list keeps drawing
            // its other rows.
            viewHolder.binding.setItem(items.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Binds its item view once at creation and reuses that binding each time the row is recycled.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        AdapterItemVidmaniNotificationBinding binding;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
