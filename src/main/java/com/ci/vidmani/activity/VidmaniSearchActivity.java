/*
 * Hosts a search box above a two-tab pager, with matching videos on the first tab and matching
 * users on the second. A query comes from the search button or the keyboard's search action.
 * search() trims it, ignores empty input, hides the keyboard and hands the same text to both
 * fragments. The pager adapter keeps the two fields pointing at the fragment instances the
 * FragmentManager actually attaches, so setSearch reaches the visible tabs.
 */
package com.ci.vidmani.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivitySearchBinding;
import com.ci.vidmani.fragment.SearchUserFragment;
import com.ci.vidmani.fragment.SearchVideoFragment;
import com.ci.vidmani.util.AppConstant;

/**
 * Searches videos and users: two tabs, each told the query through setSearch.
 */
public class VidmaniSearchActivity extends AppCompatActivity {

    private ActivitySearchBinding binding;
    /**
     * Created up front so getItem always has an instance to return; instantiateItem may later swap
     * these for instances the FragmentManager already holds.
     */
    private SearchVideoFragment searchVideoFragment = new SearchVideoFragment();
    private SearchUserFragment searchUserFragment = new SearchUserFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);

        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? searchVideoFragment : searchUserFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns a fragment already held by the FragmentManager when one exists,
                // without calling getItem, so the cast result replaces the field; without this,
                // setSearch could reach an instance that is not on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    searchVideoFragment = (SearchVideoFragment) fragment;
                } else {
                    searchUserFragment = (SearchUserFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Videos" : "Users";
            }
        });
        // setupWithViewPager builds the tabs from getCount and getPageTitle, giving "Videos" then
        // "Users".
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        binding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action runs a search and consumes the event; other actions
                // return false so their default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String query = binding.edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        AppConstant.hideSoftKeyboard(this, binding.edtSearch);
        // Both tabs receive the query at once, so switching tabs shows results for the same term.
        searchVideoFragment.setSearch(query);
        searchUserFragment.setSearch(query);
    }

    /**
     * Public accessor that gives callers outside this class the AppConstant progress dialog built
     * for this activity.
     */
    public Dialog getProgress() {
        return AppConstant.getProgress(this);
    }
}
