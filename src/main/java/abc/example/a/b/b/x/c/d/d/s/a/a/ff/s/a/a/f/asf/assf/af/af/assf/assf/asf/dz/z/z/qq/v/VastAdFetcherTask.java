/*
 * Loads a VAST ad off the main thread. doInBackground checks connectivity, then
 * fetchAdWithWrappers fetches the first document through fetchAdHtml and keeps fetching the
 * wrapper URL the parsers report, merging each level into the first parser. Every kind of failure
 * becomes a null result. onPostExecute then takes the network, internal or success path and calls
 * the media player's doAfterFetchAd. wrapperUrl, wrapperCount and the tracker lists are fields
 * shared by all fetches of one task, so state carries across the whole wrapper chain.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.MVDOMediaPlayer;
import com.elmelia.ads.lw.MVDOVastXmlParser;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches a VAST document and follows up to a bounded number of wrapper redirects on a background
 * thread, then reports the result on the main thread.
 */
public class VastAdFetcherTask extends AsyncTask<String, Integer, MVDOVastXmlParser> {

    private MVDOMediaPlayer mediaPlayer;
    private Context context;
    private Boolean securityPassed = true;
    private MVDOVastXmlParser vastParser;
    /**
     * Written only from the WrapperListener of the parsers this task builds and read by
     * fetchAdWithWrappers. It holds the last URL reported and is never cleared in this class.
     */
    private String wrapperUrl;
    private boolean networkAvailable = true;
    /**
     * These lists are handed to every parser this task creates, so trackers from all wrapper
     * levels build up in the same lists.
     */
    private List<String> errorUrls = new ArrayList<String>();
    private List<String> impressionUrls = new ArrayList<String>();
    private List<MVDOVastXmlParser.Tracking> trackings = new ArrayList<MVDOVastXmlParser.Tracking>();

    private int wrapperCount;

    public VastAdFetcherTask(Context context, MVDOMediaPlayer mediaPlayer) {
        this.context = context;
        this.mediaPlayer = mediaPlayer;
        wrapperCount = 0;
    }

