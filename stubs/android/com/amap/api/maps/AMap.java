// Stand-in for the AMap 3D map SDK's AMap: keeps what it is given (readable by tests) and draws lines and
// markers plainly.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0);

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    AMap(View view) {
        this.view = view;
    }

    void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The SDK calls this listener when the map finishes loading; this stub just posts one call to
     * the main looper at once and keeps no reference to it.
     */
    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        handler.post(l::onMapLoaded);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        view.invalidate();
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options);
        polylines.add(p);
        view.invalidate();
        return p;
    }

    /**
     * The SDK draws the overlay on the map; here it is dropped, and nothing is kept or drawn.
     */
    public void addGroundOverlay(GroundOverlayOptions o) {
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate u) {
        LatLng target = u.target != null ? u.target : camera.target;
        float zoom = Float.isNaN(u.zoom) ? camera.zoom : u.zoom;
        if (u.bounds != null) {
            LatLng sw = u.bounds.southwest, ne = u.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            double dx = x(ne.longitude) - x(sw.longitude), dy = y(sw.latitude) - y(ne.latitude);
            int w = view.getWidth() - 2 * u.padding, h = view.getHeight() - 2 * u.padding;
            if (w > 0 && h > 0 && (dx > 0 || dy > 0)) {
                double scale = Math.min(w / (256 * dx), h / (256 * dy));
                zoom = (float) Math.max(3, Math.min(19, Math.log(scale) / Math.log(2)));
            }
        }
        camera = new CameraPosition(target, zoom, camera.bearing);
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The SDK uses this and the next two methods for the device-location layer; this stub ignores
     * all three calls.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationRotateAngle(float angle) {
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    private static double x(double lon) {
        return (lon + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private float sx(LatLng p, int w) {
        return (float) ((x(p.longitude) - x(camera.target.longitude)) * 256 * Math.pow(2, camera.zoom) + w / 2.0);
    }

    private float sy(LatLng p, int h) {
        return (float) ((y(p.latitude) - y(camera.target.latitude)) * 256 * Math.pow(2, camera.zoom) + h / 2.0);
    }

    void draw(Canvas c, int w, int h) {
        c.drawColor(0xFFEDE9E0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Polyline l : polylines) {
            if (!l.getOptions().isVisible()) continue;
            paint.setColor(l.getOptions().getColor());
            paint.setStrokeWidth(l.getOptions().getWidth());
            List<LatLng> ps = l.getPoints();
            for (int i = 1; i < ps.size(); i++) {
                c.drawLine(sx(ps.get(i - 1), w), sy(ps.get(i - 1), h), sx(ps.get(i), w), sy(ps.get(i), h), paint);
            }
        }
        paint.setColor(0xFFE53935);
        for (Marker m : markers) {
            float px = sx(m.getPosition(), w), py = sy(m.getPosition(), h);
            Bitmap bm = m.getOptions().getIcon() == null ? null : m.getOptions().getIcon().getBitmap();
            if (bm != null) c.drawBitmap(bm, px - bm.getWidth() / 2f, py - bm.getHeight(), paint);
            else c.drawCircle(px, py, 12, paint);
        }
    }
}
