/*
 * Fills a tracking URL template from the current mediator and response status. Each placeholder
 * token is replaced with the partner id, response time, yield, status code or measure code, and a
 * version parameter is appended. Set the mediator and the status values before calling buildUrl.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.Mediator;

/**
 * Utility class to build the logging url
 *
 */
public class TrackingUrlBuilder {

    private Mediator mediator;
    private LVDOConstants.ResponseStatus statusValues;

    public void setStatusValues(LVDOConstants.ResponseStatus values) {
        statusValues = values;
    }

    public Mediator getMediator() {
        return mediator;
    }

    public void setMediator(Mediator mediator) {
        this.mediator = mediator;
    }

    public String buildUrl() {
        String base_url = "", yield;
        String partner_id = "";
        String response_time = "";
        yield = "";

        // With no mediator the template is empty, so no token matches and only the version suffix
        // is returned.
        if (mediator != null) {
            base_url = mediator.getUrl();
            partner_id = mediator.mPartner.getPartnerId();
            response_time = String.valueOf(mediator.getResponseTime());
            yield = String.valueOf(mediator.mPartner.getYield());
        }

        // String.replace swaps every occurrence of a token. Example:
        // "…?p=PARTNER_ID&t=RESPONSE_TIME" with partner id "42" and response time 150 becomes
        // "…?p=42&t=150".
        if (base_url.contains("PARTNER_ID")) {
            base_url = base_url.replace("PARTNER_ID", partner_id);
        }
        if (base_url.contains("RESPONSE_TIME")) {
            base_url = base_url.replace("RESPONSE_TIME", response_time);
        }
        if (base_url.contains("YIELD")) {
            base_url = base_url.replace("YIELD", yield);
        }
        if (base_url.contains("STATUS")) {
            base_url = base_url.replace("STATUS", statusValues.getStatusCode());
        }
        if (base_url.contains("MEASURE")) {
            base_url = base_url.replace("MEASURE", statusValues.getMeasureCode());
        }
        // The suffix starts with '&', so the template is expected to already carry a query string.
        return base_url + "&v=2.5.5.1";
    }


}
