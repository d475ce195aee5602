// Stand-in for the Unity Ads banner size, which no registry here serves.
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Sizes ignored here.
     */
    public UnityBannerSize(int width, int height) {
    }
}
