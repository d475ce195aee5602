/*
 * Fetches the settings JSON with Volley, copies its fields into BTATA, and shows a welcome button
 * and a native ad only after both the three-second delay has passed and the response has been
 * parsed, whichever comes last. The flags waited and answered link the delayed Runnable and the
 * response callback: the timer runs reveal once, and a response that arrives later runs it again.
 * Tapping welcome opens MainActivity and finishes this screen.
 */
package com.jallavex.yacine;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;

public class SplashActivity extends AppCompatActivity {
    AdsSetting ads;
    RelativeLayout nativefan,prolayout;
    TextView welcome;
    Handler handler = new Handler();
    Runnable reveal;
    /**
     * waited is set by the first run of reveal; answered is set by either Volley callback.
     */
    boolean waited,answered;
    JsonObjectRequest obj;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //get data
        getData();

        nativefan = findViewById(R.id.nativefan);
        prolayout = findViewById(R.id.prolayout);
        welcome = findViewById(R.id.welcome);
        welcome.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        });
        // After 3000 ms, or when the settings response comes later, a non-null fanorunity signals
        // that it was parsed; otherwise a toast is shown if the network is down or the request
        // has been answered.
        reveal = () -> {
            waited = true;
            if(networkOk()&&BTATA.fanorunity!=null){
                welcome.setVisibility(View.VISIBLE);
                // prolayout is emptied so its children disappear once the settings are ready.
                prolayout.removeAllViews();
                // Built only here, after fanorunity is known to be set, because the AdsSetting
                // constructor compares that field.
                ads = new AdsSetting(SplashActivity.this,getApplicationContext());
                ads.showFanNativeAd(nativefan,BTATA.fannative);
                nativefan.setVisibility(View.VISIBLE);
            }else if(!networkOk()||answered){
                Toast.makeText(getApplicationContext(), "No Network", Toast.LENGTH_SHORT).show();
            }
        };
        // Runs reveal on this thread's looper after a minimum splash time of 3000 ms.
        handler.postDelayed(reveal,3000);
    }
    @Override
    protected void onDestroy() {
        // Removing the pending reveal and cancelling the request stop either one from reaching the
        // views after the activity is destroyed.
        handler.removeCallbacks(reveal);
        obj.cancel();
        requestQueue.stop();
        super.onDestroy();
    }
    private void getData() {
        // A null request body makes this a GET; the URL comes from a string resource.
        obj = new JsonObjectRequest(getString(R.string.jsonurl), null, response ->{
            answered=true;
            try {
                // Fields are read in order, so a missing key throws at that field and leaves it
                // and every later field unchanged.
                BTATA.fanorunity=response.getString("fanorunity");
                BTATA.unityid=response.getString("unityid");
                BTATA.unitybanner=response.getString("unitybanner");
                BTATA.unityinters=response.getString("unityinters");
                BTATA.fanbanner=response.getString("fanbanner");
                BTATA.faninters=response.getString("faninters");
                BTATA.fannative=response.getString("fannative");
                //guide
                BTATA.guide1=response.getString("guide1");
                BTATA.guide2=response.getString("guide2");
                BTATA.guide3=response.getString("guide3");
                BTATA.guide4=response.getString("guide4");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // reveal runs again here only if the timer has already fired; otherwise the pending
            // timer will run it.
            if(waited) reveal.run();
        }, error ->{
            // With answered set and fanorunity still null, any later run of reveal takes the toast
            // branch.
            answered=true;
            Toast.makeText(getApplicationContext(), "Error Try Again", Toast.LENGTH_SHORT).show();
        });
        // Caching is turned off and the cache cleared, so each launch fetches the settings from
        // the network.
        obj.setShouldCache(false);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(obj);
    }
    boolean networkOk(){
        ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = connect.getActiveNetworkInfo();
        // Counts as online while connected or still connecting; a null active network counts as
        // offline.
        return net != null && net.isConnectedOrConnecting();
    }
}
