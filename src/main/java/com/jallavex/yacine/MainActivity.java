/*
 * Shows a menu of four guide titles, each opening GuideActivity through AdsSetting.showInters with
 * an "id" extra from 1 to 4. On creation it builds one AdsSetting, preloads the interstitial, and
 * requests native ads for two containers.
 */
package com.jallavex.yacine;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    TextView title1,title2,title3,title4;
    Animation leftAnim,rightAnim;
    RelativeLayout nativefan1,nativefan2;
    AdsSetting ads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created before the listeners, so every click reuses this instance and the interstitial
        // it preloads.
        ads = new AdsSetting(MainActivity.this,getApplicationContext());
        nativefan2 = findViewById(R.id.nativefan2);
        nativefan1 = findViewById(R.id.nativefan1);
        //load inters
        ads.loadIntersFb(BTATA.faninters);
        //show fan native
        ads.showFanNativeAd(nativefan1,BTATA.fannative);
        // The second container makes its own NativeAd request with the same placement id.
        ads.showFanNativeAd(nativefan2,BTATA.fannative);

        leftAnim = AnimationUtils.loadAnimation(this,R.anim.left_anim);
        rightAnim=AnimationUtils.loadAnimation(this,R.anim.right_anim);
        title1 = findViewById(R.id.title1);
        title2 =findViewById(R.id.title2);
        title3 =findViewById(R.id.title3);
        title4 =findViewById(R.id.title4);

        title1.setText(getString(R.string.guide1title));
        title2.setText(getString(R.string.guide2title));
        title3.setText(getString(R.string.guide3title));
        title4.setText(getString(R.string.guide4title));
        // The two Animation objects are shared, so titles 1 and 3 run the left animation together
        // and titles 2 and 4 run the right one together.
        title1.setAnimation(leftAnim);
        title2.setAnimation(rightAnim);
        title3.setAnimation(leftAnim);
        title4.setAnimation(rightAnim);
        title1.setOnClickListener(view -> {
            // The id is one-based; GuideActivity subtracts 1 to index its picture and text.
            ads.showInters(new Intent(getApplicationContext(), GuideActivity.class).putExtra("id",1));

        });
        title2.setOnClickListener(view -> {
            ads.showInters(new Intent(getApplicationContext(),GuideActivity.class).putExtra("id",2));
        });
        title3.setOnClickListener(view -> {
            ads.showInters(new Intent(getApplicationContext(),GuideActivity.class).putExtra("id",3));
        });
        title4.setOnClickListener(view -> {
            ads.showInters(new Intent(getApplicationContext(),GuideActivity.class).putExtra("id",4));
        });
    }
}
