/*
 * Drives the app end to end under Robolectric. launch starts the splash activity, advances the
 * main looper 3 s and captures the intent it starts, and main builds the main screen from that
 * intent, so every test begins with the splash handoff. The other helpers read the next started
 * intent and a screen's text, finish the drawer's close animation, and answer the leave dialog.
 * The tests check the drawer menu, the fifteen buttons, the options menu and back handling. The ad
 * check passes only because the stub SDK reports that no ad server exists.
 */
package com.brilera.unlockcodes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Both the drawer's rate item and the leave dialog's neutral button must open this exact link,
     * so changing the package id breaks both checks.
     */
    static final String MARKET = "market://details?id=com.brilera.unlockcodes";

    /** Starts the launcher activity and lets its 3 s pass; returns the intent it starts. */
    static Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric's paused main looper runs delayed posts only when its clock is advanced, so
        // a splash delay longer than 3000 ms fails the next assertion.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
    }

    static Intent next(Activity a) {
        // The shadow removes the intent it returns, so each call gives the next started intent,
        // and calling again for the same start gives null.
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a) {
        return ((TextView) a.findViewById(R.id.text)).getText().toString();
    }

    /** Runs the drawer's close animation to its end, as a device's frames would. */
    static DrawerLayout settled(DrawerLayout drawer) {
        // 50 steps of 20 ms give 1 s of fake time, and computeScroll is called by hand because no
        // frames are drawn to drive the animation.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return drawer;
    }

    /** Presses back with the drawer closed and answers the leave dialog with the given button. */
    static AlertDialog leave(MainActivity a, int which) {
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        // Idling runs the work the click posted, such as the dismiss, the toast or the market
        // intent, before the caller checks for it.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void launchOpensMainScreen() {
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // Left within the 3 s: the main screen does not open.
        Activity left = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(next(left));
    }

    @Test
    public void mainScreenHasToolbarClosedDrawerAndLogsTheAdNotShown() {
        MainActivity a = main();
        assertNotNull(a.getSupportActionBar());
        assertFalse(((DrawerLayout) a.findViewById(R.id.myDrawerLayout)).isDrawerOpen(GravityCompat.START));
        // The text after the colon is the stub Ad's errorMessage, so the prefix must match the
        // message MainActivity logs under this tag exactly.
        assertTrue(ShadowLog.getLogsForTag("AdsWatcher").stream().anyMatch(l ->
                l.msg.startsWith("Intersitial not Display:no ad server")));
    }

    @Test
    public void drawerItems() {
        MainActivity a = main();
        DrawerLayout drawer = a.findViewById(R.id.myDrawerLayout);
        Menu menu = ((NavigationView) a.findViewById(R.id.navigation_menu)).getMenu();
        // Passing false skips the opening animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(menu.performIdentifierAction(R.id.nav_home, 0));
        // Selecting home must close the drawer, and settled runs the close animation first, since
        // the drawer still counts as open until it ends.
        assertFalse(settled(drawer).isDrawerOpen(GravityCompat.START));

        menu.performIdentifierAction(R.id.nav_more_app, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("More Apps", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        menu.performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(MARKET, next(a).getDataString());

        // An id the navigation handler does not know, such as 1 here, must make it return false.
        menu.add(0, 1, 0, "unknown");
        assertFalse(menu.performIdentifierAction(1, 0));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity a = main();
        for (int i = 1; i <= 15; i++) {
            a.findViewById(a.getResources().getIdentifier("btn" + i, "id", a.getPackageName())).performClick();
            // For i = 12 the expected name becomes com.brilera.unlockcodes.Button12. replace
            // changes every 1 in the name, so the package must contain no digit 1.
            assertEquals(Button1.class.getName().replace("1", "" + i), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void codeScreensShowTheirCodes() {
        MainActivity a = main();
        a.findViewById(R.id.btn1).performClick();
        // Only the start of each string is checked: the first and last code screens must begin
        // with these brand lines.
        assertTrue(text(Robolectric.buildActivity(Button1.class, next(a)).setup().get()).startsWith("Samsung\n*#0*#"));
        a.findViewById(R.id.btn15).performClick();
        assertTrue(text(Robolectric.buildActivity(Button15.class, next(a)).setup().get()).startsWith("All phones\n*#06#"));
    }

    @Test
    public void optionsMenuSharesAndOpensAbout() {
        MainActivity a = main();
        shadowOf(a).clickMenuItem(R.id.share);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so the action, the type and the
        // text are read from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.brilera.unlockcodes"));

        shadowOf(a).clickMenuItem(R.id.about);
        Activity about = Robolectric.buildActivity(AboutActivity.class, next(a)).setup().get();
        assertTrue(text(about).startsWith("Unlock Codes 1.0\nDialer codes"));
    }

    @Test
    public void backClosesDrawerElseAsksToLeave() {
        MainActivity a = main();
        DrawerLayout drawer = a.findViewById(R.id.myDrawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        a.onBackPressed();
        assertFalse(settled(drawer).isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer, so no leave dialog may have been
        // shown.
        assertNull(ShadowDialog.getLatestDialog());

        AlertDialog dialog = leave(a, DialogInterface.BUTTON_NEGATIVE);
        // The negative button only dismisses the dialog and leaves the activity running.
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        leave(a, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Please you give me 5 star!", ShadowToast.getTextOfLatestToast());
        assertEquals(MARKET, next(a).getDataString());

        // The positive button, pressed last, is the only answer that finishes the activity.
        leave(a, DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
