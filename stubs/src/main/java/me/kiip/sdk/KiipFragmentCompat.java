// Stand-in for the Kiip SDK's support fragment (me.kiip.sdk.KiipFragmentCompat): shows a Poptart
// as a plain dialog once the fragment is attached; taking the reward reports it to Kiip's
// content listener.
package me.kiip.sdk;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

public class KiipFragmentCompat extends Fragment {

    private Poptart pending;

    public void showPoptart(Poptart poptart) {
        pending = poptart;
        if (isAdded()) {
            showPending();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showPending();
    }

    private void showPending() {
        if (pending == null) {
            return;
        }
        final Poptart poptart = pending;
        pending = null;
        new AlertDialog.Builder(getActivity())
                .setTitle("Kiip")
                .setMessage("A reward for " + poptart.getMomentId())
                .setPositiveButton("Take it", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        poptart.getKiip().reward(poptart);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
