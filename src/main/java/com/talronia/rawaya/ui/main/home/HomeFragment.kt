package com.talronia.rawaya.ui.main.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.databinding.FragmentHomeBinding
import com.talronia.rawaya.pojo.PlacesModel
import com.talronia.rawaya.pojo.ProductModel
import com.talronia.rawaya.ui.main.cart.ShoppingCartFragment
import com.talronia.rawaya.ui.main.confirmOrder.ConfirmOrderViewModel

/**
 * Home screen: a map showing places fetched around the camera center, tap-to-select markers, area
 * buttons and a products bottom sheet.
 */
class HomeFragment  : Fragment(R.layout.fragment_home), OnMapReadyCallback, View.OnClickListener,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {

    companion object {
        private const val AUTOCOMPLETE_REQUEST_CODE = 0
        private const val zoomLevel = 14f
        private const val REQUEST_CHECK_SETTINGS = 2
    }

    private var gpsEnabled: Boolean? = null
    private var placesList = java.util.ArrayList<PlacesModel>()
    private var selectedPlacesList: ArrayList<PlacesModel> = ArrayList()
    private var selectedMarkersList = ArrayList<Marker>()
    private var viewedPlacesList: ArrayList<PlacesModel> = ArrayList()
    private var mapCameraIdleLocation: Location? = null

    private var mapMarkerIconResource: Int = R.drawable.pin
    private var mapMarkerSelectedIconResource: Int = R.drawable.pin_selected

    private var lastLocation = Location("")
    private var mapNewCenterLocation = Location("")

    private lateinit var viewModel: HomeViewModel
    private lateinit var confirmOrderViewModel: ConfirmOrderViewModel
    private lateinit var mMap: GoogleMap
    private lateinit var binding: FragmentHomeBinding
    private var alertDialogBuilder: AlertDialog.Builder? = null
    private var lastSelectedMarker: Marker? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var googleApiClient: GoogleApiClient? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var viewPort: VisibleRegion? = null

    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // GPS state is read once per view creation and is null when no context or manager is
        // available. updateLocationUI and getDeviceLocation treat null as off.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)

        binding = FragmentHomeBinding.bind(view)

        //set click listeners
        binding.meccaButton.setOnClickListener(this)
        binding.medinaButton.setOnClickListener(this)
        binding.umrahButton.setOnClickListener(this)
        binding.placesHintText.setOnClickListener(this)

        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        confirmOrderViewModel = ViewModelProvider(this).get(ConfirmOrderViewModel::class.java)

        alertDialogBuilder = context?.let { AlertDialog.Builder(it) }

        // The observers follow this fragment and read its fields, so they are added once: the view
        // made again on return from the back stack keeps them, with no second set or replay.
        if (!viewModel.productsLiveData.hasObservers()) {
            viewModel.productsLiveData.observe(this) {
                // Any earlier sheet is dismissed first so only one products sheet is open at a
                // time.
                removeBottomSheet()
                buildProductsBottomSheetDialog(it)
            }
        }

        context?.let { viewModel.callCategoriesApi(it) }
        if (!viewModel.categoriesLiveData.hasObservers()) {
            viewModel.categoriesLiveData.observe(this) {

                // The adapter is rebuilt on every categories emission.
                binding.dashboardRV.adapter = activity?.let { it1 ->
                    CategoriesRVAdapter(
                        it,
                        it1, binding, viewModel
                    )
                }
            }

            viewModel.errorLiveData.observe(this) {
                // An empty error string is ignored.
                if (it != "")
                    Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            }
            viewModel.placesLiveData.observe(this) {
                placesList = it
                checkAddMarkerToVisibleMapArea()
            }
            viewModel.responseResultLiveData.observe(this) {
                // A response of "2" resets the map to the meccaButton area, then shows the server
                // message if there is one.
                if (it.response == "2") {
                    meccaBtnPressed()
                    if (it.message.isNotEmpty())
                        buildAlertDialog(it.message)
                }
            }

            confirmOrderViewModel.resultData.observe(this) {
                // A response of "1" opens the cart and checks bottom-nav item index 2 so the
                // highlighted tab matches.
                if (it.response == "1") {
                    val shoppingCartFragment = ShoppingCartFragment()
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                        .replace(R.id.Container, shoppingCartFragment)
                        .addToBackStack("ShoppingCartFragment").commit()

                    val bottomNavigationView: BottomNavigationView? = activity?.findViewById(R.id.nav_view)
                    bottomNavigationView?.menu?.getItem(2)?.isChecked = true
                }
            }
            confirmOrderViewModel.errorLiveData.observe(this) {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            }
        }

