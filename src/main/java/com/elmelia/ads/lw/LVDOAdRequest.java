/*
 * Collects the targeting and app data for one ad request. The app's package name is fixed at
 * construction, and the text fields are set through setters. getCOPPAConfig turns the COPPA enum
 * into the text the request carries. allowsPartner decides from partnerNames whether a given
 * network may serve. Both collections are returned as the fields themselves, so callers add test
 * devices and partners by changing them.
 */
package com.elmelia.ads.lw;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Targeting and app data sent with an ad request.
 */
public class LVDOAdRequest {

    public enum COPPA {
        ENABLE,
        DISABLE
    }

    public enum Gender {
        MALE,
        FEMALE
    }

    private final String appBundle;
    private boolean testModeEnabled;
    private String appStoreUrl;
    private String requester;
    private String appDomain;
    private String appName;
    private String category;
    private String publisherDomain;
    private String userAgent;
    private COPPA coppa;
    private String age;
    private String maritalStatus;
    private Gender gender;
    private Location location;
    /**
     * Final and created empty, so getTestDevices never returns null.
     */
    private final Collection<String> testDevices = new ArrayList<>();
    private final List<LVDOConstants.PARTNER> partnerNames = new ArrayList<>();

    public LVDOAdRequest(Context context) {
        // Taken once from the context, and there is no setter for it.
        appBundle = context.getPackageName();
    }

    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public void setTestModeEnabled(boolean testModeEnabled) {
        this.testModeEnabled = testModeEnabled;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    public String getRequester() {
        return requester;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPublisherDomain() {
        return publisherDomain;
    }

    public void setPublisherDomain(String publisherDomain) {
        this.publisherDomain = publisherDomain;
    }

    /**
     * The package name of the requesting app.
     */
    public String getAppBundle() {
        return appBundle;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * "True" when the request is child directed, "False" when not, null while unset.
     */
    public String getCOPPAConfig() {
        if (coppa == null) {
            return null;
        }
        // ENABLE gives "True" and DISABLE gives "False".
        return coppa == COPPA.ENABLE ? "True" : "False";
    }

    public void setCOPPAConfig(COPPA coppa) {
        this.coppa = coppa;
    }

    public String getAge() {
        return age;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public Gender getGender() {
        return gender;
    }

    public Location getLocation() {
        return location;
    }

    public Collection<String> getTestDevices() {
        return testDevices;
    }

    /**
     * The partners this request is limited to; empty means any partner.
     */
    public List<LVDOConstants.PARTNER> getPartnerNames() {
        return partnerNames;
    }

    /**
     * True when the request is not limited, is limited to ALL, or names the partner.
     */
    public boolean allowsPartner(String partnerName) {
        // An empty list places no limit on partners.
        if (partnerNames.isEmpty()) {
            return true;
        }
        for (LVDOConstants.PARTNER partner : partnerNames) {
            // An ALL entry matches any name, even null. Other entries match when their toString
            // equals partnerName ignoring case, so "x" and "X" match the same entry.
            if (partner == LVDOConstants.PARTNER.ALL || partner.toString().equalsIgnoreCase(partnerName)) {
                return true;
            }
        }
        // A list with entries but no match refuses the partner.
        return false;
    }
}
