/*
 * Binds a list of subscription products into cards, tracks which card is selected, and reports
 * selection changes to a listener. Each bind goes through convert, which sizes the card for a
 * one-item or multi-item list and picks its background. It then either shows a loading indicator
 * or calls bindProductItem to fill in the title, price, a description line and a corner tag. The
 * description line takes the first matching case in a fixed order: first-purchase offer, free
 * trial, average price, discount, custom text, or nothing. Selection lives in selectedPosition;
 * setNewData seeds it on first load, and onItemClick changes it and redraws every row.
 */
package com.ralbetec.jalnoren.subscribe.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ralbetec.android.adapter.BaseQuickAdapter
import com.ralbetec.android.adapter.BaseViewHolder
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoConstraintLayout
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig
import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeButtonLoadingView
import com.ralbetec.jalnoren.subscribe.util.NumberFormatUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.LanguageUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView
import jonathanfinerty.once.Once

/**
 * Rows are inflated from subs_layout_item_product, so every view ID read in convert and
 * bindProductItem must exist in that layout.
 */
class SubscribeProductAdapter :
    BaseQuickAdapter<SubscribeProductBean, BaseViewHolder>(R.layout.subs_layout_item_product) {

    /**
     * Computed once when the adapter is built, so a later language switch is not seen unless this
     * is reassigned. It only changes how the discount tag number is written.
     */
    var isChineseLanguage =
        LanguageUtil.getLanguage() == "zh" || LanguageUtil.getLanguage() == "zht"
    /**
     * Decides whether the average-price text puts the price before or after the approximately
     * word.
     */
    val isArabicLanguage = LanguageUtil.getLanguage() == "ar"

    /**
     * -1 means nothing is chosen yet; setNewData replaces it on the first non-empty list, and
     * convert treats -1 as row 0 being selected.
     */
    var selectedPosition: Int = -1
    /**
     * Called only when a tap moves the selection to a different row.
     */
    var selectListener: OnProductSelectListener? = null


    /**
     * Picks a string template from the billing period and fills it with the formatted price. For
     * example, "P1Y" uses the year template, "P3M" the quarter one, "P1M" or "P6M" the month one,
     * and "P1W", "P7D" or an empty period the day one.
     */
    fun formatPriceText(priceMicros: Long, priceTag: String, period: String): String {
        // Year is checked before month, so a period holding both Y and M uses the year template.
        val containYear = !period.isNullOrEmpty() && period.contains("Y")
        val containMonth = !period.isNullOrEmpty() && period.contains("M")
        val price = NumberFormatUtil.formatValueWithTag(priceMicros, priceTag)

        return when {
            containYear -> {
                mContext.resources.getString(R.string.subs_product_year, price)
            }

            containMonth -> {
                // Checked only inside the month case, so "3M" selects the quarter template only
                // when no Y is present.
                val containQuarter = !period.isNullOrEmpty() && period.contains("3M")
                if (containQuarter) {
                    mContext.resources.getString(R.string.subs_product_quarter, price)
                } else {
                    mContext.resources.getString(R.string.subs_product_month, price)
                }
            }

            else -> {
                mContext.resources.getString(R.string.subs_product_day, price)
            }
        }
    }

    /**
     * Fills the text parts of a row that is not loading. First come the title and price from the
     * google data, then one description case, then the tag colors, background and text, and last a
     * posted size adjustment of the tag. Each case is logged with the sku.
     */
    fun bindProductItem(helper: BaseViewHolder, item: SubscribeProductBean) {
        val itemView = helper.itemView
        val markLayout = helper.getView<AutoRelativeLayout>(R.id.mark_layout)
        val buttonLoadingView = helper.getView<SubscribeButtonLoadingView>(R.id.bl_loading)
        val tvTitle = helper.getView<AutoTextView>(R.id.tv_title)
        val tvPrice = helper.getView<AutoTextView>(R.id.tv_price)
        val tvDescribe = helper.getView<AutoTextView>(R.id.tv_describe)
        val tvMark = helper.getView<AutoTextView>(R.id.tv_mark)

        // Rows are recycled, so a loading indicator shown earlier for a loading item is hidden
        // here.
        buttonLoadingView.setVisibility(View.GONE)
        val googleBean = item.google
        tvTitle.text = googleBean?.name

        // Missing google data gives price 0, an empty tag and an empty period, which
        // formatPriceText renders with the day template.
        var price = googleBean?.priceAmountMicrosDisplay ?: 0L
        var currency = googleBean?.priceTag ?: ""
        var period = googleBean?.billingPeriodDisplay ?: ""

        tvPrice.text = formatPriceText(price, currency, period)

        val tagShowType = item.config?.tagShowType
        val discountValue = item.config?.discountValue ?: 0
        val sku = item.config?.sku ?: ""


        // The order of these branches sets the priority. A first-purchase offer wins over a free
        // trial, which wins over average price, discount and custom text, so at most one
        // description is shown.
        if (item.google?.firstPurchase == true) {
            LogUtil.e(LOG_TAG, TAG, "sku:$sku 展示首购")
            // The struck-through price uses the original billing micros but the current bean's
            // price tag and period, so both prices share the same currency and unit.
            val originPriceMicros =
                item.google?.originalBilling?.priceAmountMicros ?: 0L
            val originCurrency = item.google?.priceTag ?: ""
            val originPeriod = item.google?.billingPeriodDisplay ?: ""

            val originPriceText = formatPriceText(originPriceMicros, originCurrency, originPeriod)

            val spannableString = SpannableStringBuilder(originPriceText).apply {
                setSpan(
                    android.text.style.StrikethroughSpan(),
                    0,
                    originPriceText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvDescribe.text = spannableString

            // Widths are only known once the view has been laid out with its new text. Posting
            // defers the check until then, since before layout they can still be zero or reflect
            // the old text.
            tvDescribe.post {
                hideOverflowOnLine(tvDescribe, tvPrice, sku)
            }
        } else if (item.google?.freeTrial == true) {
            LogUtil.e(LOG_TAG, TAG, "sku:$sku 展示试用")
            tvDescribe.text = itemView.resources.getString(R.string.subs_after_trial_period)
        } else if (item?.config?.isShowAvgPrice == true) {
            LogUtil.e(LOG_TAG, TAG, "sku:$sku 展示均价描述")
            val spannableString = SpannableStringBuilder().apply {
                val descColor = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.subs_desc))
                val priceColor = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.subs_price))

                val approximately = mContext.resources.getString(R.string.subs_approximately)
                val price = item?.google?.priceAmountMicrosDisplay
                val period = item?.google?.billingPeriodDisplay
                val currency = item?.google?.priceTag ?: ""
                if (price != null && period != null) {
                    // Turns an ISO-style period into a day count: "P1Y" becomes "1Y" and then 365,
                    // "P3M" gives 90, and "P2W" gives 14. A compound value such as "P1Y6M" leaves
                    // "16M" after removing Y, so toInt throws and days falls to 0.
                    val days = try {
                        val cleanPeriod = period.replace("P", "")
                        when {
                            cleanPeriod.contains("Y") -> cleanPeriod.replace("Y", "").toInt() * 365
                            cleanPeriod.contains("M") -> cleanPeriod.replace("M", "").toInt() * 30
                            cleanPeriod.contains("W") -> cleanPeriod.replace("W", "").toInt() * 7
                            cleanPeriod.contains("D") -> cleanPeriod.replace("D", "").toInt()
                            else -> 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                    // With zero days nothing is appended, and the description is set to an empty
                    // text.
                    if (days > 0) {
                        val isYearPeriod = !TextUtils.isEmpty(period) && period.contains("Y")
                        val formattedPrice = when {
                            isYearPeriod -> {
                                // For a yearly price of 120,000,000 micros with "P1Y", days is
                                // 365, months is 12, and the month template shows 10,000,000
                                // micros formatted. maxOf keeps months at 1 or more, so the
                                // division never divides by zero.
                                val months = maxOf(1, days / 30)
                                mContext.resources.getString(
                                    R.string.subs_product_month,
                                    NumberFormatUtil.formatValueWithTag(price / months, currency)
                                )
                            }
                            // A monthly price is spread per day: "P1M" with 30,000,000 micros
                            // shows 1,000,000 per day.
                            !TextUtils.isEmpty(period) && period.contains("M") -> {
                                mContext.resources.getString(
                                    R.string.subs_product_day,
                                    NumberFormatUtil.formatValueWithTag(price / days, currency)
                                )
                            }
                            else -> {
                                // Week and day periods land here and show the whole period price
                                // in the day template without dividing.
                                mContext.resources.getString(
                                    R.string.subs_product_day,
                                    NumberFormatUtil.formatValueWithTag(price, currency)
                                )
                            }
                        }
                        // The span ranges depend on what was appended first. Here the price spans
                        // 0 to its length and the approximately text follows it; the other branch
                        // swaps the two ranges.
                        if (isArabicLanguage) {
                            append(formattedPrice)
                            setSpan(priceColor, 0, formattedPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val textApproximately = " $approximately"
                            append(textApproximately)
                            setSpan(descColor, formattedPrice.length, formattedPrice.length + textApproximately.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            val textApproximately = "$approximately "
                            append(textApproximately)
                            setSpan(descColor, 0, textApproximately.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            append(formattedPrice)
                            setSpan(priceColor, textApproximately.length, textApproximately.length + formattedPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
            tvDescribe.text = spannableString
        } else if (discountValue != 0) {
            // A non-zero discount, with no first-purchase offer, trial or average price, shows the
            // original price struck through. This is the same as the first-purchase case but posts
            // its own width check.
            LogUtil.e(LOG_TAG, TAG, "sku:$sku 展示原价")
            val originPriceMicros =
                item.google?.originalBilling?.priceAmountMicros ?: 0L
            val originCurrency = item.google?.priceTag ?: ""
            val originPeriod = item.google?.billingPeriodDisplay ?: ""

            val originPriceText = formatPriceText(originPriceMicros, originCurrency, originPeriod)

            val spannableString = SpannableStringBuilder(originPriceText).apply {
                setSpan(
                    android.text.style.StrikethroughSpan(),
                    0,
                    originPriceText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvDescribe.text = spannableString

            tvDescribe.post {
                hideOverflowOnLineAlt(tvDescribe, tvPrice, sku)
            }
        } else if (item.config?.isShowDesc == true) {
            LogUtil.e(LOG_TAG, TAG, "sku:$sku 展示自定义描述")
            // Custom text comes from the google bean's desc, not from config.
            tvDescribe.text = item.google?.desc ?: ""
        } else {
            LogUtil.e(LOG_TAG, TAG, "sku:$sku 展示默认样式")
        }

        val tagTextColor = item?.config?.tagTextColor ?: ""
        // An empty or missing tag text color falls back to subs_white. A non-empty value goes to
        // Color.parseColor, which throws IllegalArgumentException if it is not a valid color
        // string.
        tvMark.setTextColor(if (!tagTextColor.isNullOrEmpty()) Color.parseColor(tagTextColor) else ContextCompat.getColor(
            mContext, R.color.subs_white
        ))
        // Each gradient end falls back to the other end's config color, so a single configured
        // color paints a solid tag. The built-in hex defaults apply only when both are missing.
        val tagBgStartColor =
            item?.config?.tagBgStartColor ?: item?.config?.tagBgEngColor
                ?: ""
        val tagBgEndColor =
            item?.config?.tagBgEngColor ?: item?.config?.tagBgStartColor
                ?: ""
        val tagColors = intArrayOf(
            Color.parseColor(if (TextUtils.isEmpty(tagBgStartColor)) "#FFFF704C" else tagBgStartColor),
            Color.parseColor(if (TextUtils.isEmpty(tagBgEndColor)) "#FFFF4E4C" else tagBgEndColor)
        )

        // The gradient and corner shape are applied to tvMark on every bind, whether or not the
        // tag ends up visible.
        GradientShapeBuilder.create()
            .gradientWithStops(
                GradientDrawable.Orientation.LEFT_RIGHT,
                tagColors,
                null
            )
            .cornerRadii(39f, 39f, 39f, 16f)
            .applyTo(tvMark)

        // Type 2 shows a discount tag and type 3 shows the config tagText; any other value,
        // including null, hides the tag. Types 2 and 3 leave the tag hidden, as convert set it,
        // when their value is missing.
        when (tagShowType) {
            2 -> {
                if (discountValue != 0) {
                    LogUtil.e(LOG_TAG, TAG, "sku:$sku 展示折扣标签")
                    markLayout.visibility = View.VISIBLE
                    // For discountValue 30, Chinese text gets "3.0" and other languages get "70"
                    // in the subs_price_discount template.
                    tvMark.text = mContext.resources.getString(
                        R.string.subs_price_discount,
                        if (isChineseLanguage) (discountValue.toFloat() / 10).toString() else (100 - discountValue).toString()
                    )
                }
            }

            3 -> {
                if (!TextUtils.isEmpty(item?.config?.tagText)) {
                    LogUtil.e(LOG_TAG, TAG, "sku:$sku 展示运营标签")
                    markLayout.visibility = View.VISIBLE
                    val tagText = item?.config?.tagText ?: ""
                    tvMark.text = tagText
                }
            }

            else -> {
                LogUtil.e(LOG_TAG, TAG, "sku:$sku 不展示标签")
                markLayout.visibility = View.GONE
            }
        }

        // Posted so lineCount reflects the tag text after layout; wrapped text gets the smaller
        // unit size.
        tvMark.post {
            adjustUnitTextSize(tvMark)
        }
    }

    /**
     * Seeds the selection only while it is still -1, so later reloads keep the previous position.
     * A single item is selected at 0; otherwise the first item whose vipPackage reports default 1
     * is chosen, or 0 if none does. For three items with only the second marked default,
     * selectedPosition becomes 1.
     */
    override fun setNewData(data: MutableList<SubscribeProductBean>?) {
        if (data != null && data.isNotEmpty() && selectedPosition == -1) {
            if (data.size == 1) {
                selectedPosition = 0
            } else {
                val foundIndex = data.indexOfFirst { it.vipPackage?.getIsDefault() == 1 }
                if (foundIndex != -1) {
                    selectedPosition = foundIndex
                    super.setNewData(data)
                    return
                }
                if (selectedPosition == -1) {
                    selectedPosition = 0
                }
            }
        }
        super.setNewData(data)
    }

    /**
     * Runs for each bound row: resets tag and description visibility, sets the card size and
     * background, wires the tap, then shows either the loading indicator or the product details.
     */
    override fun convert(helper: BaseViewHolder, item: SubscribeProductBean) {
        val itemView = helper.itemView
        val markLayout = helper.getView<AutoRelativeLayout>(R.id.mark_layout)
        val tvDescribe = helper.getView<AutoTextView>(R.id.tv_describe)
        val image = helper.getView<ImageView>(R.id.iv_bg)
        val clContent = helper.getView<AutoConstraintLayout>(R.id.cl_content)
        val tvPrice = helper.getView<AutoTextView>(R.id.tv_price)
        val flParent = helper.getView<AutoFrameLayout>(R.id.fl_parent)

        // Reset here because bindProductItem may show the tag and a posted width check may hide
        // the description; a recycled row would otherwise keep those states.
        markLayout.visibility = View.GONE
        tvDescribe.visibility = View.VISIBLE


        // Captured at bind time and reused by the click listener below. notifyDataSetChanged after
        // a selection rebinds every row, which captures it again.
        val adapterPosition = helper.bindingAdapterPosition
        // A lone product gets a taller 304 card with a 25 top margin on the price and a fixed
        // background. With more items, each card is 212 tall with a 14 margin and a selected or
        // unselected background.
        if (data.size == 1) {
            AutoLayoutUtils.setViewSize(image, 0f, 304f)
            AutoLayoutUtils.setViewSize(clContent, 0f, 304f)
            val params = tvPrice.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, AutoLayoutUtils.toPx(25f), 0, 0)
            tvPrice.layoutParams = params
            // SubscribeConfig values here are used as drawable resource IDs; zero or negative
            // values fall back to the bundled drawables.
            val singleBg = SubscribeConfig.getInstance().gravity
            image.setImageResource(if (singleBg <= 0) R.drawable.subs_bg_product_one else singleBg)
        } else {
            AutoLayoutUtils.setViewSize(image, 0f, 212f)
            AutoLayoutUtils.setViewSize(clContent, 0f, 212f)
            val params = tvPrice.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, AutoLayoutUtils.toPx(14f), 0, 0)
            tvPrice.layoutParams = params
            // While selectedPosition is still -1, row 0 is drawn as selected.
            val isSelected = selectedPosition == adapterPosition || (selectedPosition == -1 && adapterPosition == 0)
            val selectedBg = SubscribeConfig.getInstance().styleId.let {
                if (it <= 0) R.drawable.subs_bg_product_select else it
            }
            val unSelectedBg = SubscribeConfig.getInstance().layoutId.let {
                if (it <= 0) R.drawable.subs_bg_product_unselect else it
            }
            if (isSelected) {
                image.setImageResource(selectedBg)
            } else {
                image.setImageResource(unSelectedBg)
            }
        }

        flParent.setOnClickListener{
            onItemClick(this, adapterPosition, item, it)
        }

        // A loading item skips bindProductItem, so its title, price, description and tag text are
        // not rebound while the dot indicator is shown.
        if (item.isLoading) {
            val buttonLoadingView = helper.getView<SubscribeButtonLoadingView>(R.id.bl_loading)
            buttonLoadingView.setVisibility(View.VISIBLE)
            var config = SubscribeConfig.getInstance()
            // The dot color comes from config colorHex only when isHexColor accepts it; otherwise
            // it uses the subs_dot color resource.
            val loadingColor = if (SubscribeConfig.isHexColor(config.colorHex)) {
                Color.parseColor(config.colorHex)
            } else {
                ContextCompat.getColor(BBHelper.getContext(), R.color.subs_dot)
            }
            buttonLoadingView.setDotColor(loadingColor)
        } else {
            bindProductItem(helper, item)
        }
    }

    companion object {
        private const val LOG_TAG = "SubscribeLog"
        private const val TAG = "SubscribeProductAdapter"

        /**
         * Called with the tag view: one-line text uses unit size 40 and wrapped text uses 36.
         */
        private fun adjustUnitTextSize(priceView: AutoTextView) {
            priceView.setUnitTextSize(if (priceView.lineCount > 1) 36f else 40f)
        }

        /**
         * 检查描述文字和价格文字的总宽度，放不下时隐藏描述文字。
         *
         * 该方法计算描述文字和价格文字的总宽度，如果总宽度大于适配后的960，
         * 则隐藏描述文字控件，否则显示描述文字控件。
         *
         * @param tvDescribe 描述文字的控件AutoTextView，用于检查并可能隐藏
         * @param tvPrice 价格文字的控件AutoTextView，其宽度计入总宽度
         * @param sku 商品的SKU，用于在日志中标识商品
         */
        private fun hideOverflowOnLine(tvDescribe: AutoTextView, tvPrice: AutoTextView, sku: String) {
            // 计算描述文字和价格文字的总宽度
            val totalDescribeTextWidth = tvDescribe.width + tvPrice.width
            if (totalDescribeTextWidth > AutoLayoutUtils.toWidthPx(960f)) {
                // 当描述文字和价格文字的总宽度超过适配后的960时，隐藏描述文字控件
                LogUtil.e(LOG_TAG, TAG,
                    "sku:$sku 行所需总宽度为$totalDescribeTextWidth 不够展示被隐藏"
                )
                // Stays hidden until the next convert resets it to VISIBLE.
                tvDescribe.visibility = View.GONE
            } else {
                // 否则，确保描述文字控件是可见的
                tvDescribe.visibility = View.VISIBLE
            }
        }


        /**
         * 检查描述文本和价格文本的显示宽度。
         * 如果描述文本和价格文本的总宽度超过适配后的960，则隐藏描述文本。
         *
         * @param tvDescribe 描述文本的视图，用于显示补充信息。
         * @param tvPrice 价格文本的视图，用于显示价格信息。
         * @param sku 商品的SKU，用于日志记录。
         */
        private fun hideOverflowOnLineAlt(tvDescribe: AutoTextView, tvPrice: AutoTextView, sku: String) {
            // 计算描述文本和价格文本的宽度总和
            val totalDescribeTextWidth = tvDescribe.width + tvPrice.width

            // 检查宽度总和是否超过给定宽度
            if (totalDescribeTextWidth > AutoLayoutUtils.toWidthPx(960f)) {
                // 如果超过给定宽度，记录日志并隐藏描述文本
                LogUtil.e(
                    LOG_TAG,
                    TAG,
                    "sku:$sku 行所需总宽度为$totalDescribeTextWidth 不够展示被隐藏"
                )
                tvDescribe.visibility = View.GONE
            } else {
                // 如果在宽度限制内，确保描述文本可见
                tvDescribe.visibility = View.VISIBLE
            }
        }

        /**
         * Handles a card tap. It debounces, ignores a tap on the already selected card, and
         * otherwise stores the new position, tells the listener, redraws all rows so backgrounds
         * follow the selection, and plays the click sound.
         */
        private fun onItemClick(
            adapter: SubscribeProductAdapter,
            position: Int,
            item: SubscribeProductBean,
            view: View
        ) {
            // Once.beenDone with 500 reports whether the "CommonUtil" tag was marked within the
            // last 500 ms, so quick repeat taps are dropped. The mark is set before the
            // same-position check, so a tap on the selected card also starts a new window.
            if (Once.beenDone(500, "CommonUtil")) {
                return
            }
            Once.markDone("CommonUtil")
            if (adapter.selectedPosition == position) return
            adapter.selectedPosition = position
            adapter.selectListener?.onProductSelected(item)
            // A full refresh is used because both the old and the new selected rows change
            // background.
            adapter.notifyDataSetChanged()
            BBSoundUtil.get().playClickSound()
        }
    }

    /**
     * Receives the product of a newly selected card from onItemClick.
     */
    interface OnProductSelectListener {
        fun onProductSelected(product: SubscribeProductBean)
    }
}
