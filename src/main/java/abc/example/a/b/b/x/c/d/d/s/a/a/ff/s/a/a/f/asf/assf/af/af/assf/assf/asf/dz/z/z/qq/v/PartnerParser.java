/*
 * Builds Partner objects from a JSON array of partner entries. parsePartners maps each element, in
 * order, through parsePartner, which copies each key that is present to a setter and skips absent
 * ones. Several keys feed the same setter, so whichever appears later in the sequence wins. A
 * final branch picks which request URL, if any, is stored as the secure ad URL.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.Partner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PartnerParser {

    /**
     * An empty array gives an empty list; an element that is not an object makes getJSONObject
     * throw, and the whole list is lost.
     */
    static List<Partner> parsePartners(JSONArray partners) throws JSONException {
        List<Partner> temp = new ArrayList<Partner>();
        for (int i = 0; i < partners.length(); i++) {
            temp.add(parsePartner(partners.getJSONObject(i)));
        }
        return temp;
    }

    static Partner parsePartner(JSONObject jobj) throws JSONException {
        Partner partner = new Partner();
        if (jobj.has("partner_id")) {
            partner.setPartnerId(jobj.getString("partner_id"));
        }
        if (jobj.has("partner_name")) {
            partner.setPartnerName(jobj.getString("partner_name"));
        }
        if (jobj.has("partner_med_cls_name")) {
            partner.setMediatorClassName(jobj.getString("partner_med_cls_name"));
        }
        if (jobj.has("yield")) {
            partner.setYield(jobj.getString("yield"));
        }
        if (jobj.has("priority")) {
            // priority and efficiency are parsed from strings; text that is not a number throws
            // NumberFormatException, which is not a JSONException.
            partner.setPriority(Integer.parseInt(jobj.getString("priority")));
        }

        if (jobj.has("efficiency")) {
            partner.setEfficiency(Float.parseFloat(jobj.getString("efficiency")));
        }
        if (jobj.has("adunit_id")) {
            partner.setAdUnitId(jobj.getString("adunit_id"));
        }
        if (jobj.has("zone_id")) {
            partner.setZoneId(jobj.getString("zone_id"));
        }
        if (jobj.has("account_id")) {
            partner.setAccountId(jobj.getString("account_id"));
        }

        if (jobj.has("app_key")) {
            partner.setAppKey(jobj.getString("app_key"));
        }
        if (jobj.has("sdk_key")) {
            partner.setSdkKey(jobj.getString("sdk_key"));
        }
        // Ad placement can be set three times, by ad_placement, then placement_name, then
        // placement_id; with both ad_placement and placement_id present, placement_id is kept.
        if (jobj.has("ad_placement")) {
            partner.setAdPlacement(jobj.getString("ad_placement"));
        }
        if (jobj.has("placement_name")) {
            partner.setAdPlacement(jobj.getString("placement_name"));
        }
        // app_signature overwrites any sdk_key value read above.
        if (jobj.has("app_signature")) {
            partner.setSdkKey(jobj.getString("app_signature"));
        }
        // app_id sets both the ad unit and the app id; game_id below overwrites the ad unit again
        // but not the app id, so adunit_id loses to app_id, which loses to game_id.
        if (jobj.has("app_id")) {
            partner.setAdUnitId(jobj.getString("app_id"));
            partner.setAppId(jobj.getString("app_id"));
        }
        if (jobj.has("game_id")) {
            partner.setAdUnitId(jobj.getString("game_id"));
        }
        if (jobj.has("placement_id")) {
            partner.setAdPlacement(jobj.getString("placement_id"));
        }
        if (jobj.has("api_key")) {
            partner.setApiKey(jobj.getString("api_key"));
        }
        if (jobj.has("ad_space_name")) {
            partner.setAdSpaceName(jobj.getString("ad_space_name"));
        }
        if (jobj.has("secureadRequestURL") && jobj.getString("secureadRequestURL").startsWith("https://")) {
            partner.setSecureAdUrl(jobj.getString("secureadRequestURL"));
        } else if (partner.getPartnerName().equalsIgnoreCase(LVDOConstants.PARTNER.CHOCOLATE.toString())) {
            partner.setAdURLSecure(false);
        } else if (jobj.has("adRequestURL") && jobj.getString("adRequestURL").startsWith("https://")) {

            partner.setSecureAdUrl(jobj.getString("adRequestURL"));
        } else {
            partner.setAdURLSecure(false);
        }

        return partner;
    }
}
