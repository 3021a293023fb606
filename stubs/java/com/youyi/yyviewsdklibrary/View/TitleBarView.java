// Stand-in for the maker's com.youyi view SDK, written for this project from its callers.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.youyi.yyviewsdklibrary.R;

/**
 * Title bar: back button (id yy_title_back), centred title (id yy_title_text), menu button
 * (id yy_title_menu). The title comes from app:bar_title or setTitle; the buttons' words from
 * app:bar_back and app:bar_menu. With no menu word there is no menu button.
 */
public class TitleBarView extends LinearLayout {
    public interface onItemClickListener {
        void onTitleClick(View v);

        void onBackClick(View v);

        void onMenuClick(View v);
    }

    private final TextView titleView;
    private onItemClickListener listener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setBackgroundColor(ContextCompat.getColor(context, R.color.maincolor));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        String title = a.getString(R.styleable.TitleBarView_bar_title);
        TextView back = button(context, R.id.yy_title_back, a.getString(R.styleable.TitleBarView_bar_back));
        TextView menu = button(context, R.id.yy_title_menu, a.getString(R.styleable.TitleBarView_bar_menu));
        a.recycle();
        titleView = new TextView(context);
        titleView.setId(R.id.yy_title_text);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (menu.getText().length() == 0) menu.setVisibility(GONE);

        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));

        if (title != null) titleView.setText(title);

        back.setOnClickListener(v -> {
            if (listener != null) listener.onBackClick(v);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        menu.setOnClickListener(v -> {
            if (listener != null) listener.onMenuClick(v);
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private TextView button(Context context, int id, String word) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
