/*
 * Checks the Adbrix plugin end to end through a FlutterHost. Calls go in on its channel, and
 * effects are read back from INFO logs under the IGAWORKS tag and from activities Robolectric
 * recorded as started. Each test builds a fresh activity and host, so registration runs again
 * before every test. Registration starts session tracking and sets the deferred-link listener.
 */
package com.dh.flutteradbrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dh.example.FlutterHost;
import com.igaworks.IgawCommon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class FlutterAdbrixPluginTest {
    private static final String CHANNEL = "com.dh/flutter_adbrix";
    private FlutterHost host;

    @Before
    public void register() {
        host = new FlutterHost(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Counts only INFO entries whose whole message matches exactly.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IGAWORKS")) {
            if (item.type == Log.INFO && item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void registrationAnswersOnTheChannelAndStartsSessionTracking() {
        // Here a registered handler and no handler at all look alike, since BinaryMessenger also
        // answers not implemented for an unknown channel. The log check below is what proves
        // registration ran.
        assertEquals("not implemented", host.call(CHANNEL, "Adbrix.unknown", "x"));
        assertTrue(logged("session tracking started for " + RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void firstTimeExperienceReachesTheSdk() {
        // The plugin answers with a value that prints as empty, so the reply is "success: " with
        // its trailing space.
        assertEquals("success: ", host.call(CHANNEL, "Adbrix.FirstTimeExperience", "tutorial"));
        assertTrue(logged("firstTimeExperience: tutorial"));
    }

    @Test
    public void retentionReachesTheSdk() {
        assertEquals("success: ", host.call(CHANNEL, "Adbrix.retention", "day7"));
        assertTrue(logged("retention: day7"));
    }

    @Test
    public void deferredLinkIsOpenedFromTheApplication() {
        IgawCommon.deliverDeferredLink("https://example.com/offer?id=3");
        assertTrue(logged("Facebook Deeplink: https://example.com/offer?id=3"));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://example.com/offer?id=3", intent.getDataString());
        // The start is made outside an activity, where Android needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void nullDeferredLinkIsPrintedAndDropped() {
        // System.err is swapped for a buffer and restored in finally, so a failing delivery can't
        // leave later output going into the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            // A null URL leads to a NullPointerException that ends up printed on System.err
            // instead of thrown. The call returns normally and nothing is started.
            IgawCommon.deliverDeferredLink(null);
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("NullPointerException"));
        assertNull(nextStarted());
    }
}
