// Stand-in for Google Maps' SupportMapFragment: its view is a plain MapSurface, and getMapAsync
// hands out that surface's GoogleMap on the main thread once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
  private final List<OnMapReadyCallback> waiting = new ArrayList<>();
  private GoogleMap map;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    MapSurface surface = new MapSurface(inflater.getContext());
    map = surface.map;
    for (OnMapReadyCallback callback : waiting) {
      getMapAsync(callback);
    }
    waiting.clear();
    return surface;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    map = null;
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    GoogleMap ready = map;
    if (ready == null) {
      waiting.add(callback);
    } else {
      new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
  }
}
