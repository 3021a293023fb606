/*
 * Lets a user build a roll-call list as comma-separated text, typed in, loaded from a stored
 * RollData record, or imported from an .xls or .xlsx file, and then copy, clear, save or update
 * it. setRollId must be called before the view is created, so that initview, run from
 * onActivityCreated, can load the record into the edit box; update then writes back into that same
 * record. An import fills excelRows on a background thread and shows the entries joined by commas.
 * After that, the regroup button asks for column digits and rebuilds the text from the same
 * excelRows. A loading indicator is shown before each long step and dismissed on the UI thread
 * when it ends.
 */
package com.selvobex.teacherrollcaller.Page.Roll.Mode;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chu.mylibrary.ToolsView.Chu_Loading;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.selvobex.teacherrollcaller.Enity.RollData;
import com.selvobex.teacherrollcaller.Handle.HandleData;
import com.selvobex.teacherrollcaller.R;
import com.selvobex.teacherrollcaller.TeacherRollcallerApplication;
import com.selvobex.teacherrollcaller.Tools.Pop_tools;
import com.selvobex.teacherrollcaller.Utils.YYExcelSDK;
import com.selvobex.teacherrollcaller.greenDao.RollDataDao;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.read.biff.BiffException;

public class Common extends Fragment implements View.OnClickListener {

    private ImageView mCommonExcle;//选择Excle导入全部
    private EditText mCommonE1;//数据显示编辑
    private TextView mCommonCopy;//复制
    /**
     * Holds the last text read from the edit box by copy, save or update; each of those calls
     * overwrites it.
     */
    private String data;
    /**
     * Loaded in initview only when rollId is non-zero and null otherwise; update writes into this
     * object.
     */
    private RollData rollData;//用于获取数据
    /**
     * 0 means a new list. Any other value is the id of an existing record, loaded in initview and
     * overwritten in update.
     */
    private Long rollId = 0L;
    /**
     * Replaced by the stored title when a record is loaded; otherwise it keeps the default
     * placeholder.
     */
    public  String title = "编辑标题";//数据为新的则为 编辑标题，新内容

    /**
     * Regroup button, set visible after a successful import or regroup.
     */
    private ImageView mCommonExcleset;
    /**
     * Rows from the last import, each row itself a List; reset at the start of every import and
     * read by toexcleset to rebuild the entries.
     */
    private List<List> excelRows;//导入的Excel数据进行的处理设置列数
    private TextView mCommonClear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the fragment's views are later looked up through the
        // activity in initview.
        View view = inflater.inflate(R.layout.fragment_common,null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found via getActivity(), so this must run only after the fragment's view is
        // part of the activity's hierarchy.
        initview();
    }

