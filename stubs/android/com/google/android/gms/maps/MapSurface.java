// The view of the SupportMapFragment stand-in: a plain background holding the marker views;
// dragging it pans the GoogleMap's camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class MapSurface extends FrameLayout {
  final GoogleMap map = new GoogleMap(this);
  private float lastX;
  private float lastY;
  private boolean dragged;

  MapSurface(Context context) {
    super(context);
    setBackgroundColor(0xFFE8E6E1);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    map.cameraMoved();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        dragged = false;
        break;
      case MotionEvent.ACTION_MOVE:
        map.panBy(event.getX() - lastX, event.getY() - lastY);
        dragged = true;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragged) {
          map.cameraStopped();
        }
        break;
      default:
        // Actions for more than one finger are ignored, so there is no pinch zoom here, unlike a
        // Google Maps view.
        return false;
    }
    lastX = event.getX();
    lastY = event.getY();
    return true;
  }
}
