/*
 * Static pass-throughs that create a mediator for a partner through MediatorFactory and attach a
 * format-specific listener to it, forwarding each argument unchanged.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import com.elmelia.ads.lw.MediationBannerListener;
import com.elmelia.ads.lw.MediationInterstitialListener;
import com.elmelia.ads.lw.MediationPrerollVideoListener;
import com.elmelia.ads.lw.MediationRewardVideoListener;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;

class MediationPartnerHandler {
    /**
     * processConfig treats a null result as a partner to skip.
     */
    static Mediator create(Partner partner, Context context) {
        return MediatorFactory.create(partner, context);
    }

    static void setBannerListener(Mediator mediator, MediationBannerListener l) {
        mediator.setBannerListener(l);
    }

    static void setInterstitialListener(Mediator mediator, MediationInterstitialListener l) {
        mediator.setInterstitialListener(l);
    }

    static void setPrerollListener(Mediator mediator, MediationPrerollVideoListener l) {
        mediator.setPrerollVideoListener(l);
    }

    static void setRewardVideoListener(Mediator mediator, MediationRewardVideoListener l) {
        mediator.setRewardVideoListener(l);
    }
}
