// Stand-in for Google Maps' UiSettings: keeps the flags the app sets; the plain map surface
// draws no controls.
package com.google.android.gms.maps;

public final class UiSettings {
  private boolean zoomControlsEnabled;
  private boolean mapToolbarEnabled;
  /**
   * Starts false in this stub, unlike Google Maps, where zoom gestures are enabled by default.
   */
  private boolean zoomGesturesEnabled;
  private boolean myLocationButtonEnabled;

  UiSettings() {
  }

  public boolean isZoomControlsEnabled() {
    return zoomControlsEnabled;
  }

  public void setZoomControlsEnabled(boolean enabled) {
    zoomControlsEnabled = enabled;
  }

  public boolean isMapToolbarEnabled() {
    return mapToolbarEnabled;
  }

  public void setMapToolbarEnabled(boolean enabled) {
    mapToolbarEnabled = enabled;
  }

  public boolean isZoomGesturesEnabled() {
    return zoomGesturesEnabled;
  }

  public void setZoomGesturesEnabled(boolean enabled) {
    zoomGesturesEnabled = enabled;
  }

  public boolean isMyLocationButtonEnabled() {
    return myLocationButtonEnabled;
  }

  public void setMyLocationButtonEnabled(boolean enabled) {
    myLocationButtonEnabled = enabled;
  }
}
