/*
 * Declares callbacks that an ELMELIAMraidView implementation receives. Most pass the view that
 * raised them, while the native feature calls for video, browser, telephone and SMS pass only a
 * string. Orientation and resize properties arrive as raw strings, and useCustomClose arrives as a
 * String rather than a boolean, so any parsing or conversion is left to the implementer.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.mraid.ELMELIAMraidView;

/**
 * Callbacks from ELMELIAMraidView for ad lifecycle events, native features such as the browser,
 * SMS, telephone, calendar and picture storage, and property changes.
 */
public interface MraidViewListener {
    
    void mraidViewLoaded(ELMELIAMraidView mraidView);

    void adIsStarted(ELMELIAMraidView mraidView);

    void adImpressionFired(ELMELIAMraidView mraidView);

    void callUnMute(ELMELIAMraidView mraidView);

    void callMute(ELMELIAMraidView mraidView);
    
    void mraidViewExpand(ELMELIAMraidView mraidView, String url);
    
    void mraidViewClose(ELMELIAMraidView mraidView);
    
    void mraidViewClicked(ELMELIAMraidView mraidView);
    
    void mraidNativeFeaturePlayVideo(String url);

    void mraidNativeFeatureOpenBrowser(String url);

    void mraidNativeFeatureStorePicture(String url, ELMELIAMraidView mraidView);

    void mraidNativeFeatureCallTel(String phoneNumber);

    void mraidNativeFeatureCreateCalendarEvent(String eventJSON, ELMELIAMraidView mraidView);

    void mraidNativeFeatureSendSms(String phoneNumber);

    void close(ELMELIAMraidView mraidView);

    void resize(ELMELIAMraidView mraidView);

    void setOrientationProperties(ELMELIAMraidView mraidView, String properties);

    void setResizeProperties(ELMELIAMraidView mraidView, String properties);

    void onMraidViewFailed(ELMELIAMraidView mraidView, String reason);

    void useCustomClose(ELMELIAMraidView mraidView, String useCustomClose);

}
