/*
 * Robolectric tests for the home screen's buttons and for back handling across screens. Presses
 * are made on the built activity and the shadow's recorded intents are read back; where a screen
 * opens, the target activity is built from that intent to check what it shows. Screens share the
 * app's SQLite tables through QuizDatabase, so rows inserted mid-test are read by activities built
 * afterwards.
 */
package com.selvetor.sanskritmcqs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;

import app.db.QuizDatabase;
import app.quiz.QuizCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {
    private static String text(Activity activity, int id) {
        return Screens.text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void aboutUsAndContributedByShowTheNamesOfRowOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.aboutUsButton.performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        home.contributedByButton.performClick();
        Intent contributed = shadowOf(home).getNextStartedActivity();
        // Both intents are taken before any rows exist; with developer_info empty, the developer
        // name shows as an empty string.
        assertEquals("", text(Robolectric.buildActivity(About_Us.class, about).setup().get(), R.id.tvDeveloper));

        SQLiteDatabase db = new QuizDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Row 2 goes in before row 1, so the expected name shows that the screen picks _id 1, not
        // the first row inserted.
        db.execSQL("insert into developer_info (_id, developer) values (?, ?), (?, ?)", new Object[] {2, "other", 1, "Dev One"});
        db.execSQL("insert into contributed_by (_id, contributed_by) values (?, ?)", new Object[] {1, "Contributor One"});
        db.close();
        // A fresh About_Us built from the same intent now shows the row, so the name is read each
        // time the screen is created.
        assertEquals("Dev One", text(Robolectric.buildActivity(About_Us.class, about).setup().get(), R.id.tvDeveloper));
        assertEquals("Contributor One",
                text(Robolectric.buildActivity(ContributedBy.class, contributed).setup().get(), R.id.tvContributor));
    }

    @Test
    public void shareContactAndEducationalAppsStartTheirIntents() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.shareButton.performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, the way a chooser does.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("संस्कृत बस्तुनिष्ठ प्रश्न", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the text is fixed: the store details path naming this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.selvetor.sanskritmcqs"));

        home.contactUsButton.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        home.educationalAppsButton.performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=pub:Example_Publisher_Apps", market.getDataString());

        // with no app store to take it, the press does nothing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checking on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, so this press must avoid or absorb that for the test to reach its
        // assertion.
        home.educationalAppsButton.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinASecondLeaves() {
        // These statics outlive a test; zeroing both last-press times makes the first press below
        // a warning rather than an exit.
        QuizCounter.catId = 0;
        MainActivity.lastBackPressTime = 0;
        QuizDisplay.lastBackPressed = 0;
        Activity[] screens = {
            Robolectric.buildActivity(MainActivity.class).setup().get(),
            Robolectric.buildActivity(QuizDisplay.class).setup().get(),
        };
        for (Activity screen : screens) {
            // The clock is never advanced, so the second press falls well inside the one-second
            // window.
            screen.onBackPressed();
            assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void actionBarBackArrowGoesUpToTheParentScreen() {
        QuizCounter.catId = 0;
        // QuizResult and QuizResultAnalysis are built from stored responses, so one right answer
        // out of two is saved first.
        Screens.saveResponses(1, 2);
        Class<?>[][] screens = {
            {CatQuiz.class, MainActivity.class},
            {QuizResult.class, CatQuiz.class},
            {QuizResultAnalysis.class, QuizResult.class},
            {QuizDisplay.class, CatQuiz.class},
            {About_Us.class, MainActivity.class},
            {ContributedBy.class, MainActivity.class},
        };
        for (Class<?>[] screen : screens) {
            AppCompatActivity activity = Robolectric.buildActivity(screen[0].asSubclass(AppCompatActivity.class)).setup().get();
            // clickMenuItem reports whether the activity handled the home item; the class name
            // labels which screen failed.
            assertTrue(screen[0].getName(), shadowOf(activity).clickMenuItem(android.R.id.home));
            assertEquals(screen[1].getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
