// Stand-in for Google Mobile Ads (rewarded ads' reward).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
