/*
 * Launching AppActivity through Robolectric runs the app's start-up. The ad utility logs "initSDk"
 * as its first message, the game config is loaded with the share appId and extendData, and the
 * content view's first child is a FrameLayout.
 */
package com.telmenia.xy11;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmenia.utils.JNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start: Robolectric launches AppActivity through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launch() throws Exception {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        // The first message under the ATAdUtil tag proves the ad setup ran during start-up.
        assertEquals("initSDk", ShadowLog.getLogsForTag("ATAdUtil").get(0).msg);
        assertEquals("a100001", JNI.getGameConfig().getJSONObject("share").getString("appId"));
        assertEquals("xy11", JNI.getGameConfig().getJSONObject("share").getString("extendData"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
