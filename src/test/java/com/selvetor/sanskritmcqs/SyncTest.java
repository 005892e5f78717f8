/*
 * Robolectric tests of MainActivity's start-up sync, each against a fresh local QuizServer. Each
 * launch points the activity at the server before setup, then Screens.idleUntil waits until the
 * tables and the mypref versions reach the state under test. The versions stored beforehand pick
 * the case: first launch, newer web version, equal versions, a failed update, an unreachable
 * server, or no network.
 */
package com.selvetor.sanskritmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import app.db.QuizDatabase;

import java.util.concurrent.TimeUnit;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private QuizServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = QuizServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        server.pointAt(controller.get());
        return controller.setup().get();
    }

    /**
     * commit writes the preferences at once; the stray question in category 9 makes emptying
     * visible as a change in the row count.
     */
    private void storeVersions(int device, int web) {
        prefs.edit().putInt("versionFromDevice", device).putInt("versionFromWeb", web).commit();
        new QuizDatabase(RuntimeEnvironment.getApplication()).insertQuiz(9, 99, "old", "a", "a", "b", "c", "d");
    }

    @Test
    public void firstLaunchFillsTheTablesAndStoresTheVersions() throws Exception {
        MainActivity home = launch();
        assertTrue(Screens.idleUntil(Screens::synced));
        assertEquals(2, Screens.rows("catquiz"));
        assertEquals(6, Screens.rows("quiz"));
        assertEquals(1, Screens.rows("developer_info"));
        assertEquals(1, Screens.rows("contributed_by"));
        // After a first sync the device version is still 0, while the fetched web version is 1.
        assertEquals(0, prefs.getInt("versionFromDevice", -1));
        assertEquals(1, prefs.getInt("versionFromWeb", -1));
        assertFalse(home.progressDialog.isShowing());
    }

    @Test
    public void newerWebVersionEmptiesAndRefillsTheTables() throws Exception {
        storeVersions(1, 2);
        launch();
        // Waiting for exactly 6 quiz rows shows the stray row was deleted; a refill without
        // emptying would leave 7.
        assertTrue(Screens.idleUntil(() -> Screens.synced() && Screens.rows("quiz") == 6));
        // The device version becomes 2, the web version stored before launch, not the freshly
        // fetched 1.
        assertEquals(2, prefs.getInt("versionFromDevice", -1));
    }

    @Test
    public void equalVersionsLeaveTheTables() throws Exception {
        storeVersions(2, 2);
        launch();
        assertTrue(Screens.idleUntil(() -> prefs.getInt("versionFromWeb", -1) == 1));
        // Equal stored versions leave the stray question and the empty catquiz alone, while the
        // fetched web version 1 still replaces the stored 2.
        assertEquals(1, Screens.rows("quiz"));
        assertEquals(0, Screens.rows("catquiz"));
        assertEquals(2, prefs.getInt("versionFromDevice", -1));
    }

    @Test
    public void aSyncThatFailsOnAnUpdateIsRetriedOnTheNextLaunch() throws Exception {
        storeVersions(0, 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        server.pointAt(controller.get());
        // Only the quiz download goes to a path the server lacks, so the other three tables fill
        // and one error toast shows.
        controller.get().quizUrl = server.url("missing.php");
        controller.setup();
        assertTrue(Screens.idleUntil(() -> ShadowToast.shownToastCount() == 1 && Screens.rows("catquiz") == 2
                && Screens.rows("developer_info") == 1 && Screens.rows("contributed_by") == 1));
        // The stray row is gone, so the table was emptied before the failing fetch, and the device
        // version stays 0 so the next launch retries.
        assertEquals(0, Screens.rows("quiz"));
        assertEquals(0, prefs.getInt("versionFromDevice", -1));
        launch();
        assertTrue(Screens.idleUntil(() -> Screens.rows("quiz") == 6 && Screens.rows("catquiz") == 2));
        assertEquals(1, prefs.getInt("versionFromDevice", -1));
    }

    @Test
    public void serverErrorShowsItsMessageAndHidesTheDialog() throws Exception {
        // With the server closed, every request fails, each with its own toast.
        server.close();
        MainActivity home = launch();
        // six requests: the version is fetched twice on a first launch
        assertTrue(Screens.idleUntil(() -> ShadowToast.shownToastCount() == 6));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connect"));
        assertFalse(home.progressDialog.isShowing());
        assertEquals(0, Screens.rows("catquiz"));
    }

    @Test
    public void offlineShowsTheNoticeForItsCountdownAndSyncsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what MainActivity treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity home = launch();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) home.toast.getView()).getText().toString().startsWith("Oops!..No Internet."));
        assertFalse(shadowOf(home.toast).isCancelled());
        // Four seconds of looper time bring the shown count to four, after which the notice is
        // cancelled.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(4, ShadowToast.shownToastCount());
        assertTrue(shadowOf(home.toast).isCancelled());
        // No stored device version shows that no sync step ran.
        assertFalse(prefs.contains("versionFromDevice"));
        assertEquals(0, Screens.rows("catquiz"));
    }
}
