/*
 * Lets the user pick English or Arabic, held as langId "1" or "2", and applies the choice through
 * SaveData, App.appLang and LocaleManager. The isFromMoreFragment extra picks the route. When it
 * is false, the screen asks for location permission and Next leads on to GuidesActivity. When it
 * is true, the screen shows Submit instead and returns to MainActivity. The location result is
 * kept in App.locationPermissionGranted.
 */
package com.talronia.rawaya.ui.setting

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.databinding.ActivitySettingBinding
import com.talronia.rawaya.localization.LocaleManager
import com.talronia.rawaya.ui.main.MainActivity

/**
 * appLang:
 *   - 1: mEnglishFlag
 *   - 2: mArabicFlag
 *
 */
class SettingActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: ActivitySettingBinding
    var isFromMoreFragment = false
    /**
     * Overwritten with "1" or "2" in onCreate, so afterwards only those two values reach
     * applyAndSaveLangChoice.
     */
    var langId = "0"

    companion object{
        /**
         * Checked only in onRequestPermissionsResult. getLocationPermission requests through
         * locationPermissionRequest instead.
         */
        private const val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isFromMoreFragment = intent.getBooleanExtra("isFromMoreFragment", false)

        binding.ArBtn.setOnClickListener(this)
        binding.EnBtn.setOnClickListener(this)
        binding.NextBtn.setOnClickListener(this)
        binding.submitBtn.setOnClickListener(this)

        val langFlag = SaveData().getLang(this)
        // Any stored value other than "2" preselects English.
        if(langFlag == "2"){
            langId = "2"
            binding.checkImageAr.setImageResource(R.drawable.ic_check)
        }else{
            langId = "1"
            binding.checkImageEn.setImageResource(R.drawable.ic_check)
        }

        if (isFromMoreFragment) {
            binding.NextBtn.visibility = View.GONE
            binding.submitBtn.visibility = View.VISIBLE
        } else {
            // ask for location permission
            getLocationPermission()
        }

    }

    override fun onClick(p0: View?) {
        when(p0?.id){

            R.id.ArBtn->{
                // Only the pending choice and the check marks change here. Nothing is saved until
                // Next or Submit is tapped.
                langId = "2"
                binding.checkImageAr.setImageResource(R.drawable.ic_check)
                binding.checkImageEn.setImageResource(R.drawable.ic_unchecked)
            }

            R.id.EnBtn->{
                langId = "1"
                binding.checkImageAr.setImageResource(R.drawable.ic_unchecked)
                binding.checkImageEn.setImageResource(R.drawable.ic_check)
            }

            // First-run path: save the language, open the guide (which marks the app set) and close
            // this screen.
            R.id.NextBtn->{
                applyAndSaveLangChoice()
                startActivity(Intent(this, GuidesActivity::class.java))
                finish()
            }

            R.id.submitBtn->{
                applyAndSaveLangChoice()
                val intent = Intent(applicationContext, MainActivity::class.java)
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // this one among them, are removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }


        }
    }

    fun moveToMainActivity(){
        // Same steps as the guide's moveToMainActivity: it marks the app set, then opens
        // MainActivity without finishing this screen.
        SaveData().SaveIsAppSet(true,this)
        startActivity(Intent(this, MainActivity::class.java))
    }

    fun applyAndSaveLangChoice(){
        // The choice goes to SaveData and App.appLang before the locale update. The branch below
        // reads App.appLang to pick the LocaleManager flag, and a value other than "1" or "2"
        // would skip both branches.
        SaveData().SaveLang(langId,this)
        App.appLang = langId

        if(App.appLang == "1"){
            LocaleManager.updateResources(this, LocaleManager.mEnglishFlag)
        }
        else if(App.appLang == "2"){
            LocaleManager.updateResources(this, LocaleManager.mArabicFlag)
        }

    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION -> {
                // An empty grantResults, which Android delivers when the request is cancelled, is
                // ignored here.
                if (grantResults.isNotEmpty()) {
                    val permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    private fun getLocationPermission(){
        val isFine = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val isCoarse = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Both permissions must already be granted to skip the prompt. If only one is granted,
        // both are requested again.
        if (isFine && isCoarse) {
            App.locationPermissionGranted = true
        }else{
            locationPermissionRequest.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Reset first, so a denial, or a missing map entry read as null, leaves the flag false.
        // Either grant on its own sets it true.
        App.locationPermissionGranted = false
        val fineLocationGranted = it[Manifest.permission.ACCESS_FINE_LOCATION]
        val coarseLocationGranted = it[Manifest.permission.ACCESS_COARSE_LOCATION]
        if (fineLocationGranted == true) {
            // Precise location access granted.
            App.locationPermissionGranted = true
        } else if (coarseLocationGranted == true) {
            // Only approximate location access granted.
            App.locationPermissionGranted = true
        }
    }

}
