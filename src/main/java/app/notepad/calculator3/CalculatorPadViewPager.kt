/*
 * Uses its own child views as pages, through an adapter that hands back the existing children and
 * never creates new views.
 */
package app.notepad.calculator3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/** Pages through the pads it holds as children (basic pads first, the advanced pad next). */
class CalculatorPadViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    init {
        adapter = object : PagerAdapter() {
            override fun getCount() = childCount
            override fun instantiateItem(container: ViewGroup, position: Int): Any = getChildAt(position)
            // Pages are never removed, because they are the pager's own children and must stay
            // attached.
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {}
            override fun isViewFromObject(view: View, item: Any) = view === item
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The adapter is set in init, before inflation adds the children, so its count starts at
        // 0; the refresh here lets the pager see the pads.
        adapter?.notifyDataSetChanged()
    }
}
