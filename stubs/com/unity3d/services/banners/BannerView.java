// Stand-in for the Unity Ads banner, which no registry here serves: an empty view that loads no ad.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {
    /**
     * Placement and size ignored here.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void load() {
    }
}
