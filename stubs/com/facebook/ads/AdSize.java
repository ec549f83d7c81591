// Stand-in for the Audience Network SDK, which the registry does not serve; no ad server here.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
