/*
 * Builds the home activity under Robolectric and checks the action bar title and the label of each
 * of the six buttons.
 */
package com.selvetor.sanskritmcqs;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeScreenShowsTitleAndSixButtons() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("संस्कृत प्रश्नोत्तरी", home.getSupportActionBar().getTitle());
        int[] ids = {R.id.btnQuiz, R.id.btnAboutUs, R.id.btnContributedBy, R.id.btnShare, R.id.btnContactUs, R.id.btnEducationalApps};
        String[] words = {"Quiz", "About Us", "Contributed By", "Share", "Contact Us", "Educational Apps"};
        // ids and words pair by index, so both arrays must keep the same order and length; extra
        // entries in words go unchecked, and a shorter words array throws.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(words[i], ((Button) home.findViewById(ids[i])).getText().toString());
        }
    }
}
