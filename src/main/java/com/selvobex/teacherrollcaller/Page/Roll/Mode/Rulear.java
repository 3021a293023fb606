/*
 * Builds a numbered roll-call list from a prefix, a count and a spinner step, shows it as
 * comma-separated text, and lets the user copy or clear it, save it as a new record, or write it
 * back into an existing one. setRollId must come before view creation, so that initview, called
 * from onActivityCreated, loads that record's list and title; update then changes only that
 * record. Generation runs on a background executor and posts the text back to the UI thread. The
 * gap field holds the step last chosen in the spinner.
 */
package com.selvobex.teacherrollcaller.Page.Roll.Mode;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chu.mylibrary.ToolsView.Chu_Loading;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.selvobex.teacherrollcaller.Enity.RollData;
import com.selvobex.teacherrollcaller.Handle.HandleData;
import com.selvobex.teacherrollcaller.R;
import com.selvobex.teacherrollcaller.TeacherRollcallerApplication;
import com.selvobex.teacherrollcaller.greenDao.RollDataDao;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Date;

public class Rulear extends Fragment implements View.OnClickListener {

    private EditText mRularPrefix;
    private EditText mRularNum;
    private Spinner mRularGap;
    private EditText mRularE1;
    private ImageView mRularGenerate;
    private TextView mRularCopy;
    /**
     * Step between generated numbers: the spinner position plus one. Until a selection is reported
     * it stays 0, which makes every number after the first 0.
     */
    private int gap = 0;
    private String data;
    private RollData rollData;//用于获取数据
    /**
     * 0 means a new list; any other value is the id of the record that initview loads.
     */
    private Long rollId = 0L;
    public  String title = "编辑标题";//数据为新的则为 编辑标题，新内容
    private TextView mRularClear;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rulear,null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initview();
    }

    private void initview(){
        //规律
        mRularGenerate = getActivity().findViewById(R.id.rular_generate);
        mRularPrefix = getActivity().findViewById(R.id.rular_prefix);
        mRularGap = getActivity().findViewById(R.id.rular_gap);
        mRularE1 = getActivity().findViewById(R.id.rular_e1);
        mRularCopy = getActivity().findViewById(R.id.rular_copy);
        mRularNum = getActivity().findViewById(R.id.rular_num);
        mRularGenerate.setOnClickListener(this);
        mRularCopy.setOnClickListener(this);
        //选择框（间隔设置）
        mRularGap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to step 1, position 2 to step 3, and so on.
                gap = position+1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //判断是哪一个类型进行的获取编辑的数据
        if(rollId != 0L){
            rollData = TeacherRollcallerApplication.getInstance().queryById(RollData.class, RollDataDao.Properties.Id.eq(rollId)).get(0);
            mRularE1.setText(HandleData.handle_listtostring(rollData.getData01(),","));
            title = rollData.getTitle();
        }
        mRularClear = getActivity().findViewById(R.id.rular_clear);
        mRularClear.setOnClickListener(this);

    }

    //此处用于新建数据添加
    public void save(){
        mRularE1.clearFocus();
        data = mRularE1.getText().toString();
        // Text over 20,000 characters, or made only of spaces, is rejected, the same as in update.
        if (data.length() > 20000) {
            ToastUtil.warning("暂时不支持这么庞大的数据输入");
        }else if (data.replace(" ", "").equals("")) {
            ToastUtil.warning("没有填写数据");
        }else{
            // The screen closes only when save_op returns true; on false it stays open with the
            // text intact.
            if(HandleData.save_op(getActivity(),HandleData.stringtolist(data))){
                getActivity().finish();
            }
        }
        Log.d("测试","测试在此数据值"+mRularE1.getText().toString());
        // Parses the text a second time just to log its size, and runs even when the save was
        // rejected.
        Log.d("测试","测试在此数据值"+HandleData.stringtolist(data).size());
    }

    //此时用于修改主页传代数据回来的id
    public void update(){
        mRularE1.clearFocus();
        data = mRularE1.getText().toString();
        if (data.length() > 20000) {
            ToastUtil.warning("暂时不支持这么庞大的数据输入");
        }else if (data.replace(" ", "").equals("")) {
            ToastUtil.warning("没有填写数据");
        }else{
            // This requires rollData, so setRollId must have been given a non-zero id before the
            // view was created. Only the list and the time are replaced.
            rollData.setData01(HandleData.stringtolist(data));
            rollData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
            TeacherRollcallerApplication.getInstance().insertData(rollData);
            ToastUtil.success("保存成功！");
            getActivity().finish();
        }
    }

    public void setRollId(Long rollId){
        this.rollId = rollId;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rular_generate://生成数据
                generate_op();
                break;
            case R.id.rular_copy://复制数据
                mRularE1.clearFocus();
                data = mRularE1.getText().toString();
                // Copying is capped at 10,000 characters, below the 20,000 accepted by save and
                // update.
                if (data.length() > 10000) {
                    ToastUtil.warning("暂时不支持这么庞大的数据输入");
                    return;
                }else if (data.replace(" ", "").equals("")) {
                    ToastUtil.warning("没有填写数据");
                } else {
                    TeacherRollcallerApplication.getInstance().CopyToClipboard(data);
                    ToastUtil.success("复制成功");
                }
                break;
            case R.id.rular_clear:
                // Clearing happens at once, with no confirmation dialog.
                mRularE1.setText("");
                break;
        }
    }
    private void generate_op(){
        mRularNum.clearFocus();
        mRularPrefix.clearFocus();
        // A count that toInteger turns into 0 is rejected and the field is refocused; a negative
        // count skips the loop and yields only the prefix plus 0.
        int num = HandleData.toInteger(mRularNum.getText().toString());
        if(num == 0){
            ToastUtil.warning("数量不能为空");
            mRularNum.requestFocus();
        }else{
            String prefix = mRularPrefix.getText().toString();
            Chu_Loading.set(-1,0,"正在生成...");
            Chu_Loading.setBaccolor(true,0);
            Chu_Loading.getInstance(getActivity()).show();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The first entry is always the prefix followed by 0, whatever the step; entry
                    // i then gets gap times i. For prefix A, count 3 and gap 2 this gives
                    // A0,A2,A4.
                    String entries  = prefix +"0";
                    for (int i = 1;i < num;i++){
                        entries = entries+ "," + prefix+gap*i;
                    }
                    // Copied into a final local so that the UI-thread Runnable can read it.
                    String finalEntries = entries;
                    // Results over 20,000 characters never reach the edit box, though the whole
                    // string is still built first.
                    if(entries.length() > 20000){
                        ToastUtil.warning("暂不支持这么庞大的数据生成！");
                        Chu_Loading.getInstance(getActivity()).dismiss();
                    }else{
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRularE1.setText(finalEntries);
                                ToastUtil.success("生成完毕");
                                Chu_Loading.getInstance(getActivity()).dismiss();
                            }
                        });
                    }

                }
            });



        }
    }

}
