/*
 * Holds one ad configuration as mutable fields with package-private accessors, plus a list of
 * Partner entries. Nothing is validated: strings stay null and flags false until a setter runs,
 * and values are stored exactly as passed in.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.Partner;

import java.util.ArrayList;
import java.util.List;

class AdConfig {

	private String id;
	private String name;
	private String label;
	private boolean enabled;
	private String url;
	private String secureUrl;

	/**
	 * Starts as an empty list, so getPartners returns a usable list until setPartners swaps in
	 * another reference. The setter stores the given list itself and does not copy it.
	 */
	private List<Partner> partners = new ArrayList<Partner>();

	
	String getId() {
		return id;
	}

	void setId(String id) {
		this.id = id;
	}

	List<Partner> getPartners() {
		return partners;
	}

	void setPartners(List<Partner> partners) {
		this.partners = partners;
	}
	
	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}
	
	String getLabel() {
		return label;
	}

	void setLabel(String label) {
		this.label = label;
	}
	
	String getUrl() {
		return url;
	}

	void setUrl(String url) {
		this.url = url;
	}

	boolean isEnabled() {
		return enabled;
	}

	void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	void setSecureUrl(final String secureUrl) {
		this.secureUrl = secureUrl;
	}

	String getSecureUrl(){
		return secureUrl;
	}


	private String auctionId;
	private String tracker;
	private String rewardUrl;
	/**
	 * Kept as a raw String rather than a boolean, so whatever text the config supplied is passed
	 * through unchanged.
	 */
	private String coppa;
	/**
	 * The config's S2S flag: the reward callback is signed with the publisher secret.
	 */
	private boolean s2s;

	String getAuctionId() {
		return auctionId;
	}

	void setAuctionId(String auctionId) {
		this.auctionId = auctionId;
	}

	String getTracker() {
		return tracker;
	}

	void setTracker(String tracker) {
		this.tracker = tracker;
	}

	String getRewardUrl() {
		return rewardUrl;
	}

	/**
	 * Despite its different name, this setter writes the same field that getRewardUrl reads.
	 */
	void setRewardCompleteUrl(String rewardUrl) {
		this.rewardUrl = rewardUrl;
	}

	String getCoppa() {
		return coppa;
	}

	void setCoppa(String coppa) {
		this.coppa = coppa;
	}

	boolean isS2S() {
		return s2s;
	}

	void setS2S(boolean s2s) {
		this.s2s = s2s;
	}
}
