/*
 * Shows one of four guides chosen by the "id" extra (1 to 4), setting a cover picture, a title
 * from string resources and the matching guide text from BTATA. It also slides the scroll view in
 * with an animation and asks AdsSetting for a banner and a native ad.
 */
package com.jallavex.yacine;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GuideActivity extends AppCompatActivity {
    ImageView cover;
    TextView title,guide;
    /**
     * Indexed by id-1, so pic1 belongs to id 1; its four entries match the four guides.
     */
    int [] pictures = {
            R.drawable.pic1,R.drawable.pic2,R.drawable.pic3,
            R.drawable.pic4};
    int id;
    Animation bottom_anim;
    RelativeLayout nativeguide;
    RelativeLayout banner;
    ScrollView scrol;
    AdsSetting ads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        scrol = findViewById(R.id.scrol);
        nativeguide = findViewById(R.id.nativeguide);
        bottom_anim = AnimationUtils.loadAnimation(this,R.anim.bottom_anim);
        scrol.setAnimation(bottom_anim);
        banner = findViewById(R.id.banner);
        // Built here without fanorunity checks, so it relies on SplashActivity having filled BTATA
        // earlier in the same process.
        ads = new AdsSetting(GuideActivity.this,getApplicationContext());
        ads.loadBannerAndShow(banner,BTATA.fanbanner);
        ads.showFanNativeAd(nativeguide,BTATA.fannative);
        cover = findViewById(R.id.cover);
        title=findViewById(R.id.title);
        guide = findViewById(R.id.guide);
        // MainActivity's four listeners send 1 to 4; both lookups below turn it into a zero-based
        // index.
        id = getIntent().getIntExtra("id",0);
        initializeGuide(id-1);
        readGuide(id-1);
    }

    /**
     * Expects a zero-based index from 0 to 3, which matches both the pictures array and the switch
     * cases.
     */
    private void initializeGuide(int index) {
        cover.setImageResource(pictures[index]);
        switch(index){
            case 0:
                title.setText(getString(R.string.guide1title));
                break;
            case 1:
                title.setText(getString(R.string.guide2title));
                break;
            case 2:
                title.setText(getString(R.string.guide3title));
                break;
            case 3:
                title.setText(getString(R.string.guide4title));
                break;
        }
    }

    /**
     * Uses the same zero-based index as initializeGuide, but the texts come from the BTATA fields
     * that SplashActivity read from its JSON response, not from resources.
     */
    void readGuide(int input){
        switch (input){
            case 0:
                guide.setText(BTATA.guide1);
                break;
            case 1:
                guide.setText(BTATA.guide2);
                break;
            case 2:
                guide.setText(BTATA.guide3);
                break;
            case 3:
                guide.setText(BTATA.guide4);
                break;
        }
    }
}
