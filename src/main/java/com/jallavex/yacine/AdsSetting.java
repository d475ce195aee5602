/*
 * Wraps two ad SDKs behind one helper, picking at each call between the Audience Network classes
 * and Unity Ads by the shared string BTATA.fanorunity ("fan" or "unity"); any other value makes
 * the banner and native calls do nothing and makes showInters only navigate. Though it extends
 * Activity, it is created with new and works through the activity and context passed in. In "fan"
 * mode loadIntersFb must run before showInters, because showInters reads the interstitialAd field
 * that loadIntersFb creates. showInters puts up a loading dialog and, in every branch, dismisses
 * it and starts the given Intent, either at once or from the ad listener's dismissal or error
 * callback.
 */
package com.jallavex.yacine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class AdsSetting extends Activity {
    Activity activity;
    Context context;
    /**
     * Stays null until loadIntersFb runs; each call to loadIntersFb replaces it.
     */
    InterstitialAd interstitialAd;
    /**
     * Holds the last Unity banner built by loadBannerAndShow; each call replaces it.
     */
    BannerView bannerView;

    /**
     * Only the SDK matching fanorunity is initialised, and the equals calls need fanorunity to be
     * non-null, so BTATA must be filled first; SplashActivity builds its instance only after that
     * field is set.
     */
    AdsSetting(Activity activity, Context context){
        this.context =context;
        this.activity =activity;
        if(BTATA.fanorunity.equals("fan")){
            AudienceNetworkAds.initialize(context);
        }else if(BTATA.fanorunity.equals("unity")){
            UnityAds.initialize(activity, BTATA.unityid,true);
        }
        // Both Unity placements are requested whichever SDK was chosen above.
        UnityAds.load(BTATA.unityinters);
        UnityAds.load(BTATA.unitybanner);
    }
    /**
     * Adds a 50-high banner to rela; in "fan" mode id is the placement, while in "unity" mode id
     * is not used and BTATA.unitybanner is used with a 320x50 size.
     */
    void loadBannerAndShow(RelativeLayout rela, String id){
        if(BTATA.fanorunity.equals("fan")){
            AdView adView = new AdView(context, id,AdSize.BANNER_HEIGHT_50);
            rela.addView(adView);
            adView.loadAd();
        }else if(BTATA.fanorunity.equals("unity")){
            bannerView = new BannerView(activity,BTATA.unitybanner,
                    new UnityBannerSize(320, 50));
            bannerView.load();
            rela.addView(bannerView);

        }
    }
    /**
     * Reaches the target Activity by one of four routes: ad already loaded, ad loaded on demand,
     * Unity, or no ads.
     */
    void showInters(Intent intent){
        ///////////dialog loading
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_loading);
        // Not cancelable, so the user cannot dismiss the dialog while an ad is still loading.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        if(BTATA.fanorunity.equals("fan")){
            // Already loaded: the new Activity is started first and the interstitial is shown
            // right after it.
            if (interstitialAd.isAdLoaded()) {
                if(dialog.isShowing()){dialog.dismiss();}
                activity.startActivity(intent);
                interstitialAd.show();
            }else{
                // Not loaded yet: the ad is reloaded with a listener, and navigation waits for the
                // ad to be dismissed or to fail, so the dialog stays up during the load.
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        if(dialog.isShowing()){dialog.dismiss();}
                                        activity.startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        if(dialog.isShowing()){dialog.dismiss();}
                                        activity.startActivity(intent);
                                    }

                                    // Showing here leaves navigation to onInterstitialDismissed
                                    // once the user closes the ad.
                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Interstitial ad is loaded and ready to be displayed
                                        interstitialAd.show();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Ad clicked callback
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Ad impression logged callback
                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        // Interstitial displayed callback
                                    }

                                }).build());
            }
        }else if(BTATA.fanorunity.equals("unity")){
            // The Unity route never waits: it shows the ad if ready, otherwise only starts a load
            // that later calls can use, and navigates right away either way.
            if (UnityAds.isReady(BTATA.unityinters)) {
                UnityAds.show(activity, BTATA.unityinters);
            } else {
                UnityAds.load(BTATA.unityinters);

            }
            if(dialog.isShowing()){dialog.dismiss();}
            activity.startActivity(intent);
        }else{
            // Any other fanorunity value skips ads and navigates.
            if(dialog.isShowing()){dialog.dismiss();}
            activity.startActivity(intent);
        }
    }
    /**
     * Uses the application context; in "fan" mode this must run before showInters.
     */
    public void loadIntersFb(String id){
        interstitialAd = new InterstitialAd(activity.getApplicationContext(), id);
        interstitialAd.loadAd();
    }

    /**
     * Acts only when fanorunity is "fan"; the container is filled later, when the ad loads, and is
     * left unchanged if loading fails.
     */
    public void showFanNativeAd(RelativeLayout adContainer, String id) {
        if(BTATA.fanorunity.equals("fan")){
            // Instantiate a NativeAd object.
            NativeAd nativeAd = new NativeAd(context, id);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    View adView = NativeAdView.render(context, nativeAd);
                    // Add the Ad view into the ad container.
                    adContainer.removeAllViews();
                    // The container is cleared first so later loads replace the old ad instead of
                    // stacking; the rendered ad fills the width at a fixed 600 px height.
                    adContainer.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 600));
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Request an ad
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
    }
}
