/*
 * Feeds a home banner carousel through an outer adapter with a single row, whose holder hosts a
 * horizontal pager of banners and a page indicator. setData turns layout entries into display
 * items, wrapping weather-typed entries with the current weather and the rest as normal banners.
 * updateWeather later fills in or refreshes that weather slot. Both rebind the one row, which
 * hands the whole item list to the inner adapter and resizes the indicator. Banner taps travel
 * from the inner adapter through the holder's listener to onBannerClick, which maps the page back
 * to a layout entry for the outside listener.
 */
package home.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeBannerBinding
import app.foreground.AppContext
import app.util2.DimensionUtils.dpToPx
import app.util2.resolveAttributeData
import app.widget.PagerHelper
import decoration.SpacingDecoration
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.home.data.model.BannerNormalItem
import hk.gov.alvilio.mobile.home.data.model.BannerWeatherItem
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.weather.data.model.WeatherDisplay

class BannerAdapter2(private val context: Context) : RecyclerView.Adapter<BannerAdapter2.BannerViewHolder>() {

    /**
     * Display items in pager order, mixing normal and weather items; page positions from the inner
     * pager index into this list.
     */
    private val items: MutableList<Any> = mutableListOf()
    /**
     * Copy of the last list given to setData, kept to skip repeated equal calls and to locate the
     * weather entry.
     */
    private val sourceData: MutableList<LayoutInfo> = mutableListOf()
    /**
     * Latest weather, read by setData to decide whether weather entries appear; while it is null,
     * those entries are left out.
     */
    var weather: WeatherDisplay? = null
    private var listener: ((LayoutInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(context, binding = HomeBannerBinding.inflate(LayoutInflater.from(context), parent, false))
            .apply {
                // The position passed here is the inner pager's page, not this adapter's row,
                // because there is only one row.
                setOnItemClickListener { _, pos -> onBannerClick(pos) }
            }
    }

    private fun onBannerClick(pos: Int) {
        listener?.invoke((items[pos] as BannerNormalItem).data)
    }

    /**
     * One row only: the whole carousel lives inside that row's pager, and every change rebinds it
     * with the full item list.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(items)
    }

    fun setData(data: List<LayoutInfo>) {
        // Compares list contents, so an equal list skips the rebuild even when it is a new
        // instance.
        if (data == sourceData) {
            return
        }

        items.clear()
        for (item in data) {
            if (item.bannerType == "weather") {
                // The weather banner is only shown once weather data is available
                weather?.also {
                    items.add(BannerWeatherItem(it))
                }
            } else {
                items.add(BannerNormalItem(item))
            }
        }
        sourceData.clear()
        sourceData.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnBannerClickListener(listener: (LayoutInfo) -> Unit) {
        this.listener = listener
    }

    fun updateWeather(weather: WeatherDisplay) {
        if (this.weather == weather) {
            return
        }

        // The value is stored even with no weather entry in the layout, so a later setData can use
        // it.
        this.weather = weather
        // Only the first weather entry is handled. For example, layout [A, weather, B] set while
        // weather was null gives items [A, B]. Here index is 1 and items[1] is B's normal item, so
        // the weather item is inserted, giving [A, weather, B].
        val index = sourceData.indexOfFirst { it.bannerType == "weather" }
        if (index > -1) {
            if (items.getOrNull(index) is BannerWeatherItem) {
                items[index] = BannerWeatherItem(weather)
            } else {
                items.add(index, BannerWeatherItem(weather))
            }
            notifyDataSetChanged()
        }
    }

    class BannerViewHolder(context: Context, private val binding: HomeBannerBinding) : RecyclerView.ViewHolder(binding.root) {

        private var itemClickListener: ((View, Int) -> Unit)? = null

        init {
            binding.bannerViewPager.also {
                it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                it.adapter = BannerAdapter(context).apply {
                    setItemClickListener { view, pos, _ -> onItemClick(view, pos) }
                }
                it.addItemDecoration(
                    SpacingDecoration.Builder()
                        .horizontal(dpToPx(16f), 0)
                        .vertical(dpToPx(16f), 0)
                        .build()
                )
                // When the indicator is hidden, it is neither set up nor attached to page changes.
                if (AppContext.shouldHideIndicator()) {
                    binding.indicatorView.visibility = View.GONE
                } else {
                    setupIndicator()
                    PagerHelper.addPageSelectedListener(it) { pos -> binding.indicatorView.onPageSelected(pos) }
                }
            }
        }

        private fun onItemClick(view: View, pos: Int) {
            itemClickListener?.invoke(view, pos)
        }

        fun bind(data: List<Any>) {
            binding.indicatorView.also {
                // The indicator is resized and laid out again only when the item count changed,
                // for example after a weather item is inserted.
                if (it.getPageSize() != data.size) {
                    binding.indicatorView.setPageSize(data.size)
                    binding.indicatorView.requestLayout()
                }
            }
            (binding.bannerViewPager.adapter as BannerAdapter).apply {
                setItems(data)
            }
        }

        private fun setupIndicator() {
            binding.indicatorView.also { indicatorView ->
                indicatorView.isVisible = true
                indicatorView.b(0)
                indicatorView.d(dpToPx(8f))
                indicatorView.e(dpToPx(8f))
                indicatorView.setNormalSlideWidth(dpToPx(5f))
                indicatorView.setNormalColor(
                    ContextCompat.getColor(
                        indicatorView.context,
                        R.color.color_neutral_300
                    )
                )
                indicatorView.setCheckedSlideWidth(dpToPx(7f))
                indicatorView.setCheckedColor(
                    indicatorView.context.resolveAttributeData(androidx.appcompat.R.attr.colorPrimary)
                )
            }
        }

        fun setOnItemClickListener(listener: (View, Int) -> Unit) {
            itemClickListener = listener
        }
    }
}
