/*
 * A plain page viewer: both values come from the starting intent, and the title bar's back action
 * finishes the screen.
 */
package com.selvobex.teacherrollcaller;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.selvobex.teacherrollcaller.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

//网页：标题栏显示"title"，加载"url"
public class WebViewActivity extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TitleBarView titleBar = findViewById(R.id.web_titlebar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnItemClickListener(this);
        WebView webView = findViewById(R.id.web_view);
        // A missing "url" extra leaves the view with nothing meaningful to load, so callers must
        // always supply one.
        webView.loadUrl(getIntent().getStringExtra("url"));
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
