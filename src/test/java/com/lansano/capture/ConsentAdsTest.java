/*
 * Checks that ads wait for a network: StartupCheck's reports decide when the banner loads. A
 * network coming back must load the banner only if it hadn't loaded yet. The banner is a TextView
 * whose text reads "Ad" after a load, so its text is the signal.
 */
package com.lansano.capture;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.lansano.capture.premium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {
    private static ConnectivityManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    private static ShadowConnectivityManager connectivity() {
        return shadowOf(manager());
    }

    /** StartupCheck hears the default network come back. */
    private static void networkAvailable() {
        // Calls every registered network callback, StartupCheck's among them, with a null network,
        // which its onAvailable never reads; idling then runs the reports it posted to the main
        // looper.
        for (ConnectivityManager.NetworkCallback callback : connectivity().getNetworkCallbacks()) {
            callback.onAvailable(null);
        }
        TestApp.idle();
    }

    @Test
    public void withANetworkTheBannerLoadsOnce() {
        MainActivity activity = TestApp.start();
        TextView banner = activity.findViewById(R.id.adView);
        assertTrue(activity.consentInformation.canRequestAds());
        assertEquals("Ad", banner.getText().toString());

        // Clearing the text lets a second load show up as "Ad" again; the text stays empty, so a
        // regained network doesn't reload.
        banner.setText("");
        networkAvailable();
        assertEquals("", banner.getText().toString());
    }

    @Test
    public void withoutANetworkTheFailureIsLoggedAndAdsLoadWhenItComesBack() {
        // Kept so the same network can be restored later in the test.
        NetworkInfo network = manager().getActiveNetworkInfo();
        // With no active network before start, StartupCheck's first report is false.
        connectivity().setActiveNetworkInfo(null);
        MainActivity activity = TestApp.start();
        TextView banner = activity.findViewById(R.id.adView);
        assertFalse(activity.adsInitialized.get());
        assertEquals("", banner.getText().toString());
        // This exact message under the ContentValues tag is the sign that the no-network branch
        // ran.
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.msg.equals("2: No network connection")));

        // Restoring the info alone changes nothing until a callback fires.
        connectivity().setActiveNetworkInfo(network);
        networkAvailable();
        assertEquals("Ad", banner.getText().toString());
    }
}
