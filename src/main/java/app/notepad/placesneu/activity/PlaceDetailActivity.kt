/*
 * Shows one place, passed as a JSON string under EXTRA_PLACE in the form HomeActivityPlaces sends.
 * The title and vicinity come straight from the JSON. The call and website buttons appear only
 * when the place has a phone number or website. The route button always appears, since coordinates
 * are required. Every button goes through open, and the reviews array, if present, drives an
 * inline adapter.
 */
package app.notepad.placesneu.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ItemReviewListPlacesBinding
import app.notepad.catnotes.databinding.PlaceDetailBinding
import org.json.JSONObject

/**
 * One place: its vicinity and reviews, with buttons to call it, route to it and open its website.
 */
class PlaceDetailActivity : AppCompatActivity() {
    private lateinit var binding: PlaceDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra must be present and hold valid JSON; without it the activity fails here.
        val place = JSONObject(intent.getStringExtra(EXTRA_PLACE)!!)
        val name = place.optString("name")
        supportActionBar?.title = name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.placeVicinity.text = place.optString("vicinity")

        val phone = place.optString("formatted_phone_number")
        val website = place.optString("website")
        // geometry.location is required here, as it was for the place to be listed at all.
        val at = place.getJSONObject("geometry").getJSONObject("location")
        val lat = at.getDouble("lat")
        val lng = at.getDouble("lng")
        binding.imgViewCall.visibility = if (phone.isEmpty()) View.GONE else View.VISIBLE
        binding.imgViewWebsite.visibility = if (website.isEmpty()) View.GONE else View.VISIBLE
        binding.imgViewCall.setOnClickListener { open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))) }
        binding.imgViewRoute.setOnClickListener {
            // The name is URI-encoded and added as the label. At 48.1, 11.5 a place named "Park
            // Cafe" gives geo:48.1,11.5?q=48.1,11.5(Park%20Cafe).
            open(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng(" + Uri.encode(name) + ")")))
        }
        binding.imgViewWebsite.setOnClickListener { open(Intent(Intent.ACTION_VIEW, Uri.parse(website))) }

        val reviews = place.optJSONArray("reviews")
        binding.reviewList.layoutManager = LinearLayoutManager(this)
        binding.reviewList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ItemReviewListPlacesBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            // With no reviews array the count is 0, so onBindViewHolder never runs and the !!
            // there cannot fail.
            override fun getItemCount() = reviews?.length() ?: 0

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val review = reviews!!.getJSONObject(position)
                // The holder keeps no binding, so the row's views are looked up again on every
                // bind.
                val row = ItemReviewListPlacesBinding.bind(holder.itemView)
                row.tvReviewer.text = review.optString("author_name")
                // A missing rating shows as zero stars.
                row.rbRating.rating = review.optDouble("rating", 0.0).toFloat()
                row.tvDate.text = review.optString("relative_time_description")
                row.tvReview.text = review.optString("text")
            }
        }
    }

    private fun open(intent: Intent) {
        // If no app can handle the intent, for example when there is no dialer, the user sees a
        // toast instead of a crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.places_no_app, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_PLACE = "place"
    }
}
