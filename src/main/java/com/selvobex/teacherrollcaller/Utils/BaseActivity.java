/*
 * Keeps the application's activity list in step with each screen's lifecycle: a screen is added in
 * onCreate and removed in onDestroy before the platform teardown runs.
 */
package com.selvobex.teacherrollcaller.Utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selvobex.teacherrollcaller.TeacherRollcallerApplication;

//所有页面的基类：登记打开着的页面，供Application的exit()关闭
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TeacherRollcallerApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        TeacherRollcallerApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
