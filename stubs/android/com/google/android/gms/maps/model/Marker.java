// Stand-in for Google Maps' Marker: its icon and info window are views on the map surface, made
// by GoogleMap.addMarker.
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class Marker {
  private final ImageView icon;
  private final TextView infoWindow;
  private Object tag;

  public Marker(ImageView icon, TextView infoWindow) {
    this.icon = icon;
    this.infoWindow = infoWindow;
  }

  public Object getTag() {
    return tag;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public void setIcon(BitmapDescriptor descriptor) {
    icon.setImageResource(descriptor == null ? 0 : descriptor.resourceId);
  }

  /** Shows the title above the icon (nothing for an empty title); one info window at a time. */
  public void showInfoWindow() {
    if (infoWindow.getText().length() == 0) {
      return;
    }
    ViewGroup surface = (ViewGroup) ((View) icon.getParent()).getParent();
    if (surface != null) {
      for (int i = 0; i < surface.getChildCount(); i++) {
        Object other = surface.getChildAt(i).getTag();
        if (other instanceof Marker && other != this) {
          ((Marker) other).hideInfoWindow();
        }
      }
    }
    infoWindow.setVisibility(View.VISIBLE);
  }

  public void hideInfoWindow() {
    infoWindow.setVisibility(View.GONE);
  }
}
