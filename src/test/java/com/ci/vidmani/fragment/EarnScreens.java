package com.ci.vidmani.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import com.ci.vidmani.FeedSupport;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.VideoAdUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the earning tests share: the signed-in main screen, its fragments, and waiting for the
 * answers that arrive on other threads.
 */
class EarnScreens {

    static StoreUserData prefs() {
        return new StoreUserData(RuntimeEnvironment.getApplication());
    }

    static VidmaniMainActivity main() {
        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        // Twenty idle rounds let the first launch settle before the drain.
        idle(20);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first launch's how-to video
        }
        return main;
    }

    /** The fragment of the given type that the activity shows, after letting it settle. */
    static <T extends Fragment> T shown(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // The lambda cannot assign a local, so the found fragment goes through a one-slot array.
        T[] found = (T[]) new Fragment[1];
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return found[0];
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            // A fragment counts only once its view exists; parents are checked before their
            // children.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            // Only added fragments are descended into.
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The next interstitial and rewarded video come from AdMob: the ad utilities alternate with
     * the bundled SDK, whose ads answer here only after its own network timeout.
     */
    static void adMobTurn() throws Exception {
        for (Class<?> util : new Class<?>[]{AdUtil.class, VideoAdUtil.class}) {
            // Set by reflection, so the field must stay a static int named adType in both classes
            // or this throws NoSuchFieldException.
            Field adType = util.getDeclaredField("adType");
            adType.setAccessible(true);
            adType.setInt(null, 0);
        }
    }

    static <T extends ViewDataBinding> T binding(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.getView());
    }

    static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            FeedSupport.idle();
        }
    }

    static void waitFor(BooleanSupplier done) {
        // Thirty seconds of wall-clock time; the condition is checked at least once, and the last
        // result decides the assertion.
        long deadline = System.currentTimeMillis() + 30000;
        boolean finished;
        while (!(finished = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            idle(1);
        }
        assertTrue("timed out", finished);
    }
}
