/*
 * Shows a list of apps from a single JSON request, with a banner ad and a link to the news list,
 * and does no paging. onCreate reads the server base from shared preferences and builds a fixed
 * query URL, then sets up the toolbar, the list and the request. Each successful response replaces
 * mApps with the parsed list and installs a new adapter for it, so earlier contents are dropped
 * rather than appended. A failed request hides the spinner and shows an error toast.
 */
package app.notepad.catnotes.appinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notepad.catnotes.R;
import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.appnews.ActivityNewsListByCategory;
import app.notepad.catnotes.configs.Configs;
import app.notepad.catnotes.prefs.Prefs;
import app.notepad.catnotes.utils.Tools;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppsActivityAlt extends AppCompatActivity {
    // Banner AdMob
    CardView adContainer;
    private AdView adviewbanner;
    // Json Source
    private static String TAG = "AppsActivityAlt";
    /**
     * A separate static from AppsActivity's field of the same name; onCreate overwrites it from
     * the apps_server preference.
     */
    public static String SERVER_URLAPPS = "https://news.example";
    private ProgressBar mProgressBar;
    private ArrayList<ServerApps.App> mApps;
    private AppsAdapter mAdapter;
    private RecyclerView rvApps;
    private SharedPreferences mSharedPreferences;
    /**
     * Unlike the paging activity, the query is fixed and nothing is appended to it; onCreate
     * rebuilds it on the stored server base.
     */
    private String urlJsonArry = "https://news.example/appsapi.php?latest_apps=70";
    //Show category
    private TextView shownews;
    private Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        prefs = new Prefs(this);
        shownews = findViewById(R.id.shownews);
        shownews.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AppsActivityAlt.this.getApplicationContext(), ActivityNewsListByCategory.class);
                startActivity(intent);
            }
        });

        adContainer = findViewById(R.id.ad_container);
        // Relies on prefs being created just above, since the banner checks the purchase flag.
        prepareAdmobBanner();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SERVER_URLAPPS = mSharedPreferences.getString("apps_server", getString(R.string.apps_server));
        urlJsonArry = SERVER_URLAPPS + "/appsapi.php?latest_apps=70";

        // initView must run first so that mProgressBar and rvApps exist when the response arrives.
        initToolbar();
        initView();
        initData();

    }
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Tools.systemBarLolipop(this);
    }

    private void initView() {

        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);

        rvApps = findViewById(R.id.rvApps);
        rvApps.setLayoutManager(new LinearLayoutManager(this));
        rvApps.setHasFixedSize(true);

        // mApps has not been assigned yet at this point; the list that is actually shown comes
        // with the new adapter installed in the response listener.
        mAdapter = new AppsAdapter(this,mApps);
        rvApps.setAdapter(mAdapter);


    }

    private void initData() {

        makeJsonObjectRequest();
    }



    @Override
    public void finish() {
        super.finish();
        // Every finish, including the toolbar back button, plays the fade-in and slide-out-left
        // exit animation.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_left);
    }

    /**
     * Parses a full response, takes its apps list as mApps and swaps in a new adapter;
     * syncLatestApps calls it.
     */
    private void showApps(String json) {

        ServerApps ServerApps = new Gson().fromJson(json, ServerApps.class);
        mApps = ServerApps.apps;
        mAdapter = new AppsAdapter(this, mApps);
        rvApps.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Sends the one list request; no load-more listener is registered, so this is the only fetch
     * made from onCreate.
     */
    private void makeJsonObjectRequest() {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
                urlJsonArry, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        if (response == null) {


                            return;
                        }

                        // Building a new adapter instead of notifying the old one discards the
                        // previous list; if parsing throws, the exception is only printed and the
                        // spinner stays visible.
                        try {
                            String json = response.toString();
                            ServerApps ServerApps = new Gson().fromJson(json, ServerApps.class);
                            mApps = ServerApps.apps;
                            mAdapter = new AppsAdapter(AppsActivityAlt.this, mApps);
                            rvApps.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            mProgressBar.setVisibility(View.GONE);

                        } catch (Exception e) {

                            e.printStackTrace();


                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                if (mProgressBar.isShown()) {

                    mProgressBar.setVisibility(View.GONE);

                }
                // Unlike AppsActivity's paging request, a failure here is reported to the user
                // with an error toast.
                Toasty.error(AppsActivityAlt.this, getResources().getString(R.string.connectionfailed), Toast.LENGTH_LONG).show();
            }
        });

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Same request as makeJsonObjectRequest, routed through showApps; on failure it also hides the
     * spinner and shows an error toast.
     */
    private void syncLatestApps() {


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
                urlJsonArry, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        if (response == null) {

                            return;
                        }
                        try {
                            showApps(response.toString());

                            mProgressBar.setVisibility(View.GONE);

                        } catch (Exception e) {

                            Log.e("Error", "Downloaderror" + e);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

                if (mProgressBar.isShown()) {

                    mProgressBar.setVisibility(View.GONE);

                }

                Toasty.error(AppsActivityAlt.this, getResources().getString(R.string.connectionfailed), Toast.LENGTH_LONG).show();

            }
        });

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(jsonObjReq);
    }
    /**
     * Same banner setup as in AppsActivity: the container is hidden for buyers, and everyone else
     * gets a SMART_BANNER loaded immediately.
     */
    private void prepareAdmobBanner() {
        if (prefs.isPurchased()) {
            adContainer.setVisibility(View.GONE);

        } else {
            adContainer.setVisibility(View.VISIBLE);
            // Setting npa to 1 requests non-personalized ads when Configs turns personalized ads
            // off.
            if (Configs.showPersonalizedAds == false) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adviewbanner = new AdView(this);

                adviewbanner.setAdSize(AdSize.SMART_BANNER);
                adviewbanner.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                adContainer.addView(adviewbanner);
                // Request for Ads
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

                // Load ads into Banner Ads
                adviewbanner.loadAd(adRequest);


            } else {
                adviewbanner = new AdView(this);
                adviewbanner.setAdSize(AdSize.SMART_BANNER);
                adviewbanner.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                adContainer.addView(adviewbanner);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adviewbanner.loadAd(adRequest);
            }

        }
    }
}
