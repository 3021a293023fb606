/*
 * Shows every stored RollData record as a titled, timestamped row. Tapping a row stores its id
 * under "dataid" through the application object and closes the screen. A long press slides up a
 * bar with a select-all box and a delete button. Checked ids gather in idlist, and delete removes
 * them on a background thread, then reloads and rebuilds the rows on the UI thread. namedDataList
 * holds all records and filterList the rows now shown, either the same list or search matches.
 * list holds the row models built from filterList at the same positions, so a row position indexes
 * filterList directly.
 */
package com.selvobex.teacherrollcaller.Page.Roll;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.ToolsView.Chu_Loading;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.selvobex.teacherrollcaller.Enity.RollData;
import com.selvobex.teacherrollcaller.Handle.HandleData;
import com.selvobex.teacherrollcaller.R;
import com.selvobex.teacherrollcaller.TeacherRollcallerApplication;
import com.selvobex.teacherrollcaller.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.searchview.YYTitleSearchView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

// 历史名单
public class NamedHistory extends BaseActivity implements TitleBarView.onItemClickListener{



    private static final int EXIT_TIMEOUT = 2000; // 2秒内再按一次返回键才退出
    private RecyclerView mNamedhisCustom;
    private TitleBarView mNamedhisTitlebar;
    private Chu_Recyle_Adapter01 mAdapter;
    private CheckBox mNamedhisAll;
    private Button mNamedhisDelete;
    /**
     * Row models for the adapter, one per filterList entry in the same order. init_set and the
     * search listener replace the object rather than editing it, so each change is followed by
     * mAdapter.setData.
     */
    private List<Chu_Recyle01> list = new ArrayList<>();
    private List<RollData> namedDataList;
    private long backPressedTime;
    /**
     * Ids of the checked rows. Being a set, checking the same row twice stores its id once.
     * Select-all swaps in a new set instead of adding to this one.
     */
    private Set<Long> idlist = new HashSet<>();
    private YYTitleSearchView mNamedhisSearchview;
    /**
     * Either the same object as namedDataList (no search active) or a new list of search matches.
     */
    private List<RollData> filterList;
    /**
     * Bar holding the select-all box and delete button; it is hidden until a long press and hidden
     * again after a delete or a back press.
     */
    private LinearLayout mNamedhisLin01;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_named_history);
        initview();
    }


    private void initview() {
        mNamedhisTitlebar = findViewById(R.id.namedhis_titlebar);
        mNamedhisCustom = findViewById(R.id.namedhis_custom);
        mNamedhisAll = findViewById(R.id.namedhis_all);
        mNamedhisDelete = findViewById(R.id.namedhis_delete);
        mNamedhisLin01 = findViewById(R.id.namedhis_lin01);
        mNamedhisTitlebar.setOnItemClickListener(this);
        namedDataList = TeacherRollcallerApplication.getInstance().queryAll(RollData.class);
        filterList = namedDataList;
        // An empty table only raises a warning; the empty list is still built and shown.
        if(namedDataList.size()==0){
            ToastUtil.warning("没有数据！");
        }
        // list must be built before the adapter is constructed on the next lines, since the
        // adapter takes it directly.
        init_set();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mNamedhisCustom.setLayoutManager(gridLayoutManager);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), HandleData.dp(this,8), HandleData.dp(this,8),99);
        mNamedhisCustom.addItemDecoration(itemDecoration);
        mAdapter = new Chu_Recyle_Adapter01(this,list,false, R.drawable.bianhua03);
        mNamedhisCustom.setAdapter(mAdapter);
        mAdapter.setpadding01(HandleData.dp(this,10),0,0,0);
        mAdapter.setpadding02(HandleData.dp(this,10),0,0,0);
        mAdapter.set_linsize(55);
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int postion) {
                // filterList is used rather than namedDataList so the position still maps to the
                // right record while a search is narrowing the rows.
                TeacherRollcallerApplication.getInstance().setLongData("dataid",filterList.get(postion).getId());
                finish();
            }

            @Override
            public void longclick() {
                // Starts each selection round empty so ids checked in an earlier round are not
                // deleted.
                idlist.clear();
                // Slides the bar from one full height of itself below its place up to its place,
                // over 400 ms, started after a 500 ms delay.
                TranslateAnimation ctrlAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                ctrlAnimation.setDuration(400);
                mNamedhisLin01.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNamedhisLin01.setVisibility(View.VISIBLE);
                        mNamedhisLin01.startAnimation(ctrlAnimation);
                        //重置全选状态
                        mNamedhisAll.setChecked(false);
                    }
                },500);
            }


            //idlist记录勾选的id值
            @Override
            public void checkclick(boolean ischeck,int position) {
                if(ischeck){
                    idlist.add(filterList.get(position).getId());
                }else {
                    idlist.remove(filterList.get(position).getId());
                }
            }
        });


        //删除按钮
        mNamedhisDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, delete only warns and the loading dialog never opens.
                if(idlist.size()==0){
                    ToastUtil.warning("请选取要删除的项");
                }else {
                    Chu_Loading.setBaccolor(true,0);
                    Chu_Loading.set(-1,0,"正在删除...");
                    Chu_Loading.getInstance(NamedHistory.this).show();
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the executor's thread. Afterwards the selection is cleared
                            // and the full table reloaded, so any search filter is dropped and
                            // filterList again aliases all records.
                            TeacherRollcallerApplication.getInstance().deleteById(idlist);
                            idlist.clear();
                            namedDataList = TeacherRollcallerApplication.getInstance().queryAll(RollData.class);
                            filterList = namedDataList;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Keeps the loading dialog up for 666 ms more before closing
                                    // it, hiding the bar and rebuilding the rows from the reloaded
                                    // data.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Chu_Loading.getInstance(NamedHistory.this).dismiss();
                                            ToastUtil.success("删除成功！");
                                            mNamedhisLin01.setVisibility(View.GONE);
                                            if(namedDataList.size()==0){
                                                ToastUtil.warning("没有数据！");
                                            }
                                            init_set();
                                            mAdapter.setData(list,false,false);
                                        }
                                    },666);
                                }
                            });
                        }
                    });
                }
            }
        });


        //全选
        mNamedhisAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    mAdapter.setData(list,true);
                    // Collects only filterList ids, so select-all during a search picks just the
                    // matching rows. Example: a search showing 3 of 10 rolls leaves idlist with
                    // those 3 ids.
                    idlist = filterList.stream().map(data->data.getId()).collect(Collectors.toSet());
                    mNamedhisAll.setText("取消全选");
                }else {
                    // Unchecking select-all clears the selection for every row, including ones
                    // checked one by one.
                    idlist.clear();
                    mNamedhisAll.setText("全选");
                    mAdapter.setData(list,false);
                }
            }
        });

        mNamedhisSearchview = findViewById(R.id.namedhis_searchview);
        mNamedhisSearchview.setOnQueryTextListener(new YYTitleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("测试","测试在此"+newText);
                // filterList and list fill in the same loop, so their positions stay aligned for
                // later clicks, checks and select-all.
                filterList = new ArrayList<>();
                list = new ArrayList<>();
                for (RollData data:namedDataList) {
                    // An empty query matches every title, because contains("") is true, so
                    // clearing the text by typing restores the full list.
                    if(data.getTitle().contains(newText)||data.equals(newText)){
                        filterList.add(data);
                        list.add(new Chu_Recyle01(0,data.getTitle(),data.getTime()));
                    }
                }
                // The query text goes to the adapter along with the filtered rows.
                mAdapter.setData(list,newText);
                return false;
            }

            @Override
            public boolean onQueryTextCleared() {
                // Clearing the search points filterList back at the full data and rebuilds the
                // full row list from it.
                filterList = namedDataList;
                init_set();
                mAdapter.setData(list,"");
                return false;
            }
        });
    }




    //初始化数据，list放title和time
    private void init_set() {
        // Builds a new list from filterList and leaves the adapter holding the old object until
        // setData is called with the new one.
        list = filterList.stream().map(data -> new Chu_Recyle01(0,data.getTitle(),data.getTime())).collect(Collectors.toList());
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
        // The title bar's menu button opens the search field.
        mNamedhisSearchview.showSearch();
    }


    @Override
    public void onBackPressed() {
        // Outside the 2000 ms window, a press first closes the open selection bar instead of
        // leaving. A second press within 2000 ms leaves even while the bar is shown. With the bar
        // hidden, any press leaves.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            if(mNamedhisLin01.getVisibility()==View.VISIBLE) {
                mNamedhisLin01.setVisibility(View.GONE);
                idlist.clear();
                mNamedhisAll.setChecked(false);
                // Closing the bar reloads the whole table and resets filterList, so an active
                // search is dropped along with the selection.
                namedDataList = TeacherRollcallerApplication.getInstance().queryAll(RollData.class);
                filterList = namedDataList;
                if(namedDataList.size()==0){
                    ToastUtil.warning("没有数据！");
                }
                init_set();
                mAdapter.setData(list,false,false);
            }else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
