/*
 * Runs the app end to end under Robolectric against a local promote server and prints what each
 * step shows. It points the app's base URL property at that server, starts LaunchActivity,
 * advances the main looper 500 ms so the launch screen starts its successor, and builds
 * MainActivity from that intent. It then waits for the startup report's answer to store is_first.
 */
package com.drarotro.awgame;

import android.app.Activity;
import android.content.Intent;

import com.drarotro.awgame.activity.LaunchActivity;
import com.drarotro.awgame.activity.MainActivity;
import com.drarotro.awgame.tbsx5.X5WebView;
import com.drarotro.awgame.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import promoteserver.PromoteServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, run with: mvn -q test -Dtest=StartApp
 * Starts the promote-server stand-in on a loopback port, starts the app as Robolectric does and
 * prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl gives back the address actually bound.
        PromoteServer server = new PromoteServer(0);
        System.setProperty(me.jiatao.baselibrary.a.a_2.BASE_URL_PROPERTY, server.baseUrl());
        try {
            Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            System.out.println("shows: " + launch.getClass().getSimpleName());
            // The launch screen waits half a second before starting the next activity; with less
            // idle time getNextStartedActivity would return null and next.getComponent would
            // throw.
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(launch).getNextStartedActivity();
            System.out.println("launch finished: " + launch.isFinishing() + ", starts " + next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            X5WebView webView = main.findViewById(R.id.webView);
            System.out.println("shows: " + main.getClass().getSimpleName() + ", web view loaded " + webView.getUrl());
            // the answer reaches the app on the main looper
            for (int i = 0; i < 250 && SharedPreferencesUtils.getString(main, "is_first").isEmpty(); i++) {
                // Up to 250 rounds of 20 ms each, about five seconds in all; after that the loop
                // gives up and prints whatever is stored.
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            System.out.println("statistics: server kept " + server.reports.size() + " report(s); is_first stored: "
                    + SharedPreferencesUtils.getString(main, "is_first"));
        } finally {
            // Stopped in finally, so the port is freed even when a step throws.
            server.stop();
        }
    }
}
