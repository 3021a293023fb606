/*
 * Robolectric tests that drive MainActivity through clicks, back presses and time advanced with
 * idle, then read the result back from its views, toasts, dialogs and stored settings. The private
 * helpers wrap the steps most tests share: reading the drawn name, opening and closing the history
 * dialog, running one manual draw, and counting burst particles. Tests seed rosters and settings
 * through the AppTest helpers before calling startMain, because the activity reads them when it
 * starts. Several tests read static Robolectric state such as the latest dialog, the latest toast
 * or ShadowMediaPlayer registrations, so each test sets that state up before it builds the
 * activity.
 */
package com.selvobex.teacherrollcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.chu.mylibrary.CustomView.MySeekView;
import com.selvobex.teacherrollcaller.AD.ADSDK;
import com.selvobex.teacherrollcaller.Tools.GuideView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {

    /**
     * Every draw assertion compares against this caller_name text.
     */
    private static String name(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.caller_name)).getText().toString();
    }

    /**
     * Closes the dialog with the positive button before returning, so each call leaves no history
     * dialog open and can be repeated, as the history test does.
     */
    private static String history(MainActivity activity) {
        click(activity, R.id.caller_his);
        String text = shadowOf(alert()).getMessage().toString();
        press(DialogInterface.BUTTON_POSITIVE);
        return text;
    }

    /** One manual draw: start, let the names spin, stop. Returns the name that was drawn. */
    private static String draw(MainActivity activity, int id) {
        // The same id is clicked twice: the first click starts the spin and the second stops it.
        // The id is caller_start on the normal screen, and the name area caller_lin03 in
        // fullscreen. The 200 ms lets the names cycle and the 50 ms lets the result settle before
        // it is read.
        click(activity, id);
        idle(200);
        click(activity, id);
        idle(50);
        return name(activity);
    }

    /**
     * Counts only children tagged "particle", which is the tag Particles.TAG puts on each burst
     * view, so the other views inside uu are not counted.
     */
    private static int particles(MainActivity activity) {
        ViewGroup uu = activity.findViewById(R.id.uu);
        int n = 0;
        for (int i = 0; i < uu.getChildCount(); i++) {
            if ("particle".equals(uu.getChildAt(i).getTag())) n++;
        }
        return n;
    }

    @Test
    public void startShowsPlaceholderNames() {
        MainActivity activity = startMain();
        // With no stored roster the screen shows placeholder data, and the title carries four
        // trailing spaces, which the test asserts literally.
        assertEquals("数据1", name(activity));
        assertEquals("标题    ", ((TextView) activity.findViewById(R.id.caller_title)).getText().toString());
    }

    @Test
    public void startShowsTheSelectedRosterAndStoredAppearance() {
        app().setLongData("dataid", saveRoster("一班", "张三", "李四"));
        app().setStringData("bac", "颜色#112233");
        app().setStringData("fontcolor", "#FF0000");
        app().setIntegerData("fontsize", 6);
        MainActivity activity = startMain();
        TextView name = activity.findViewById(R.id.caller_name);
        assertEquals("张三", name.getText().toString());
        assertEquals("一班    ", ((TextView) activity.findViewById(R.id.caller_title)).getText().toString());
        // The stored #112233 has no alpha, yet it is expected as the opaque 0xFF112233.
        assertEquals(0xFF112233, ((ColorDrawable) activity.findViewById(R.id.uu).getBackground()).getColor());
        assertEquals(0xFFFF0000, name.getCurrentTextColor());
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.01);
    }

    @Test
    public void manualDrawAnnouncesLogsAndBurstsWithLoopingSound() {
        // ishock turns on the draw sound. Registering the raw shock resource with a 1000 ms
        // duration lets the shadow player load it. The create listener records every MediaPlayer
        // the activity builds, in creation order.
        app().setBooleanData("ishock", true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.selvobex.teacherrollcaller/" + R.raw.shock),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Built through a controller rather than startMain so the test can later pause, stop and
        // destroy the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Button start = activity.findViewById(R.id.caller_start);
        click(activity, R.id.caller_start);
        assertEquals("暂停", start.getText().toString());
        // Index 0 is the player made for the first draw; it must play and loop for as long as the
        // spin runs.
        assertTrue(players.get(0).isPlaying() && players.get(0).isLooping());
        idle(200);
        click(activity, R.id.caller_start);
        idle(50);
        assertEquals("开始", start.getText().toString());
        assertFalse(players.get(0).isPlaying());
        // The drawn name is toasted and appended to the history as time, then ':' and the name,
        // hence the endsWith check.
        assertEquals(name(activity), toast());
        assertTrue(history(activity).endsWith(":" + name(activity)));
        // 188 particle views appear after the stop. After 7000 ms none are left, so the activity
        // cancels the burst itself.
        assertEquals(188, particles(activity));
        idle(7000);
        assertEquals(0, particles(activity));

        // Two backs mid-draw leave the screen: the spin ends and the sound is released.
        click(activity, R.id.caller_start);
        activity.onBackPressed();
        activity.onBackPressed();
        // Index 1 is the player created for this second draw, since the listener recorded the
        // first draw's player at index 0. An unchanged name after 100 ms shows the spin no longer
        // runs.
        controller.pause().stop().destroy();
        String left = name(activity);
        idle(100);
        assertEquals(left, name(activity));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    /** The framework's own spinner: Robolectric's shadow reports every setSelection, even an unchanged one. */
    @Implements(AbsSpinner.class)
    public static class FrameworkSpinner extends ShadowAdapterView {
    }

    @Test
    @Config(shadows = FrameworkSpinner.class)
    public void randomStopModeStopsByItselfAndRefusesManualStopAndModeChange() {
        MainActivity activity = startMain();
        Spinner mode = activity.findViewById(R.id.caller_mode);
        // Position 1 is random stop mode. The idle lets the selection listener run and store
        // limtrolltype 1.
        mode.setSelection(1);
        idle(10);
        assertEquals(1, app().getIntegerData("limtrolltype"));
        click(activity, R.id.caller_start);
        idle(100);
        // A manual stop during a random-stop draw is refused with a toast, and the spin goes on.
        click(activity, R.id.caller_start);
        assertEquals("现在是随机停止模式", toast());
        activity.onBackPressed();
        // Switching back to mode 0 mid-draw is refused: the spinner returns to position 1, and
        // neither the back press before it nor this attempt stops the draw.
        mode.setSelection(0);
        idle(10);
        assertEquals("请等待此次结果出炉", toast());
        assertEquals(1, mode.getSelectedItemPosition());
        assertEquals("暂停", ((Button) activity.findViewById(R.id.caller_start)).getText().toString());
        // 7600 ms is long enough for the spin to stop by itself. It then toasts the name like a
        // manual stop, and the stored mode stays 1.
        idle(7600);
        assertEquals("开始", ((Button) activity.findViewById(R.id.caller_start)).getText().toString());
        assertEquals(name(activity), toast());
        assertEquals(1, app().getIntegerData("limtrolltype"));
    }

    @Test
    public void noRepeatModeRemovesDrawnNamesUntilUnchecked() {
        // With two names and nocover checked, the first draw leaves one name, so the next start is
        // refused with a toast and the button stays 开始.
        app().setLongData("dataid", saveRoster("一班", "张三", "李四"));
        MainActivity activity = startMain();
        ((CheckBox) activity.findViewById(R.id.caller_nocover)).setChecked(true);
        draw(activity, R.id.caller_start);
        click(activity, R.id.caller_start);
        assertEquals("不重复模式下，当前数据只有一个了", toast());
        assertEquals("开始", ((Button) activity.findViewById(R.id.caller_start)).getText().toString());
        // The roster read back through rosters() still holds both names, so only the names offered
        // on screen shrink.
        assertEquals(2, rosters().get(0).getData01().size());
        ((CheckBox) activity.findViewById(R.id.caller_nocover)).setChecked(false);
        // Once nocover is unchecked, a draw starts again even though the previous draw left one
        // name.
        click(activity, R.id.caller_start);
        assertEquals("暂停", ((Button) activity.findViewById(R.id.caller_start)).getText().toString());
    }

    @Test
    public void fullscreenHidesControlsTapsTheNameAreaAndBackRestores() {
        MainActivity activity = startMain();
        // Fullscreen hides the control rows, and the name area caller_lin03 then starts and stops
        // draws.
        click(activity, R.id.caller_full);
        assertFalse(shown(activity, R.id.caller_rela03) || shown(activity, R.id.caller_lin04));
        String drawn = draw(activity, R.id.caller_lin03);
        assertEquals(drawn, toast());
        // The first back press only leaves fullscreen and restores the rows. Only the second back
        // press finishes the activity.
        activity.onBackPressed();
        assertTrue(shown(activity, R.id.caller_rela03) && shown(activity, R.id.caller_lin02));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsEveryDrawOfTheSessionEachTimeItOpens() {
        MainActivity activity = startMain();
        String a = draw(activity, R.id.caller_start);
        String b = draw(activity, R.id.caller_start);
        // Each draw adds one line in draw order. Opening the history a second time still gives two
        // lines, so viewing neither clears nor duplicates entries.
        String[] lines = history(activity).split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].endsWith(":" + a) && lines[1].endsWith(":" + b));
        assertEquals(2, history(activity).split("\n").length);
    }

    @Test
    public void consoleAppliesAndStoresAppearance() throws Exception {
        // Puts a 4x4 PNG in the public Pictures folder and grants read permission, so the picker
        // opened from console_bacimg has an image at item 0.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "bg.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = startMain();
        click(activity, R.id.caller_control);
        // The console dialog has no id of its own, so its root is reached through the
        // console_fontsize view of the latest dialog.
        View console = ShadowDialog.getLatestDialog().findViewById(R.id.console_fontsize).getRootView();
        console.findViewById(R.id.console_bacimg).performClick();
        shadowOf(alert()).clickOnItem(0);
        assertTrue(activity.findViewById(R.id.uu).getBackground() instanceof BitmapDrawable);
        // The stored value points into the app's files directory, not into Pictures, and is
        // prefixed with 本地.
        assertEquals("本地" + activity.getFilesDir() + "/bg.png", app().getStringData("bac"));
        console.findViewById(R.id.console_bacolor).performClick();
        // Item 3 of the background colours gives 0xFF4CAF50 and item 5 of the font colours gives
        // 0xFF2196F3, as asserted below. Progress 10 gives 34 sp.
        shadowOf(alert()).clickOnItem(3);
        console.findViewById(R.id.console_fontcolor).performClick();
        shadowOf(alert()).clickOnItem(5);
        ((MySeekView) console.findViewById(R.id.console_fontsize)).setProgress(10);
        TextView name = activity.findViewById(R.id.caller_name);
        assertEquals(0xFF4CAF50, ((ColorDrawable) activity.findViewById(R.id.uu).getBackground()).getColor());
        assertEquals(0xFF2196F3, name.getCurrentTextColor());
        assertEquals(34 * activity.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.01);

        // A reopened console must show the stored progress and font colour swatch, and the 背景颜色
        // label must fit on one line.
        ShadowDialog.getLatestDialog().dismiss();
        click(activity, R.id.caller_control);
        View reopened = ShadowDialog.getLatestDialog().findViewById(R.id.console_fontsize).getRootView();
        assertEquals(10, ((MySeekView) reopened.findViewById(R.id.console_fontsize)).getProgress());
        assertEquals(0xFF2196F3, ((ColorDrawable) reopened.findViewById(R.id.console_fontcolor).getBackground()).getColor());
        TextView label = (TextView) ((ViewGroup) reopened.findViewById(R.id.console_bacolor).getParent()).getChildAt(0);
        assertEquals(1, label.getLayout().getLineCount());
        assertTrue(label.getWidth() >= label.getPaint().measureText("背景颜色"));

        // A new activity reads the stored colours back, so the choices persist beyond the dialog.
        MainActivity again = startMain();
        assertEquals(0xFF4CAF50, ((ColorDrawable) again.findViewById(R.id.uu).getBackground()).getColor());
        assertEquals(0xFF2196F3, ((TextView) again.findViewById(R.id.caller_name)).getCurrentTextColor());
    }

    /**
     * Returns the GuideView only while it is the last child of the content frame, and null once it
     * has been removed.
     */
    private static GuideView guide(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof GuideView ? (GuideView) last : null;
    }

    @Test
    public void firstRunGuideWalksThreeStepsOnce() {
        MainActivity activity = startMain();
        String[] steps = {"这是设置背景图片", "这是投屏", "这是添加数据"};
        // Each tap on the guide moves to the next of the three steps in order. After the last step
        // the guide is gone and tips0001 is stored, so a new activity shows none.
        for (String step : steps) {
            assertEquals(step, ((TextView) guide(activity).getChildAt(0)).getText().toString());
            guide(activity).performClick();
        }
        assertEquals(null, guide(activity));
        assertTrue(app().getBooleanData("tips0001"));
        assertEquals(null, guide(startMain()));
    }

    @Test
    public void screenCastStartsTheCastService() {
        MainActivity activity = startMain();
        click(activity, R.id.caller_tp);
        assertEquals("投屏服务已启动", toast());
    }

    @Test
    public void appreciationRunsTheAdThenThanksAndIsHiddenOnHwChannel() {
        MainActivity activity = startMain();
        click(activity, R.id.reward);
        assertEquals("感谢支持！", toast());
        // nowCheckVersion is a static field shared by every test, so the finally block resets it
        // to "" even if the assertion fails.
        ADSDK.nowCheckVersion = "HW";
        try {
            assertFalse(shown(startMain(), R.id.reward));
        } finally {
            ADSDK.nowCheckVersion = "";
        }
    }
}
