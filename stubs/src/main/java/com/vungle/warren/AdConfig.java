// Stand-in for Vungle's AdConfig: play options (callers pass none).
package com.vungle.warren;

public class AdConfig {
}
