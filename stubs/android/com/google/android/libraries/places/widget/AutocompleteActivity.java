// Stand-in for the Places SDK's AutocompleteActivity: only its error result code (nothing
// starts the activity).
package com.google.android.libraries.places.widget;

import android.app.Activity;

public final class AutocompleteActivity {
  public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

  private AutocompleteActivity() {
  }
}