        context?.let { displayLocationSettingsRequest(it) }

        initializeMap()
        setSelectedCountText()

        // Construct a FusedLocationProviderClient.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    private fun displayLocationSettingsRequest(context: Context) {

        val googleApiClient = GoogleApiClient.Builder(context)
            .addApi(LocationServices.API).build()
        googleApiClient.connect()
        this.googleApiClient = googleApiClient

        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Interval 1000 ms, fastest 500 ms. The request only describes the needed settings for the
        // check; no updates are requested here.
        locationRequest.interval = 1000
        locationRequest.fastestInterval = (1000 / 2).toLong()

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)

        val result: PendingResult<LocationSettingsResult> =
            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
            override fun onResult(result: LocationSettingsResult) {
                val status = result.status
                when (status.statusCode) {
                    LocationSettingsStatusCodes.SUCCESS -> Log.i("", "success")
                    // The system dialog reports back with REQUEST_CHECK_SETTINGS. onActivityResult
                    // passes that code on to super.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Log.i(
                            "",
                            "Location settings are not satisfied. Show the user a dialog to upgrade location settings "
                        )
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(
                                activity!!,
                                REQUEST_CHECK_SETTINGS
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            // Ignore the error.
                            Log.i("", "PendingIntent unable to execute request.")
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Log.i(
                        "",
                        "Location settings are inadequate, and cannot be fixed here. Dialog not created."
                    )
                }
            }
        })
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to
     * install it inside the SupportMapFragment. This method will only be triggered once the
     * user has installed Google Play services and returned to the app.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // A map made again with the view (back from the back stack) holds none of the earlier
        // markers: the drawn places go back to placesList, and the camera back to the area last
        // shown, so they are drawn on it again as they come into view.
        placesList.addAll(viewedPlacesList)
        viewedPlacesList.clear()
        selectedMarkersList.clear()
        viewPort?.let { mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it.latLngBounds.center, zoomLevel)) }

        // Enable map controls, then set listeners for marker, camera and info window events.
        mMap.uiSettings.isZoomControlsEnabled = true
        mMap.uiSettings.isMapToolbarEnabled = true
        mMap.uiSettings.isZoomGesturesEnabled = true

        mMap.setOnMarkerClickListener(this)
        mMap.setOnCameraIdleListener(this)
        mMap.setOnInfoWindowClickListener { marker -> marker.hideInfoWindow() }

        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            val success = mMap.setMapStyle(
                context?.let {
                    MapStyleOptions.loadRawResourceStyle(
                        it, R.raw.style_map
                    )
                }
            )
            if (!success) {
                Log.e("map style", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("map style", "Can't find style. Error: ", e)
        }
        updateLocationUI()
        getDeviceLocation()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        Autocomplete.getPlaceFromIntent(it)
                    }
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    data?.let {
                        Autocomplete.getStatusFromIntent(it)
                    }
                }
            }
            return
        }
        // Every request code other than AUTOCOMPLETE_REQUEST_CODE gets the default handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setSelectedCountText() {
        // App.selectedPlacesList gets the same list instance, and so does ProductsRVAdapter, so
        // clearing or changing it here is seen there too.
        App.selectedPlacesList = selectedPlacesList
        if (selectedPlacesList.size > 0) {
            binding.placesHintText.visibility = View.VISIBLE
            // For example, with three places selected this shows the hint text followed by " : 3".
            binding.placesHintText.text = getString(R.string.placesHintText) + " : " + selectedPlacesList.size
        } else {
            binding.placesHintText.visibility = View.GONE
        }
    }

    private fun initializeMap() {
        val mapFragment: SupportMapFragment =
            (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
        mapFragment.getMapAsync(this)

        // Initialize the AutocompleteSupportFragment.
        val autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment

        // Places must be initialized before the autocomplete fragment is used. The check keeps a
        // recreated view from initializing it again.
        if (!Places.isInitialized()) {
            Places.initialize(context, getString(R.string.google_maps_key))
        }

        // Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG))

        /// Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                // Clears all markers and the selection, and forgets the drawn places, so the
                // camera move ends in onCameraIdle with a fetch that draws the places in view again.
                mMap.clear()
                selectedPlacesList.clear()
                selectedMarkersList.clear()
                placesList.clear()
                viewedPlacesList.clear()
                setSelectedCountText()
                // LAT_LNG is among the requested place fields, so a location is expected here.
                place.latLng!!.let { newLocation ->
                    lastLocation.latitude = newLocation.latitude
                    lastLocation.longitude = newLocation.longitude
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newLocation, zoomLevel))
                }
            }

            override fun onError(status: Status) {}
        })
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.meccaButton -> meccaBtnPressed()

            R.id.medinaButton -> {
                setMainBtnStyle(binding.medinaButton)
                setSecondaryBtnStyle(binding.meccaButton)
                setSecondaryBtnStyle(binding.umrahButton)

                // Fixed coordinates for this button. They must be set before changeMapLocation
                // reads them.
                lastLocation.latitude = 24.470901
                lastLocation.longitude = 39.612236

                changeMapLocation(R.drawable.madina_map)
            }

            R.id.umrahButton -> {
                setMainBtnStyle(binding.umrahButton)
                setSecondaryBtnStyle(binding.medinaButton)
                setSecondaryBtnStyle(binding.meccaButton)
                lastLocation.latitude = 21.389184
                lastLocation.longitude = 39.845723
                changeMapLocation(R.drawable.umrah_map)
            }

            R.id.placesHintText -> {
                val builder = context?.let { AlertDialog.Builder(it) }
                builder?.setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
                    deleteSelectedPlaces()
                    dialog.dismiss()
                }

                builder?.setNegativeButton(R.string.cancel) { di: DialogInterface, i: Int ->
                    di.dismiss()
                }

                builder?.setMessage(getString(R.string.clear_selected_places))
                builder?.show()
            }
        }
    }

    private fun deleteSelectedPlaces() {
        val iterator = selectedMarkersList.iterator()
        while (iterator.hasNext()) {
            val marker = iterator.next()
            // Markers stay on the map with the unselected icon. iterator.remove empties the list
            // while it is being walked.
            marker.setIcon(BitmapDescriptorFactory.fromResource(mapMarkerIconResource))
            marker.hideInfoWindow()
            iterator.remove()
        }
        selectedPlacesList.clear()
        setSelectedCountText()
    }

    private fun changeMapLocation(markerIconResource: Int) {
        // Emptying placesList makes the next camera idle always count as moved, so the new area is
        // fetched. The selection goes, its pins back to the plain icon.
        deleteSelectedPlaces()
        placesList.clear()
        setSelectedCountText()
        // Reads lastLocation, so callers must set its coordinates before calling.
        val newLocation = LatLng(lastLocation.latitude, lastLocation.longitude)
        placeMarkerOnMap(newLocation, markerIconResource)
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newLocation, zoomLevel))
    }

    fun setMainBtnStyle(tv: TextView)
    {
        tv.setTextColor(Color.WHITE)
        tv.setBackgroundResource(R.drawable.round_border_fill_secoundary_color)
    }

    fun setSecondaryBtnStyle(tv: TextView)
    {
        tv.setTextColor(resources.getColor(R.color.colorPrimary)) // setting text color to primary color
        tv.setBackgroundResource(R.drawable.rounded_border_outline_primary_color) //setting the tv background to the primary color outline

    }

    private fun checkMapCenterLocationChanged(): Boolean {
        var distanceCheckValue = false
        val currentCenterLocation = LatLng(lastLocation.latitude, lastLocation.longitude)
        val newCenterLocation = mMap.cameraPosition.target
        mapNewCenterLocation.latitude = newCenterLocation.latitude
        mapNewCenterLocation.longitude = newCenterLocation.longitude

        // mapCameraIdleLocation stays null until the first refetch, so the first distance is
        // measured from lastLocation.
        val distance = mapCameraIdleLocation?.distanceTo(mapNewCenterLocation)
            ?: lastLocation.distanceTo(mapNewCenterLocation)
        // The refetch test reads as "placesList is empty, or (moved farther than
        // App.googlePlaceRadius and the center differs)", since && binds tighter than ||. With a
        // radius of 1000, a move of 1200 m triggers a refetch and a move of 800 m reuses the
        // loaded places.
        if (placesList.isEmpty() || distance > App.googlePlaceRadius.toFloat() && newCenterLocation != currentCenterLocation) {
            distanceCheckValue = true
            // The anchor moves only on a refetch, so distance is measured from the center of the
            // last fetch, not from every idle position.
            mapCameraIdleLocation = Location("")
            mapCameraIdleLocation!!.latitude = newCenterLocation.latitude
            mapCameraIdleLocation!!.longitude = newCenterLocation.longitude
            lastLocation.latitude = newCenterLocation.latitude
            lastLocation.longitude = newCenterLocation.longitude
        }
        return distanceCheckValue
    }

    private fun buildProductsBottomSheetDialog(productsList: ArrayList<ProductModel>) {
        bottomSheetDialog = BottomSheetDialog(requireActivity())
        bottomSheetDialog!!.setContentView(R.layout.bottom_dialog_view)
        val itemsRV: RecyclerView? = bottomSheetDialog!!.findViewById(R.id.products_RV)

        itemsRV?.adapter = ProductsRVAdapter(
            productsList,
            selectedPlacesList, requireActivity(),
            confirmOrderViewModel
        )
        bottomSheetDialog!!.show()
    }

    /**
     * Called when the user clicks on a marker.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.tag != null) {
            // Only markers from renderPlacesResponse carry a PlacesModel tag. Area pins and the
            // user pin have a null tag, so tapping them only shows the info window.
            val placeRow = marker.tag as PlacesModel
            // A tap toggles the selection. selectedPlacesList and selectedMarkersList change
            // together because deleteSelectedPlaces resets icons through the marker list.
            if (selectedPlacesList.contains(placeRow)) {
                selectedPlacesList.remove(placeRow)
                selectedMarkersList.remove(marker)
                marker.setIcon(BitmapDescriptorFactory.fromResource(mapMarkerIconResource))
            } else {
                selectedPlacesList.add(placeRow)
                selectedMarkersList.add(marker)
                marker.setIcon(BitmapDescriptorFactory.fromResource(mapMarkerSelectedIconResource))
            }
            setSelectedCountText()

            if (lastSelectedMarker != null) {
                lastSelectedMarker?.hideInfoWindow()
                // A second tap on the same tagged marker hides its info window and clears
                // lastSelectedMarker instead of showing it again.
                if (lastSelectedMarker == marker) {
                    lastSelectedMarker = null
                    return true
                }
            }
        }

        marker.showInfoWindow()
        lastSelectedMarker = marker

        // Return true to consume the event, so the default marker behavior does not run.
        return true
    }

    override fun onCameraIdle() {
        // The viewport is saved before anything else because renderPlacesResponse filters against
        // it. Places outside it stay in placesList until a later idle brings them into view.
        viewPort = mMap.projection.visibleRegion
        val newCenterLocation = mMap.projection.visibleRegion.latLngBounds.center
        if (checkMapCenterLocationChanged()) {
            lastLocation.latitude = newCenterLocation.latitude
            lastLocation.longitude = newCenterLocation.longitude
            // A coordinate of exactly 0.0 is taken as no position, which is what Location("")
            // holds before any fix, so no fetch is made.
            if (lastLocation.latitude != 0.0 && lastLocation.longitude != 0.0) {
                viewModel.callPlacesDataApi(lastLocation.latitude.toString(), lastLocation.longitude.toString(), "1")
            }
        } else {
            checkAddMarkerToVisibleMapArea()
        }
    }

    fun checkAddMarkerToVisibleMapArea() {
        // Dropping places that already have markers leaves placesList holding only unrendered
        // places, so each place gets one marker. A place is the same place by its id, whatever
        // distance a fetch gave it or quantities the confirm screen set.
        placesList.removeAll { row -> viewedPlacesList.any { it.id == row.id } }
        for (row in placesList) {
            if (viewedPlacesList.none { it.id == row.id }) {
                renderPlacesResponse(row)
            }
        }
    }

    private fun renderPlacesResponse(placeRow: PlacesModel) {
        // Until the first camera idle, viewPort is null and no place markers are drawn.
        if (viewPort != null)
            // lat and lng are parsed from strings. A non-numeric value throws
            // NumberFormatException.
            if (viewPort!!.latLngBounds.contains(LatLng(placeRow.lat.toDouble(), placeRow.lng.toDouble()))) {
                viewedPlacesList.add(placeRow)
                // A place still selected is drawn with the selected icon, tagged with its selected
                // row, so a tap deselects it.
                val selectedRow = selectedPlacesList.find { it.id == placeRow.id }
                val marker = placeMarkerOnMap(
                    LatLng(placeRow.lat.toDouble(), placeRow.lng.toDouble()),
                    if (selectedRow != null) mapMarkerSelectedIconResource else mapMarkerIconResource,
                    selectedRow ?: placeRow
                )
                if (selectedRow != null) marker?.let { selectedMarkersList.add(it) }
            }
    }

    /**
     * row is null for area pins and the user pin, which gives an empty title and a null tag.
     */
    private fun placeMarkerOnMap(location: LatLng, markerIconResource: Int, row: PlacesModel? = null): Marker? {
        val markerOptions = MarkerOptions()
        markerOptions.position(location)
        markerOptions.icon(
            BitmapDescriptorFactory.fromResource(markerIconResource)
        )
        markerOptions.title(row?.placeName ?: "")
        val marker = mMap.addMarker(markerOptions)
        marker?.tag = row
        return marker
    }

    private fun buildAlertDialog(message: String) {
        // The builder is shared with enablePermissionDialog. Each call sets the message, icon and
        // positive button again.
        alertDialogBuilder?.setMessage(message)
        alertDialogBuilder?.setIcon(R.drawable.ic_error)
        alertDialogBuilder?.setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
        }
        alertDialogBuilder?.show()
    }

    private fun enablePermissionDialog() {
        alertDialogBuilder?.setMessage(getString(R.string.allaw_location_permission_alert))
        alertDialogBuilder?.setIcon(R.drawable.ic_error)
        alertDialogBuilder?.setPositiveButton(R.string.setting) { dialog: DialogInterface, which: Int ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A package URI opens this app's own settings page.
            val uri: Uri = Uri.fromParts("package", context?.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        alertDialogBuilder?.setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int ->
        }
        alertDialogBuilder?.show()
    }

    override fun onStop() {
        removeBottomSheet()
        super.onStop()
    }

    override fun onDestroyView() {
        // The location client connected for this view's settings check goes with the view.
        googleApiClient?.disconnect()
        super.onDestroyView()
    }

    override fun onResume() {
        // The sheet is dismissed on resume and stop. A new one appears only on the next products
        // emission.
        removeBottomSheet()
        super.onResume()
        /*
         * Check the location permission; without it, ask the user to grant it
         * from the app settings.
         */
        val fineLocationGranted =
            context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } ==
                    PackageManager.PERMISSION_GRANTED
        val coarseLocationGranted =
            context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            } ==
                    PackageManager.PERMISSION_GRANTED
        // Either fine or coarse permission is enough. The App flag set here is what
        // updateLocationUI and getDeviceLocation check, and this method never sets it back to
        // false.
        if (fineLocationGranted || coarseLocationGranted) {
            App.locationPermissionGranted = true
            getDeviceLocation()
        } else {
            enablePermissionDialog()
            // When permission is missing, the meccaButton style reset below is skipped.
            return
        }
        setSecondaryBtnStyle(binding.meccaButton)
    }

    private fun removeBottomSheet() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog!!.dismiss()
            bottomSheetDialog = null
        }
    }

    /**
     * Enables or disables the my-location layer depending on permission and GPS state.
     */
    private fun updateLocationUI() {
        try {
            // The my-location layer needs both the permission flag and GPS as read at view
            // creation.
            if (App.locationPermissionGranted && gpsEnabled == true) {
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

    /**
     * Gets the current location of the device, and positions the map's camera.
     */
    private fun getDeviceLocation() {
        try {
            if (App.locationPermissionGranted && gpsEnabled == true) {
                // Get the best and most recent location of the device, which may be null in rare cases when a location is not available.
                val locationResult = fusedLocationProviderClient.lastLocation
                // Binding the listener to the activity removes it when the activity stops.
                locationResult.addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {
                        // Set the map's camera position to the current location of the device.
                        // Before onMapReady there is no map yet; its own call moves the camera.
                        if (task.result != null && ::mMap.isInitialized) {
                            lastLocation = task.result
                            mMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        lastLocation.latitude,
                                        lastLocation.longitude
                                    ), zoomLevel
                                )
                            )
                            placeMarkerOnMap(
                                LatLng(lastLocation.latitude, lastLocation.longitude),
                                R.drawable.ic_user_pin
                            )
                        }
                    }
                }
            }
        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message, e)
        }
    }

    private fun meccaBtnPressed() {
        setMainBtnStyle(binding.meccaButton)
        setSecondaryBtnStyle(binding.medinaButton)
        setSecondaryBtnStyle(binding.umrahButton)
        lastLocation.latitude = 21.422487
        lastLocation.longitude = 39.826206
        changeMapLocation(R.drawable.kaaba_map)
    }
}
