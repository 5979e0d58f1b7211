/*
 * Pulls values out of an ad server response string with an XML pull parser. Both parse methods
 * walk every event, remembering the name of the most recent start tag and clearing it at each end
 * tag, so only text directly inside a matching element is read. Element names are compared
 * ignoring case. parsePriority also scans the same raw string, apart from the XML walk, for an
 * escaped "price" JSON fragment and adds its value to the result.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.text.TextUtils;
import android.util.Log;

import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class AdResponseParser {


    /**
     * Parses the errorCode element from the XML response received from the server.
     *
     * @throws XmlPullParserException - if any exception occurs while parsing the input XML String
     */
    static AdErrorResponse parseErrorCode(String xhtml)
            throws XmlPullParserException, IOException {
        // Returned even when no errorCode element is found, in which case its code stays null.
        AdErrorResponse errorResponse = new AdErrorResponse();

        String element = null;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(xhtml));
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    element = getTagName(xpp);
                    break;
                case XmlPullParser.TEXT:
                    // If several errorCode elements appear, each overwrites the last, so the final
                    // one wins.
                    if ("errorCode".equalsIgnoreCase(element)) {
                        errorResponse.setErrorCode(xpp.getText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Clearing here keeps whitespace text between a closing tag and the next
                    // opening tag from being taken as an element's value.
                    element = null;
                    break;
                default:
                    ElmeliaLogger.e("LVDOAdParser", "Invalid event type.");
                    break;
            }
            eventType = xpp.next();
        }
        return errorResponse;
    }

    private static String getTagName(XmlPullParser xpp) {
        // Falls back to the empty string when getName fails; that matches no element name, so the
        // text that follows is ignored.
        String element = "";
        try {
            element = xpp.getName();
        } catch (Exception e) {
            ElmeliaLogger.info("LVDOAdParser", e);
        }
        return element;
    }

    // Reads PriorityLevel from the XML and the price from an embedded "price" JSON fragment
    static HashMap<String, Number> parsePriority(String xhtml)
            throws XmlPullParserException, IOException {
        // Stays -1 when no PriorityLevel element is present; non-numeric text makes
        // Integer.parseInt throw NumberFormatException out of this method.
        int priority = -1;
        HashMap<String, Number> elements = new HashMap<String, Number>();
        String element = null;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(xhtml));
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    element = getTagName(xpp);
                    break;
                case XmlPullParser.TEXT:
                    if ("PriorityLevel".equalsIgnoreCase(element)) {
                        priority = Integer.parseInt(xpp.getText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    element = null;
                    break;
                default:
                    Log.e("LVDOAdParser", "Invalid event type.");
                    break;
            }
            eventType = xpp.next();
        }
        // Any price of zero or less, including the -1 and 0 fallbacks from the helpers, is
        // reported as -1.
        float price = extractPrice(xhtml);
        if (price <= 0.0f) {
            price = -1;
        }
        // The map holds an Integer under "PriorityLevel" and a Float under "Price", both boxed
        // from the primitives.
        elements.put("PriorityLevel", priority);
        elements.put("Price", price);
        return elements;
    }

    private static float extractPrice(String xhtml) {
        float price = -1;
        try {
            Log.v("LVDOAdParser", "xhtml ..." + xhtml);
            String priceSpliter = "\"price\":\"";
            // Index 1 is the text after the first "price" marker; with no marker, split yields one
            // element and this throws the ArrayIndexOutOfBoundsException caught below, so the
            // price stays -1.
            String part1 = xhtml.split(priceSpliter)[1];
            Log.v("LVDOAdParser", "part1 xhtml..." + part1);

            // Example: from {\"value\":\"2.5\"}" the text up to the first "}" is kept and the
            // brace is added back, then the backslashes are removed, giving {"value":"2.5"}, which
            // parses to 2.5. A nested brace inside the fragment would end it early.
            String pricestring = part1.split(Pattern.quote("}"))[0] + "}";
            String priceJson = pricestring.replace("\\", "");
            Log.v("LVDOAdParser", "PriceJson..." + priceJson);

            price = parsePriceJson(priceJson);
        } catch (ArrayIndexOutOfBoundsException e) {
            ElmeliaLogger.e("LVDOAdParser", "ArrayIndexOutOfBoundsException : " + e);
        }
        return price;
    }

    private static float parsePriceJson(String priceJson) {
        // Returns 0 for an empty fragment, for text that isn't valid JSON, or when there is no
        // "value" key; the caller then turns 0 into -1.
        float price = 0;
        if (!TextUtils.isEmpty(priceJson)) {
            try {

                JSONObject jsonPrice = new JSONObject(priceJson);
                Log.v("LVDOAdParser", "jsonPrice object.." + jsonPrice);
                price = Float.parseFloat(jsonPrice.getString("value").toLowerCase());
                Log.v("LVDOAdParser", "Price Value in Json.." + price);
            } catch (JSONException e) {
                ElmeliaLogger.e("LVDOAdParser", "JSONException : " + e);
            }
        }
        return price;
    }

}
