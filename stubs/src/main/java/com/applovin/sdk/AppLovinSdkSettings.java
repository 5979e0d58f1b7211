// Stand-in for AppLovin's AppLovinSdkSettings: no settings are read.
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
