package com.elmelia.ads.lw.vungle;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
