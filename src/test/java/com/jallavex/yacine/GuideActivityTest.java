/*
 * Drives MainActivity's title clicks and GuideActivity's setup under Robolectric, with the ad
 * network chosen by the value put in BTATA.fanorunity before each activity starts. guideList fills
 * the BTATA fields the screens read and builds the list. assertOpensGuide then takes the next
 * started activity, checks it is GuideActivity with the clicked title's id, and checks the dialog
 * is gone. guide reuses guideList only to fill BTATA, then starts GuideActivity on an intent
 * carrying id 3.
 */
package com.jallavex.yacine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.ads.AdView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private static MainActivity guideList(String network) {
        BTATA.fanorunity = network;
        BTATA.unityinters = "inters";
        BTATA.guide3 = "Third guide text";
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void assertOpensGuide(MainActivity main, int id) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // start; a missing extra reads as 0.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("id", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fanTitleOpensItsGuideOnceTheInterstitialFails() {
        MainActivity main = guideList("fan");
        main.title2.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The guide starts only after 1 s of main-looper time, and the dialog stays up until then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpensGuide(main, 2);
    }

    @Test
    public void unityTitleShowsAReadyInterstitialOrRequestsOneAndOpensItsGuide() {
        MainActivity main = guideList("unity");
        main.title3.performClick();
        // With this stub, show removes a placement and load adds it. Not ready after the first
        // click and ready after the second shows that one click used a ready ad and the other
        // requested one, and both clicks still open their guide.
        assertFalse(UnityAds.isReady("inters"));
        assertOpensGuide(main, 3);

        main.title4.performClick();
        assertTrue(UnityAds.isReady("inters"));
        assertOpensGuide(main, 4);
    }

    @Test
    public void withoutANetworkTitleOpensItsGuideAtOnce() {
        MainActivity main = guideList("none");
        main.title1.performClick();
        assertOpensGuide(main, 1);
    }

    private static GuideActivity guide(String network) {
        guideList(network);
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("id", 3);
        return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
    }

    @Test
    public void guideShowsItsPictureTitleAndTextWithTheNetworksBanner() {
        GuideActivity guide = guide("fan");
        assertEquals(R.drawable.pic3, shadowOf(guide.cover.getDrawable()).getCreatedFromResId());
        assertEquals(guide.getString(R.string.guide3title), guide.title.getText().toString());
        assertEquals("Third guide text", guide.guide.getText().toString());
        assertTrue(guide.banner.getChildAt(0) instanceof AdView);

        assertTrue(guide("unity").banner.getChildAt(0) instanceof BannerView);
        assertEquals(0, guide("none").banner.getChildCount());
    }
}
