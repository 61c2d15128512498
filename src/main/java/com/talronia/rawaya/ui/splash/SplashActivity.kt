/*
 * Shows a splash video, then loads site settings and opens either the main screen or the setup
 * screen, while separately checking the Play Store for an in-app update. On creation the view
 * model posts a raw video URI. The observer plays it, and when playback ends or fails it asks the
 * view model for settings, whose result or error arrives through two more LiveData observers. The
 * update check creates the AppUpdateManager and an install listener in onCreate. onResume reuses
 * that manager to resume an immediate update or offer a restart for a downloaded flexible one, and
 * onDestroy unregisters the listener.
 */
package com.talronia.rawaya.ui.splash

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.ActivitySplashBinding
import com.talronia.rawaya.pojo.SettingModel
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.setting.SettingActivity

class SplashActivity : AppCompatActivity() {
    /**
     * Set only in checkForAppUpdate and null until then, which the safe calls in
     * checkNewAppVersionState and the null check in unregisterInstallStateUpdListener allow for.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Registered only on the flexible path, and unregistered once the download snackbar appears,
     * when the flexible start throws, or in onDestroy.
     */
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null

    lateinit var binding: ActivitySplashBinding
    lateinit var splashViewModel: SplashViewModel

    companion object {
        /**
         * Request code passed with both update flows to tag the result they return to this
         * activity.
         */
        private const val REQ_CODE_VERSION_UPDATE = 500
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the light theme for the whole app before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        splashViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        // Runs on every onCreate, including after a rotation, because it writes the device values
        // rather than reading them back from the retained view model.
        splashViewModel.getDeviceId(this)
        // Sets the LiveData value synchronously, so the observer attached below receives the URI
        // as soon as the activity becomes active.
        splashViewModel.getVedioUriPath(this)

        splashViewModel.uriPathLiveData.observe(this, object : Observer<Uri> {
            override fun onChanged(uri: Uri?) {
                binding.splashVideoView.setVideoURI(uri)
                binding.splashVideoView.start()
                // Reaching the end of the video is what starts the settings request, and
                // navigation then waits for its response.
                binding.splashVideoView.setOnCompletionListener {
                    splashViewModel.callSettingApi(applicationContext)
                    binding.splashVideoView.stopPlayback()
                }

                // A playback error also requests settings, so a broken video does not leave the
                // app stuck on the splash.
                binding.splashVideoView.setOnErrorListener { mp, what, extra ->
                    splashViewModel.callSettingApi(applicationContext)
                    false
                }
            }
        })

        splashViewModel.siteSettingLiveData.observe(this, object : Observer<SettingModel> {
            // t is null when the response had no body or parsed to nothing. The globals then keep
            // their previous values, but navigation still happens.
            override fun onChanged(t: SettingModel?) {
                if (t != null) {
                    App.minOrderQuantity = t.min_mousque_bottles.toInt()
                    App.googlePlaceRadius = t.locatorMaxDistance
                }

                // The saved setup flag picks the next screen. For example, a first launch with no
                // saved setup goes to SettingActivity.
                if (SaveData().getIsAppSet(this@SplashActivity)) {
                    var intent = Intent(this@SplashActivity, MainActivity::class.java)
                    startActivity(intent)
                } else {
                    var intent = Intent(this@SplashActivity, SettingActivity::class.java)
                    startActivity(intent)
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish()
            }
        })

        splashViewModel.errorLiveData.observe(this, object : Observer<String> {
            override fun onChanged(error: String?) {
                // Any non-empty failure message shows the same no-connection alert. No navigation
                // follows, so the user stays on the splash.
                if (error != null && error != "") {
                    frequentFunctions().showAlert(
                        this@SplashActivity,
                        getString(R.string.no_internet_connection)
                    )
                }
            }
        })
        // Runs after the observers are attached and proceeds independently of the video and
        // settings path.
        checkForAppUpdate()
    }

    override fun onResume() {
        super.onResume()
        // onCreate always runs before this, so appUpdateManager is normally set. This catches a
        // flexible download that finished in the background, or an immediate update left in
        // progress.
        checkNewAppVersionState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener holds this activity and builds its snackbar on this layout.
        unregisterInstallStateUpdListener()
    }

    private fun checkForAppUpdate() {

        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        // Returns a task used to check for an update.
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

        // Create a listener to track request state updates.
        installStateUpdatedListener = InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackbarForCompleteUpdateAndUnregister()
            }
        }

        // The info arrives asynchronously, and nothing happens when no update is available or
        // neither update type is allowed.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

            // Checks that the platform will allow the specified type of update.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Flexible is tried before immediate. The listener has to be registered before the
                // flow starts so that the DOWNLOADED state is not missed.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Before starting an update, register a listener for updates.
                    appUpdateManager?.registerListener(installStateUpdatedListener!!)
                    // Start an update.
                    startAppUpdateFlexible(appUpdateInfo)
                }else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Start an update.
                    startAppUpdateImmediate(appUpdateInfo)
                }
            }
        }
    }

    private fun startAppUpdateImmediate(appUpdateInfo: AppUpdateInfo) {
        try {
            // The immediate flow shows Play's full-screen update UI, which blocks the app until
            // the update installs.
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                this,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    private fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (exc: IntentSender.SendIntentException) {
            exc.printStackTrace()
            // With no flow started the listener would never see a download, so it is removed at
            // once.
            unregisterInstallStateUpdListener()
        }
    }


    private fun popupSnackbarForCompleteUpdateAndUnregister() {
        // LENGTH_INDEFINITE keeps the bar on screen until the user acts on it or it is dismissed.
        val snackbar = Snackbar.make(
            binding.splashLayout,
            "update_downloaded",
            Snackbar.LENGTH_INDEFINITE
        )
        // completeUpdate installs the downloaded flexible update and restarts the app.
        snackbar.setAction("restart") { appUpdateManager!!.completeUpdate() }
        snackbar.setActionTextColor(resources.getColor(R.color.colorPrimary))
        snackbar.show()

        // Once the restart prompt is shown, install events are no longer needed.
        unregisterInstallStateUpdListener()
    }

    private fun checkNewAppVersionState() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            //FLEXIBLE:
            // If the update is downloaded but not installed,
            // notify the user to complete the update.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdateAndUnregister();
            }

            //IMMEDIATE:
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, resume the update.
                startAppUpdateImmediate(appUpdateInfo);
            }
        }
    }

    /**
     * Does nothing while either field is null. The fields stay set afterwards, so later calls pass
     * the same listener again.
     */
    private fun unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager!!.unregisterListener(installStateUpdatedListener!!)

    }

}