    /**
     * Fetches the VAST document at {@code prerollUrl} and parses it; returns
     * {@code null} if the request fails or the response reports an error.
     */
    private MVDOVastXmlParser fetchAdHtml(final String prerollUrl) {
        ElmeliaLogger.d("MVDOAdFetcherTask", "MVDOAdFetcherTask.fetchAdHtml() " + prerollUrl);
        String html = null;
        MVDOVastXmlParser vastParser = null;
        try {
            final InputStream in = NetworkAvailabilityChecker.openStream(prerollUrl);
            // The whole response is read into one string, because validateXml scans the full text
            // before any parsing.
            html = LVDOAdUtil.readFully(in);
            // A response containing "errorcode" is reported through notifyError and is not parsed.
            if (validateXml(html)) {
                // The parser gets this task's shared lists, so its trackers join those of earlier
                // levels. Its listener stores a wrapper URL in the field rather than in a local,
                // which is how fetchAdWithWrappers learns of it.
                vastParser = new MVDOVastXmlParser(new MVDOVastXmlParser.WrapperListener() {
                    @Override
                    public void onWrapperUrl(String wrapperUrl) {
                        LVDOAdUtil.log("MVDOAdFetcherTask", "Wrapper URL : " + wrapperUrl);
                        VastAdFetcherTask.this.wrapperUrl = wrapperUrl;
                    }
                }, html, trackings, errorUrls, impressionUrls);
            } else {
                vastParser = null;
            }
        } catch (SocketTimeoutException e) {
            vastParser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "SocketTimeoutException : " + e.getMessage());
        } catch (XmlPullParserException e) {
            vastParser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "XmlPullParserException : " + e.getMessage());
        } catch (IOException e) {
            vastParser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "IOException : " + e.getMessage());
        }
        return vastParser;
    }

    MVDOVastXmlParser fetchAdWithWrappers(final String prerollUrl) {
        // The first result is also stored in the field, and it is the parser returned whatever
        // later levels yield. If this fetch fails, the loop below never runs because wrapperParser
        // starts as that null.
        vastParser = fetchAdHtml(prerollUrl);
        // TextUtils.isEmpty covers both null and "". Either means no listener has reported a
        // wrapper, so the first document is returned as is.
        if (!TextUtils.isEmpty(wrapperUrl)) {
            MVDOVastXmlParser wrapperParser = vastParser;
            // The post-increment check allows passes while wrapperCount goes 0 through 5, so at
            // most six wrapper fetches. The count is not reset, so a reused task has fewer passes
            // left.
            while (wrapperParser != null
                    && wrapperParser.hasWrapper()
                    && wrapperCount++ <= 5) {
                LVDOAdUtil.log("MVDOAdFetcherTask", "Inside vastWrapperXmlParser.hasWrapper()");
                // If a wrapper response defines no new wrapper URL, the same URL is fetched again
                // until the limit is reached.
                wrapperParser = fetchAdHtml(wrapperUrl);
                // A failed wrapper fetch ends the loop at the next check and keeps whatever was
                // merged so far.
                if (wrapperParser != null) {
                    // Merges each wrapper level into the first parser, which is the one returned.
                    vastParser.merge(wrapperParser);
                }
            }
        }

        return vastParser;
    }

    @Override
    protected MVDOVastXmlParser doInBackground(String... params) {
        // The catch below turns any runtime failure into a null result, for example an empty
        // params array throwing on params[0].
        try {
            // Without connectivity no request is made at all.
            if (NetworkAvailabilityChecker.isInternetAvailable(context)) {
                vastParser = fetchAdWithWrappers(params[0]);
            } else {
                networkAvailable = false;
                vastParser = null;
                ElmeliaLogger.e("MVDOAdFetcherTask", "isNetworkAvailable : " + false);
            }
        } catch (Exception e) {
            vastParser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "MVDOAdFetcherException : " + e.getMessage());
        }
        return vastParser;
    }

    @Override
    protected void onPostExecute(final MVDOVastXmlParser vastParser) {
        // Runs on the main thread with the value doInBackground returned. The parameter shadows
        // the field of the same name.
        super.onPostExecute(vastParser);
        // networkAvailable is false only when the connectivity check failed before any request,
        // which sends the network error path instead of the internal one.
        if (networkAvailable) {
            if (vastParser != null) {
                // With no media player, a successful fetch has no effect here.
                if (mediaPlayer != null) {
                    // On success the callback waits 100 ms; the failure paths call it without that
                    // delay.
                    LVDOAdUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.doAfterFetchAd(vastParser, null);
                        }
                    }, 100L);
                }
            } else {
                LVDOAdUtil.log("MVDOAdFetcherTask", "AdConfig Retrieved Null Value");
                if (mediaPlayer != null) {
                    // The player hears of the failure first, and then the error code is reported.
                    LVDOAdUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.doAfterFetchAd(null, null);
                        }
                    });
                }
                // securityPassed is never set to false in this class, so this branch always
                // reports INTERNAL_ERROR.
                if (!securityPassed) {
                    notifyError(LVDOConstants.LVDOErrorCode.SECURITY_ERROR);
                } else {
                    notifyError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            }
        } else {
            LVDOAdUtil.log("MVDOAdFetcherTask", "Network Not Available");
            if (mediaPlayer != null) {
                // Called directly here, while the other two paths go through LVDOAdUtil.
                mediaPlayer.doAfterFetchAd(null, null);
            }
            notifyError(LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
        }
    }

    private void notifyError(final LVDOConstants.LVDOErrorCode lvdoError) {
        LVDOAdUtil.log("MVDOAdFetcherTask", "callErrorListenerCallback: " + lvdoError);
    }

    /**
     * A null xml would throw NullPointerException at toLowerCase. fetchAdHtml does not catch it,
     * so doInBackground's catch turns it into a null result.
     */
    private boolean validateXml(String xml) {
        boolean result = true;
        // A case-insensitive substring match: any "errorcode" text, even inside ad content,
        // rejects the document.
        if (xml.toLowerCase(Locale.ENGLISH).contains("errorcode")) {
            result = false;
            LVDOAdUtil.log("MVDOAdFetcherTask", "Error in xml:validateError");

            try {
                // Error code "203" is reported as no fill; any other code, or a failure to parse
                // it, is reported differently.
                if ("203".equals(AdResponseParser.parseErrorCode(xml).getErrorCode())) {
                    notifyError(LVDOConstants.LVDOErrorCode.NO_FILL);
                } else {
                    notifyError(LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                }
            } catch (Exception e) {
                ElmeliaLogger.info("MVDOAdFetcherTask", e);
                notifyError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
            }

        }
        return result;
    }

    public boolean isSecurityPassed() {
        return securityPassed;
    }

}
