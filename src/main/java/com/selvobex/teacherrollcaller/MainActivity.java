/*
 * Runs a roll-call screen that picks one entry at random from a list of names. While begin is
 * true, a runnable reposts itself every 5 ms and shows a random entry of mList. The first tick
 * after begin is cleared announces the pick, adds it to history and, in no-repeat mode, removes it
 * from mList. A draw is started by the start button or by tapping the full-screen area, and is
 * stopped by a second tap or, in mode 1, by a random timer; every stop ends the looping sound and
 * fires a particle burst. The names come from the stored record whose id is "dataid", or are 20
 * placeholders, and they are reloaded on each later resume. A console dialog and a side drawer
 * change the background, font color and font size and open other pages, and they save those
 * settings through the application's storage accessors.
 */
package com.selvobex.teacherrollcaller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bullfrog.particle.IParticleManager;
import com.bullfrog.particle.Particles;
import com.bullfrog.particle.animation.ParticleAnimation;
import com.bullfrog.particle.particle.configuration.Shape;
import com.chu.mylibrary.CustomView.MySeekView;
import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.chu.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.selvobex.teacherrollcaller.AD.ADSDK;
import com.selvobex.teacherrollcaller.Enity.Custom_Enums;
import com.selvobex.teacherrollcaller.Enity.RollData;
import com.selvobex.teacherrollcaller.Handle.HandleData;
import com.selvobex.teacherrollcaller.Handle.HandleFunction01;
import com.selvobex.teacherrollcaller.Page.Roll.EditNamed;
import com.selvobex.teacherrollcaller.Page.Roll.NamedHistory;
import com.selvobex.teacherrollcaller.Page.Set_Page.Set_main;
import com.selvobex.teacherrollcaller.Tools.GuideView;
import com.selvobex.teacherrollcaller.Tools.Pop_tools;
import com.selvobex.teacherrollcaller.Tools.TestArrayAdapter;
import com.selvobex.teacherrollcaller.Utils.BaseActivity;
import com.selvobex.teacherrollcaller.Utils.RandomUtil;
import com.selvobex.teacherrollcaller.greenDao.RollDataDao;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.screentoweblibrary.SDK.YYScreenToWebSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class MainActivity extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {

    /**
     * Window in milliseconds for onBackPressed: a second back press within 1000 ms of the first
     * always reaches super.onBackPressed, even while the controls are hidden.
     */
    private static final int EXIT_TIMEOUT = 1000;
    private TitleBarView mCallerTitlebar;
    private RelativeLayout mCallerRela03;
    private RelativeLayout mCallerRela01;
    private LinearLayout mCallerLin02;
    private RelativeLayout mCallerLin03;
    private LinearLayout mCallerLin04;
    private LinearLayout mCallerLin01;
    private LinearLayout mDrawerView;
    private DrawerLayout mCallerDrawerLayout;
    private TextView mCallerTitle;
    private TextView mCallerName;
    private Button mCallerStart;
    private ImageView mCallerControl;
    private ImageView mCallerTp;
    private ImageView mCallerAdd;
    private ImageView mCallerFull;
    /**
     * Anchor view for each particle burst, so the explosion is centred on this view inside
     * mBackgroundLayout.
     */
    private ImageView mBurstAnchor;
    private RelativeLayout mCallerRela02;
    private RelativeLayout mBackgroundLayout;
    private ImageView mCallerHis;
    private LinearLayout mContentColumn;
    private CheckBox mCallerNocover;
    private Spinner mCallerMode;
    private RecyclerView mSetItems;
    private Button mSetB1;
    private RoundedImageView mSetImage;
    private TextView mSetLogin;
    private GuideView guideView;
    private ImageView mReward;

    /**
     * Read once at construction. The console callbacks update bac, fontcolor and fontsize in
     * memory as well as in storage so later reads match.
     */
    String bac = TeacherRollcallerApplication.getInstance().getStringData("bac");
    int fontsize = TeacherRollcallerApplication.getInstance().getIntegerData("fontsize");
    String fontcolor = TeacherRollcallerApplication.getInstance().getStringData("fontcolor");
    /**
     * Created in onCreate and shared by every stop path, including the delayed random-stop
     * runnables and the cancel timers that run after 6688 ms.
     */
    private IParticleManager particleManager;
    /**
     * Labels of the mode spinner, loaded from R.array.mode. The spinner position is what is stored
     * in type.
     */
    private String[] mStringArray;
    /**
     * Index into mList of the entry shown last. The runnable writes it on every tick, and on stop
     * it reads it to announce and optionally remove that entry.
     */
    private int drawIndex = 0;
    /**
     * The pool that is drawn from. It is replaced, not cleared, by init_data, so entries removed
     * in no-repeat mode come back whenever init_data runs: when the checkbox is unchecked, or on
     * any resume after the first.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Mirrors the no-repeat checkbox. It is read both on stop, to remove the pick, and on start,
     * to refuse a draw when fewer than two entries are left.
     */
    private boolean noRepeat = false;
    /**
     * Result of the last id query in init_data. It is assigned only when Defaultid is nonzero, and
     * the title click reads its size only after checking Defaultid != 0.
     */
    private List<RollData> list;
    /**
     * Spinner position, saved as "limtrolltype". A value of 1 is the mode in which the start
     * button cannot stop a draw and a random timer stops it instead.
     */
    private int type = TeacherRollcallerApplication.getInstance().getIntegerData("limtrolltype");
    /**
     * True while a draw is running. Besides driving the runnable, it is checked by the add, title,
     * menu, drawer and spinner handlers, which refuse to act until the result is out.
     */
    private boolean begin = false;
    /**
     * Stays false until the first onResume. That resume follows the load in onCreate, so it skips
     * the reload, and only later resumes re-read "dataid" and reload the list.
     */
    private boolean resumedBefore = false;
    /**
     * Root view of the console dialog from the most recent console() call. It stays null until the
     * console has been opened once.
     */
    private View consoleView;

    /**
     * Created with the no-argument constructor during field initialisation, so it posts to the
     * looper of the thread that builds the activity. It is used only to schedule the draw
     * runnable, which onDestroy removes from it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Id of the stored roll-call record that is shown. A value of 0 makes init_data fill mList
     * with placeholder entries.
     */
    private Long Defaultid = TeacherRollcallerApplication.getInstance().getLongData("dataid");//默认的
    private MediaPlayer mPlayer;
    /**
     * Timestamp of the last back press that was handled as a single press, compared against
     * EXIT_TIMEOUT.
     */
    private long backPressedTime;
    /**
     * Session log of the picks, each entry formed as current time, a colon and the entry shown. It
     * is never cleared, and the history icon joins it into lines for the popup.
     */
    private List<String> history = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.named);
        init();
        // Must run after init(), since mBackgroundLayout is only assigned there. Every particle
        // burst is drawn into that container.
        particleManager = Particles.Companion.with(MainActivity.this, mBackgroundLayout);
    }

    /**
     * The draw loop. It is started by the start button or the full-screen tap through mHandler,
     * and it runs on the main thread because it touches views.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (begin) {
                    // Math.random() is in [0, 1), so the index stays in 0..size-1. With 20
                    // entries, drawIndex is always 0..19.
                    drawIndex = (int) (Math.random() * mList.size());
                    mCallerName.setText(mList.get(drawIndex));
                    // Each tick schedules the next one, so the chain ends at the first tick that
                    // finds begin false. That tick takes the else branch and does not repost.
                    mHandler.postDelayed(this, 5);//延时执行自己
                } else {
                    // Reached exactly once per draw, because the stop paths only clear begin and
                    // leave the announcement to this tick. drawIndex still holds the last shown entry.
                    ToastUtil.success(mList.get(drawIndex));
                    // Logged before any removal, so the entry is read while drawIndex still points
                    // at it.
                    history.add(TimeUtils.getCurrentTimeByDate(new Date()) + ":" + mList.get(drawIndex));
                    // In no-repeat mode the last remaining entry is kept. For example, with two
                    // entries left one is removed, leaving one; the next start is then refused by
                    // the same size check in the click handler.
                    if (noRepeat && mList.size() < 2) {
                        ToastUtil.info("不重复模式下，当前数据只有一个了");
                    } else {
                        if (noRepeat) mList.remove(drawIndex);//是不重复模式，移除当前的元素
                    }
                    // Reset after a possible removal so that a later read of mList.get(drawIndex) stays
                    // in range of the shorter list.
                    drawIndex = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the screen in a fixed order. The drawer settings come first, then the view lookups,
     * the spinner, the data load and the background; the guide is shown last because it targets
     * views that must already be found.
     */
    public void init() {
        // Sets up the drawer list first, because it finds its own views and registers the exit
        // button with the shared onClick.
        init_set();
        mCallerTitlebar = findViewById(R.id.caller_titlebar);
        mCallerRela03 = findViewById(R.id.caller_rela03);
        mCallerHis = findViewById(R.id.caller_his);
        mCallerNocover = findViewById(R.id.caller_nocover);
        mCallerMode = findViewById(R.id.caller_mode);
        mCallerRela01 = findViewById(R.id.caller_rela01);
        mCallerTitle = findViewById(R.id.caller_title);
        mCallerLin02 = findViewById(R.id.caller_lin02);
        mCallerName = findViewById(R.id.caller_name);
        mCallerLin03 = findViewById(R.id.caller_lin03);
        mCallerStart = findViewById(R.id.caller_start);
        mCallerLin04 = findViewById(R.id.caller_lin04);
        mCallerLin01 = findViewById(R.id.caller_lin01);
        mCallerControl = findViewById(R.id.caller_control);
        mCallerTp = findViewById(R.id.caller_tp);
        mCallerAdd = findViewById(R.id.caller_add);
        mCallerFull = findViewById(R.id.caller_full);
        mCallerRela02 = findViewById(R.id.caller_rela02);
        mContentColumn = findViewById(R.id.lll);
        mCallerDrawerLayout = findViewById(R.id.caller_drawer_layout);
        mReward = findViewById(R.id.reward);
        mCallerTitlebar.setOnItemClickListener(this);
        // Must run after mCallerMode is assigned. Its setSelection(type) restores the saved mode,
        // and begin is still false at that point.
        init_spinner();
        mBurstAnchor = findViewById(R.id.oo);
        mBackgroundLayout = findViewById(R.id.uu);
        mCallerTp.setOnClickListener(this);
        mReward.setOnClickListener(this);
        // Needs mCallerName and mCallerTitle, which were found just above, because it writes the
        // first entry and the record title into them.
        init_data();
        mCallerTitle.setOnClickListener(this);
        mCallerStart.setOnClickListener(this);
        mCallerControl.setOnClickListener(this);
        mCallerFull.setOnClickListener(this);
        mCallerLin03.setOnClickListener(this);
        mCallerAdd.setOnClickListener(this);
        mCallerHis.setOnClickListener(this);
        // bac holds either the "颜色" prefix followed by a color string, or a two-character prefix
        // followed by a file path. The image picker stores "本地" plus the path, so substring(2)
        // strips it; for example "本地/a/b.jpg" becomes "/a/b.jpg".
        if (bac.startsWith("颜色")) {
            ColorDrawable drawable = new ColorDrawable(Color.parseColor(bac.replace("颜色", "")));
            mBackgroundLayout.setBackground(drawable);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(bac.substring(2));
            Log.d("测试", "测试在此" + bac.substring(2));
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            mBackgroundLayout.setBackground(drawable);
        }
        // An empty stored color leaves the layout's default text color in place.
        if (!fontcolor.equals("")) {
            mCallerName.setTextColor(Color.parseColor(fontcolor));
        }
        // The stored size is an offset above 24, matching the console slider. For example, a
        // stored value of 6 gives setTextSize(30), which is 30 sp.
        mCallerName.setTextSize(fontsize + 24);

        // noRepeat true means drawn entries are removed. Unchecking reloads the list so removed
        // entries come back before repeats are allowed again.
        mCallerNocover.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    init_data();//取消不重复模式时，重新加载数据
                }
                noRepeat = isChecked;
            }
        });
        // The guide is shown until its last step is clicked, which saves "tips0001" as true.
        if (!TeacherRollcallerApplication.getInstance().getBooleanData("tips0001")) {
            setGuideView();
        }
    }

    /**
     * Shows a step-by-step highlight guide. It reuses one TextView and one GuideView and, on each
     * click, swaps the text, the target and the next click callback.
     */
    private void setGuideView() {
        TextView tv = new TextView(this);
        tv.setText("这是设置背景图片");
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv.setTextSize(18);
        Drawable d = new ColorDrawable(Color.WHITE);
        tv.setBackground(d);
        tv.setGravity(Gravity.CENTER);

        // The same channel check as in onResume. It is repeated here so the screen-cast button is
        // already hidden when the guide decides whether to point at it.
        if (ADSDK.nowCheckVersion.startsWith("TT") | ADSDK.mIsGDT) {
            mCallerTp.setVisibility(View.GONE);//TT平台不显示投屏功能
        }

        // The first step targets the console button and gives the background-image hint. The
        // callback below moves on to the next target.
        guideView = GuideView.Builder
                .newInstance(MainActivity.this)
                .setTargetView(mCallerControl)//设置目标
                .setCustomGuideView(tv)
                .setDirection(GuideView.Direction.RIGHT_TOP)
                .setShape(GuideView.MyShape.RECTANGULAR)   // 设置引导的形状为矩形
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        // On channels where the screen-cast button is hidden, the chain skips that
                        // step: it goes from the console straight to the add button and then ends.
                        if (ADSDK.nowCheckVersion.startsWith("TT") | ADSDK.mIsGDT) {
                            guideView.hide();
                            tv.setText("这是添加数据");
                            guideView.setDirection(GuideView.Direction.RIGHT_TOP);
                            guideView.setTargetView(mCallerAdd);
                            guideView.show();
                            guideView.setOnclickListener(new GuideView.OnClickCallback() {
                                @Override
                                public void onClickedGuideView() {
                                    guideView.hide();
                                    // The flag is saved only when the final step is clicked, so
                                    // leaving the screen mid-guide shows the guide again next
                                    // time.
                                    TeacherRollcallerApplication.getInstance().setBooleanData("tips0001", true);
                                }
                            });
                        } else {
                            // On the other channels there are three steps: console, screen cast,
                            // then add. The flag is saved on the third click.
                            guideView.hide();
                            tv.setText("这是投屏");
                            guideView.setDirection(GuideView.Direction.RIGHT_TOP);
                            guideView.setTargetView(mCallerTp);
                            guideView.show();
                            guideView.setOnclickListener(new GuideView.OnClickCallback() {
                                @Override
                                public void onClickedGuideView() {
                                    guideView.hide();
                                    tv.setText("这是添加数据");
                                    guideView.setDirection(GuideView.Direction.RIGHT_TOP);
                                    guideView.setTargetView(mCallerAdd);
                                    guideView.show();
                                    guideView.setOnclickListener(new GuideView.OnClickCallback() {
                                        @Override
                                        public void onClickedGuideView() {
                                            guideView.hide();
                                            TeacherRollcallerApplication.getInstance().setBooleanData("tips0001", true);
                                        }
                                    });
                                }
                            });
                        }
                    }
                })
                .build();
        // Shows the first step. The later steps appear only from inside the click callbacks.
        guideView.show();
    }

    /**
     * Fills mList and the title from Defaultid. There are three cases: no record chosen, a chosen
     * record that is missing, or a chosen record that is found.
     */
    private void init_data() {
        mList = new ArrayList<>();
        // Defaultid is a Long unboxed for this comparison, and 0 stands for no record.
        if (Defaultid == 0) {
            for (int i = 0; i < 20; i++) {
                mList.add("数据" + (i + 1));//初始化数据
            }
            mCallerName.setText(mList.get(0));
            mCallerTitle.setText("标题    ");
        } else {
            // An id lookup yields at most one match. An empty result means the saved id no longer
            // exists, so the placeholders are used instead.
            list = TeacherRollcallerApplication.getInstance().queryById(RollData.class, RollDataDao.Properties.Id.eq(Defaultid));
            if (list.size() == 0) {
                for (int i = 0; i < 20; i++) {
                    mList.add("数据" + (i + 1));//初始化数据
                }
                mCallerTitle.setText("标题    ");
            } else {
                // The record's own list becomes the pool, so no-repeat removals act on the list
                // returned by getData01.
                mList = list.get(0).getData01();
                Log.d("测试", "测qqq试在此" + mList.size());
                Log.d("测试", "测qqq试在此" + Defaultid);
                mCallerTitle.setText(list.get(0).getTitle() + "    ");
            }
            // Shows the first entry as soon as the data loads. In the missing-record case this
            // line is the only place that sets the name text.
            mCallerName.setText(mList.get(0));
        }
    }

    /**
     * Spinner with white 18-size labels. Its position is mapped straight to type.
     */
    private void init_spinner() {
        mStringArray = getResources().getStringArray(R.array.mode);
        TestArrayAdapter adapter = new TestArrayAdapter(this,
                mStringArray,
                Color.WHITE, 18);
        mCallerMode.setAdapter(adapter);
        mCallerMode.setOnItemSelectedListener(new MainActivity.ItemSelectedListenerImpl());
        // The listener is registered before this call, so restoring the saved position can call
        // onItemSelected, which stores the same value again.
        mCallerMode.setSelection(type);
    }

    /**
     * Keeps the mode fixed while a draw is running: any change made during a draw is reverted to
     * the current type.
     */
    private class ItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Changing the mode mid-draw would switch how the draw ends after it has started, so
            // the old selection is put back.
            if (begin) {
                mCallerMode.setSelection(type);
                ToastUtil.info("请等待此次结果出炉");
            } else {
                // The new mode is saved immediately so that the next launch starts in it, because
                // the type field reads "limtrolltype" when the activity is built.
                type = position;
                TeacherRollcallerApplication.getInstance().setIntegerData("limtrolltype", type);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    /**
     * Single click handler for the title-bar icons, the start button, the full-screen area, the
     * reward button and the drawer exit button. It is registered in init and init_set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Enters full screen without starting a draw. The same five control containers are
            // hidden, and the back button brings them back.
            case R.id.caller_full:
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // mCallerRela03 being GONE is what onBackPressed and the full-screen tap case
                // below treat as full-screen mode.
                setControlsVisibility(View.GONE);
                break;
            case R.id.caller_control:
                // consoleView is the view from the last console() call. The console opens
                // when it has never been shown or when that view is not GONE.
                if (consoleView == null) {
                    console();
                } else {
                    if (consoleView.getVisibility() == View.GONE) {
                        Log.d("测试", "测试在此" + consoleView.getVisibility());
                        Log.d("测试", "测试在此kskskksks");
                    } else {
                        console();
                    }
                }
                break;
            // Blocked while drawing. The looping sound is stopped because this screen is being
            // left.
            case R.id.caller_add:
                if (!begin) {
                    HandleFunction01.Jump_Common(MainActivity.this, EditNamed.class);
                    if (mPlayer != null) {
                        mPlayer.stop();
                    }
                } else {
                    ToastUtil.info("请等待此次结果出炉");
                }
                break;
            // Screen casting is offered only on API 21 and above.
            case R.id.caller_tp:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    YYScreenToWebSDK.getInstance().start(TeacherRollcallerApplication.getContext());
                } else {
                    Toast.makeText(MainActivity.this, "当前手机不支持", Toast.LENGTH_SHORT).show();
                }
                break;
            // After the ad finishes, a thank-you toast is shown whatever result is reported.
            case R.id.reward:
                ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isfinish) {
                        ToastUtil.info("感谢支持！");
                    }
                });
                break;
            // Opens the editor for the current record, passing its id as "dataid". On return,
            // onResume reloads the list.
            case R.id.caller_title:
                if (!begin) {
                    // Checking Defaultid first means list has been assigned by init_data before
                    // its size is read.
                    if (Defaultid != 0 && list.size() != 0) {
                        if (mPlayer != null) {
                            mPlayer.stop();
                        }
                        Intent intent = new Intent(MainActivity.this, EditNamed.class);
                        if (!(MainActivity.this instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.putExtra("dataid", Defaultid);
                        startActivity(intent);
                    } else {
                        ToastUtil.warning("暂未有数据储存！");
                    }
                } else {
                    ToastUtil.info("请等待此次结果出炉");
                }

                break;
            // Shows the session history as lines in a popup that closes when clicked.
            case R.id.caller_his:
                Pop_tools.showTips(MainActivity.this, "温馨提示",
                        HandleData.handle_listtolines(history), 0, Gravity.CENTER, new Pop_tools.OnPopListener() {
                            @Override
                            public void result(boolean confirmed, String text, Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            // The start button toggles the draw. In mode 1 it can only start a draw, because the
            // timer posted below stops it.
            case R.id.caller_start:
                if (begin) {
                    // Mode 1 ignores taps during a draw, so the pick depends only on the random
                    // delay.
                    if (type == 1) {
                        ToastUtil.info("现在是随机停止模式");
                        return;
                    } else {
                        // Clearing begin is enough to stop the draw. The next runnable tick
                        // announces and logs the result. The window stays in full screen with the
                        // controls hidden until back is pressed.
                        begin = false;
                        mCallerStart.setText("开始");
                        if (mPlayer != null) {
                            mPlayer.stop();
                        }
                        // Particle burst anchored on mBurstAnchor inside mBackgroundLayout. The delayed
                        // cancel below clears it after 6688 ms.
                        particleManager.particleNum(188)
                                // 添加动画策略
                                .anchor(mBurstAnchor)
                                .shape(Shape.CIRCLE, Shape.BITMAP)
                                .radius(6, 10)
                                .strokeWidth(10)
                                .size(20, 20)
                                .anim(ParticleAnimation.Companion.getEXPLOSION())
                                .bitmap(R.drawable.fire)
                                .start();
                        // A fresh Handler on the main looper clears the burst 6688 ms later.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                particleManager.cancel();
                            }
                        }, 6688);
                    }
                } else {
                    // Refuses to start when no-repeat mode has one entry or none left, matching
                    // the check in the runnable.
                    if (noRepeat && mList.size() < 2) {
                        ToastUtil.info("不重复模式下，当前数据只有一个了");
                        return;
                    }
                    // Sound plays only when the "ishock" setting is true, and initPlayer restarts
                    // it from the beginning.
                    if (TeacherRollcallerApplication.getInstance().getBooleanData("ishock")) {
                        initPlayer();
                    }
                    // begin is set before the first post so that the first tick takes the drawing
                    // branch.
                    begin = true;
                    mHandler.postDelayed(runnable, 5);//延时执行自己
                    // Each draw runs in full screen with the controls hidden. The full-screen area
                    // then becomes the tap target that stops the draw.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setControlsVisibility(View.GONE);
                    mCallerStart.setText("暂停");

                    // Mode 1 stops on its own after a random delay equal to the product of two
                    // random numbers. For example, 10 × 200 gives 2000 ms; the stop steps are the
                    // same as a manual stop.
                    if (type == 1) {
                        // This runnable clears begin and fires the burst exactly as a manual stop
                        // does, so the draw loop announces the result on its next tick.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                begin = false;
                                mCallerStart.setText("开始");
                                if (mPlayer != null) {
                                    mPlayer.stop();
                                }
                                particleManager.particleNum(188)
                                        // 添加动画策略
                                        .anchor(mBurstAnchor)
                                        .shape(Shape.CIRCLE, Shape.BITMAP)
                                        .radius(6, 10)
                                        .strokeWidth(10)
                                        .size(20, 20)
                                        .anim(ParticleAnimation.Companion.getEXPLOSION())
                                        .bitmap(R.drawable.fire)
                                        .start();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        particleManager.cancel();
                                    }
                                }, 6688);
                            }
                        }, RandomUtil.getRandomNum(3, 25) * RandomUtil.getRandomNum(100, 300));
                    }
                }
                break;
            // Tapping the full-screen area starts or stops a draw with the same rules as the start
            // button.
            case R.id.caller_lin03:
                // Acts only while the controls are hidden. When they are visible, a tap here does
                // nothing.
                if (mCallerRela03.getVisibility() == View.GONE) {
                    if (begin) {
                        if (type == 1) {
                            ToastUtil.info("现在是随机停止模式");
                            return;
                        } else {
                            begin = false;
                            mCallerStart.setText("开始");
                            if (mPlayer != null) {
                                mPlayer.stop();
                            }
                            particleManager.particleNum(188)
                                    // 添加动画策略
                                    .anchor(mBurstAnchor)
                                    .shape(Shape.CIRCLE, Shape.BITMAP)
                                    .radius(6, 10)
                                    .strokeWidth(10)
                                    .size(20, 20)
                                    .anim(ParticleAnimation.Companion.getEXPLOSION())
                                    .bitmap(R.drawable.fire)
                                    .start();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    particleManager.cancel();
                                }
                            }, 6688);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    particleManager.cancel();
                                }
                            }, 6688);
                        }
                    } else {
                        // Same start path as the start button: size check, optional sound, then
                        // begin, full screen and the loop, with the mode-1 timer.
                        if (noRepeat && mList.size() < 2) {
                            ToastUtil.info("不重复模式下，当前数据只有一个了");
                            return;
                        }
                        if (TeacherRollcallerApplication.getInstance().getBooleanData("ishock")) {
                            initPlayer();
                        }
                        begin = true;
                        mHandler.postDelayed(runnable, 5);//延时执行自己
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        setControlsVisibility(View.GONE);
                        mCallerStart.setText("暂停");
                        if (type == 1) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    begin = false;
                                    mCallerStart.setText("开始");
                                    if (mPlayer != null) {
                                        mPlayer.stop();
                                    }
                                    particleManager.particleNum(188)
                                            // 添加动画策略
                                            .anchor(mBurstAnchor)
                                            .shape(Shape.CIRCLE, Shape.BITMAP)
                                            .radius(6, 10)
                                            .strokeWidth(10)
                                            .size(20, 20)
                                            .anim(ParticleAnimation.Companion.getEXPLOSION())
                                            .bitmap(R.drawable.fire)
                                            .start();
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            particleManager.cancel();
                                        }
                                    }, 6688);
                                }
                            }, RandomUtil.getRandomNum(3, 25) * RandomUtil.getRandomNum(100, 300));
                        }
                    }
                }

                break;
            // The drawer's exit button, registered in init_set, hands off to the application's
            // exit().
            case R.id.set_b1:
                TeacherRollcallerApplication.getInstance().exit();
                break;
        }
    }

    /**
     * Opens the settings console as a custom dialog. It seeds the controls from the current
     * fields, and each control writes back to both the field and storage.
     */
    private void console() {
        // The third argument is passed as true. How the dialog shows and its view are handled by
        // YYSDK, and this activity only sees them through the result callback.
        YYSDK.getInstance().showDefine(this, false, true, R.layout.console, new OnViewBack() {
            @Override
            public void result(XDialog dialog, View view) {
                // Saved so that the console button can check this view's visibility before opening
                // another console.
                consoleView = view;
                Log.d("测试", "测试在此" + view.getVisibility() + "0");
                ImageView mConsoleBacimg = view.findViewById(R.id.console_bacimg);
                ImageView mConsoleBacolor = view.findViewById(R.id.console_bacolor);
                ImageView mConsoleFontcolor = view.findViewById(R.id.console_fontcolor);
                MySeekView mConsoleFontsize = view.findViewById(R.id.console_fontsize);
                // The slider position uses the same offset scale as fontsize: position p displays
                // size 24 + p.
                mConsoleFontsize.setProgress(fontsize);
                if (!fontcolor.equals("")) {
                    mConsoleFontcolor.setBackgroundColor(Color.parseColor(fontcolor));
                }
                // The color swatch is filled only when the background is a color. An image
                // background leaves it as it is.
                if (bac.startsWith("颜色")) {
                    ColorDrawable drawable = new ColorDrawable(Color.parseColor(bac.replace("颜色", "")));
                    mConsoleBacolor.setBackground(drawable);
                }

                // Image backgrounds go through the permission check in choose_grallery() and then
                // the picker.
                mConsoleBacimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose_grallery();
                    }
                });

                // A picked color updates the swatch, the live background, bac and storage
                // together, so init and the next console read the same value.
                mConsoleBacolor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YYSDK.getInstance().choseColor(MainActivity.this, null, null, new YYSDK.OnColorListener() {
                            @Override
                            public void result(boolean isfinish, String color) {
                                if (isfinish) {
                                    ColorDrawable drawable = new ColorDrawable(Color.parseColor(color));
                                    mConsoleBacolor.setBackground(drawable);
                                    // Uses the same prefix that init checks, so the saved value is
                                    // applied as a color on the next launch.
                                    bac = "颜色" + color;
                                    ColorDrawable drawable02 = new ColorDrawable(Color.parseColor(color));
                                    mBackgroundLayout.setBackground(drawable02);
                                    TeacherRollcallerApplication.getInstance().setStringData("bac", "颜色" + color);
                                }
                            }
                        });

                    }
                });
                // A picked text color updates the swatch, the name text, the fontcolor field and
                // storage, so the console and init read it back.
                mConsoleFontcolor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YYSDK.getInstance().choseColor(MainActivity.this, null, null, new YYSDK.OnColorListener() {
                            @Override
                            public void result(boolean isfinish, String color) {
                                if (isfinish) {
                                    ColorDrawable drawable = new ColorDrawable(Color.parseColor(color));
                                    mConsoleFontcolor.setBackground(drawable);
                                    mCallerName.setTextColor(Color.parseColor(color));
                                    fontcolor = color;
                                    TeacherRollcallerApplication.getInstance().setStringData("fontcolor", color);
                                }
                            }
                        });
                    }
                });
                // Each slider change applies right away, and the offset value is what gets stored.
                mConsoleFontsize.setOnItemChangeListener(new MySeekView.onItemChangListener() {
                    @Override
                    public void result(int position) {
                        // For example, slider position 4 sets a 28 sp name and stores 4.
                        mCallerName.setTextSize(24 + position);
                        fontsize = position;
                        TeacherRollcallerApplication.getInstance().setIntegerData("fontsize", position);

                    }
                });
            }
        });
    }

    /**
     * Returns a new width × height ARGB_8888 bitmap filled with one color; for example, 2 × 3
     * gives six pixels all set to color.
     */
    private Bitmap colorToBitmap(int color, int width, int height) {
        // 创建一个指定大小的Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建一个画布
        Canvas canvas = new Canvas(bitmap);
        // 创建一个画笔
        Paint paint = new Paint();
        // 设置画笔颜色
        paint.setColor(color);
        // 绘制一个填充满整个Canvas的矩形
        canvas.drawRect(0, 0, width, height, paint);

        return bitmap;
    }

    @Override
    public void onTitleClick(View v) {
    }

    /**
     * The title bar's back icon opens the settings drawer built by init_set. It is blocked during
     * a draw, and the sound is stopped when it opens.
     */
    @Override
    public void onBackClick(View v) {
        if (begin) {
            ToastUtil.info("请等待此次结果出炉");
        } else {
            // Gravity.START opens the drawer attached to the start edge of mCallerDrawerLayout.
            mCallerDrawerLayout.openDrawer(Gravity.START);
            if (mPlayer != null) {
                mPlayer.stop();
            }
        }
    }

    /**
     * The menu icon opens the history page. It is blocked during a draw, and the sound is stopped
     * when leaving.
     */
    @Override
    public void onMenuClick(View v) {
        if (begin) {
            ToastUtil.info("请等待此次结果出炉");
        } else {
            HandleFunction01.Jump_Common(MainActivity.this, NamedHistory.class);
            if (mPlayer != null) {
                mPlayer.stop();
            }
        }
    }

    /**
     * Back first leaves full screen. A single back press with the controls hidden restores them.
     * With the controls visible, or on a second press within EXIT_TIMEOUT, the activity's normal
     * back runs.
     */
    @Override
    public void onBackPressed() {
        // Compares against the previous handled press. For example, presses 1500 ms apart both
        // take this branch, while presses 600 ms apart send the second one straight to super.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();//记录此刻的时间
            // Hidden controls mean full screen. Showing them and clearing the flag reverses what
            // the start and full-screen paths set.
            if (mCallerRela03.getVisibility() == View.GONE) {
                setControlsVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                super.onBackPressed();
            }
        } else {
            // A press within the 1000 ms window skips the full-screen check entirely.
            super.onBackPressed();
        }
    }

    /**
     * Leaving mid-draw ends the spin, and the sound player is released.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(runnable);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Hides or shows the five control containers together. Passing GONE also marks full screen for
     * the checks on mCallerRela03.
     */
    private void setControlsVisibility(int visibility) {
        mCallerLin02.setVisibility(visibility);
        mCallerLin04.setVisibility(visibility);
        mCallerRela03.setVisibility(visibility);
        mCallerRela01.setVisibility(visibility);
        mCallerRela02.setVisibility(visibility);

    }

    /**
     * Applies the channel rules for the screen-cast and reward buttons on every resume, and
     * reloads the list on every resume except the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On TT channels, or when mIsGDT is true, the screen-cast button is hidden.
        if (ADSDK.nowCheckVersion.startsWith("TT") | ADSDK.mIsGDT) {
            mCallerTp.setVisibility(View.GONE);//TT平台不显示投屏功能
        }
        // The reward button is hidden when mIsGDT is true or the channel starts with HW or HO, and
        // shown otherwise.
        if (ADSDK.mIsGDT) {
            mReward.setVisibility(View.GONE);//GDT平台不显示赞赏
        } else {
            Log.d("测试", "测试在此" + ADSDK.nowCheckVersion);
            if (ADSDK.nowCheckVersion.startsWith("HW") | ADSDK.nowCheckVersion.startsWith("HO")) {
                mReward.setVisibility(View.GONE);//HW、HO渠道不显示
            } else {
                mReward.setVisibility(View.VISIBLE);
            }
        }
        // The first resume comes right after onCreate, which has already loaded the data.
        if (!resumedBefore) {
            resumedBefore = true;
        } else {
            // Both branches re-read "dataid" and call init_data. So returning from the editor, the
            // history page or the settings page always shows the stored record afresh, and entries
            // removed in no-repeat mode come back.
            if (TeacherRollcallerApplication.getInstance().getLongData("dataid") != Defaultid) {
                Defaultid = TeacherRollcallerApplication.getInstance().getLongData("dataid");
                init_data();
            } else {
                Defaultid = TeacherRollcallerApplication.getInstance().getLongData("dataid");
                init_data();
            }
        }

    }

    /**
     * Builds the drawer's settings list as a one-column grid from Custom_Enums.Set_Enity, and sets
     * up the exit button.
     */
    private void init_set() {
        mSetItems = findViewById(R.id.set_items);
        mSetB1 = findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);

        // A span count of 1 makes the grid a single column.
        GridLayoutManager gridManager = new GridLayoutManager(TeacherRollcallerApplication.getContext(), 1);
        mSetItems.setLayoutManager(gridManager);
        DefaultItemDecoration gridDecoration = new DefaultItemDecoration(getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), 5, 20, 99);
        mSetItems.addItemDecoration(gridDecoration);
        // The list has one row per enum value, in declaration order. That order decides which
        // action each position 0 to 4 runs below.
        List<Chu_Recyle01> setlist = Arrays.asList(Custom_Enums.Set_Enity.values())
                .stream()
                .map(t -> new Chu_Recyle01(t.getImgs(), com.chu.mylibrary.R.drawable.set_go, t.getT1(), "")).collect(Collectors.toList());
        Chu_Recyle_Adapter01 setmAdapter = new Chu_Recyle_Adapter01(TeacherRollcallerApplication.getContext(), setlist, true, R.drawable.bianhua01);
        setmAdapter.set_linsize(45);
        mSetItems.setAdapter(setmAdapter);
        setmAdapter.textcolor(Color.parseColor("#6449bd"), Color.parseColor("#6449bd"));
        // The icon click and the row click below use the same position-to-action mapping. Any
        // position outside 0 to 4 does nothing.
        setmAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner02() {
            @Override
            public void click(int pos, View view) {
                // Position 0 is feedback, 1 is go_new, 2 and 3 open the two web pages under
                // ADSDK.HOST and appFlag, and 4 opens Set_main.
                if (pos == 0) {
                    //反馈
                    HandleFunction01.feedback(MainActivity.this);
                } else if (pos == 1) {
                    HandleFunction01.go_new(MainActivity.this);
                } else if (pos == 2) {
                    HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                } else if (pos == 3) {
                    HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                } else if (pos == 4) {
                    HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                }
            }
        });


        // The row click mirrors the icon click. A long click calls setData with the same list, and
        // a check click does nothing.
        setmAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int pos) {
                if (pos == 0) {
                    //反馈
                    HandleFunction01.feedback(MainActivity.this);
                } else if (pos == 1) {
                    HandleFunction01.go_new(MainActivity.this);
                } else if (pos == 2) {
                    HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                } else if (pos == 3) {
                    HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                } else if (pos == 4) {
                    HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                }
            }

            @Override
            public void longclick() {
                // Passes the same rows back to the adapter, so the list content is unchanged.
                setmAdapter.setData(setlist, false, false);
            }

            @Override
            public void checkclick(boolean isfinish, int pos) {

            }
        });
    }

    /**
     * A new player is created on every start, after the previous one is released. It loops until
     * one of the stop or navigation paths calls stop.
     */
    private void initPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(this, R.raw.shock);
        mPlayer.setLooping(true);//设置循环播放
        mPlayer.start();
    }

    /**
     * Checks for storage access before opening the picker. HW and HO channels check
     * READ_EXTERNAL_STORAGE, and other channels use YYPerUtils.hasSD().
     */
    private void choose_grallery() {
        // Both operands of | are evaluated, and a match on either prefix selects this branch.
        if (ADSDK.nowCheckVersion.startsWith("HW") | ADSDK.nowCheckVersion.startsWith("HO")) {
            if (YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                choose_grallery(1);
            } else {
                // If access is missing, a confirmation asks first. Confirm opens the picker
                // anyway, and cancel only shows a toast.
                YYSDK.getInstance().showSure(MainActivity.this, "是否允许我们获取存储权限",
                        "为了正常使用背景图片选择功能，我们需要获取存储权限", "取消", "确定", true, true,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                choose_grallery(1);
                            }
                        }
                        , new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        }
                );
            }
        } else {
            // Non-HW/HO channels gate on YYPerUtils.hasSD() with the same confirmation dialog.
            if (YYPerUtils.hasSD()) {
                choose_grallery(1);
            } else {
                YYSDK.getInstance().showSure(MainActivity.this, "是否允许我们获取存储权限",
                        "为了正常使用背景图片选择功能，我们需要获取存储权限", "取消", "确定", true, true,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                choose_grallery(1);
                            }
                        }
                        , new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        }
                );
            }
        }
    }

    /**
     * Opens the image picker for count images, with the app's files directory passed as the path
     * argument. Only the first returned image is used.
     */
    private void choose_grallery(int count) {
        // The third argument sets how many images may be picked, and the console path passes 1.
        YYImgSDK.getInstance(this).chosePic(TeacherRollcallerApplication.getContext().getFilesDir() + "/", false, count,
                new YYImgSDK.OnPicListener() {
                    @Override
                    public void result(boolean isHavePic, String str, List<ImageBean> imgs) {
                        if (isHavePic) {
                            if (imgs.size() == 0) {
                                ToastUtil.warning("不可识别的路径");
                            } else {
                                // Uses the first picked image. Later images are ignored even if
                                // the picker returns more than one.
                                Bitmap bitmap = BitmapFactory.decodeFile(imgs.get(0).getImagePath());
                                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                mBackgroundLayout.setBackground(drawable);
                                // The two-character "本地" prefix is what lets init strip it with
                                // substring(2) on the next launch.
                                bac = "本地" + imgs.get(0).getImagePath();
                                TeacherRollcallerApplication.getInstance().setStringData("bac", "本地" + imgs.get(0).getImagePath());
                            }
                        } else {
                            ToastUtil.warning("没有选择图片");
                        }
                    }
                });
    }

}
