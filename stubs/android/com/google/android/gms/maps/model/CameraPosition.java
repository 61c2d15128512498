// Stand-in for Google Maps' CameraPosition: where the camera points.
package com.google.android.gms.maps.model;

public final class CameraPosition {
  public final LatLng target;

  public CameraPosition(LatLng target) {
    this.target = target;
  }
}
