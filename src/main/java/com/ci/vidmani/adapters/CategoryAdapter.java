/*
 * Lists categories in a RecyclerView, each with a name and an icon, and forwards each row tap to
 * one click listener with the tapped position. The icon address is built by putting the result of
 * AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) in front of the item's icon value. The listener
 * is set through a setter and called without a null check, so it must be set before rows can be
 * tapped.
 */
package com.ci.vidmani.adapters;

import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.databinding.AdapterItemCategoryBinding;
import com.ci.vidmani.modal.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference.
     */
    private List<CategoryItem.DataBean> categories = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, List<CategoryItem.DataBean> stringList) {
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
        // Inflates with the adapter's context rather than the parent's, and leaves attaching to
        // RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_item_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            CategoryItem.DataBean dataBean = categories.get(position);
            categoryViewHolder.binding.textViewCategory.setText(dataBean.getCatName());
            // The same drawable serves as placeholder while loading and as the error image, so a
            // bad icon still fills the slot.
            Glide.with(context)
                    .load(AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + dataBean.getIcon())
                    .apply(new RequestOptions()
                            .fitCenter()
                            .placeholder(R.drawable.icon_app_thumb)
                            .error(R.drawable.icon_app_thumb)
                    )
                    .into(categoryViewHolder.binding.imageViewThumb);
        } catch (Exception e) {
            // Any bind failure, such as a holder of another type, is printed and the row keeps
            // what it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * View holder for one category item
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * binding
         */
        AdapterItemCategoryBinding binding;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The parent argument is null, and the position is the holder's current adapter
            // position.
            onItemClickListener.onItemClick(null, v, getAdapterPosition(), getItemId());
        }
    }
}
