/*
 * Serves as the app's home screen: it wires buttons to other screens and to share, feedback and
 * store intents, shows a banner ad, and on launch keeps a local SQLite copy of quiz data in step
 * with a server. When online, onCreate compares two integers kept in shared preferences, a device
 * version and a web version. If no device version is stored, or it is lower, onCreate runs the
 * sync methods, clearing the tables first in the second case. Each sync sends one Volley GET for a
 * JSON array and writes its rows into the database, while fetchWebVersion stores the server's
 * version for a later comparison. The syncs share one progress dialog, and each of their failure
 * paths calls markSyncFailed, which restores the old device version so the check fires again next
 * launch.
 */
package com.selvetor.sanskritmcqs;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.AdView;

import app.timer.QuizTimer;
import app.db.QuizDatabase;
import app.main.quiz.network.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    public Button aboutUsButton;
    public Button quizButton;
    public Button educationalAppsButton;
    public Button shareButton;
    public QuizDatabase dbHelper;
    public Button contactUsButton;
    public Button contributedByButton;
    /**
     * Each endpoint returns a JSON array read by the matching sync method; versionInfoUrl is read
     * by fetchWebVersion.
     */
    public String catQuizUrl = "https://quiz-server.example/appsites/sanskritmcqs/p2catquiz.php";
    public String quizUrl = "https://quiz-server.example/appsites/sanskritmcqs/p3quiz.php";
    public String developerInfoUrl = "https://quiz-server.example/appsites/sanskritmcqs/p4developer_info.php";
    public String versionInfoUrl = "https://quiz-server.example/appsites/sanskritmcqs/p5version_info.php";
    public String contributedByUrl = "https://quiz-server.example/appsites/sanskritmcqs/p6contributed_by.php";
    /**
     * One dialog shared by all four sync methods: each sets the same message and shows it, and
     * whichever response arrives first hides it, even while other requests are still pending.
     */
    public ProgressDialog progressDialog;
    /**
     * Read from the preferences only when a device version already exists; otherwise it keeps its
     * default 0, and that is what markSyncFailed writes back after a first-run failure.
     */
    public int versionValueFromDevice;
    /**
     * Holds the web version as read in onCreate; fetchWebVersion returns this field, not the value
     * in its response.
     */
    public int versionValueFromWeb;
    public SharedPreferences prefs;
    public Toast toast;
    public TextView toastText;
    /**
     * Static, so the timestamp outlives a single activity instance within the process.
     */
    public static long lastBackPressTime;
    public AdView adView;

    /**
     * Inserts each element as (_id, quizno) into catquiz without clearing the table first, so a
     * resync relies on onCreate having emptied it.
     */
    public void syncCatQuiz(){
        progressDialog.setMessage("Syncing Data with Server, Please wait...");
        progressDialog.show();
        JsonArrayRequest requestCatQuiz = new JsonArrayRequest(Request.Method.GET, catQuizUrl, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // A JSONException on one element stops the loop; rows already inserted stay in
                    // the table, and markSyncFailed then rolls back only the version number, not
                    // the data.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        Integer catid = obj.getInt("_id");
                        String catname = obj.getString("quizno");
                        // A writable database is opened and closed again for every row, so an
                        // array of 50 categories opens it 50 times.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("_id", catid);
                        values.put("quizno", catname);
                        // insert returns -1 rather than throwing when a row is rejected, and the
                        // result is not checked, so a rejected row does not lead to
                        // markSyncFailed.
                        db.insert("catquiz", null, values);
                        db.close();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    markSyncFailed();
                }
                progressDialog.hide();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors show the error text in a long toast and mark the sync
                // failed before hiding the dialog.
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                markSyncFailed();
                progressDialog.hide();
            }
        });
        // Queuing returns at once; the response arrives later through the listeners above, with
        // the dialog still showing until then.
        VolleySingleton.getInstance(this).getRequestQueue().add(requestCatQuiz);
    }

    /**
     * Same pattern as syncCatQuiz for the contributed_by table: each element's contributed_by
     * string is stored under its _id.
     */
    public void syncContributedBy() {
        progressDialog.setMessage("Syncing Data with Server, Please wait...");
        progressDialog.show();
        JsonArrayRequest requestContributedBy = new JsonArrayRequest(Request.Method.GET, contributedByUrl, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        Integer catid = obj.getInt("_id");
                        String catname = obj.getString("contributed_by");
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("_id", catid);
                        values.put("contributed_by", catname);
                        db.insert("contributed_by", null, values);
                        db.close();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    markSyncFailed();
                }
                progressDialog.hide();

            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                markSyncFailed();
                progressDialog.hide();
            }
        });
        VolleySingleton.getInstance(this).getRequestQueue().add(requestContributedBy);
    }

    /**
     * Mirrors the other table syncs, copying each element's developer field into developer_info
     * under its _id.
     */
    public void syncDeveloperInfo(){
        progressDialog.setMessage("Syncing Data with Server, Please wait...");
        progressDialog.show();
        JsonArrayRequest requestDeveloperInfo = new JsonArrayRequest(Request.Method.GET, developerInfoUrl, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        Integer catid = obj.getInt("_id");
                        String catname = obj.getString("developer");
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("_id", catid);
                        values.put("developer", catname);
                        db.insert("developer_info", null, values);
                        db.close();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    markSyncFailed();
                }
                progressDialog.hide();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                markSyncFailed();
                progressDialog.hide();
            }
        });
        VolleySingleton.getInstance(this).getRequestQueue().add(requestDeveloperInfo);
    }

    /**
     * Reads eight fields per element and passes them to dbHelper.insertQuiz rather than inserting
     * directly; the JSON key catid becomes the first argument and _id the second.
     */
    public void syncQuiz() {
        progressDialog.setMessage("Syncing Data with Server, Please wait...");
        progressDialog.show();
        JsonArrayRequest requestQuiz = new JsonArrayRequest(Request.Method.GET, quizUrl, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        Integer cat_id = obj.getInt("catid");
                        Integer quiz_id = obj.getInt("_id");
                        String question = obj.getString("question");
                        String answer = obj.getString("answer");
                        String opt_a = obj.getString("opta");
                        String opt_b = obj.getString("optb");
                        String opt_c = obj.getString("optc");
                        String opt_d = obj.getString("optd");
                        dbHelper.insertQuiz(cat_id, quiz_id, question, answer, opt_a, opt_b, opt_c, opt_d) ;
                    }
                } catch (JSONException e) {
                    // Any of the eight keys missing from an element throws here, ending the loop
                    // with earlier questions already stored.
                    e.printStackTrace();
                    markSyncFailed();
                }
                progressDialog.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                markSyncFailed();
                progressDialog.hide();
            }
        });
        VolleySingleton.getInstance(this).getRequestQueue().add(requestQuiz);
    }

    /**
     * A sync that failed or met a malformed row puts back the device version read at the start of
     * this launch, so the next launch still finds the web version newer and syncs again.
     */
    public void markSyncFailed() {
        prefs.edit().putInt("versionFromDevice", versionValueFromDevice).commit();
    }

    /**
     * Queues a request for the server's version and returns immediately with the current field;
     * the version from the response reaches only the preferences, so it is seen only by a later
     * read of versionFromWeb.
     */
    public int fetchWebVersion() {
        final SharedPreferences.Editor editor =prefs.edit();
        JsonArrayRequest requestVersionInfo = new JsonArrayRequest(Request.Method.GET, versionInfoUrl, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Every element overwrites the same key, so for [{_id: 4}, {_id: 7}] the
                    // stored web version is 7; an empty array leaves the previous value in place.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        Integer version = obj.getInt("_id");
                        editor.putInt("versionFromWeb", version);
                        editor.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed version request only shows a toast; it does not call markSyncFailed, so the
            // device version written in onCreate stands.
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        VolleySingleton.getInstance(this).getRequestQueue().add(requestVersionInfo);
        return versionValueFromWeb;
    }

    @Override
    public void onBackPressed() {
        // The static timestamp starts at 0, so the first press always shows the toast. Only a
        // second press less than 1000 ms after the previous one reaches finishAffinity().
        if ( lastBackPressTime + 1000  > System.currentTimeMillis() ) {
            finishAffinity();

        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        }
        // Stamped on every press, including the one that shows the toast, so the 1000 ms window
        // always runs from the most recent press.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The dialog has to exist before any sync method runs below, since each one calls show on
        // it.
        progressDialog = new ProgressDialog(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        getSupportActionBar().setTitle("संस्कृत प्रश्नोत्तरी");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
//      Set About US Button
        aboutUsButton = (Button)findViewById(R.id.btnAboutUs);
        aboutUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, About_Us.class);
                startActivity(intent);}
        });

        //      Set Quiz Button
        quizButton = (Button)findViewById(R.id.btnQuiz);
        quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CatQuiz.class);
                startActivity(intent);}
        });

        // Set ContributedBy Button
        contributedByButton = (Button)findViewById(R.id.btnContributedBy);
        contributedByButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ContributedBy.class);
                startActivity(intent);}
        });

        // dbHelper and prefs are assigned before the connectivity branch because the sync methods
        // and markSyncFailed use both.
        dbHelper = new QuizDatabase(this);
        shareButton=(Button)findViewById(R.id.btnShare);
        contactUsButton =(Button)findViewById(R.id.btnContactUs);
        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // comes first.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            // Whether a device version was ever stored separates the first run from later
            // launches; it is read before anything below writes that key.
            boolean flag = prefs.contains("versionFromDevice");
            // request the web version value; it is stored in the preferences when the response arrives
            versionValueFromWeb=fetchWebVersion();
            // This local prefs shadows the field for the rest of the branch; both open the same
            // preference file.
            SharedPreferences prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
            if (flag) {
                // get device version value from SP to versionValueFromDevice variable
                versionValueFromDevice = prefs.getInt("versionFromDevice", 0);
                // get web version value from SP to versionValueFromWeb variable
                versionValueFromWeb = prefs.getInt("versionFromWeb", 0);
                // The request queued above completes asynchronously, so the web version compared
                // here is the one an earlier response stored. Example: device 3, web 5 clears
                // every table, resyncs and records 5 as the device version; device 5, web 5 skips
                // syncing.
                if (versionValueFromDevice < versionValueFromWeb) {
                    // delete all table data
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // Deleting comes before the syncs because they only insert; version_info is
                    // emptied as well, and none of the sync methods writes to it.
                    db.execSQL("delete from quiz");
                    db.execSQL("delete from catquiz");
                    db.execSQL("delete from developer_info");
                    db.execSQL("delete from version_info");
                    db.execSQL("delete from contributed_by");

                    db.close();
                    // These calls only queue requests, which may finish in any order; control goes
                    // on at once to the version update below.
                    syncCatQuiz();
                    syncQuiz();
                    // Queuing fetchWebVersion again refreshes the stored web version; its return
                    // value is not used here.
                    fetchWebVersion();
                    syncDeveloperInfo();
                    syncContributedBy();


                    //update device version value
                    SharedPreferences.Editor editor = prefs.edit();
                    // The new device version is written before any sync finishes; a later failure
                    // overwrites it with versionValueFromDevice through markSyncFailed.
                    editor.putInt("versionFromDevice", versionValueFromWeb);
                    editor.commit();
                }
            } else {
                // to execute below code when user runs the app for first time to populate local DB from web DB
                versionValueFromWeb = prefs.getInt("versionFromWeb", 0);
                // update device version value
                SharedPreferences.Editor editor = prefs.edit();
                // On a fresh install versionFromWeb is absent, so 0 is stored as the device
                // version; once the first launch's fetch has stored, say, 5, the next launch sees
                // 0 < 5 and wipes and resyncs everything.
                editor.putInt("versionFromDevice", versionValueFromWeb);
                editor.commit();

                syncCatQuiz();
                syncQuiz();
                fetchWebVersion();
                syncDeveloperInfo();
                syncContributedBy();
            }
        }
        else {
            // Offline, no sync runs and the stored data is left as is; the styled toast is only
            // built into the toast and toastText fields here, and a QuizTimer is started with 4000
            // and 1000.
            toast = new Toast(MainActivity.this);
            toastText = new TextView(MainActivity.this);
            toastText.setTextColor(Color.parseColor("#fafafa"));
            toastText.setTextSize(17);
            toastText.setText("Oops!..No Internet. Please check your network connection to sync data.");
            toastText.setPadding(20, 20, 20, 23);
            toast.setView(toastText);
            toast.getView().setBackgroundResource(R.drawable.toast_message_style);
            new QuizTimer(this,4000, 1000).start();
        }

        // Set Educational Apps Button
        educationalAppsButton = (Button)findViewById(R.id.btnEducationalApps);
        educationalAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://search?q=pub:Example_Publisher_Apps"));
                // Without an app store to take the intent, the press does nothing.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "संस्कृत बस्तुनिष्ठ प्रश्न");
                // The share text ends with a store address built from getPackageName, so it names
                // whatever package this build is installed as.
                String  body = "\u0938\u0902\u0938\u094d\u0915\u0943\u0924 \u0935\u093f\u0937\u092f \u0915\u094b \u0938\u0941\u0930\u0941\u091a\u093f\u0915\u0930 \u092c\u0928\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u090f\u0915 \u0928\u0935\u0940\u0928  \u090f\u092a\u094d\u092a (APP)  \u0915\u093e \u0938\u0943\u091c\u0928 \u0915\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948 \u0964 \u092f\u0939 \u090f\u092a\u094d\u092a (APP)  \u091b\u0920\u0940 \u0938\u0947 \u0906\u0920\u0935\u0940\u0902 \u0915\u0947 \u091b\u093e\u0924\u094d\u0930\u094b\u0902 \u0915\u0947 \u0932\u093f\u090f \u0909\u092a\u092f\u094b\u0917\u0940 \u0924\u0925\u093e \u0932\u093e\u092d\u0915\u093e\u0930\u0940 \u0939\u0948 \u0964 \u092f\u0939 \u0935\u094d\u092f\u093e\u0915\u0930\u0923 \u0924\u0925\u093e \u092a\u093e\u0920\u094d\u092f \u092a\u0941\u0938\u094d\u0924\u0915 \u092a\u0930 \u0906\u0927\u093e\u0930\u093f\u0924 \u0939\u0948 \u0964 \u0907\u0938 \u090f\u092a\u094d\u092a \u092e\u0947\u0902 \u092a\u094d\u0930\u0924\u094d\u092f\u0947\u0915 \u092a\u094d\u0930\u0936\u094d\u0928  \u0915\u0947 \u091a\u093e\u0930 \u0909\u0924\u094d\u0924\u0930 \u0926\u093f\u090f \u0917\u090f \u0939\u0948\u0902 , \u0906\u092a\u0915\u094b \u0938\u0939\u0940 \u0909\u0924\u094d\u0924\u0930 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u093f\u0938\u0940 \u090f\u0915 \u0915\u094b \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0928\u093e \u0939\u0948 \u0964 \u0906\u0907\u090f, \u0916\u0947\u0932\u093f\u090f \u0914\u0930 \u0905\u092a\u0928\u093e \u0938\u0902\u0938\u094d\u0915\u0943\u0924- \u091c\u094d\u091e\u093e\u0928 \u092c\u095d\u093e\u0907\u090f\u0964..."+"\n\n https://play.google.com/store/apps/details?id=" +getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, body);
               startActivity(Intent.createChooser(intent, "आप इस ऐप्प को कैसे शेयर करना चाहेंगे ??"));
            }
        });

        contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // EXTRA_EMAIL takes a String array, even for a single recipient.
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from संस्कृत बस्तुनिष्ठ प्रश्न App");
                i.putExtra(Intent.EXTRA_TEXT, "कृपया अपनी प्रतिपुष्टि लिखें.......");
                // As with the store button, a missing handler is caught and the press does
                // nothing.
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
            }
        });

    }

    @Override
    public void onResume(){
        // Adds nothing to the superclass; syncing happens only in onCreate, so returning to this
        // screen does not compare versions again.
        super.onResume();
    }


}
