// Stand-in for MoPub's MoPubReward: the reward of a finished rewarded video.
package com.mopub.common;

public class MoPubReward {
}
