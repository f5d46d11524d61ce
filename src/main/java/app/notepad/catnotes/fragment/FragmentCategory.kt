/*
 * Lists the stored categories in a RecyclerView and opens a details screen for the one tapped. The
 * list is re-read from DatabaseManager and a fresh adapter is bound on every resume and after a
 * sort choice. An empty-state layout appears when the adapter holds nothing. For users without a
 * purchase, an interstitial is prepared at view creation if ads are serving. A counter kept in
 * shared preferences then decides on which category open it is shown. The fragment relies on
 * onAttach storing the context before onCreateView runs.
 */
package app.notepad.catnotes.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.notepad.catnotes.ActivityCategoryDetails
import app.notepad.catnotes.R
import app.notepad.catnotes.adapter.ListAdapterCategory
import app.notepad.catnotes.admobstuff.AdmobAdsAdaptive
import app.notepad.catnotes.admobstuff.InterstitAdvertising
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.constentstuff.ConsentFunctionsKotlin
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.FragmentCategoryNoheaderBinding
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.prefs.Prefs

import com.google.android.gms.ads.VideoController

import java.io.Serializable

class FragmentCategory : Fragment() {
    private lateinit var db: DatabaseManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: ListAdapterCategory
    private lateinit var lyt_not_found: LinearLayout
    /**
     * Sort labels from R.array.choose_sortingcat; the label at index i stands for sort value i + 1
     * in Application.defaultSortCategories.
     */
    lateinit var sorting: Array<String>
    private lateinit var prefs: Prefs
    internal var view: View? = null
    /**
     * Set in onAttach and dereferenced with !! in onCreateView, which the fragment lifecycle calls
     * later.
     */
    private var mContext: Context? = null
    /**
     * Stays null for purchased users or when ads are not serving, which turns showInterstitial
     * into a no-op.
     */
    private var interstitAdvertising: InterstitAdvertising? = null
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin

    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var binding: FragmentCategoryNoheaderBinding? = null
    private var menu: Menu? = null
    var mVideoController: VideoController? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCategoryNoheaderBinding.inflate(
            getLayoutInflater(),
            null,
            false
        )
        view = binding!!.root

        // Needed so the host calls onCreateOptionsMenu and the sort action appears.
        setHasOptionsMenu(true)

        prefs = Prefs(requireActivity())
        consentFunctionsKotlin = ConsentFunctionsKotlin(mContext!!)

        sorting = getResources().getStringArray(R.array.choose_sortingcat)

        prefs.demoAppCount


        // Ads are set up only when no purchase is recorded and the consent helper also reports
        // that ads are serving.
        if (!prefs!!.isPurchased) {
            if (consentFunctionsKotlin.AdsAreServing()) {
                prepareinterstitial()
            }
        }
        db = DatabaseManager(activity)
        recyclerView = view!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        lyt_not_found = view!!.findViewById<View>(R.id.lyt_not_found) as LinearLayout

        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setItemAnimator(DefaultItemAnimator())

        return view
    }

    override

    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        prepareAdmobBanner()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here makes the list reflect changes made in the details screen once the user
        // comes back.
        displayData()

        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.resume()
        }
    }


    private fun showSortingChoosercategory() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(
            getResources().getString(R.string.choosesortingtitle)
        )

        // Maps the stored sort value to a radio index, so value 2 checks the second label at index
        // 1.
        val checkedItem = Application.defaultSortCategories - 1

        // Index 0 stores sort value 1 and index 1 stores 2, each followed by a reload; any other
        // index changes nothing but still closes the dialog.
        builder.setSingleChoiceItems(sorting, checkedItem) { dialog: DialogInterface, which: Int ->
            when (which) {
                0 -> {
                    Application.defaultSortCategories = 1
                    displayData()
                }

                1 -> {
                    Application.defaultSortCategories = 2
                    displayData()
                }
            }
            dialog.dismiss()
        }


        val alertDialog = builder.create()
        alertDialog.show()
    }


    fun displayData() {
        val allcategory = db.allCategory
        // A new adapter is built on every call, so the click listener below has to be attached
        // again each time.
        mAdapter = ListAdapterCategory(activity, allcategory)
        recyclerView.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener { view: View?, category: Category?, pos: Int ->
            val i = Intent(
                getActivity(),
                ActivityCategoryDetails::class.java
            )
            // The category travels to ActivityCategoryDetails as an extra under this key, so the
            // details screen reads it back by the same key.
            i.putExtra(
                "app.notepad.catnotes.EXTRA_OBJECT_CATEGORY",
                category
            )
            startActivity(i)

            if (!prefs!!.isPurchased) {

                // every fourth category opened shows an interstitial
                val categoryAdshere = requireActivity().getSharedPreferences(
                    "Interstitads5",
                    Context.MODE_PRIVATE
                )

                // The counter defaults to 1 when absent. Opens one to three store 2, 3 and 4. The
                // fourth open reads 4, shows the ad and resets the counter to 1. The count
                // persists between app runs.
                val numberAppCat = categoryAdshere.getInt("countercatad", 1)

                if (numberAppCat == 4) {
                    categoryAdshere.edit().putInt("countercatad", 1).apply()
                    // The ad is requested after the details activity has already been started.
                    showInterstitial()
                   } else {
                    categoryAdshere.edit().putInt("countercatad", numberAppCat + 1).apply()
                }
            }
        }


        // The empty-state view is toggled from the adapter's item count.
        if (mAdapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE)
        } else {
            lyt_not_found.setVisibility(View.GONE)
        }
    }

    override fun onPause() {
        if (admobAdsAdaptive != null) {
            // The adaptive ad object is paused before super.onPause and resumed after
            // super.onResume, and only if one exists.
            admobAdsAdaptive!!.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun prepareAdmobBanner() {
    }

    private fun prepareinterstitial() {
        // This needs both the activity and a context, so it can only run while the fragment is
        // attached.
        interstitAdvertising = InterstitAdvertising(requireActivity(), requireContext())
    }

    fun showInterstitial() {
        if (interstitAdvertising != null) {
            interstitAdvertising!!.showInterstitial()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_category_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_sortingcats) {
            showSortingChoosercategory()

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        try {
            // Keeps this instance across configuration changes; an IllegalStateException from this
            // call is printed and attachment continues.
            retainInstance = true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    companion object {
        const val TAG: String = "FragmentCategory"

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        private const val LOG_TAG = "ADS"

        /**
         * Packs the two optional strings into the arguments bundle under param1 and param2 before
         * returning the fragment.
         */
        fun newInstance(param1: String?, param2: String?): FragmentCategory {
            val fragment = FragmentCategory()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
