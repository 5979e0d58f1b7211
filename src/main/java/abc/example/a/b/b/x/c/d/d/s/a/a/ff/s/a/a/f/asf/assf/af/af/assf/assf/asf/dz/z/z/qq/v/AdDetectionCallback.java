package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.webkit.ValueCallback;

/**
 * Handles each result of the ad-finding script run in the host view, treating null, "null" and
 * "false" as not found and "true" as found.
 */
final class AdDetectionCallback
  implements ValueCallback
{
  private AdWebView host;
  
  AdDetectionCallback(AdWebView paramAdWebView)
  {
    this.host = paramAdWebView;
  }
  
  @Override
  public final void onReceiveValue(Object paramObject)
  {
    String str = (String)paramObject;
    // A null result counts as not found, so the later branch can call equalsIgnoreCase on str
    // without a null check.
    if ((str == null) || (str.equalsIgnoreCase("null")) || (str.equalsIgnoreCase("false")))
    {
      LogSink.log(3, "JavaScriptBridge", this.host, new StringBuilder("Received value is:")
          .append(str == null ? "null" : "(String)" + String.valueOf(str)).toString());
      // Stop looking for the ad after too many unsuccessful attempts
      if (AdWebView.access$2400(this.host) >= 150)
      {
        LogSink.log(3, "JavaScriptBridge", this.host, "Giving up on finding ad");
        this.host.onAdSearchFailed();
      }
      AdWebView.access$2500(this.host);
      // Only a literal "false" (not null or "null") marks the bridge as connected, and only the
      // first time the host reports it unconnected.
      if ((str != null) && (str.equalsIgnoreCase("false")) && (!AdWebView.access$2600(this.host)))
      {
        AdWebView.access$2700(this.host);
        LogSink.log(3, "JavaScriptBridge", this.host, "Bridge connection established");
      }
      return;
    }
    if (str.equalsIgnoreCase("true"))
    {
      // The found callback fires once; later "true" results skip it.
      if (!AdWebView.access$2800(this.host))
      {
        AdWebView.access$2900(this.host);
        LogSink.log(3, "JavaScriptBridge", this.host, "Javascript has found ad");
        this.host.onAdFound();
      }
      AdWebView.access$3000(this.host);
      return;
    }
    LogSink.log(3, "JavaScriptBridge", this.host, "Received unusual value from Javascript:" + String.valueOf(str));
  }
}
