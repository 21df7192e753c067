// Stand-in for Google Mobile Ads (the mediation adapter base class).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
