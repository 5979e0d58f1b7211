/*
 * Parses one VAST document from a string in a single pass over its start tags, keeping the text of
 * the elements it knows. Impression, error and tracking urls go into lists the caller owns. Click
 * trackers, the media url, click-through and duration stay on this object. A VASTAdTagURI sets the
 * wrapper flag and hands its url to the listener during the constructor. An inner document parsed
 * afterwards can be folded in with merge, which fills only what this one left empty.
 */
package com.elmelia.ads.lw;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a VAST document: the media file, click-through, tracking events, impression and error
 * urls, and the wrapper url of a VAST wrapper. Trackers are added to the lists given to the
 * constructor, so one set of lists can collect them across wrapper levels.
 */
public class MVDOVastXmlParser {

    /**
     * Told the url of the inner document when this one is a wrapper.
     */
    public interface WrapperListener {
        void onWrapperUrl(String wrapperUrl);
    }

    /**
     * One tracking url for a playback event such as start, firstQuartile or complete.
     */
    public static class Tracking {
        private final String event;
        private final String url;

        public Tracking(String event, String url) {
            this.event = event;
            this.url = url;
        }

        public String getEvent() {
            return event;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Appended to and never replaced, so the caller's lists can collect urls from several
     * documents.
     */
    private final List<Tracking> trackings;
    private final List<String> errorUrls;
    private final List<String> impressionUrls;
    /**
     * Belongs to this document alone; merge is the only way an inner document's click trackers
     * arrive.
     */
    private final List<String> clickTrackingUrls = new ArrayList<>();
    private String mediaFileUrl;
    private String clickThroughUrl;
    private String duration;
    private boolean wrapper;

    public MVDOVastXmlParser(WrapperListener wrapperListener, String xml, List<Tracking> trackings, List<String> errorUrls,
                             List<String> impressionUrls) throws XmlPullParserException, IOException {
        this.trackings = trackings;
        this.errorUrls = errorUrls;
        this.impressionUrls = impressionUrls;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // Holds the event of the latest Tracking tag and is used only when that tag's text is
        // stored.
        String trackingEvent = null;
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("Tracking".equals(name)) {
                // Read while the parser still sits on the start tag, since nextText moves past it.
                // A Tracking tag with no event attribute yields null, and its url then matches no
                // event in getTrackingUrls.
                trackingEvent = parser.getAttributeValue(null, "event");
            }
            // Only the first MediaFile with non-empty text is kept; later ones are skipped before
            // their text is read.
            if ("MediaFile".equals(name) && mediaFileUrl != null) {
                continue;
            }
            String text = null;
            if ("Impression".equals(name) || "Error".equals(name) || "Tracking".equals(name)
                    || "MediaFile".equals(name) || "ClickThrough".equals(name) || "ClickTracking".equals(name)
                    || "Duration".equals(name) || "VASTAdTagURI".equals(name)) {
                // nextText leaves the parser on the matching end tag, so the loop's next()
                // continues after this element. Trimming drops the whitespace around the url.
                text = parser.nextText().trim();
            }
            // Unknown tags have no text here, and an element that is empty or only whitespace adds
            // nothing.
            if (text == null || text.isEmpty()) {
                continue;
            }
            switch (name) {
                case "Impression":
                    impressionUrls.add(text);
                    break;
                case "Error":
                    errorUrls.add(text);
                    break;
                case "Tracking":
                    trackings.add(new Tracking(trackingEvent, text));
                    break;
                case "MediaFile":
                    mediaFileUrl = text;
                    break;
                case "ClickThrough":
                    clickThroughUrl = text;
                    break;
                case "ClickTracking":
                    clickTrackingUrls.add(text);
                    break;
                case "Duration":
                    duration = text;
                    break;
                case "VASTAdTagURI":
                    // The listener is called from inside the constructor, before this object
                    // reaches its creator.
                    wrapper = true;
                    if (wrapperListener != null) {
                        wrapperListener.onWrapperUrl(text);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True when this document is a wrapper pointing at another VAST document.
     */
    public boolean hasWrapper() {
        return wrapper;
    }

    /**
     * Merges an inner document of this wrapper: its media, click-through and duration fill what
     * this one lacks, and its click trackers are added.
     */
    public void merge(MVDOVastXmlParser inner) {
        // Only gaps are filled: a wrapper with its own ClickThrough keeps it, while a wrapper with
        // no MediaFile takes the inner one. Impression, error and tracking urls are not copied
        // here.
        if (mediaFileUrl == null) {
            mediaFileUrl = inner.mediaFileUrl;
        }
        if (clickThroughUrl == null) {
            clickThroughUrl = inner.clickThroughUrl;
        }
        if (duration == null) {
            duration = inner.duration;
        }
        clickTrackingUrls.addAll(inner.clickTrackingUrls);
    }

    public String getMediaFileUrl() {
        return mediaFileUrl;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<String> getErrorUrls() {
        return errorUrls;
    }

    /**
     * The tracking urls of one event.
     */
    public List<String> getTrackingUrls(String event) {
        // Builds a new list on each call, in document order; two Tracking tags for "start" give
        // two urls.
        List<String> urls = new ArrayList<>();
        for (Tracking tracking : trackings) {
            if (event.equals(tracking.getEvent())) {
                urls.add(tracking.getUrl());
            }
        }
        return urls;
    }
}
