// Stand-in for Facebook Audience Network's Ad: what every ad of the network is.
package com.facebook.ads;

public interface Ad {
}
