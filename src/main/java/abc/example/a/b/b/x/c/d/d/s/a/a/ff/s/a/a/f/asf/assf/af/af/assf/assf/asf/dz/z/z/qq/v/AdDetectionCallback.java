/*
 * Interprets the string returned by a JavaScript evaluation in AdWebView. Null, "null" or "false"
 * count as a miss: the search is rescheduled, and once the attempt count reaches 150,
 * onAdSearchFailed is called as well. "true" sets the found flag and calls onAdFound only the
 * first time, then reschedules. Any other value is just logged and schedules nothing further.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.util.Log;
import android.webkit.ValueCallback;

final class AdDetectionCallback
  implements ValueCallback<String>
{
  private AdWebView host;
  
  AdDetectionCallback(AdWebView paramAdWebView)
  {
    this.host = paramAdWebView;
  }
  
  @Override
  public final void onReceiveValue(String str)
  {
    if ((str == null) || (str.equalsIgnoreCase("null")) || (str.equalsIgnoreCase("false")))
    {
      LogSink.log(Log.DEBUG, "JavaScriptBridge", this.host, new StringBuilder("Received value is:")
          .append(str == null ? "null" : "(String)" + String.valueOf(str)).toString());
      // Stop looking for the ad after too many unsuccessful attempts
      if (this.host.getSearchAttempts() >= 150)
      {
        LogSink.log(Log.DEBUG, "JavaScriptBridge", this.host, "Giving up on finding ad");
        this.host.onAdSearchFailed();
      }
      this.host.scheduleNextSearch();
      // Only a literal "false" sets the bridge flag, and only while it is still unset; null or
      // "null" leave it as it is.
      if ((str != null) && (str.equalsIgnoreCase("false")) && (!this.host.isBridgeConnected()))
      {
        this.host.setBridgeConnected(true);
        LogSink.log(Log.DEBUG, "JavaScriptBridge", this.host, "Bridge connection established");
      }
      return;
    }
    if (str.equalsIgnoreCase("true"))
    {
      // This check keeps onAdFound to a single call when repeated "true" results arrive.
      if (!this.host.isAdFound())
      {
        this.host.setAdFound(true);
        LogSink.log(Log.DEBUG, "JavaScriptBridge", this.host, "Javascript has found ad");
        this.host.onAdFound();
      }
      this.host.scheduleNextSearch();
      return;
    }
    LogSink.log(Log.DEBUG, "JavaScriptBridge", this.host, "Received unusual value from Javascript:" + String.valueOf(str));
  }
}