    private void initview(){
        mCommonExcle = getActivity().findViewById(R.id.common_excle);
        mCommonE1 = getActivity().findViewById(R.id.common_e1);
        mCommonCopy = getActivity().findViewById(R.id.common_copy);
        mCommonExcleset = getActivity().findViewById(R.id.common_excleset);
        mCommonExcle.setOnClickListener(this);
        mCommonCopy.setOnClickListener(this);
        mCommonExcleset.setOnClickListener(this);

        //判断是哪一个类型进行的获取编辑的数据
        if(rollId != 0L){
            rollData = TeacherRollcallerApplication.getInstance().queryById(RollData.class, RollDataDao.Properties.Id.eq(rollId)).get(0);
            // The stored list is shown as one comma-joined string, the same text that save and
            // update later parse back with stringtolist.
            mCommonE1.setText(HandleData.handle_listtostring(rollData.getData01(),","));
            title = rollData.getTitle();
        }
        mCommonClear = getActivity().findViewById(R.id.common_clear);
        mCommonClear.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_excle:
                toexcle();
                break;
            case R.id.common_copy:
                mCommonE1.clearFocus();
                data = mCommonE1.getText().toString();
                // Copying is capped at 10,000 characters, half of what save and update accept; the
                // return skips the empty check.
                if (data.length() > 10000) {
                    ToastUtil.warning("暂时不支持这么庞大的数据复制");
                    return;
                }
                // Only space characters are stripped, so text made only of spaces counts as empty,
                // but text containing other whitespace does not.
                if (data.replace(" ", "").equals("")) {
                    ToastUtil.warning("没有填写数据");
                } else {
                    TeacherRollcallerApplication.getInstance().CopyToClipboard(data);
                    ToastUtil.success("复制成功！");
                }
                break;
            case R.id.common_excleset:
                toexcleset();
                break;
            case R.id.common_clear:
                // Only the edit box is emptied, and only after the user confirms; excelRows and
                // any loaded record stay as they are.
                YYSDK.getInstance().showSure(getActivity(), "清空数据", "是否清空数据？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mCommonE1.setText("");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    private void toexcleset() {
        // The numeric input dialog stays open after an error and is dismissed only once a regroup
        // succeeds.
        Pop_tools.showCenter(getActivity(), "组合的列数字", "请输入需要组合的列数字(暂支持1~9列的)", InputType.TYPE_CLASS_NUMBER, Gravity.CENTER, new Pop_tools.OnPopListener() {
            @Override
            public void result(boolean hasInput, String columns, Dialog dialog) {
                if(hasInput){
                    // Regrouping needs an earlier import, since only toexcle02 fills excelRows.
                    if(excelRows.size() == 0){
                        ToastUtil.warning("无数据！");
                    }else{
                        //此时列输入需要添加处理
                        Chu_Loading.set(-1,0,"正在加载...");
                        Chu_Loading.setBaccolor(true,0);
                        Chu_Loading.getInstance(getActivity()).show();
                        // The typed column digits are passed with excelRows to build new entries;
                        // an empty result is reported as a wrong column entry.
                        List<String> entries = HandleData.liststolist(excelRows,columns);
                        if(entries.size() == 0){
                            ToastUtil.warning("输入列不对！");
                            Chu_Loading.getInstance(getActivity()).dismiss();
                        }else{
                            //数据不为0
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The regrouped rows are joined with commas, cell text kept
                                    // as it is. For example, [a b, c] becomes "a b,c".
                                    mCommonE1.setText(HandleData.handle_listtostring(entries,","));
                                    mCommonExcleset.setVisibility(View.VISIBLE);
                                    Chu_Loading.getInstance(getActivity()).dismiss();
                                    dialog.dismiss();
                                }
                            },500);

                        }
                    }
                }else{
                    ToastUtil.warning("请输入列！");
                }
            }
        });
    }

    /**
     * When storage access is missing, confirming the prompt goes on to the picker and cancelling
     * does nothing.
     */
    private void toexcle() {
        //先判断权限
        if(!YYPerUtils.hasSD()){
            YYSDK.getInstance().showSure(getActivity(), "是否打开文件访问权限", "为了能够正常使用批量生成功能，我们的应用需要访问您的文件。请允许我们访问您的文件，以便我们能够提供更好的服务。", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    toexcle02();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
        }else{
            toexcle02();
        }

    }

    private void toexcle02(){
        // One file is picked, limited to xls and xlsx; a failed pick is reported as missing file
        // permission.
        YYPickSDK.getInstance(getActivity()).choseFileList(1, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean is_success, String msg, List<String> list) {
                if(is_success){
                    // Only the first chosen path is used.
                    String path = list.get(0);
                    //此时需要弹出加载数据进行数据的处理（大数据处理）
                    Chu_Loading.set(-1,0,"正在加载...");
                    Chu_Loading.setBaccolor(true,0);
                    Chu_Loading.getInstance(getActivity()).show();
                    // Parsing runs on a background executor, so every UI change below is posted
                    // back with runOnUiThread.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Rows of an earlier import are dropped, so a file that fails to
                            // parse shows "no data" instead of the old rows.
                            excelRows = new ArrayList<>();
                            try {
                                // If parsing throws, the error is only logged and excelRows stays
                                // the empty list assigned just above.
                                excelRows = YYExcelSDK.getExcelData(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (BiffException e) {
                                e.printStackTrace();
                            }
                            // A null result from the parser is handled the same way as an empty
                            // file.
                            if(excelRows == null || excelRows.size() == 0){
                                //数据为0
                               getActivity().runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       // The warning and the dismissal run 168 ms after posting.
                                       new Handler().postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               ToastUtil.warning("无数据！");
                                               Chu_Loading.getInstance(getActivity()).dismiss();
                                           }
                                       },168);

                                   }
                               });
                            }else{
                                //数据不为0
                                List<String> entries = HandleData.liststolist(excelRows,"0");

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mCommonE1.setText(HandleData.handle_listtostring(entries,","));
                                                mCommonExcleset.setVisibility(View.VISIBLE);
                                                Chu_Loading.getInstance(getActivity()).dismiss();
                                            }
                                        },500);

                                    }
                                });

                            }
                        }
                    });
                }else{
                    ToastUtil.warning("没有开启访问文件权限！");
                }

            }
        },"xls","xlsx");
    }

    //此处用于新建数据添加
    public void save(){
        mCommonE1.clearFocus();
        data = mCommonE1.getText().toString();
        // Saving accepts up to 20,000 characters. Unlike update, this does not close the activity.
        if (data.length() > 20000) {
            ToastUtil.warning("暂时不支持这么庞大的数据输入");
        }else if (data.replace(" ", "").equals("")) {
            ToastUtil.warning("没有填写数据");
        }else{
            // save_op receives the list parsed from the text; its boolean result, which Rulear
            // uses to close the screen, is ignored here.
            HandleData.save_op(getActivity(),HandleData.stringtolist(data));
        }
        // Logs the raw text after every attempt, rejected ones included.
        Log.d("测试","测试在此数据值"+mCommonE1.getText().toString());
    }

    //此时用于修改主页传代数据回来的id
    public void update(){
        mCommonE1.clearFocus();
        data = mCommonE1.getText().toString();
        // Uses the same 20,000-character and blank checks as save.
        if (data.length() > 20000) {
            ToastUtil.warning("暂时不支持这么庞大的数据输入");
        }else if (data.replace(" ", "").equals("")) {
            ToastUtil.warning("没有填写数据");
        }else{
            // This requires rollData, so it only works after setRollId was given a non-zero id
            // before the view was created. The record keeps its id and title; only the list and
            // the time change.
            rollData.setData01(HandleData.stringtolist(data));
            rollData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
            // The record goes back with its loaded id, and the screen closes after the success
            // message.
            TeacherRollcallerApplication.getInstance().insertData(rollData);
            ToastUtil.success("保存成功！");
            getActivity().finish();
        }
    }

    /**
     * Must be called before onActivityCreated, because initview reads rollId only once.
     */
    public void setRollId(Long rollId){
        this.rollId = rollId;
    }
}
