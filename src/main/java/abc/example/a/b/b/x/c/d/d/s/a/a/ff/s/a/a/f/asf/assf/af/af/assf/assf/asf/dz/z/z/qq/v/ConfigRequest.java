/*
 * Turns a JSON config response into an AdConfig and records the outcome on the WebServiceResult
 * passed in. A null body or the word "insecure" is rejected at once. Otherwise auction_id and
 * partners are required, and the tracking, tracker and reward URLs, coppa and an S2S flag are
 * optional. Status 0 and the payload are set only when every required field parses. A
 * JSONException instead sets status 2 with INTERNAL_ERROR.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigRequest extends NetworkHandler {

    ConfigRequest(ResponseListener requestListener, String url) {
        super(requestListener, url, 777);

        ElmeliaLogger.d("testlogs", "First Request To CHOCOLATE Server(GetConfig)");
    }

    @Override
    void handleResponse(String data, WebServiceResult result) {

        // The body is compared to "insecure" ignoring case. A null body or that word gives status
        // 2 with SECURITY_ERROR and sets no payload.
        if (data != null && !data.equalsIgnoreCase("insecure")) {
            try {

                // parse the json response into the ad config

                ElmeliaLogger.v("medlogs", "Start parsing response...");

                AdConfig adConfig = new AdConfig();

                JSONObject object = new JSONObject(data);
                // auction_id is required: getString throws JSONException when the key is missing,
                // which jumps straight to the catch block.
                adConfig.setAuctionId(object.getString("auction_id"));

                if (object.has("trk_url")) {
                    String trkUrl = object.getString("trk_url");
                    if (trkUrl.startsWith("http://")) {
                        trkUrl = trkUrl.replace("http://", "https://");
                    }
                    adConfig.setUrl(trkUrl);
                }

                if (object.has("coppa")) {
                    adConfig.setCoppa(object.getString("coppa"));
                }

                if (object.has("tracker")) {
                    String trackerUrl = object.getString("tracker");
                    if (trackerUrl.startsWith("http://")) {
                        trackerUrl = trackerUrl.replace("http://", "https://");
                    }
                    adConfig.setTracker(trackerUrl);
                }

                if (object.has("reward_ad_complete_url")) {
                    String rewardAdUrl = object.getString("reward_ad_complete_url");
                    if (rewardAdUrl.startsWith("http://")) {
                        rewardAdUrl = rewardAdUrl.replace("http://", "https://");
                    }
                    adConfig.setRewardCompleteUrl(rewardAdUrl);
                }

                // "S2S" is checked before "s2s". A value starting with t or y in any case, such as
                // "Yes" or "TRUE", gives true, and anything else gives false. When neither key
                // exists, setS2S is never called.
                if (object.has("S2S")) {

                    final String s2sStr = object.getString("S2S");
                    if (s2sStr.toLowerCase()
                            .startsWith("t") || s2sStr.toLowerCase()
                            .startsWith("y")) {
                        adConfig.setS2S(true);
                    } else {
                        adConfig.setS2S(false);
                    }

                } else if (object.has("s2s")) {

                    final String s2sStr = object.getString("s2s");
                    if (s2sStr.toLowerCase()
                            .startsWith("t") || s2sStr.toLowerCase()
                            .startsWith("y")) {
                        adConfig.setS2S(true);
                    } else {
                        adConfig.setS2S(false);
                    }
                }


                // now we need to parse the partners.
                JSONArray jsonPartners = object.getJSONArray("partners");
                // partners is required as well, and PartnerParser does the parsing. A
                // JSONException from either call lands in the same catch block.
                adConfig.setPartners(PartnerParser.parsePartners(jsonPartners));

                ElmeliaLogger.d("testlogs", "Time Taken For Parsing...");
                // Reached only after every earlier read succeeded, so a partly filled AdConfig is
                // never published.
                result.setStatus(0);
                result.setPayload(adConfig);

            } catch (JSONException e) {
                ElmeliaLogger.e("MediationHandler", "Failed to convert json response to object : " + data);
                result.setStatus(2);
                result.setErrorCode(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                result.setException(e);
            }
        } else {
            result.setStatus(2);
            result.setErrorCode(LVDOConstants.LVDOErrorCode.SECURITY_ERROR);
        }
    }
}
