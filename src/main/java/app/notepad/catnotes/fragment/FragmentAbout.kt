/*
 * Builds the about screen from its view binding and creates a Prefs instance from the hosting
 * activity when the view is made.
 */
package app.notepad.catnotes.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.notepad.catnotes.databinding.FragmentAboutBinding
import app.notepad.catnotes.prefs.Prefs

import com.google.android.gms.ads.AdView

class FragmentAbout() : Fragment() {
    internal var view: View? = null
    private var binding: FragmentAboutBinding? = null
    private var mAdView: AdView? = null
    private var prefs: Prefs? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and without attaching, since the fragment manager adds the
        // returned root to the container itself.
        binding = FragmentAboutBinding.inflate(
            layoutInflater, null, false
        )
        view = binding!!.root
        prefs = Prefs(requireActivity())

        return view
    }

    private fun prepareAds() {
    }
}
