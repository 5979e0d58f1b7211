/*
 * Lists the users of one level, showing each user's name and phone with a green or red status
 * marker. Each row also has two icons that act on that user. onBindViewHolder reads from the list
 * handed to the constructor. The click handler reads the same list at the row's current position
 * and passes the name and phone to the AppConstant helpers for saving a contact and for WhatsApp
 * sharing.
 */
package com.ci.vidmani.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.AdapterItemVidmaniUsersBinding;
import com.ci.vidmani.modal.LevelUserResponse;
import com.ci.vidmani.util.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class VidmaniLevelUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this default with the caller's list object, so the caller must
     * notify the adapter after changing it.
     */
    private List<LevelUserResponse.DataBean> items = new ArrayList<>();
    private Context context;

    public VidmaniLevelUsersAdapter(Context context, List<LevelUserResponse.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_vidmani_users, parent, false);
        return new UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            UserViewHolder viewHolder = (UserViewHolder) holder;
            viewHolder.binding.textViewName.setText(items.get(position).getName());
            viewHolder.binding.textViewNumber.setText(items.get(position).getPhone());
            // Only the exact string "1" counts as active and shows green; any other value, such as
            // "0" or "", shows red. The marker is made visible in both branches.
            if (items.get(position).getIsActive().equals("1")) {
                viewHolder.binding.viewActive.setVisibility(View.VISIBLE);
                viewHolder.binding.viewActive.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_back_round_green));
            } else {
                viewHolder.binding.viewActive.setVisibility(View.VISIBLE);
                viewHolder.binding.viewActive.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_back_round_red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One listener serves both icons, and onClick tells them apart by comparing the view it
     * receives with each icon.
     */
    class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterItemVidmaniUsersBinding binding;

        public UserViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.imageViewSave.setOnClickListener(this);
            binding.imageViewWhatsapp.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is looked up at tap time, so the contact that gets saved or shared is
            // the one the row shows now.
            if (view == binding.imageViewSave) {
                AppConstant.addContact(context, items.get(getAdapterPosition()).getName(), items.get(getAdapterPosition()).getPhone());
            } else if (view == binding.imageViewWhatsapp) {
                AppConstant.shareWhatsappIntent(context, items.get(getAdapterPosition()).getPhone());
            }
        }
    }
}
