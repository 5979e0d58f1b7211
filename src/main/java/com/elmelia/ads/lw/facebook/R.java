package com.elmelia.ads.lw.facebook;

public final class R {
}
