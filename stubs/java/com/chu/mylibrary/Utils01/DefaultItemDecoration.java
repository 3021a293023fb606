// Stand-in for the maker's com.chu.mylibrary, written for this project from its callers.
package com.chu.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A solid divider drawn below every row except the last. */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int inset;
    private final int height;

    /**
     * @param color   divider colour
     * @param inset   left and right inset in px
     * @param height  divider height in px
     * @param percent opacity in percent (0..100)
     */
    public DefaultItemDecoration(int color, int inset, int height, int percent) {
        this.inset = Math.max(0, inset);
        this.height = Math.max(0, height);
        int alpha = Math.round(255f * Math.max(0, Math.min(100, percent)) / 100f);
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.FILL);
    }

    private static boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        return adapter == null || position == RecyclerView.NO_POSITION
                || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
