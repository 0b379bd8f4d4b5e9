/*
 * Stand-in for Google Mobile Ads' reward, which is not served here; the app reads nothing of it.
 */
package com.google.android.gms.ads.reward;

/**
 * Without the library's getType and getAmount.
 */
public interface RewardItem {
}
