/*
 * Checks under Robolectric that the package's launch intent opens MainActivity, then builds that
 * activity and confirms the main layout's views and its title.
 */
package com.learn.tangpoetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsToMainScreen() {
        // Resolved from the manifest; with no launcher activity declared this would be null and
        // the next line would fail.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.learn.tangpoetry");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the content view is set before the lookups
        // below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.tab_layout));
        assertNotNull(activity.findViewById(R.id.viewpager));
        assertNotNull(activity.findViewById(R.id.app_promotion));
        assertEquals("唐诗", activity.getTitle().toString());
        System.out.println("MainActivity started: " + activity.getTitle());
    }
}
