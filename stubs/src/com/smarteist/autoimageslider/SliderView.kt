// Stand-in for AutoImageSlider, not served: one page at a time; auto-cycling moves on every 3 s, wrapping.
package com.smarteist.autoimageslider

import android.content.Context
import android.util.AttributeSet
import android.view.*
import android.widget.FrameLayout

abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> {
    internal var sliderView: SliderView? = null

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    abstract fun getCount(): Int

    fun notifyDataSetChanged() {
        sliderView?.showPage()
    }

    internal fun page(parent: ViewGroup, position: Int) = onCreateViewHolder(parent).also { onBindViewHolder(it, position) }.itemView

    open class ViewHolder(val itemView: View)
}

class SliderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var adapter: SliderViewAdapter<*>? = null
    private var position = 0
    private val cycle = Runnable { position++; showPage(); startAutoCycle() }

    fun setSliderAdapter(adapter: SliderViewAdapter<*>) {
        this.adapter = adapter
        adapter.sliderView = this
        showPage()
    }

    fun startAutoCycle() {
        removeCallbacks(cycle)
        // Waits a fixed 3000 ms in this stub, while the library's SliderView uses the interval set
        // by setScrollTimeInSec.
        postDelayed(cycle, 3000)
    }

    internal fun showPage() {
        removeAllViews()
        val count = adapter?.getCount() ?: 0
        if (count > 0) addView(adapter!!.page(this, position % count), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
