/*
 * Drives the roster editor end to end: typing names, generating them by a rule, importing an .xls
 * sheet, copying and clearing the text, editing the current roster from the main screen's title,
 * and leaving with unsaved text. Each test checks the saved rows through the application's
 * database. Where a roster becomes current, it also checks the "dataid" preference and the main
 * screen's title and first name.
 */
package com.selvobex.teacherrollcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selvobex.teacherrollcaller.Enity.RollData;
import com.selvobex.teacherrollcaller.Page.Roll.EditNamed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class EditorTest extends AppTest {

    private static EditText text(EditNamed editor, int id) {
        return editor.findViewById(id);
    }

    private static void menu(EditNamed editor) {
        click(editor, com.youyi.yyviewsdklibrary.R.id.yy_title_menu);
    }

    private static EditNamed openAdd(MainActivity main) {
        // The add button opens a fresh editor, which next() builds from the intent the main screen
        // started.
        click(main, R.id.caller_add);
        return next(main, EditNamed.class);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void typedRosterIsSavedUnderItsTitleAndBecomesCurrent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        EditNamed editor = openAdd(main);
        // The text mixes a full-width comma and an ASCII comma; both split names, giving three
        // entries.
        text(editor, R.id.common_e1).setText("张三，李四,王五");
        menu(editor);
        // Confirming the title dialog saves the roster, stores its id under "dataid" and closes
        // the editor.
        confirmInput("一班");
        RollData saved = rosters().get(0);
        assertEquals("一班", saved.getTitle());
        assertEquals(Arrays.asList("张三", "李四", "王五"), saved.getData01());
        assertEquals(saved.getId(), app().getLongData("dataid"));
        assertTrue(editor.isFinishing());
        // The main screen reloads the current roster on resume, and its title shows the roster
        // title followed by four spaces.
        controller.pause().resume();
        assertEquals("一班    ", ((TextView) main.findViewById(R.id.caller_title)).getText().toString());
        assertEquals("张三", ((TextView) main.findViewById(R.id.caller_name)).getText().toString());
    }

    @Test
    public void ruleRosterCountsFromZeroInStepsAndSaves() throws Exception {
        EditNamed editor = openAdd(startMain());
        ((TabLayout) editor.findViewById(R.id.editnamed_tab_layout)).getTabAt(1).select();
        idle(10);
        click(editor, R.id.rular_generate);
        // With the count field empty, generating only shows a toast.
        assertEquals("数量不能为空", toast());
        text(editor, R.id.rular_prefix).setText("A");
        text(editor, R.id.rular_num).setText("3");
        ((android.widget.Spinner) editor.findViewById(R.id.rular_gap)).setSelection(1);
        idle(10);
        click(editor, R.id.rular_generate);
        // Generation finishes off the main thread, so the test waits until the result field fills.
        await(() -> text(editor, R.id.rular_e1).length() > 0);
        assertEquals("A0,A2,A4", text(editor, R.id.rular_e1).getText().toString());
        menu(editor);
        confirmInput("规则");
        assertEquals(Arrays.asList("A0", "A2", "A4"), rosters().get(0).getData01());
    }

    @Test
    public void excelRowsAreImportedAndRegroupedByColumns() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "names.xls");
        WritableWorkbook book = Workbook.createWorkbook(file);
        WritableSheet sheet = book.createSheet("名单", 0);
        // The second row is one cell shorter than the first, and its missing cell adds nothing to
        // the joined text.
        String[][] rows = {{"1", "张三", "男"}, {"2", "李四"}};
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length; c++) {
                sheet.addCell(new Label(c, r, rows[r][c]));
            }
        }
        book.write();
        book.close();
        // The import reads from external storage, so the permission is granted before the editor
        // starts.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditNamed editor = openAdd(startMain());
        click(editor, R.id.common_excle);
        // Picks the first entry in the import dialog's list.
        shadowOf(alert()).clickOnItem(0);
        await(() -> text(editor, R.id.common_e1).length() > 0);
        // Each sheet row becomes one entry made of its cells joined without a separator, and
        // entries are separated by commas.
        assertEquals("1张三男,2李四", text(editor, R.id.common_e1).getText().toString());
        assertTrue(shown(editor, R.id.common_excleset));
        click(editor, R.id.common_excleset);
        // A three-column sheet has no column 5, so the input is refused with a toast.
        confirmInput("5");
        assertEquals("输入列不对！", toast());
        // "23" keeps columns 2 and 3 of every row and drops the leading number column. The
        // regrouped text appears only after a delay, hence the 600 ms idle, and the dialog is
        // closed by then.
        confirmInput("23");
        idle(600);
        assertEquals("张三男,李四", text(editor, R.id.common_e1).getText().toString());
        assertFalse(alert().isShowing());
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndClearEmptiesIt() {
        EditNamed editor = openAdd(startMain());
        text(editor, R.id.common_e1).setText("甲,乙");
        click(editor, R.id.common_copy);
        assertEquals("甲,乙", clipboard());
        click(editor, R.id.common_clear);
        // Clearing the typed list asks for confirmation first; clearing the rule result below does
        // not.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", text(editor, R.id.common_e1).getText().toString());
        text(editor, R.id.rular_e1).setText("A0,A1");
        click(editor, R.id.rular_copy);
        assertEquals("A0,A1", clipboard());
        click(editor, R.id.rular_clear);
        assertEquals("", text(editor, R.id.rular_e1).getText().toString());
    }

    @Test
    public void tappingTheTitleEditsTheCurrentRosterInPlace() {
        MainActivity placeholder = startMain();
        click(placeholder, R.id.caller_title);
        // With nothing stored yet, tapping the title only shows a toast.
        assertEquals("暂未有数据储存！", toast());
        long id = saveRoster("一班", "张三", "李四");
        app().setLongData("dataid", id);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.caller_title);
        // The editor keeps working after a rotation recreates it.
        EditNamed editor = Robolectric.buildActivity(EditNamed.class, shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        idle(10);
        assertEquals("张三,李四", text(editor, R.id.common_e1).getText().toString());
        text(editor, R.id.common_e1).setText("张三,李四,王五");
        // When an existing roster is being edited, the menu saves without asking for a title and
        // updates the same row instead of adding one.
        menu(editor);
        assertEquals(1, rosters().size());
        assertEquals(id, (long) rosters().get(0).getId());
        assertEquals(Arrays.asList("张三", "李四", "王五"), rosters().get(0).getData01());
        controller.pause().resume();
        assertEquals("一班    ", ((TextView) main.findViewById(R.id.caller_title)).getText().toString());
    }

    @Test
    public void leavingTheEditorAsksWhetherToSave() {
        EditNamed editor = openAdd(startMain());
        text(editor, R.id.common_e1).setText("甲,乙");
        editor.onBackPressed();
        // The negative button discards the text and closes the editor with nothing saved.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(editor.isFinishing());
        assertEquals(0, rosters().size());

        EditNamed again = openAdd(startMain());
        text(again, R.id.common_e1).setText("甲,乙");
        again.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button leads on to the title dialog, and the roster is saved under the
        // title typed there.
        confirmInput("二班");
        assertEquals("二班", rosters().get(0).getTitle());
    }
}
