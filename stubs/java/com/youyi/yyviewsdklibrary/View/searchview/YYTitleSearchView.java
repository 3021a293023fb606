// Stand-in for the maker's com.youyi view SDK, written for this project from its callers.
package com.youyi.yyviewsdklibrary.View.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.youyi.yyviewsdklibrary.R;

/**
 * Search row, GONE until showSearch(). Typing in the field (id yy_search_text) reports
 * onQueryTextChange, the IME action or Enter reports onQueryTextSubmit, and the "清除" button
 * (id yy_search_clear) empties the field and reports only onQueryTextCleared.
 */
public class YYTitleSearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }

    private final EditText input;
    private OnQueryTextListener listener;
    private boolean clearing;

    public YYTitleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(GONE);

        input = new EditText(context);
        input.setId(R.id.yy_search_text);
        input.setHint("搜索");
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        TextView clear = new TextView(context);
        clear.setId(R.id.yy_search_clear);
        clear.setText("清除");
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        clear.setPadding(pad, pad, pad, pad);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!clearing && listener != null) listener.onQueryTextChange(s.toString());
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (listener != null) listener.onQueryTextSubmit(input.getText().toString());
                }
                return true;
            }
            return false;
        });
        clear.setOnClickListener(this::clear);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /** Makes the row visible and focuses the field. */
    public void showSearch() {
        setVisibility(VISIBLE);
        input.requestFocus();
    }

    private void clear(View v) {
        clearing = true;
        try {
            input.setText("");
        } finally {
            clearing = false;
        }
        if (listener != null) listener.onQueryTextCleared();
    }
}
