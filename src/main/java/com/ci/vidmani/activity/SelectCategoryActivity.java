/*
 * Fills the category list from a cached response under TAB_CATEGORY when one is stored, otherwise
 * from a fresh category request. Both go through showCategories into the list the adapter reads.
 * The upload button checks the title first, then the adapter's selection. Only when both are set
 * does it broadcast the title, category id and file path and finish. No upload happens in this
 * activity.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.adapters.SelectCategoryAdapter;
import com.ci.vidmani.databinding.ActivitySelectCategoryBinding;
import com.ci.vidmani.modal.CategoryItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a title and a category for the recorded video in "path", then hands the upload to the
 * home screen through the UPLOAD_FILE broadcast and closes.
 */
public class SelectCategoryActivity extends AppCompatActivity {

    private ActivitySelectCategoryBinding binding;
    private List<CategoryItem.DataBean> categories = new ArrayList<>();
    private SelectCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_category);

        // path is not checked. Whatever the intent carried, null included, goes into the
        // broadcast.
        final String path = getIntent().getStringExtra("path");
        // The adapter holds the same list object that showCategories refills, so
        // notifyDataSetChanged is enough to show new data.
        adapter = new SelectCategoryAdapter(this, categories);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
        binding.recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewCategory.setAdapter(adapter);

        // A non-empty cached response is used without any network call. A fetched response is not
        // written back to that key here.
        String cached = new StoreUserData(this).getString("TAB_CATEGORY");
        if (cached.length() > 0) {
            showCategories(cached);
        } else {
            new AddShow().handleCall(this, Constants.TAG_CATEGORY, null, new ErrorListner() {
                @Override
                public void onProgress(String s) {

                }

                @Override
                public void onLoaded(Object o) {
                    // Parsed the same way as a cached response. A failed parse leaves the list
                    // empty and shows no message.
                    showCategories(o.toString());
                }

                @Override
                public void onFailed(Object o) {
                    Toast.makeText(SelectCategoryActivity.this, o.toString(), Toast.LENGTH_LONG).show();
                }
            });
        }

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a title of only spaces counts as blank.
                String title = binding.edtTitle.getText().toString().trim();
                CategoryItem.DataBean category = adapter.getSelectedItem();
                // The title is checked before the category, so with both missing only the title
                // error shows.
                if (TextUtils.isEmpty(title)) {
                    binding.edtTitle.requestFocus();
                    binding.edtTitle.setError("Field must not be blank");
                } else if (category == null) {
                    Toast.makeText(SelectCategoryActivity.this, "Please select a category", Toast.LENGTH_SHORT).show();
                } else {
                    // finish follows the broadcast right away. Nothing here waits for the upload.
                    sendBroadcast(new Intent("UPLOAD_FILE").putExtra("title", title).putExtra("catId", category.getId()).putExtra("file", path));
                    finish();
                }
            }
        });
    }

    private void showCategories(String response) {
        try {
            CategoryItem categoryItem = new Gson().fromJson(response, CategoryItem.class);
            // Any status other than "1" keeps the categories already shown.
            if (categoryItem.getStatus().equals("1")) {
                // Cleared before adding, so a second response replaces the list instead of
                // duplicating it.
                categories.clear();
                categories.addAll(categoryItem.getData());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
