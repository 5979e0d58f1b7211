// Stand-in for the Kiip SDK's platform fragment (me.kiip.sdk.KiipFragment): the app only creates it.
package me.kiip.sdk;

import android.app.Fragment;

public class KiipFragment extends Fragment {
}
