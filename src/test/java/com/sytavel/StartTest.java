/*
 * Checks the launch path: after three seconds of main-looper time the welcome screen starts
 * MainActivity and finishes, and the main screen built from that Intent opens on the Home tab with
 * its list showing.
 */
package com.sytavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sytavel.activity.MainActivity;
import com.sytavel.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void welcomeFadesIntoMainWithHomeTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // main_lv_list turning visible marks the home list as loaded.
        await(() -> main.findViewById(R.id.main_lv_list).getVisibility() == android.view.View.VISIBLE);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.Home)).isChecked());
    }
}
