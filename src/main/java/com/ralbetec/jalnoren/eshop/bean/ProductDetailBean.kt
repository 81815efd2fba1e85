/*
 * A Gson-mapped shop product record that carries prices, in-app product IDs, the validity window
 * and idValue, a server-agreed string of &-separated key=value pairs. The coin, voucher and
 * redirect helpers each split idValue afresh on every call, and the discount helpers format text
 * as 折 or as a percentage depending on ShopManager's international flag. The two coin helpers
 * return defaults until CoinStore reports ready, and most parsing failures are caught and turned
 * into empty or zero results.
 */
package com.ralbetec.jalnoren.eshop.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.bean.home.GoodsFreeConfigBean
import com.ralbetec.jalnoren.eshop.manager.CoinStore
import java.util.Locale
import kotlin.math.roundToInt

data class ProductDetailBean(
    val goodsID: Int,      //商品id
    var goodsName: String = "",    //商品名称
    val description: String,    //文案
    val cornerMark: String?,  //角标
    val goodsType: Int = 0,//商品类型
    val moduleIDList: List<String?>?,   //商品分类
    val isRecommend: Int = 0,   //是否是推荐商品
    val isDefault: Int = 0,     //是否是默认卡片，即选中状态
    val price: String = "",          //商品价格
    @SerializedName("original_Price")
    val originalPrice: String = "",   //原价
    val inAppProductID: String = "",  //内购产品id
    val equityInAppProductIDList: List<String?>?,  //权益内购id集合
    val sortIndex:Int = 0,//排序
    val userTag:Int = 0,//用户类型标签，见 USER_TAG_*
    val goodsIcon:String? = null,//商品icon
    val introduceCoverUrl:String?,//商品介绍封面
    val introduceUrl:String?,//视频介绍地址
    val introducePicList:String?,//移动端介绍页
    @SerializedName("goodsPriceInfos")
    val priceList: List<EshopGoodsPriceInfo>?,
    val goodsFreeConfig: GoodsFreeConfigBean? = null,//免费试用相关，没有免费试用时为空
    val idValue: String = "",//此字段为跟服务端约定的参数，以 & 分隔的 key=value
    val endDate:Long = 0,//内购到期时间
    val startDate:Long = 0,//内购开始时间
) {

    companion object {
        const val STATUS_CLOSE = 0
        const val STATUS_OPEN = 1
        const val USER_TAG_ALL = 0
        const val USER_TAG_NORMAL = 1
        const val USER_TAG_VIP = 2

        /**
         * 计算销售折扣
         * 国内返回"x折"，国际版返回优惠百分比；价格无法解析时返回空串
         * @param originalPrice 原价(货币单位均一致)
         * @param price 现价(货币单位均一致)
         */
        fun calculateDiscount(originalPrice: String, price: String): String {
            val originalPriceValue = originalPrice.toDoubleOrNull()
            val salePriceValue = price.toDoubleOrNull()

            if (originalPriceValue == null || salePriceValue == null) {
                return ""
            }
            //国内用折
            if (!ShopManager.INSTANCE.isInternationalApp()) {
                // Truncates toward zero: original 100, price 85 gives 85, shown as "8.5折"; price
                // 90 gives 90, shown as "9折".
                // The tiny addend keeps a ratio such as 18.9/21 (89.99... in binary) from
                // truncating one step below its true value.
                val discount = (salePriceValue * 100 / originalPriceValue + 1e-9).toInt()

                // 如果换算过来就等于0，并且现价不为0，则至少给个1折
                val finalDiscount = when {
                    // Example: original 100 and price 0.3 truncate to 0, so this raises it to 1
                    // and the result is "0.1折". A price of exactly 0 stays 0 and gives "0折".
                    salePriceValue != 0.0 && discount <= 0 -> 1
                    else -> discount
                }
                // One branch yields an Int and the other a Double, so toString prints "9" for 90
                // and "8.5" for 85, never "9.0".
                val result =  (if (finalDiscount % 10 == 0) {
                    finalDiscount / 10  // 能被 10 整除，直接整数除法 (例如 90/10 = 9)
                } else {
                    finalDiscount / 10.0  // 不能被 10 整除，转浮点数 (例如 85/10.0 = 8.5)
                })
                return result.toString() + "折"
            }else {
                // 计算优惠百分比:(原价-现价)/原价*100
                val result = ((originalPriceValue - salePriceValue) / originalPriceValue * 100).toInt()
                return result.toString() + "%"
            }
        }

    }

    /**
     * 获取商品绑定的币种金额
     */
    fun getCoinPrice(): Int {
        if (!CoinStore.getInstance().isReady()) {
            // Until CoinStore is ready, no coin price is reported, even when idValue holds one.
            return 0
        }
        if (TextUtils.isEmpty(idValue)) return 0
        try {
            // The value is taken by position, not by key: "a=1&b=30" gives 30. A missing second
            // pair or "=" throws an index error, and non-integer text throws a format error; both
            // are caught and give 0.
            return idValue.split("&")[1].split("=")[1].toInt()
        } catch (e: Exception) {
            //ignored
        }
        return 0
    }

    /**
     * 是否是币购买商品
     */
    fun isCoinBuyGood(): Boolean {
        if (!CoinStore.getInstance().isReady()) {
            return false
        }
        if (TextUtils.isEmpty(idValue)) return false
        // This is a substring match, so the pair may sit anywhere in idValue, and longer tokens
        // containing this text also match.
        return idValue.contains("action=coinBuy")
    }

    // 获取兑换券兑换的商品id
    fun getDiscountGoodsId(): String {
        if (TextUtils.isEmpty(idValue)) return ""
        var goodsId = ""
        try {
            // The last pair that contains "goodsID=" wins. If no pair matches, the result stays
            // "".
            idValue.split("&").forEach {
                if (it.contains("goodsID=")) {
                    val s = it.split("=")
                    if (s.size > 1) {
                        goodsId = s[1]
                    }
                }
            }
            return goodsId
        } catch (e: Exception) {
            //ignored
        }
        return goodsId
    }

    //兑换券折扣显示
    fun getDiscountTxt(): String {
        if (TextUtils.isEmpty(idValue)) return ""
        try {
            var discountValue = ""
            idValue.split("&").forEach {
                if (it.contains("discount=")) {
                    val s = it.split("=")
                    if (s.size > 1) {
                        // Only the text between the first and second "=" is kept.
                        discountValue = s[1]
                    }
                }
            }
            // If no discount pair exists, "" fails toInt, and the catch returns "".
            val intDiscountValue = discountValue.toInt()
            if (intDiscountValue == 0) {
                return ""
            } else {
               if(!ShopManager.INSTANCE.isInternationalApp()) {
                   // Integer division drops the fraction: 85 gives "8折" and 90 gives "9折".
                   return (intDiscountValue / 10).toString() + "折"
               }else {
                   return intDiscountValue.toString() + "%"
               }
            }
        } catch (e: Exception) {
            //ignored
        }
        return ""
    }

    /**
     * 兑换券类型：取 idValue 中 redirectType 的值（1 或 2），没有时为 -1
     */
    fun getDiscountType(): Int {
        if (TextUtils.isEmpty(idValue)) return -1
        var type = -1
        try {
            idValue.split("&").forEach {
                // Pairs must equal these strings exactly, and the last matching pair decides the
                // result.
                if (TextUtils.equals("redirectType=2", it)) {
                    type = 2
                } else if (TextUtils.equals("redirectType=1", it)) {
                    type = 1
                }
            }
            return type
        } catch (e: Exception) {
            //ignored
        }
        return type
    }


    /**
     * @return 对应货币的原价展示，
     * 由 mPrice（百万分之一单位）按 price/originalPrice 的比例换算得出，
     * 计算方式： mPrice / (price/originalPrice) / 1000000
     */
    fun getFormatOriginPrice(mPrice: Long): String {
        return try {
            // Example: mPrice 6000000, price "6" and originalPrice "12" give a ratio of 0.5, so
            // the result is 12.0. Price text that won't parse throws, and the catch returns "0".
            val originalPrice = mPrice / (this.price.toFloat() / this.originalPrice.toFloat()) / 1000000
            // A whole value prints without decimals ("12"); anything else prints two decimals
            // ("12.50").
            if (originalPrice.roundToInt() - originalPrice == 0f) {
                String.format(Locale.CHINESE, "%.0f", originalPrice)
            } else {
                String.format(Locale.CHINESE, "%.2f", originalPrice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
    }


    /**
     * 是否展示原价
     */
    fun showOriginPrice(): Boolean {
        // This is a plain text comparison, so "6" and "6.00" count as different and the original
        // price is shown.
        return !TextUtils.equals(price, this.originalPrice)
    }

    /**
     * 付费类型
     */
    fun getUserType(): Int {
        // The value comes from the free-trial config, not from this product's own userTag field,
        // and is 0 when there is no free trial.
        return goodsFreeConfig?.userTag ?: 0
    }
    fun isOverTime():Boolean{
        // With endDate left at its default of 0, any positive current time counts as expired. A
        // date equal to now also counts as expired.
        return (endDate - ShopManager.INSTANCE.callback.getCurrentTime()) <= 0
    }
}
