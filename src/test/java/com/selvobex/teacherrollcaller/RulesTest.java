/*
 * Calls the HandleData helpers directly and drives the EditNamed editor through its title menu and
 * copy button, checking the results, the toasts, and that nothing is saved.
 */
package com.selvobex.teacherrollcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.widget.EditText;

import com.selvobex.teacherrollcaller.Handle.HandleData;
import com.selvobex.teacherrollcaller.Page.Roll.EditNamed;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules under the jobs: splitting names, regrouping Excel columns, joining the history, the editors' checks. */
public class RulesTest extends AppTest {

    @Test
    public void namesSplitOnBothCommasIntoAFixedList() {
        // The ASCII and the full-width comma both split the text. The result is fixed-size, so
        // adding to it throws.
        List<String> names = HandleData.stringtolist("张三，李四,王五");
        assertEquals(Arrays.asList("张三", "李四", "王五"), names);
        assertThrows(UnsupportedOperationException.class, () -> names.add("赵六"));
    }

    @Test
    public void excelRowsRegroupByColumnDigits() {
        List<List> rows = Arrays.asList(Arrays.asList("1", "张三", "男"), Arrays.asList("2", "", "女"));
        // Spec "0" joins every column of each row. In spec "2" the second column of row 2 is
        // empty, so that row is dropped.
        assertEquals(Arrays.asList("1张三男", "2女"), HandleData.liststolist(rows, "0"));
        // Columns are taken in sheet order, and a row left empty is dropped.
        assertEquals(Arrays.asList("张三"), HandleData.liststolist(rows, "2"));
        // Worked case for "3 1": columns 1 and 3 of row 1 give "1" + "男".
        assertEquals(Arrays.asList("1男", "2女"), HandleData.liststolist(rows, "3 1"));
        // A blank spec returns an empty list and shows the 没有输入列 toast.
        assertEquals(0, HandleData.liststolist(rows, " ").size());
        assertEquals("没有输入列", toast());
        // A separator between the digits matches no column, and a short row is read to its end.
        assertEquals(Arrays.asList("1男", "2女"), HandleData.liststolist(rows, "3,1"));
        List<List> ragged = Arrays.asList(Arrays.asList("1", "张三", "男"), Arrays.asList("2", "李四"));
        assertEquals(Arrays.asList("1张三男", "2李四"), HandleData.liststolist(ragged, "0"));
    }

    @Test
    public void historyTextJoinsEntriesAndKeepsTheList() {
        List<String> history = new ArrayList<>(Arrays.asList("08:00:A", "08:01:B", "08:02:C"));
        // Entries are joined with \n and no trailing newline. The input list keeps its three
        // entries, and an empty list gives "".
        assertEquals("08:00:A\n08:01:B\n08:02:C", HandleData.handle_listtolines(history));
        assertEquals(3, history.size());
        assertEquals("", HandleData.handle_listtolines(new ArrayList<>()));
    }

    @Test
    public void editorsRefuseEmptyHugeAndSingleNameRosters() {
        MainActivity main = startMain();
        click(main, R.id.caller_add);
        EditNamed editor = next(main, EditNamed.class);
        EditText text = editor.findViewById(R.id.common_e1);
        StringBuilder huge = new StringBuilder();
        while (huge.length() <= 20000) huge.append("张三,");
        String[][] cases = {{"   ", "没有填写数据"}, {"张三", "请填写两个数据及以上！"}, {huge.toString(), "暂时不支持这么庞大的数据输入"}};
        // Blank text, a single name and the huge text are each refused through the title menu with
        // their own toast.
        for (String[] c : cases) {
            text.setText(c[0]);
            click(editor, com.youyi.yyviewsdklibrary.R.id.yy_title_menu);
            assertEquals(c[1], toast());
        }
        // Copying the huge text is refused too. No dialog opens, no roster is saved and the editor
        // stays open.
        click(editor, R.id.common_copy);
        assertEquals("暂时不支持这么庞大的数据复制", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, rosters().size());
        assertFalse(editor.isFinishing());
    }
}
