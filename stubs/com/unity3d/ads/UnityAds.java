// Stand-in for the Unity Ads SDK, which no registry here serves: it draws no ad. load marks a
// placement ready, isReady tells, show uses it up.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static final Set<String> ready = new HashSet<>();

    /**
     * Empty here, whereas the real SDK starts its initialization.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    public static void load(String placementId) {
        ready.add(placementId);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        ready.remove(placementId);
    }
}
