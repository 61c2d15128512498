/*
 * Shows a form for adding a mosque: a name field, a spinner of cities fetched through
 * AddMosqueViewModel, and a Google map whose camera centre gives the coordinates that are sent.
 * onViewCreated wires the view model observers, asks for the city list and sets up the send
 * button, while onMapReady styles the map and starts the location flow. The location steps share
 * the locationPermissionGranted and gpsEnabled flags. The my-location layer is turned on and the
 * camera moved to the last known device fix only when both flags are true, and the permission
 * callback reruns those steps once access is granted.
 */
package com.talronia.rawaya.ui.main.more

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.talronia.rawaya.R
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.AddMosqueFragmentBinding
import com.talronia.rawaya.pojo.CityModel

/**
 * Registers itself as the map's OnMapReadyCallback, so onMapReady runs when the child
 * SupportMapFragment has its GoogleMap ready.
 */
class AddMosqueFragment : Fragment(R.layout.add_mosque_fragment), OnMapReadyCallback {

    private lateinit var binding: AddMosqueFragmentBinding
    private lateinit var viewModel: AddMosqueViewModel
    /**
     * Set by getLocationPermission, the permission launcher callback or
     * onRequestPermissionsResult; while it is false, updateLocationUI hides the my-location layer
     * and getDeviceLocation does nothing.
     */
    private var locationPermissionGranted = false
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Backing list for the spinner's ArrayAdapter, cleared and refilled on each city load.
     */
    var citiesNameList: ArrayList<String> = ArrayList()
    var citiesList: ArrayList<CityModel> = ArrayList()
    /**
     * Stays empty while the placeholder is selected; the send button passes it as cityId either
     * way.
     */
    var selectedCityId = ""
    /**
     * Holds the coordinates that are sent: a device fix may be stored here first, but the send
     * button overwrites latitude and longitude with the map camera's centre before calling the
     * API.
     */
    var mLastLocation = Location("")
    /**
     * Read once in onViewCreated; it stays null when no context or LocationManager is available,
     * and the location features need it to be exactly true.
     */
    private var gpsEnabled: Boolean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // GPS state is sampled only here, so turning GPS on while this screen is open has no
        // effect until the view is created again.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)

        binding = AddMosqueFragmentBinding.bind(view)

        // Initialize the ViewModel
        viewModel = ViewModelProvider(this).get(AddMosqueViewModel::class.java)

        // Initialize mMap
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Map loading is asynchronous; mMap is assigned only when onMapReady runs.
        mapFragment.getMapAsync(this)

        // Observe Error messages
        if (!viewModel.citiesListLiveData.hasObservers()) {
            // These observers use this fragment as lifecycle owner and are added once, so a view
            // made again neither adds a second set nor gets the last values again.
            viewModel.errorLiveData.observe(this) { message ->
                if (!message.isNullOrEmpty()) {
                    context?.let {
                        frequentFunctions().showAlert(it, message)
                    }
                }

            }

            // Observe ResponseResult
            viewModel.responseResultLiveData.observe(this) { response ->
                if (response.response == "1") {
                    // Only a response of "1" closes the form; any other value leaves it open.
                    activity?.supportFragmentManager?.popBackStack()

                }
            }

            // Observe CitiesList
            viewModel.citiesListLiveData.observe(this) { response ->
                citiesList = response
                // The placeholder goes in before the names so that spinner positions stay one
                // ahead of citiesList indexes; the names of an earlier load are dropped first.
                citiesNameList.clear()
                citiesNameList.add(this@AddMosqueFragment.getString(R.string.city_name))
                for (city in citiesList) {
                    citiesNameList.add(city.cityName)
                }
                // A new adapter is built on each load so the spinner shows the refreshed names.
                setAdapterToCitiesSpinner()
            }
        }
        // The city request is made on every view creation, even when the observers already exist;
        // its result arrives through citiesListLiveData.
        context?.let { viewModel.callCitiesApi(it) }

