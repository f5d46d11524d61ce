/*
 * On start the activity finds a location, then fetches nearby places from the configured server on
 * a background thread. It computes each place's distance from the device and sorts them nearest
 * first. The full result is kept in places, and showPlaces derives shownPlaces from it with the
 * current distance limit; the adapter reads only shownPlaces. The filter dialog changes that limit
 * and reruns showPlaces without a new request. Tapping a row hands the place's raw JSON to
 * PlaceDetailActivity.
 */
package app.notepad.placesneu.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.FilterDialogPlacesBinding
import app.notepad.catnotes.databinding.PlaceListBinding
import app.notepad.catnotes.databinding.PlaceListItemBinding
import org.json.JSONObject
import java.net.URL
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Places near the device's location, nearest first, from the places server the setting
 * "places_server_url" names; the filter dialog sets the farthest distance shown.
 */
class HomeActivityPlaces : AppCompatActivity() {
    private lateinit var binding: PlaceListBinding
    /**
     * Every place from the last successful request, nearest first. It is replaced only on the UI
     * thread after a fetch succeeds.
     */
    private val places = ArrayList<Place>()
    /**
     * The subset of places within maxDistanceKm that the list shows; the adapter's count and rows
     * come from here.
     */
    private var shownPlaces: List<Place> = emptyList()
    /**
     * Starts at the largest radius the server is asked for, so every fetched place is shown until
     * the user filters.
     */
    private var maxDistanceKm = MAX_DISTANCE_KM
    /**
     * Kept so onDestroy can stop location updates that never delivered a fix.
     */
    private var locationListener: LocationListener? = null

    /**
     * The distance is in metres, as Location.distanceBetween gives it.
     */
    class Place(val json: JSONObject, val distance: Float)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.placeList.layoutManager = LinearLayoutManager(this)
        binding.placeList.adapter = PlacesAdapter()
        findLocation()
    }

    @SuppressLint("MissingPermission")
    private fun findLocation() {
        // Either permission is enough. Only when both are missing are both requested, and the flow
        // resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
            return
        }
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)
        // Takes the newest last-known fix over all enabled providers, judged by its time;
        // providers with no cached fix are dropped.
        val last = providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) {
            loadPlaces(last)
        } else if (providers.isEmpty()) {
            Toast.makeText(this, R.string.places_no_location, Toast.LENGTH_LONG).show()
        } else {
            // With no cached fix, listens on the first enabled provider with no minimum time or
            // distance and uses only the first update.
            locationManager.requestLocationUpdates(providers[0], 0L, 0f, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Unregisters itself so only one fetch follows.
                    locationManager.removeUpdates(this)
                    loadPlaces(location)
                }
            }.also { locationListener = it })
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_LOCATION) return
        // Retries the whole lookup if either permission was granted. An empty result, as from a
        // cancelled request, counts as a refusal.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) findLocation()
        else Toast.makeText(this, R.string.places_no_location, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        locationListener?.let { (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
        super.onDestroy()
    }

    /** Asks the places server for the places within MAX_DISTANCE_KM, off the main thread. */
    private fun loadPlaces(location: Location) {
        // The preference, when set, overrides the server address in the string resource.
        val server = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(SERVER_URL_KEY, null) ?: getString(R.string.places_server_url)
        // A trailing slash is dropped so the path joins with exactly one. The radius is sent in
        // metres, so 20 km gives 20000.
        val url = server.trimEnd('/') + "/nearbysearch/json?location=" + location.latitude + "," +
                location.longitude + "&radius=" + MAX_DISTANCE_KM * 1000
        Executors.newSingleThreadExecutor().execute {
            val found = try {
                // Any failure discards the whole response and yields null. This covers the network
                // as well as a result without geometry.location, lat or lng.
                val results = JSONObject(URL(url).readText()).getJSONArray("results")
                (0 until results.length()).map { i ->
                    val place = results.getJSONObject(i)
                    val at = place.getJSONObject("geometry").getJSONObject("location")
                    val distance = FloatArray(1)
                    Location.distanceBetween(location.latitude, location.longitude, at.getDouble("lat"), at.getDouble("lng"), distance)
                    Place(place, distance[0])
                }.sortedBy { it.distance }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The list and the views are touched only on the UI thread.
            runOnUiThread {
                if (found == null) {
                    Toast.makeText(this, R.string.places_server_unreachable, Toast.LENGTH_LONG).show()
                } else {
                    places.clear()
                    places.addAll(found)
                    showPlaces()
                }
            }
        }
    }

    private fun showPlaces() {
        // The limit is in kilometres and distances are in metres. With maxDistanceKm 5, a place at
        // 4800 m is kept and one at 5200 m is not.
        shownPlaces = places.filter { it.distance <= maxDistanceKm * 1000f }
        binding.placeList.adapter!!.notifyDataSetChanged()
        if (shownPlaces.isEmpty()) Toast.makeText(this, R.string.places_none, Toast.LENGTH_SHORT).show()
    }

    private fun showFilterDialog() {
        val filter = FilterDialogPlacesBinding.inflate(layoutInflater)
        filter.seekbarDistance.max = MAX_DISTANCE_KM
        filter.seekbarDistance.progress = maxDistanceKm
        filter.tvSeekBarMax.text = getString(R.string.places_up_to_km, maxDistanceKm)
        filter.seekbarDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A progress of 0 is shown as 1 km, matching the value Apply stores.
                filter.tvSeekBarMax.text = getString(R.string.places_up_to_km, progress.coerceAtLeast(1))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        val dialog = AlertDialog.Builder(this).setTitle(R.string.places_filter).setView(filter.root).create()
        filter.btnCancel.setOnClickListener { dialog.dismiss() }
        filter.btnApply.setOnClickListener {
            // A slider left at 0 stores a limit of 1 km.
            maxDistanceKm = filter.seekbarDistance.progress.coerceAtLeast(1)
            showPlaces()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, R.string.places_filter)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_FILTER -> showFilterDialog()
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private inner class PlacesAdapter : RecyclerView.Adapter<PlacesAdapter.Holder>() {
        inner class Holder(val item: PlaceListItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(PlaceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = shownPlaces.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val place = shownPlaces[position]
            holder.item.name.text = place.json.optString("name")
            // The distance is shown in kilometres with one decimal after the vicinity, so 4800 m
            // becomes "4.8 km".
            holder.item.placeVicinity.text = String.format(Locale.getDefault(), "%s · %.1f km",
                place.json.optString("vicinity"), place.distance / 1000f)
            holder.item.placeId.text = place.json.optString("place_id")
            holder.item.root.setOnClickListener {
                // The detail screen receives the place as a JSON string and parses it again.
                startActivity(Intent(this@HomeActivityPlaces, PlaceDetailActivity::class.java)
                    .putExtra(PlaceDetailActivity.EXTRA_PLACE, place.json.toString()))
            }
        }
    }

    companion object {
        const val SERVER_URL_KEY = "places_server_url"
        const val MAX_DISTANCE_KM = 20
        private const val REQUEST_LOCATION = 7
        /**
         * The item id that onOptionsItemSelected matches for the filter action.
         */
        private const val MENU_FILTER = Menu.FIRST
    }
}
