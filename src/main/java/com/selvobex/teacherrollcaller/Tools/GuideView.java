/*
 * Draws a full-screen overlay that shades everything except one target view's rectangle and places
 * a caller-supplied guide view beside it. The Builder fills in the fields, and show() attaches the
 * overlay to the activity's content frame. Each layout pass finds the target's position relative
 * to the overlay, and onDraw leaves that area unshaded. A click anywhere on the overlay goes to
 * the callback, and hide() detaches it.
 */
package com.selvobex.teacherrollcaller.Tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

//新手引导：整屏罩上一层bgColor，目标控件处留空，说明控件放在目标旁边，点击回调
public class GuideView extends FrameLayout {

    public enum Direction {
        RIGHT_TOP
    }

    public enum MyShape {
        RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction;
    private MyShape shape;
    private OnClickCallback onClickCallback;
    private final Paint paint = new Paint();
    /**
     * The target's bounds in this view's coordinates; it stays empty until the first layout.
     */
    private final Rect target = new Rect();

    private GuideView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this the shade would never be drawn.
        setWillNotDraw(false);
        setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView();
            }
        });
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        // The hole and the guide's position are only computed during layout, so a new target needs
        // a layout pass.
        requestLayout();
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOnclickListener(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public void show() {
        if (getParent() == null) {
            // The context must be the Activity the overlay covers, because its content frame is
            // looked up through it.
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    //目标控件在本控件中的位置
    private void locateTarget() {
        int[] self = new int[2];
        int[] other = new int[2];
        getLocationInWindow(self);
        targetView.getLocationInWindow(other);
        // Both positions are window coordinates, so their difference is the target's offset inside
        // this overlay.
        target.set(other[0] - self[0], other[1] - self[1],
                other[0] - self[0] + targetView.getWidth(), other[1] - self[1] + targetView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both targetView and customGuideView must be set before the first layout.
        locateTarget();
        // RIGHT_TOP: the text sits right of the target, its bottom level with the target's top.
        int x = Math.min(target.right, Math.max(0, getWidth() - customGuideView.getWidth()));
        int y = Math.max(0, target.top - customGuideView.getHeight());
        customGuideView.layout(x, y, x + customGuideView.getWidth(), y + customGuideView.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The shade covers everything but the target's rectangle.
        canvas.drawRect(0, 0, w, target.top, paint);
        canvas.drawRect(0, target.bottom, w, h, paint);
        canvas.drawRect(0, target.top, target.left, target.bottom, paint);
        canvas.drawRect(target.right, target.top, w, target.bottom, paint);
        // Children are drawn after onDraw, so the guide view appears on top of the shade.
        super.onDraw(canvas);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View view) {
            guideView.targetView = view;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            guideView.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return this;
        }

        public Builder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.paint.setColor(color);
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
