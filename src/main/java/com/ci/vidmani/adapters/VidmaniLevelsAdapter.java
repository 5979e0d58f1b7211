/*
 * Shows one row per team level, with its number, its earning in dollars plus that earning times 66
 * after a rupee sign, and active/total member counts. Row taps go to the listener set with
 * setOnItemClickListener. Level numbers come from the row position rather than from the data, so
 * the list order decides which level each row shows.
 */
package com.ci.vidmani.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.AdapterItemVidmaniLevelsBinding;
import com.ci.vidmani.modal.MyNetworkItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VidmaniLevelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyNetworkItem.DataBean.TeamBean> items = new ArrayList<>();
    private Context context;
    private AdapterView.OnItemClickListener onItemClickListener;

    public VidmaniLevelsAdapter(Context context, List<MyNetworkItem.DataBean.TeamBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_vidmani_levels, parent, false);
        return new LevelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            LevelViewHolder viewHolder = (LevelViewHolder) holder;
            // Position 0 is shown as level 1, position 1 as level 2, and so on.
            viewHolder.binding.textViewLevelId.setText(String.valueOf(position + 1));
            viewHolder.binding.textViewLevelName.setText("Level " + (position + 1));
            String s = String.valueOf(items.get(position).getEarning());
            // The earning times 66 is formatted with "##.###", which keeps at most three decimals
            // and drops trailing zeros. For example, an earning of 1.25 gives 82.5, shown as
            // "₹82.5" on the line below the dollar value.
            float inr = items.get(position).getEarning() * 66.0F;
            String inrValue = new DecimalFormat("##.###").format(inr);
            viewHolder.binding.textViewEarn.setText("$" + s + "\n₹" + inrValue);
            // Active count over total count, for example "3/10".
            viewHolder.binding.textViewLevelScore.setText(items.get(position).getActive() + "/" + items.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class LevelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterItemVidmaniLevelsBinding binding;

        public LevelViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener must be set before any tap, and it gets a null parent along with the
            // current position.
            onItemClickListener.onItemClick(null, view, getAdapterPosition(), getItemId());
        }
    }
}
