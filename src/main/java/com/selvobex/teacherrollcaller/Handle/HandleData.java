/*
 * Static helpers for roll lists: joining and splitting name lists, merging table rows into strings
 * by chosen columns, converting dp to pixels and parsing integers. save_op is the save path: it
 * prompts for a title, and only the confirm callback builds the RollData, inserts it, stores its
 * id under "dataid" and finishes the activity.
 */
package com.selvobex.teacherrollcaller.Handle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chu.mylibrary.Utils01.TimeUtils;
import com.selvobex.teacherrollcaller.Enity.RollData;
import com.selvobex.teacherrollcaller.TeacherRollcallerApplication;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HandleData {

    /**
     * For example ["a","b"] with "," gives "a,b".
     */
    public static String handle_listtostring(List<String> list,String separator){
        return TextUtils.join(separator, list);
    }

    /**
     * Lists of fewer than two entries are refused with a toast; b[0] is never assigned, so the
     * method returns false in every path, and a save shows only through the toast, the stored id
     * and the closed activity.
     */
    public static boolean save_op(final Activity context, final List<String> list){
        final boolean[] b = {false};
        if (list.size() < 2){ToastUtil.warning("请填写两个数据及以上！"); return false;}
        YYSDK.getInstance().showEdit(context, "名册标题", "请输入名册标题", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {

                RollData rollData = new RollData();
                rollData.setTitle(data);
                rollData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                rollData.setType("未分类");
                rollData.setStatus(true);
                rollData.setData01(list);

                // A returned id of 0 counts as a failed insert; then no toast is shown and the
                // activity stays open.
                final Long id = TeacherRollcallerApplication.getInstance().insertData(rollData);
                if (id != 0){
                    ToastUtil.success("保存成功！");
                    TeacherRollcallerApplication.getInstance().setLongData("dataid",id);
                    context.finish();
                }
            }
        });

        return b[0];
    }

    //字符串变成集合
    public static List<String> stringtolist(String s){
        // Full-width commas are turned into ASCII ones first, so "张三，李四,王五" gives three names; the
        // list is fixed-size, so add or remove throws, and an empty string gives one empty entry.
        return Arrays.asList(s.replace("，", ",").split(","));   //也可以用集合变数组变list
    }

    public static int dp(Context context,int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates: at density 2.75, 10 dp gives 27.5 and returns 27.
        return (int) (dpValue * scale);
    }

    /**
     * Non-numeric, null or out-of-range text all return 0, which cannot be told apart from a real
     * "0".
     */
    public static int toInteger(String s){
        try {
            return Integer.parseInt(s);
        }catch (NumberFormatException e){
            e.printStackTrace();}
        return 0;}

    //集合里的集合变集合
    public static List<String> liststolist(List<List> list, String col){
        // Spaces are removed, so "1 3" becomes "13". "0" joins every cell of each row; otherwise
        // each digit picks a 1-based column, so with row [a,b,c] "13" gives "ac". Cells come out
        // in row order, so "31" also gives "ac", while a repeated digit such as "11" gives "aa".
        // Only columns 1 to 9 can be chosen.
        String s1 = col.replace(" ","");
        String s2 ="";
        List<String> txl = new ArrayList<>();
        if (s1.equals("0")){
            for (int i = 0; i < list.size()  ; i++) {
                // Each row is read to its own length, so rows may differ in width.
                for (int i1 = 0; i1 < list.get(i).size(); i1++) {
                    s2+=list.get(i).get(i1);
                }
                txl.add(s2);
                s2 = "";
            }
        }else if (s1.replace(" ","").equals("")){
            ToastUtil.warning("没有输入列");
        }else{
            for (int i = 0; i < list.size()  ; i++) {
                for (int i1 = 0; i1 < list.get(i).size(); i1++) {
                    for (int i2 = 0; i2 < s1.toCharArray().length; i2++) {
                        // A non-digit character in col, such as a separator, matches no column.
                        if (i1 == (Character.digit(s1.charAt(i2), 10)-1)){
                            s2+=list.get(i).get(i1);
                        }
                    }
                }
                // Rows with none of the chosen columns are dropped here, while the "0" branch
                // keeps empty rows.
                if (!s2.equals("")){
                    txl.add(s2);
                }
                s2 = "";
            }
        }
        return txl;
    }

    /**
     * Joins the entries with newlines. The caller's list is left as it was.
     */
    public static String handle_listtolines(List<String> listd){
        if (listd.size() == 0){
            return "";
        }else if (listd.size() == 1) {
            return listd.get(0);
        }else {
            // For example ["a","b","c"] gives "a\nb\nc" with no trailing newline.
            String display = listd.get(0);
            for (String entry:listd.subList(1, listd.size())) {
                display +="\n"+entry;
            }
          return display;
        }

    }
}
