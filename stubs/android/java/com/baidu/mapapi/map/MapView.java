// Stand-in for the Baidu map SDK's MapView: a plain map surface that places markers and info windows by their coordinates, draws the own position and pans by drag.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 子视图（标记、信息窗）-> 所在坐标与纵向偏移
    private final Map<View, Object[]> placed = new HashMap<>();
    private float lastX, lastY, downX, downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Only a plain background colour is drawn, with none of the map tiles the SDK's MapView
        // shows.
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, whereas the SDK's MapView pauses and resumes its map rendering with these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    void showMarker(final Marker marker) {
        if (marker.icon != null && marker.icon.view != null) {
            marker.icon.view.setOnClickListener(v -> map.onMarkerClick(marker));
            showAt(marker.icon.view, marker.position, 0);
        } else {
            invalidate();
        }
    }

    void showAt(View view, LatLng position, int yOffset) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        placed.put(view, new Object[]{position, yOffset});
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        placed.remove(child);
    }

    private float pixelsPerDegree() {
        // A flat projection, unlike the SDK's Mercator map: a degree of latitude and a degree of
        // longitude get the same pixels, 256·2^zoom/360·density/2. At zoom 12 and density 1 that
        // is about 1456 px per degree.
        return (float) (256 * Math.pow(2, map.status.zoom) / 360) * getResources().getDisplayMetrics().density / 2;
    }

    private PointF toScreen(LatLng ll) {
        float scale = pixelsPerDegree();
        return new PointF(getWidth() / 2f + (float) (ll.longitude - map.status.target.longitude) * scale,
                getHeight() / 2f - (float) (ll.latitude - map.status.target.latitude) * scale);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object[] place = placed.get(child);
            if (place == null) continue;
            PointF p = toScreen((LatLng) place[0]);
            int l = (int) p.x - child.getMeasuredWidth() / 2;
            int t = (int) p.y - child.getMeasuredHeight() + (Integer) place[1];
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // 资源图标的标记
        for (Marker marker : map.markers) {
            if (marker.icon == null || marker.icon.view == null) {
                drawIcon(canvas, marker.icon, toScreen(marker.position), Color.RED);
            }
        }
        // 我的位置
        if (map.myLocationEnabled && map.myLocationData != null) {
            PointF p = toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            drawIcon(canvas, map.myLocationConfiguration == null ? null : map.myLocationConfiguration.icon, p, Color.BLUE);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f", map.status.target.latitude, map.status.target.longitude),
                8, getHeight() - 8, paint);
    }

    private void drawIcon(Canvas canvas, BitmapDescriptor icon, PointF p, int fallbackColor) {
        Drawable drawable = null;
        if (icon != null && icon.resId != 0) {
            try {
                drawable = getContext().getDrawable(icon.resId);
            } catch (RuntimeException ignored) {
            }
        }
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
            drawable.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w / 2, (int) p.y);
            drawable.draw(canvas);
        } else {
            paint.setColor(fallbackColor);
            canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    // 拖动平移地图；松手时通知状态变化结束
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    if (map.statusChangeListener != null) map.statusChangeListener.onMapStatusChangeStart(map.status, 1);
                }
                if (dragging) {
                    float scale = pixelsPerDegree();
                    LatLng t = map.status.target;
                    map.status = new MapStatus(new LatLng(t.latitude + (event.getY() - lastY) / scale, t.longitude - (event.getX() - lastX) / scale), map.status.zoom);
                    requestLayout();
                    invalidate();
                    if (map.statusChangeListener != null) map.statusChangeListener.onMapStatusChange(map.status);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && map.statusChangeListener != null) map.statusChangeListener.onMapStatusChangeFinish(map.status);
                if (!dragging) performClick();
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
