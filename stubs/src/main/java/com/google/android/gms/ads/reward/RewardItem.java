// Stand-in for Google Mobile Ads' RewardItem: the reward a finished rewarded video grants.
package com.google.android.gms.ads.reward;

/**
 * No type or amount, unlike the SDK's.
 */
public class RewardItem {
}
