// Stand-in for the maker's com.chu.mylibrary, written for this project from its callers.
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A font-size slider: a SeekBar from 0 to 40 that reports every progress change, whether made by
 * the user or by code, to its {@link onItemChangListener}.
 */
public class MySeekView extends SeekBar {

    public interface onItemChangListener {
        void result(int position);
    }

    private onItemChangListener itemListener;

    public MySeekView(Context context) {
        this(context, null);
    }

    public MySeekView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public MySeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(40);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (itemListener != null) {
                    itemListener.result(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnItemChangeListener(onItemChangListener listener) {
        this.itemListener = listener;
    }
}
