/*
 * Holds one ad partner's configuration as mutable fields that are filled through setters and read
 * by the mediation code. Yield is stored as raw text and parsed on each getYield call, falling
 * back to zero when parsing fails. yieldPriorityEquals compares two partners by parsed yield and
 * priority, and toString builds a one-line summary for logs.
 */
package com.elmelia.ads.lw;

public class Partner {

	private String partnerId;
	private String adUnitId;
	private String accountId;
	private String partnerName;
	private String type;
	private String zoneId;
	private String secureAdUrl;
	private String adSpaceName;
	private String adPlacement;
	private String sdkKey;
	private String apiKey;
	private String appKey;
	private String appId;
	private String mediatorClassName;

	private int priority;
	/**
	 * Kept as text; with this default, getYield returns 0.0 until setYield is called.
	 */
	private String yieldValue = "0.0";
	/**
	 * Stays -1 until setEfficiency is called.
	 */
	private float efficiency = -1;

	/**
	 * Defaults to true. It is separate from secureAdUrl, which is a string read through
	 * getAdURLSecure().
	 */
	private boolean adURLSecure = true;

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Parses on every call. For example "1.5" gives 1.5f, while null, empty or non-numeric text
	 * such as "abc" is caught, logged, and gives 0.0f.
	 */
	public float getYield() {

		float ret = 0.0f;
		try {
			ret = Float.valueOf(yieldValue);
		} catch (Exception e) {
			ElmeliaLogger.e("Partner", "Incorrect yield value.");
		}
		return ret;
	}

	public void setYield(String yield) {
		this.yieldValue = yield;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isAdURLSecure() {
		return adURLSecure;
	}

	public void setAdURLSecure(boolean adURLSecure) {
		this.adURLSecure = adURLSecure;
	}

	/**
	 * Float.compare differs from ==: two NaN yields compare equal, and 0.0 and -0.0 do not. For
	 * example, yields "2.0" and "2" with the same priority are equal. other must be non-null.
	 */
	public boolean yieldPriorityEquals(Partner other) {
		return Float.compare(other.getYield(), getYield()) == 0
				&& other.getPriority() == getPriority();
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	/**
	 * Shares its name with the boolean isAdURLSecure but returns the secureAdUrl string set by
	 * setSecureAdUrl.
	 */
	public String getAdURLSecure() {
		return secureAdUrl;
	}

	public void setSecureAdUrl(String secureAdUrl) {
		this.secureAdUrl = secureAdUrl;
	}

	public String getAdSpaceName() {
		return adSpaceName;
	}

	public void setAdSpaceName(String adSpaceName) {
		this.adSpaceName = adSpaceName;
	}

	public String getAdPlacement() {
		return adPlacement;
	}

	public void setAdPlacement(String adPlacement) {
		this.adPlacement = adPlacement;
	}

	public String getSdkKey() {
		return sdkKey;
	}

	public void setSdkKey(String sdkKey) {
		this.sdkKey = sdkKey;
	}

	public String getApiKey() {
		return apiKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public float getEfficiency() {
		return efficiency;
	}

	public void setEfficiency(float efficiency) {
		this.efficiency = efficiency;
	}

	public void setMediatorClassName(String mediatorClassName) {
		this.mediatorClassName = mediatorClassName;
	}

	public String getMediatorClassName() {
		return mediatorClassName;
	}

	/**
	 * Null fields print as "null"; partnerId, yield, priority, efficiency and mediatorClassName are left
	 * out.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(partnerName).append(" ").append(type).append(" adUnitId: [")
		.append(adUnitId).append("] accountId [").append(accountId)
		.append("] zoneId [").append(zoneId)
		.append("] adSpaceName [").append(adSpaceName)
		.append("] adPlacement [").append(adPlacement).append("] ")
		.append(" sdkKey [").append(sdkKey).append("] apiKey [").append(apiKey)
		.append("] appKey [").append(appKey).append("] appId [").append(appId)
		.append("]");
		return sb.toString();
	}

}
