/*
 * Shows categories as a single-choice list in which the selected row has a filled background and
 * white text. Selection lives in each CategoryItem.DataBean's selected flag. A tap toggles the
 * tapped item, clears the flag on every item with a different id, notifies the listener and
 * redraws the whole list. getSelectedItem reads the same flags.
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
import android.widget.AdapterView;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.AdapterItemSelectCategoryBinding;
import com.ci.vidmani.modal.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the flags set
     * here are visible to the caller.
     */
    private List<CategoryItem.DataBean> categories = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public SelectCategoryAdapter(Context context, List<CategoryItem.DataBean> stringList) {
        this.context = context;
        this.categories = stringList;
    }

    /**
     * on item click listener
     *
     * @param onItemClickListener on item click listener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_item_select_category, parent, false);
        return new SelectCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            SelectCategoryViewHolder viewHolder = (SelectCategoryViewHolder) holder;
            CategoryItem.DataBean dataBean = categories.get(position);
            viewHolder.binding.textViewCategory.setText(dataBean.getCatName());
            // Both branches set the background and the text color so a recycled holder never keeps
            // the previous row's style.
            if (dataBean.isSelected()) {
                viewHolder.binding.layoutMain.setBackground(ContextCompat.getDrawable(context, R.drawable.app_color_button));
                viewHolder.binding.textViewCategory.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                viewHolder.binding.layoutMain.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                viewHolder.binding.textViewCategory.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Scans in list order and returns the first flagged item, or null if none is flagged or the
     * lookup throws.
     */
    public CategoryItem.DataBean getSelectedItem() {
        try {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).isSelected()) {
                    return categories.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * View holder for one selectable category item
     */
    class SelectCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * binding
         */
        AdapterItemSelectCategoryBinding binding;

        public SelectCategoryViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the selected row again clears it, so the list can end with nothing selected.
            if (categories.get(getAdapterPosition()).isSelected()) {
                categories.get(getAdapterPosition()).setSelected(false);
            } else {
                categories.get(getAdapterPosition()).setSelected(true);
            }

            // Example: with A selected, tapping B sets B, then clears A because its id differs.
            // Items sharing the tapped id keep their flags. A null id on any item throws here.
            for (int i = 0; i < categories.size(); i++) {
                if (!categories.get(i).getId().equals(categories.get(getAdapterPosition()).getId())) {
                    categories.get(i).setSelected(false);
                }
            }
            // The listener sees the updated flags; the fourth argument is the item count, not an
            // item id.
            onItemClickListener.onItemClick(null, v, getAdapterPosition(), getItemCount());
            // The whole list is redrawn because the previously selected row may be anywhere in it.
            notifyDataSetChanged();
        }
    }
}
