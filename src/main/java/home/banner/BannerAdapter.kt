/*
 * Shows a mixed list of home banners as weather cards or image banners, picking the card per item
 * by whether it is a BannerWeatherItem. The view type is the layout resource id: getItemViewType
 * returns it, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the
 * item by holder kind. So every entry that is not a BannerWeatherItem must be a BannerNormalItem.
 * Both holders size themselves through BaseViewHolder when created. Only image banners take
 * clicks, which go to the optional listener with the view, the position and the item.
 */
package home.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBannerBinding
import app.databinding.ItemBannerWeatherBinding
import app.directlogin.AnnouncementIcons
import app.foreground.AppContext
import app.image.loadUrl
import app.image.loadWith
import app.layout.imageUrlFinal
import app.layout.title
import app.util2.AccessibilityUtils
import app.util2.DimensionUtils
import app.util2.ScreenSize
import app.util2.setThrottledClickListener
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.home.data.model.BannerNormalItem
import hk.gov.alvilio.mobile.home.data.model.BannerWeatherItem
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.weather.data.model.WeatherDisplay

class BannerAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<Any>()
    private var itemClickListener: ((View, Int, Any) -> Unit)? = null

    fun setItems(data: List<Any>) {
        // List equality compares contents, so a list with the same items in the same order skips
        // the clear and the full refresh.
        if (items == data) return
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: (View, Int, Any) -> Unit) {
        this.itemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    /**
     * Reusing the layout ids as view types avoids separate constants, and onCreateViewHolder
     * compares against the same ids.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is BannerWeatherItem) {
            R.layout.item_banner_weather
        } else {
            R.layout.item_banner
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_banner_weather) {
            val binding = ItemBannerWeatherBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            WeatherViewHolder(context, binding)
        } else {
            val binding = ItemBannerBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            NormalViewHolder(binding).apply {
                // The listener is attached once per created holder, not per bind, and it reads the
                // item at click time.
                itemView.setThrottledClickListener(groupKey = "home_banner") {
                    // bindingAdapterPosition is read when the click happens, so it follows later
                    // changes to the list. During pending updates it can be NO_POSITION, and that
                    // click is dropped.
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) itemClickListener?.invoke(it, pos, items[pos])
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NormalViewHolder) {
            val item = items[position] as BannerNormalItem
            holder.bind(item.data)
        } else if (holder is WeatherViewHolder) {
            val item = items[position] as BannerWeatherItem
            // When data is null the holder is not rebound, so a recycled holder keeps the content
            // it last showed.
            item.data?.let { holder.bind(it) }
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The bindings inflate with the parent and attachToRoot false, which gives the root
            // layout params to edit here.
            val lp = itemView.layoutParams
            // Tablets set only the height and phones set only the width. For example, a 1080px
            // screen at density 3 gives 1080 - 96 - 48 = 936px.
            if (AppContext.isTablet) {
                // Tablet: fixed height in dp
                lp.height = DimensionUtils.dp(120f)
            } else {
                // Phone: screen width minus horizontal insets (16dp * 2) and padding (16dp)
                lp.width = ScreenSize.screenWidth -
                    DimensionUtils.dp(16f) * 2 -
                    DimensionUtils.dp(16f)
            }
            itemView.layoutParams = lp
        }
    }

    class NormalViewHolder(val binding: ItemBannerBinding) : BaseViewHolder(binding.root) {
        fun bind(item: LayoutInfo) {
            binding.bannerImage.loadWith(binding.bannerImage.context) {
                model = item.imageUrlFinal
                placeholder = AnnouncementIcons.placeholder()
            }
            // The image is announced as a button, with the banner title as its spoken label.
            with(AccessibilityUtils) { binding.bannerImage.markAsButton() }
            binding.bannerImage.contentDescription = item.title
        }
    }

    class WeatherViewHolder(
        private val context: Context,
        private val binding: ItemBannerWeatherBinding
    ) : BaseViewHolder(binding.root) {

        private val iconSize = DimensionUtils.dp(25f)
        private val itemSpacing = DimensionUtils.dp(8f)

        fun bind(item: WeatherDisplay) {
            binding.root.contentDescription = item.contentDescription(context)
            binding.temperature.text = item.temperatureString
            binding.weatherImage.loadUrl(context, item.image)
            binding.temperatureMinMax.text = item.temperatureMinMaxString
            binding.humidity.text = item.humidityString
            // Holders are recycled, so old warning icons must be cleared, or they would pile up
            // across binds.
            binding.warns.removeAllViews()
            if (item.warnImages.isNotEmpty()) {
                for (i in item.warnImages.indices) {
                    val imageView = AppCompatImageView(context)
                    imageView.loadWith {
                        model = item.warnImages[i]
                    }
                    val layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                        // Only the first icon has no start margin. With three icons the margins
                        // are 0, 8dp and 8dp.
                        marginStart = if (i == 0) 0 else itemSpacing
                    }
                    binding.warns.addView(imageView, layoutParams)
                }
            }
            // The label comes from a string resource and the time is added after a single space.
            binding.updateTime.text = "${context.getString(R.string.weather_update_time)} ${item.updateTime}"
        }
    }
}
