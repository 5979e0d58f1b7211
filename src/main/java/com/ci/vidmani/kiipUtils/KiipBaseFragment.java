/*
 * Shows a Kiip poptart from a fragment. The KiipFragmentCompat has to live in the activity, so the
 * first call adds the given one under a fixed tag. Later calls find that instance by tag and use
 * it, ignoring the one passed in.
 */
package com.ci.vidmani.kiipUtils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

/**
 * Base of the screens that save a Kiip moment: shows the poptart Kiip hands back through the
 * given KiipFragmentCompat, which is added to the activity first (once, by tag).
 */
public class KiipBaseFragment extends Fragment {

    private static final String KIIP_FRAGMENT_TAG = "kiip_fragment_tag";

    public void onPoptart(Poptart poptart, KiipFragmentCompat kiipFragmentCompat) {
        // Nothing happens when the fragment is detached or Kiip returned no poptart.
        if (getActivity() == null || poptart == null) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        KiipFragmentCompat added = (KiipFragmentCompat) fragmentManager.findFragmentByTag(KIIP_FRAGMENT_TAG);
        if (added == null) {
            added = kiipFragmentCompat;
            // commitAllowingStateLoss keeps the add from throwing after the activity has saved its
            // state.
            fragmentManager.beginTransaction().add(added, KIIP_FRAGMENT_TAG).commitAllowingStateLoss();
        }
        added.showPoptart(poptart);
    }
}
