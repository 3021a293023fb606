/*
 * A settings screen whose one switch mirrors the boolean preference "ishock". The switch starts
 * from the stored value, which is false when the key was never written, and each toggle writes the
 * new value back at once. The title bar's back action closes the screen.
 */
package com.selvobex.teacherrollcaller.Page.Set_Page;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.selvobex.teacherrollcaller.R;
import com.selvobex.teacherrollcaller.TeacherRollcallerApplication;
import com.selvobex.teacherrollcaller.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

//设置：点名时的循环音效开关("ishock")
public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_main);
        TitleBarView titleBar = findViewById(R.id.set_titlebar);
        titleBar.setOnItemClickListener(this);
        Switch shock = findViewById(R.id.set_shock);
        shock.setChecked(TeacherRollcallerApplication.getInstance().getBooleanData("ishock"));
        // The listener is attached after setChecked, so setting the start value does not write it
        // straight back.
        shock.setOnCheckedChangeListener((buttonView, isChecked) ->
                TeacherRollcallerApplication.getInstance().setBooleanData("ishock", isChecked));
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onMenuClick(View v) {
    }
}
