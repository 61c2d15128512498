// Stand-in for Google Maps' GoogleMap: a camera (target and zoom) over a plain MapSurface, with
// markers shown as child views. The visible region is 360 / 2^zoom degrees wide and high around
// the target. Camera moves and drags end with the camera-idle listener, posted to the main
// thread as a map does when it stops.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleMap {
  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
  }

  private final MapSurface surface;
  private final Map<View, LatLng> markerViews = new LinkedHashMap<>();
  private final UiSettings uiSettings = new UiSettings();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private LatLng target = new LatLng(0, 0);
  private float zoom = 2;
  private boolean myLocationEnabled;
  private OnMarkerClickListener onMarkerClickListener;
  private OnCameraIdleListener onCameraIdleListener;
  private OnInfoWindowClickListener onInfoWindowClickListener;
  private final Runnable idle = () -> {
    if (onCameraIdleListener != null) {
      onCameraIdleListener.onCameraIdle();
    }
  };

  GoogleMap(MapSurface surface) {
    this.surface = surface;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    onMarkerClickListener = listener;
  }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) {
    onCameraIdleListener = listener;
  }

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    onInfoWindowClickListener = listener;
  }

  /** Returns whether the style's JSON parsed; null clears the style. */
  public boolean setMapStyle(MapStyleOptions style) {
    if (style == null) {
      return true;
    }
    try {
      new JSONArray(style.getJson());
      return true;
    } catch (JSONException e) {
      return false;
    }
  }

  public CameraPosition getCameraPosition() {
    return new CameraPosition(target);
  }

  /**
   * The bounds are a square of span() degrees on each side around the target. This is unlike
   * Google Maps, whose projection follows the Mercator view and its size in pixels.
   */
  public Projection getProjection() {
    double half = span() / 2;
    return new Projection(new VisibleRegion(new LatLngBounds(
        new LatLng(target.latitude - half, target.longitude - half),
        new LatLng(target.latitude + half, target.longitude + half))));
  }

  public void moveCamera(CameraUpdate update) {
    target = update.target;
    zoom = update.zoom;
    cameraMoved();
    cameraStopped();
  }

  /**
   * Jumps at once with no animation, unlike Google Maps. The camera-idle listener is still posted
   * afterwards.
   */
  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public Marker addMarker(MarkerOptions options) {
    LinearLayout view = new LinearLayout(surface.getContext());
    view.setOrientation(LinearLayout.VERTICAL);
    view.setGravity(Gravity.CENTER_HORIZONTAL);
    TextView infoWindow = new TextView(surface.getContext());
    infoWindow.setBackgroundColor(Color.WHITE);
    infoWindow.setTextColor(Color.BLACK);
    infoWindow.setPadding(12, 6, 12, 6);
    infoWindow.setText(options.getTitle());
    infoWindow.setVisibility(View.GONE);
    ImageView icon = new ImageView(surface.getContext());
    view.addView(infoWindow);
    view.addView(icon);

    Marker marker = new Marker(icon, infoWindow);
    marker.setIcon(options.getIcon());
    view.setTag(marker);
    icon.setOnClickListener(v -> {
      // With no listener, or one that returns false, this stub only shows the info window. Google
      // Maps also moves the camera to the marker.
      if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
        marker.showInfoWindow();
      }
    });
    infoWindow.setOnClickListener(v -> {
      if (onInfoWindowClickListener != null) {
        onInfoWindowClickListener.onInfoWindowClick(marker);
      }
    });
    surface.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    markerViews.put(view, options.getPosition());
    placeMarker(view);
    return marker;
  }

  public void clear() {
    for (View view : markerViews.keySet()) {
      surface.removeView(view);
    }
    markerViews.clear();
  }

  /** A drag on the surface by (dx, dy) pixels moves the camera the other way. */
  void panBy(float dx, float dy) {
    if (surface.getWidth() == 0 || surface.getHeight() == 0) {
      return;
    }
    target = new LatLng(target.latitude + dy * span() / surface.getHeight(),
        target.longitude - dx * span() / surface.getWidth());
    cameraMoved();
  }

  void cameraStopped() {
    handler.removeCallbacks(idle);
    handler.post(idle);
  }

  void cameraMoved() {
    for (View view : markerViews.keySet()) {
      placeMarker(view);
    }
  }

  private double span() {
    return 360 / Math.pow(2, zoom);
  }

  /** Puts the bottom centre of the marker's view on its position. */
  private void placeMarker(View view) {
    LatLng position = markerViews.get(view);
    double x = surface.getWidth() * (0.5 + (position.longitude - target.longitude) / span());
    double y = surface.getHeight() * (0.5 - (position.latitude - target.latitude) / span());
    view.setTranslationX((float) x - view.getWidth() / 2f);
    view.setTranslationY((float) y - view.getHeight());
  }
}
