package com.ci.vidmani.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * The redeem history list: the wallet history adapter with type 2 rows.
 */
public class VidmaniRedeemAdapter extends VidmaniTransAdapter {

    /**
     * Callers pass type 2; any other value makes the base class inflate transaction rows.
     */
    public VidmaniRedeemAdapter(Context context, List<Object> items, int type, RecyclerView recyclerView) {
        super(context, items, type, recyclerView);
    }
}
