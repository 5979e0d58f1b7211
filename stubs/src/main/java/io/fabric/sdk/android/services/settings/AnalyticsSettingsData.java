// Stand-in for Fabric's AnalyticsSettingsData: the analytics settings (none are read).
package io.fabric.sdk.android.services.settings;

public class AnalyticsSettingsData {
}
