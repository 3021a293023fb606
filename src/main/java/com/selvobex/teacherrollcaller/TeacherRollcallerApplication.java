/*
 * Holds the app-wide state, all set up in onCreate before any screen runs: a static instance, the
 * screen size, one SharedPreferences file and one greenDAO session over teacherrollcaller.db.
 * Screens reach the database and the typed preference getters and setters through getInstance().
 * BaseActivity registers each open screen in the activities list so that exit() can finish them.
 */
package com.selvobex.teacherrollcaller;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.selvobex.teacherrollcaller.greenDao.DaoMaster;
import com.selvobex.teacherrollcaller.greenDao.DaoSession;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TeacherRollcallerApplication extends Application {

    /**
     * Set in onCreate; getInstance() and getContext() depend on it and can only be used after
     * that.
     */
    private static TeacherRollcallerApplication instance;
    //屏幕宽高（像素）
    public static int mWidth;
    public static int mHeight;
    private SharedPreferences preferences;
    private DaoSession daoSession;
    //打开着的页面，exit()时逐个关闭
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        preferences = getSharedPreferences("teacherrollcaller", MODE_PRIVATE);
        // MainActivity parses "bac" at start, so the first start needs a value in its form.
        if (getStringData("bac").equals("")) {
            setStringData("bac", "颜色#FFFFFF");
        }
        // No identity scope: every query gives fresh objects, so changing a loaded roster in
        // memory never changes what the next query returns.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "teacherrollcaller.db").getWritableDb())
                .newSession(IdentityScopeType.None);
        ToastUtil.init(this);
        YYPerUtils.init(this);
    }

    public static TeacherRollcallerApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    //插入或替换，返回行id
    public Long insertData(Object object) {
        // For RollData, an object with a null id gets a fresh row and has its id written back into
        // it; an object whose id matches a row replaces that row.
        return daoSession.insertOrReplace(object);
    }

    public <T> List<T> queryAll(Class<T> entityClass) {
        return daoSession.loadAll(entityClass);
    }

    public <T> List<T> queryById(Class<T> entityClass, WhereCondition condition) {
        // Takes any condition, not only one on the id, and returns every matching row.
        return daoSession.queryBuilder(entityClass).where(condition).list();
    }

    public void deleteById(Set<Long> ids) {
        // Removes the ROLL_DATA rows with these keys in a single transaction.
        daoSession.getRollDataDao().deleteByKeyInTx(ids);
    }

    public void setLongData(String key, long value) {
        // apply() makes the value readable through the getters at once and writes the file in the
        // background.
        preferences.edit().putLong(key, value).apply();
    }

    public Long getLongData(String key) {
        // A key that was never written reads as 0; the other getters fall back the same way to "",
        // 0 and false.
        return preferences.getLong(key, 0L);
    }

    public void setStringData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringData(String key) {
        return preferences.getString(key, "");
    }

    public void setIntegerData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getIntegerData(String key) {
        return preferences.getInt(key, 0);
    }

    public void setBooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        return preferences.getBoolean(key, false);
    }

    public void CopyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //关闭所有页面
    public void exit() {
        // Iterates over a copy, so the loop stays valid even if finishing a screen leads to
        // removeActivity changing the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
