package com.elmelia.ads.lw.unityads;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {}
