// Stand-in for the Places SDK's AutocompleteSupportFragment: a search field where a typed
// "latitude,longitude" (then IME action done or enter) is selected as a Place at that position;
// anything else is reported to onError.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
  private List<Place.Field> placeFields = new ArrayList<>();
  private PlaceSelectionListener listener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A bare EditText is used here. The Places SDK's fragment shows a search bar that opens its
    // own autocomplete screen, and it needs Places initialized first.
    EditText search = new EditText(inflater.getContext());
    search.setHint(android.R.string.search_go);
    search.setSingleLine();
    search.setImeOptions(EditorInfo.IME_ACTION_DONE);
    search.setOnEditorActionListener((v, actionId, event) -> {
      boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
          && event.getAction() == KeyEvent.ACTION_DOWN;
      if (actionId != EditorInfo.IME_ACTION_DONE && !enter) {
        return false;
      }
      select(v.getText().toString());
      return true;
    });
    return search;
  }

  public void setPlaceFields(List<Place.Field> placeFields) {
    this.placeFields = placeFields;
  }

  public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
    this.listener = listener;
  }

  private void select(String text) {
    if (listener == null) {
      return;
    }
    String[] parts = text.split(",");
    if (parts.length == 2) {
      try {
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        if (Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180) {
          listener.onPlaceSelected(new Place(placeFields.contains(Place.Field.LAT_LNG)
              ? new LatLng(latitude, longitude) : null));
          return;
        }
      } catch (NumberFormatException e) {
        // not a coordinate: reported below
      }
    }
    listener.onError(new Status(CommonStatusCodes.ERROR, "No place found for \"" + text + "\""));
  }
}
