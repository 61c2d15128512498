// Stand-in for the Places SDK's Autocomplete: reads an autocomplete result from its intent.
package com.google.android.libraries.places.widget;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public final class Autocomplete {
  private static final String LATITUDE = "latitude";
  private static final String LONGITUDE = "longitude";
  private static final String STATUS = "status";

  private Autocomplete() {
  }

  /**
   * Only position extras are read here, whereas the Places SDK restores a whole Place from the
   * intent.
   */
  public static Place getPlaceFromIntent(Intent intent) {
    return new Place(intent.hasExtra(LATITUDE)
        ? new LatLng(intent.getDoubleExtra(LATITUDE, 0), intent.getDoubleExtra(LONGITUDE, 0))
        : null);
  }

  public static Status getStatusFromIntent(Intent intent) {
    return new Status(intent.getIntExtra(STATUS, CommonStatusCodes.ERROR));
  }
}
