/*
 * Robolectric tests for NamedHistory, the roster list reached from the main screen's title menu.
 * One test checks that tapping a row makes that roster current and closes the screen. The other
 * checks that search narrows the rows, that select-all and delete remove only the found roster,
 * and that back leaves selection mode before it would leave the screen. The helpers lay out the
 * RecyclerView by hand and read the adapter count, so the row checks do not depend on a real
 * screen size.
 */
package com.selvobex.teacherrollcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.teacherrollcaller.Enity.RollData;
import com.selvobex.teacherrollcaller.Page.Roll.NamedHistory;

import org.junit.Test;

public class NamedHistoryTest extends AppTest {

    /**
     * Saves three rosters in order, then opens the list through the main title menu; next returns
     * the NamedHistory that was started.
     */
    private static NamedHistory open() {
        saveRoster("一班", "张三", "李四");
        saveRoster("二班", "王五", "赵六");
        saveRoster("三班", "孙七", "周八");
        MainActivity main = startMain();
        click(main, com.youyi.yyviewsdklibrary.R.id.yy_title_menu);
        return next(main, NamedHistory.class);
    }

    /**
     * A RecyclerView creates view holders only after measure and layout, so without this fixed
     * 480x800 pass findViewHolderForAdapterPosition would return null.
     */
    private static View row(NamedHistory history, int position) {
        RecyclerView list = history.findViewById(R.id.namedhis_custom);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The adapter count follows the search filter: 1 after searching 二, 2 after the delete.
     */
    private static int rows(NamedHistory history) {
        return ((RecyclerView) history.findViewById(R.id.namedhis_custom)).getAdapter().getItemCount();
    }

    @Test
    public void tappingARosterMakesItCurrent() {
        NamedHistory history = open();
        assertEquals(3, rows(history));
        // Row 1 is 二班, the second roster saved. Tapping it stores its id as dataid and finishes
        // the screen.
        row(history, 1).performClick();
        RollData second = rosters().get(1);
        assertEquals("二班", second.getTitle());
        assertEquals(second.getId(), app().getLongData("dataid"));
        assertTrue(history.isFinishing());
    }

    @Test
    public void searchSelectAllDeletesOnlyTheFoundRosters() throws Exception {
        NamedHistory history = open();
        // Here the title menu opens the search box, and typing 二 leaves only 二班.
        click(history, com.youyi.yyviewsdklibrary.R.id.yy_title_menu);
        ((EditText) history.findViewById(com.youyi.yyviewsdklibrary.R.id.yy_search_text)).setText("二");
        assertEquals(1, rows(history));
        // A long click enters selection mode; the 600 ms lets namedhis_lin01 appear.
        row(history, 0).performLongClick();
        idle(600);
        assertTrue(shown(history, R.id.namedhis_lin01));
        ((CheckBox) history.findViewById(R.id.namedhis_all)).setChecked(true);
        assertEquals(1, rows(history));
        click(history, R.id.namedhis_delete);
        // The test polls rosters() until two remain, then idles so the toast and the list refresh.
        await(() -> rosters().size() == 2);
        idle(700);
        assertEquals("删除成功！", toast());
        assertFalse(shown(history, R.id.namedhis_lin01));
        assertEquals(2, rows(history));
        // The title of a row is the first child of the row's second child; 三班 now sits at position
        // 1.
        assertEquals("三班", ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) row(history, 1)).getChildAt(1)).getChildAt(0)).getText().toString());

        row(history, 0).performLongClick();
        idle(600);
        // In selection mode back only hides the selection bar, and the activity stays open.
        history.onBackPressed();
        assertFalse(shown(history, R.id.namedhis_lin01));
        assertFalse(history.isFinishing());
    }
}
