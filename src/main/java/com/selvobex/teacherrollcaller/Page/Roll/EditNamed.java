/*
 * Hosts two fragments, Common and Rulear, as the tabs of a ViewPager for entering a roll list, and
 * saves through whichever one is showing. The "dataid" intent extra picks the mode: a nonzero id
 * edits that stored RollData record, and 0 adds a new one. The selected tab is tracked in current.
 * The title bar's menu button and the confirm choice of the back dialog use current and id to pick
 * one of the four save or update calls.
 */
package com.selvobex.teacherrollcaller.Page.Roll;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.chu.mylibrary.adapter.MyPagerAdpater;
import com.google.android.material.tabs.TabLayout;
import com.selvobex.teacherrollcaller.Enity.RollData;
import com.selvobex.teacherrollcaller.Page.Roll.Mode.Common;
import com.selvobex.teacherrollcaller.Page.Roll.Mode.Rulear;
import com.selvobex.teacherrollcaller.R;
import com.selvobex.teacherrollcaller.TeacherRollcallerApplication;
import com.selvobex.teacherrollcaller.Utils.BaseActivity;
import com.selvobex.teacherrollcaller.greenDao.RollDataDao;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

//编辑名单
public class EditNamed extends BaseActivity implements TitleBarView.onItemClickListener {

    private TabLayout mEditnamedTabLayout;
    private ViewPager mEditnamedViewpa;
    private TitleBarView mEditnamedTitlebar;
    /**
     * mFragmentList and mTitleList are parallel and are handed together to the pager adapter:
     * index 0 is Common with "直接输入" and index 1 is Rulear with "规则输入".
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private Common common;
    private Rulear rulear;
    /**
     * Holds the selected tab's position: 0 means the Common page, and any other value means
     * Rulear. It starts at 0 because the pager opens on the first tab.
     */
    private int current = 0;
    /**
     * 0 means adding a new roll; any other value is the id of the record being edited. It is read
     * once from the intent in initview.
     */
    private Long id;
    /**
     * Starts at 0, so the first back press is always more than EXIT_TIMEOUT after it and opens the
     * save dialog.
     */
    private long backPressedTime;
    private static final int EXIT_TIMEOUT = 2000; // 2秒内再按一次返回键才退出


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_named);
        initview();

    }

    private void initview() {
        mEditnamedTitlebar = findViewById(R.id.editnamed_titlebar);
        mEditnamedTabLayout = findViewById(R.id.editnamed_tab_layout);
        mEditnamedViewpa = findViewById(R.id.editnamed_viewpa);
        common = new Common();
        rulear = new Rulear();
        // After a rotation the fragment manager brings back the old pages; those are the ones shown.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Common) common = (Common) fragment;
            if (fragment instanceof Rulear) rulear = (Rulear) fragment;
        }
        mFragmentList.add(common);
        mFragmentList.add(rulear);
        mEditnamedTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTitleList.add("直接输入");
        mTitleList.add("规则输入");
        MyPagerAdpater adpater = new MyPagerAdpater(getSupportFragmentManager(),mFragmentList,mTitleList);
        mEditnamedViewpa.setAdapter(adpater);
        // With two pages and a limit of 2, neither fragment is torn down when the user switches
        // tabs, so the one saved keeps what was typed into it.
        mEditnamedViewpa.setOffscreenPageLimit(mFragmentList.size());
        mEditnamedTabLayout.setupWithViewPager(mEditnamedViewpa);
        mEditnamedTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.colorPrimaryDark));
        mEditnamedTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab by swiping also lands here, because setupWithViewPager links
                // page changes to tab selection.
                current = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mEditnamedTitlebar.setOnItemClickListener(this);
        // A missing extra yields the default 0L, which puts the screen in add mode.
        id = getIntent().getLongExtra("dataid",0L);

        if(id!=0) {
            // Both fragments get the same id, so whichever tab is active when saving updates that
            // one record.
            common.setRollId(id);
            rulear.setRollId(id);
            // The title is read from the stored record: common only loads it once its view exists.
            mEditnamedTitlebar.setTitle(TeacherRollcallerApplication.getInstance().queryById(RollData.class, RollDataDao.Properties.Id.eq(id)).get(0).getTitle());
        }else {
            mEditnamedTitlebar.setTitle("添加名册");
        }
    }


    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {
            // Only the fragment of the tab now showing saves. update runs when editing an existing
            // id and save when adding.
            if (id != 0) {  //更新数据
                if(current==0){
                    common.update();
                }else {
                    rulear.update();
                }
            } else { //存储数据
                if (current == 0) {
                    common.save();
                } else {
                    rulear.save();
                }
            }
    }


    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last one records the time and asks whether to save.
        // A press within the window falls through to the default back handling. Example: presses
        // at t=0 and t=1500 ms show the dialog once, then go back.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            YYSDK.getInstance().showSure(this,"退出提示","是否要保存此次数据？", "取消", "确定",true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirm saves through the same branch as onMenuClick but does not call
                    // finish itself.
                    if (id != 0) {  //更新数据
                        if(current==0){
                            common.update();
                        }else {
                            rulear.update();
                        }
                    } else { //存储数据
                        if (current == 0) {
                            common.save();
                        } else {
                            rulear.save();
                        }
                    }
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    // Cancel leaves without saving anything.
                    finish();
                }
            });
        } else {
                super.onBackPressed();
        }
    }
}
