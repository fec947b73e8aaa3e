// Stand-in for com.baidu.mapapi.map.TextureMapView (Baidu map SDK): a plain View without map
// tiles. It keeps the map state (BaiduMap) and draws the markers and the user's own position at
// their Web Mercator place around the current centre; a tap on a clickable marker reaches the
// BaiduMap's marker click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches only deliver marker clicks. Dragging and pinching neither move nor zoom the map here, as
 * they do in the SDK's map view, and showZoomControls only stores a flag, so no zoom buttons are
 * ever drawn.
 */
public class TextureMapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControls = true;
    private boolean resumed = true;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
        invalidate();
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        map.overlays.clear();
        resumed = false;
    }

    /** Screen position of a point for the current centre and zoom (Web Mercator, 256 px tiles). */
    private PointF toScreen(LatLng p) {
        double world = 256 * Math.pow(2, map.status.zoom) * getResources().getDisplayMetrics().density;
        double[] c = project(map.status.target, world);
        double[] q = project(p, world);
        return new PointF((float) (getWidth() / 2.0 + q[0] - c[0]), (float) (getHeight() / 2.0 + q[1] - c[1]));
    }

    private static double[] project(LatLng p, double world) {
        double x = (p.longitude + 180) / 360 * world;
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
        return new double[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!resumed) {
            return;
        }
        canvas.drawColor(Color.rgb(236, 234, 226));
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) {
                Marker m = (Marker) o;
                PointF pt = toScreen(m.position);
                if (m.icon != null) {
                    // the icon's bottom centre points at the position
                    canvas.drawBitmap(m.icon.bitmap, pt.x - m.icon.bitmap.getWidth() / 2f, pt.y - m.icon.bitmap.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(pt.x, pt.y, 12, paint);
                }
            }
        }
        MyLocationData me = map.myLocationData;
        if (map.myLocationEnabled && me != null) {
            PointF pt = toScreen(new LatLng(me.latitude, me.longitude));
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawCircle(pt.x, pt.y, 14, paint);
            if (map.myLocationConfiguration != null && map.myLocationConfiguration.enableDirection) {
                paint.setStrokeWidth(4);
                double a = Math.toRadians(me.direction);
                canvas.drawLine(pt.x, pt.y, (float) (pt.x + 36 * Math.sin(a)), (float) (pt.y - 36 * Math.cos(a)), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        BaiduMap.OnMarkerClickListener listener = map.markerClickListener;
        if (listener == null) {
            return true;
        }
        // the topmost marker under the finger gets the click
        List<Overlay> overlays = new ArrayList<>(map.overlays);
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) {
                continue;
            }
            Marker m = (Marker) overlays.get(i);
            if (!m.clickable) {
                continue;
            }
            PointF pt = toScreen(m.position);
            float w = m.icon != null ? m.icon.bitmap.getWidth() / 2f : 12;
            float h = m.icon != null ? m.icon.bitmap.getHeight() : 12;
            if (event.getX() >= pt.x - w && event.getX() <= pt.x + w && event.getY() >= pt.y - h && event.getY() <= pt.y + 12) {
                listener.onMarkerClick(m);
                break;
            }
        }
        return true;
    }
}