        // Initialize fusedLocationProviderClient
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())

        // The coordinates come from the camera target, not from the device, so the user can pan
        // the map to place the mosque; a fix from getDeviceLocation only decides where the camera
        // starts.
        binding.sendBtn.setOnClickListener {
            val name = binding.nameET.text
            mLastLocation.latitude = mMap.cameraPosition.target.latitude
            mLastLocation.longitude = mMap.cameraPosition.target.longitude
            when {
                // Only the name is checked here; with the placeholder still selected, an empty
                // cityId is sent.
                name.isNullOrEmpty() -> {
                    Toast.makeText(context, getString(R.string.name_hint), Toast.LENGTH_LONG).show()
                }
                else -> {
                    // The API call is skipped without any message if the fragment has no context
                    // at that moment.
                    context?.apply {
                        viewModel.callAddMosqueApi(
                            context = this,
                            latitude = mLastLocation.latitude.toString(),
                            longitude = mLastLocation.longitude.toString(),
                            cityId = selectedCityId,
                            name = name.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Called from the city observer after citiesNameList is rebuilt; the listener maps spinner
     * positions back onto citiesList.
     */
    fun setAdapterToCitiesSpinner() {
        // If context is null, the spinner gets a null adapter and shows nothing.
        binding.citiesSpinner.adapter =
            context?.let {
                ArrayAdapter(
                    it,
                    android.R.layout.simple_spinner_dropdown_item,
                    citiesNameList
                )
            }

        binding.citiesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentAdapter: AdapterView<*>?,
                element: View?,
                position: Int,
                Id: Long
            ) {

                // Position 0 is the "city name" placeholder entry
                if (position != 0) {
                    // Subtracting one undoes the placeholder offset, so position 3 picks
                    // citiesList[2].cityId.
                    selectedCityId = citiesList[position - 1].cityId
                } else {
                    selectedCityId = ""
                }

            }

            // Leaves selectedCityId as it was.
            override fun onNothingSelected(p0: AdapterView<*>?) {}

        }
    }

    /********************************************************************************************
    This Part is Responsible for Loading GoogleMap and Showing the Current Location
     ********************************************************************************************/


    // mMap Variable with Lateinit Modifier
    lateinit var mMap: GoogleMap

    // This Function Called Only once at the starting of mMap Loaded
    override fun onMapReady(p0: GoogleMap) {
        mMap = p0

        mMap.uiSettings.isZoomControlsEnabled = true

        mMap.uiSettings.isMapToolbarEnabled = true

        mMap.uiSettings.isZoomGesturesEnabled = true

        // Styling failures are only logged; the map still works with its default look.
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            val success = mMap.setMapStyle(context?.let {
                MapStyleOptions.loadRawResourceStyle(
                    it,
                    R.raw.style_map
                )
            })

            if (!success) {
                Log.e("map style", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("map style", "Can't find style. Error: ", e)
        }

        // Order matters: the permission check sets the flag first, then the next two calls read
        // it. When a request has to be launched, the flag is still false here, so these calls hide
        // the my-location layer and skip the fix, and the launcher callback runs them again after
        // access is granted.
        getLocationPermission()
        updateLocationUI()
        getDeviceLocation()
    }

    // Get the permission of location
    private fun getLocationPermission() {
        // Request Location permission, so that we can get the location of the device.
        // The result of the permission request is handled by locationPermissionRequest.
        when {
            // Both fine and coarse must already be granted to skip the request; having only one of
            // them still launches it.
            activity?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } == PackageManager.PERMISSION_GRANTED && activity?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            } == PackageManager.PERMISSION_GRANTED -> {
                locationPermissionGranted = true

            }

            else -> {
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }

        }

    }

    /**
     * Registered as a property initialiser because result launchers must be registered before the
     * fragment is started.
     */
    val locationPermissionRequest: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        locationPermissionGranted = false
        // Fine is checked before coarse, but either one is enough to set the flag and refresh the
        // map; if both are denied, the flag stays false and nothing is refreshed.
        when {
            permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true -> {
                // Precise location access granted.
                locationPermissionGranted = true
                updateLocationUI()
                getDeviceLocation()
            }
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> {
                // Only approximate location access granted.
                locationPermissionGranted = true
                updateLocationUI()
                getDeviceLocation()

            }
        }
    }


    private fun updateLocationUI() {
        // Setting isMyLocationEnabled throws SecurityException when the system has no location
        // permission; the error is logged and the map keeps its previous state.
        try {
            // Both conditions must hold; for example, granted permission with GPS off still hides
            // the my-location dot and button.
            if (locationPermissionGranted && gpsEnabled == true) {

                mMap.isMyLocationEnabled = true
                mMap.uiSettings.isMyLocationButtonEnabled = true

            } else {
                mMap.isMyLocationEnabled = false
                mMap.uiSettings.isMyLocationButtonEnabled = false
            }
        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message, e)
        }
    }


    private fun getDeviceLocation() {
        try {
            if (locationPermissionGranted && gpsEnabled == true) {
                // lastLocation returns a cached fix and may complete with a null result when none
                // is cached, so the listener checks both success and null.
                val task = fusedLocationProviderClient.lastLocation
                // Passing the activity scopes the listener to it, so the listener is removed when
                // the activity stops.
                task.addOnCompleteListener(requireActivity()) { task_ ->
                    if (task_.isSuccessful && task_.result != null) {
                        // Set the mapFragment's location to the current device's location.
                        // onComplete, the location is saved in the "task" object
                        // as a Location object, which we can get using "getResult".
                        mLastLocation = task_.result

                        // Set the mMap's camera position to the current location of the device.
                        mMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    mLastLocation.latitude,
                                    mLastLocation.longitude
                                ), zoomLevel
                            )
                        )

                    }

                }

            }
        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message, e)
        }

    }

    /**
     * Handles the older request-code permission path: only code
     * PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION and only the first result are read, and other codes
     * go to the superclass. The flag is cleared first and updateLocationUI runs in every case, but
     * getDeviceLocation is not called here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        locationPermissionGranted = false
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                locationPermissionGranted = true
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        updateLocationUI()
    }

    companion object {
        /**
         * Camera zoom used when moving to the device fix.
         */
        private const val zoomLevel = 16f
        /**
         * Request code compared in onRequestPermissionsResult.
         */
        private const val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1


    }
}
