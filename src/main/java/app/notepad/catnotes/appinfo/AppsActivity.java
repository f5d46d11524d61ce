/*
 * Shows a scrolling list of apps fetched page by page from a JSON endpoint, with a banner ad and a
 * link to the news list. onCreate reads the server base from shared preferences and builds the
 * request URL. It then sets up the toolbar, the list and a first request at offset 0. Each later
 * page is requested when the adapter reports load-more, using the current list size as the offset,
 * and the parsed apps are appended to the single list the adapter shows. Paging stops for good
 * once the server returns an empty object or any request fails, because both clear loadmore.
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
import app.notepad.catnotes.appnews.LoadMoreListener;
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

public class AppsActivity extends AppCompatActivity {
    // Banner AdMob
    CardView adContainer;
    /**
     * Created only in the non-purchased branch of prepareAdmobBanner, so it stays null for buyers.
     */
    private AdView adviewbanner;
    // Json Source
    private static String TAG = "AppsActivity";
    /**
     * Static, so the preference value written in onCreate is seen by any other code reading this
     * field and outlives the activity instance until the next onCreate.
     */
    public static String SERVER_URLAPPS = "https://news.example";
    private ProgressBar mProgressBar;
    private ArrayList<ServerApps.App> mApps;
    private AppsAdapter mAdapter;
    private RecyclerView rvApps;
    private SharedPreferences mSharedPreferences;
    /**
     * The page offset is concatenated onto the end of this string; onCreate rebuilds it from the
     * stored server base, so this initial value only holds before that.
     */
    private String urlJsonArry = "https://news.example/appsapi.php?latest_appsloadmore=";
    /**
     * Gate for paging: it is set false after an empty page or any error, after which onLoadMore
     * does nothing for the rest of this activity's life.
     */
    private Boolean loadmore = true;
    private TextView shownews;
    private Prefs prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        // prefs must exist before prepareAdmobBanner runs, since the banner checks the purchase
        // flag.
        prefs = new Prefs(this);
        shownews = findViewById(R.id.shownews);
        shownews.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AppsActivity.this.getApplicationContext(), ActivityNewsListByCategory.class);
                startActivity(intent);
            }
        });

        adContainer = findViewById(R.id.ad_container);
        prepareAdmobBanner();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the apps_server string resource when the preference is absent.
        SERVER_URLAPPS = mSharedPreferences.getString("apps_server", getString(R.string.apps_server));
        urlJsonArry = SERVER_URLAPPS + "/appsapi.php?latest_appsloadmore=";

        // initView must come before initData, because it creates mApps, mAdapter and mProgressBar,
        // which the response callbacks use.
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

        // This list object is shared with the adapter and only ever grows; later pages are
        // appended to it rather than replacing it.
        mApps = new ArrayList<>();
        mAdapter = new AppsAdapter(this,mApps);
        rvApps.setAdapter(mAdapter);

        mAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting queues the work on the UI message queue so it runs after the adapter's
                // current callback returns instead of inside it.
                rvApps.post(new Runnable() {
                    @Override
                    public void run() {

                        // The number of items already shown is the offset for the next page; for
                        // example, with 10 apps loaded the request URL ends in =10.
                        int index = mApps.size();
                        Log.e("Indexloadmore is", " " + index);
                        if (loadmore) {
                            mProgressBar.setVisibility(View.VISIBLE);
                            makeJsonObjectRequest(index);

                        }

                    }
                });

            }
        });

    }

    private void initData() {

        // The first page always starts at offset 0.
        makeJsonObjectRequest(0);
    }



    @Override
    public void finish() {
        super.finish();
        // Every finish, including the toolbar back button, plays this exit animation.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_left);
    }

    /**
     * Parses a full response and appends its apps to the shared list; syncLatestApps calls it.
     */
    private void showApps(String json) {

        ServerApps ServerApps = new Gson().fromJson(json, ServerApps.class);
        mApps.addAll(ServerApps.apps);
        mAdapter.notifyDataChanged();

    }

    /**
     * Fetches one page starting at index, appends it to mApps and hides the spinner on success.
     */
    private void makeJsonObjectRequest(int index) {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
                urlJsonArry + index, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        if (response == null) {

                            if (mProgressBar.isShown()) {

                                mProgressBar.setVisibility(View.GONE);

                            }

                            return;
                        }

                        // JSONObject.length counts keys, so an empty object {} is the end-of-data
                        // signal: it shows a toast, tells the adapter there is no more data and
                        // clears loadmore.
                        if (response.length() > 0) {

                            // If parsing or appending throws, the exception is only printed; the
                            // spinner stays visible and loadmore stays true.
                            try {
                                String json = response.toString();
                                ServerApps ServerApps = new Gson().fromJson(json, ServerApps.class);
                                mApps.addAll(ServerApps.apps);
                                mAdapter.notifyDataChanged();
                                mProgressBar.setVisibility(View.GONE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            Toast.makeText(getApplicationContext(), "No more data available", Toast.LENGTH_SHORT).show();
                            mProgressBar.setVisibility(View.GONE);
                            mAdapter.setMoreDataAvailable(false);
                            loadmore = false;

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Volley Errorlistener", "Error is: " + error.getMessage());
                if (mProgressBar.isShown()) {

                    mProgressBar.setVisibility(View.GONE);

                }
                // Any failed page, even a single timeout, stops further paging, since nothing in
                // this class sets loadmore back to true.
                loadmore = false;

            }
        });

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Requests the base URL with no offset appended and appends the result through showApps;
     * unlike makeJsonObjectRequest, it shows an error toast on failure and does not touch
     * loadmore.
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

                Toasty.error(AppsActivity.this, getResources().getString(R.string.connectionfailed), Toast.LENGTH_LONG).show();

            }
        });

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Buyers get the container hidden and no AdView; everyone else gets a SMART_BANNER added to
     * the container and loaded at once.
     */
    private void prepareAdmobBanner() {
        if (prefs.isPurchased()) {
            adContainer.setVisibility(View.GONE);

        } else {
            adContainer.setVisibility(View.VISIBLE);
            if (Configs.showPersonalizedAds == false) {
                // The npa extra set to 1 asks AdMob for non-personalized ads when Configs turns
                // personalized ones off.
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
