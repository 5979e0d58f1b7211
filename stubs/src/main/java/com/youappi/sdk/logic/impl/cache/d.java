// Stand-in for the YouAppi SDK's ad cache type.
package com.youappi.sdk.logic.impl.cache;

public interface d {
}
