/*
 * Static helpers for navigation and screen actions: a feedback dialog that leads to a prepared
 * mail, opening the in-app web screen or any activity, the app-market page, a browser URL,
 * rendering a view into a bitmap, decoding an image file and formatting a millisecond duration.
 * The mail and market helpers catch failures from startActivity and show a toast instead of
 * crashing.
 */
package com.selvobex.teacherrollcaller.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.selvobex.teacherrollcaller.R;
import com.selvobex.teacherrollcaller.TeacherRollcallerApplication;
import com.selvobex.teacherrollcaller.Utils.PhoneUtil;
import com.selvobex.teacherrollcaller.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class HandleFunction01 {

    public static void feedback(Context context) {
      YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：contact@mail.example", "取消", "现在去发邮件", true, true, new OnConfirmListener() {
          @Override
          public void onConfirm() {
              // Only the confirm listener acts; the cancel listener is empty, so cancelling just
              // closes the dialog.
              sendMail(context);
          }
      }, new OnCancelListener() {
          @Override
          public void onCancel() {

          }
      });
    }

    /**
     * 打开邮箱
     */
    private static void sendMail(Context context) {
        // 直接打开邮箱
        try {
            // The address is copied before the intent is started, so the user still has it if no
            // mail app can take the intent and the catch block shows "出错了".
            TeacherRollcallerApplication.getInstance().CopyToClipboard("contact@mail.example");
            ToastUtil.success("邮箱地址复制成功！");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // 附加信息
            // The body carries the device model and Android version for the report.
            String body = "【手机品牌】" + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n" + TeacherRollcallerApplication.getContext().getString(R.string.qsn);

            // ACTION_SENDTO with a mailto: URI limits the choice to mail apps.
            intent.setData(Uri.parse("mailto:contact@mail.example"));
            // The subject is the app name in 《》 from getString, followed by the device brand.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + PhoneUtil.getBrand()); // 发送的主题
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }

    /**
     * Wraps a string resource in book-title marks, so a name X gives 《X》.
     */
    private static String getString(int r) {
        return "《" + TeacherRollcallerApplication.getContext().getString(r) + "》";
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, unlike Jump_Common, so the context passed in is
     * expected to be an Activity.
     */
    public static void Jump_web(Context context, String title, String url){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void go_new(Context context) {
        // Devices that YYPerUtils reports as Xiaomi get a market search by app name; all others
        // open the market details page for this package.
        if (YYPerUtils.isXiaoMi()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="+context.getString(R.string.app_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }else{
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");

            }
        }
    }

    public static <T> void Jump_Common(Context context, Class<T> t){
        Intent intent = new Intent(context, t);
        // Android requires NEW_TASK when an activity is started from a non-Activity context such
        // as the application.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The view is measured at the app's stored screen width and its own height, and the bitmap
     * takes the resulting size; a width or height of 0 makes createBitmap throw.
     */
    public static Bitmap loadBitmapFromView(View view){
        layoutView(view);
        int width = view.getWidth();
        int heigh = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width,heigh, Bitmap.Config.ARGB_8888);//每个像素4字节，能放ARGB
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        // Pins the view at the origin again so it draws from (0,0) into the bitmap.
        view.layout(0,0,width,heigh);
        view.draw(c);
        return bmp;
    }
    private static void layoutView(View v) {
        int width = TeacherRollcallerApplication.mWidth;
        int heigh = TeacherRollcallerApplication.mHeight;
        // The first layout gives the view bounds before measuring; the final layout then applies
        // the measured size.
        v.layout(0, 0, width, heigh);//放置控件
        v.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));//指定绘图大小
        v.layout(0,0,v.getMeasuredWidth(),v.getMeasuredHeight());
    }

    //路径转换成bitmap
    public static Bitmap convertBitmapTo(String path) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
    public static void openUrlInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no app can handle the URL, nothing happens and no message is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {   // 查看是否有app能响应
            context.startActivity(intent);
        }
    }

    /**
     * Returns [HH:mm:ss, hundredths of a second]: 3725430 ms gives 1 hour, 62 % 60 = 2 minutes,
     * 3725 % 60 = 5 seconds and 372543 % 100 = 43, so "01:02:05" and "43". Hours do not wrap at
     * 24, so 100 hours prints as "100".
     */
    public static StringBuilder[] getTimeFormat(long ms) {
        int hour1 = (int) (ms / 1000 / 3600);
        StringBuilder time = new StringBuilder();
        StringBuilder time_ms = new StringBuilder();
        if (hour1 < 10) {
            time.append('0').append(String.valueOf(hour1));
        } else {
            time.append(String.valueOf(hour1));
        }
        time.append(':');
        int minute1 = (int) (ms / 1000 / 60) % 60;
        if (minute1 < 10) {
            time.append('0').append(String.valueOf(minute1));
        } else {
            time.append(String.valueOf(minute1));
        }
        time.append(':');

        int second1 = (int) (ms / 1000 % 60);
        if (second1 < 10) {
            time.append('0').append(String.valueOf(second1));
        } else {
            time.append(String.valueOf(second1));
        }

        // ms / 10 gives hundredths, so only two digits are kept and the last millisecond digit is
        // dropped.
        int ml = (int) (ms / 10 % 100);
        if (ml < 10) {
            time_ms.append('0').append(ml);
        } else {
            time_ms.append(ml);
        }

        return new StringBuilder[]{time, time_ms};
    }
}
