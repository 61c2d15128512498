// Stand-in for the Xiaomi GetApps referrer listener (not served on Maven Central). AppsFlyer 6.12.2
// implements it in a class the JVM verifies at init; AppsFlyer only uses it after finding
// com.miui.referrer.api.GetAppsReferrerClient, which stays absent, so nothing calls these.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
  void onGetAppsReferrerSetupFinished(int responseCode);

  void onGetAppsServiceDisconnected();
}
