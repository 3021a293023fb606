/*
 * Helpers shared by the screen tests. They drive the Robolectric main looper forward, click views
 * and dialog buttons, follow started intents into new activities, and read or seed rosters through
 * the application's database calls. Each UI helper idles the looper briefly afterwards, so work
 * posted by a click has run before the test checks results.
 */
package com.selvobex.teacherrollcaller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selvobex.teacherrollcaller.Enity.RollData;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the job tests: the app is started from its manifest for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static TeacherRollcallerApplication app() {
        return TeacherRollcallerApplication.getInstance();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for work that the screens hand to a worker thread, then runs what it posted back. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 200 rounds, which is at most about 4 seconds of real sleep and
        // 20 simulated seconds; the test then fails on its own assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(100);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(10);
    }

    static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        alert().getButton(button).performClick();
        idle(10);
    }

    /** Types into the latest dialog's own input field and confirms it. */
    static void confirmInput(String text) {
        ((android.widget.EditText) shadowOf(alert()).getView()).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() takes the activity through create, start and resume with the intent the previous
        // screen started, so its extras reach it.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(10);
        return activity;
    }

    static long saveRoster(String title, String... names) {
        // The id is left null so the database assigns it; the returned id can be stored under
        // "dataid" to make this roster the current one.
        RollData data = new RollData(null, title, "2026-01-01 08:00:00", "未分类", true, Arrays.asList(names));
        return app().insertData(data);
    }

    static List<RollData> rosters() {
        return app().queryAll(RollData.class);
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle(10);
        return activity;
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
