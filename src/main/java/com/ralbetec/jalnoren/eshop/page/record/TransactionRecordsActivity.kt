/*
 * Shows transaction records passed in through the "json" intent extra as a list of titled rows.
 * onCreate sets the layout, wires the views and adapter in initViews, then calls loadRecords.
 * loadRecords parses the extra into TransactionRecordBean items, optionally applies the PC colours
 * and hands the list to showRecords. showRecords fills the adapter or shows the empty state, then
 * keeps the loading view up for at least about 800 ms. Failures fall back to the net-error state,
 * whose retry runs loadRecords again.
 */
package com.ralbetec.jalnoren.eshop.page.record

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.databinding.TransactionRecordsBinding
import com.ralbetec.jalnoren.eshop.page.record.adapter.BaseRecyclerAdapter
import com.ralbetec.jalnoren.eshop.page.record.adapter.RecordViewHolder
import com.ralbetec.jalnoren.eshop.page.record.bean.TransactionRecordBean
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

class TransactionRecordsActivity : BaseActivity() {
    /**
     * The Lazy is kept as its own field and binding delegates to it, so the layout is inflated on
     * first use in onCreate.
     */
    private val bindingLazy = lazy { TransactionRecordsBinding.inflate(layoutInflater) }
    private val binding by bindingLazy
    private lateinit var adapter: BaseRecyclerAdapter<TransactionRecordBean>

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initViews must run before loadRecords, because showRecords uses the lateinit adapter
        // that initViews creates.
        initViews()
        loadRecords()
    }

    override fun onNotchUpdate(port: Int, top: Int, leftLandscape: Int, rightLandscape: Int) {
        super.onNotchUpdate(port, top, leftLandscape, rightLandscape)
        // Only the port inset is applied, shifting the back button right by that many pixels.
        binding.backButton.translationX = port.toFloat()
    }

    private fun loadRecords() {
        // Records come from the intent extra, so being offline shows the net-error state only
        // when none were passed; the retry listener set in initViews runs this check again.
        if (!NetUtil.isNetActive() && intent.getStringExtra("json").isNullOrBlank()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net)
            binding.loadingView.hideLoading()
            binding.stateLayout.showNetError()
            return
        }
        // The start time lets showRecords measure how long loading took, so it can stretch the
        // spinner to a minimum duration.
        val startTime = System.currentTimeMillis()
        binding.loadingView.showLoading()
        binding.stateLayout.hideLayout()
        try {
            // Expected shape: a JSON object mapping each group title to its list of module id
            // strings, as ShopManager sends it; each entry becomes one row, in map iteration order.
            val jsonStr = intent.getStringExtra("json")
            // A missing isFromPc extra counts as false, which keeps the default theme.
            val isPcApp = intent.getBooleanExtra("isFromPc",false)
            val list = arrayListOf<TransactionRecordBean>()
            if (!jsonStr.isNullOrBlank()) {
                val listType = object : TypeToken<Map<String, List<String>>>() {}.type
                // Gson throws on malformed JSON, and the catch below turns that into the net-error
                // state instead of a crash.
                val map: Map<String, List<String>> = Gson().fromJson(jsonStr, listType)
                map.forEach { (title, items) ->
                    list.add(TransactionRecordBean(title, items))
                }
            }
            if (isPcApp) {
                applyPcTheme()
            }
            showRecords(list, startTime)
        } catch (e: Exception) {
            e.printStackTrace()
            binding.loadingView.hideLoading()
            binding.stateLayout.showNetError()
        }
    }

    private fun initViews() {
        // Pads the list 40 units at the top and bottom, scaled by AutoLayoutUtils.
        AutoLayoutUtils.autoPadding(binding.recyclerView, 0f, 40f, 0f, 40f)
        if (ShopManager.INSTANCE.isInternationalApp()) {
            binding.titleBar.setBackgroundResource(R.drawable.eshop_shape_title)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = TransactionRecordsAdapter(R.layout.eshop_layout_transaction_records)
        binding.recyclerView.adapter = adapter
        // Retrying reruns the whole check-and-parse path, including the offline test.
        binding.stateLayout.setOnRetryListener { loadRecords() }
        binding.backButton.setOnClickListener { finish() }
    }

    private fun applyPcTheme() {
        try {
            // Any error while applying the PC colours is ignored, so the records still show with
            // the default theme.
            binding.titleBar.setBackgroundColor(Color.parseColor("#27B1F1"))
            binding.stateLayout.applyPcStyle()
        } catch (e: Exception) {}
    }

    private fun showRecords(list: MutableList<TransactionRecordBean>,startTime:Long){
        try {
            // An empty list only switches to the empty state; the adapter is left untouched.
            if (list.isEmpty()) {
                binding.stateLayout.showEmpty()
            } else {
                adapter.setItems(list)
            }
            //加载进度条动画
            val duration = System.currentTimeMillis() - startTime
            // For example, if loading took 300 ms then delta is 500 and the spinner hides 500 ms
            // later. If it took over 800 ms, delta is negative and Handler treats that as no
            // delay.
            val delta = 800 - duration
            binding.loadingView.postDelayed({
                binding.loadingView.hideLoading()
            }, delta)
        } catch (e: Exception) {
            e.printStackTrace()
            binding.loadingView.hideLoading()
            binding.stateLayout.showNetError()
        }
    }

    /**
     * Each row binds only the record's title; the item list in the bean is not read here.
     */
    class TransactionRecordsAdapter(layoutId: Int) : BaseRecyclerAdapter<TransactionRecordBean>(layoutId) {
        override fun bindItemView(holder: RecordViewHolder, item: TransactionRecordBean) {
            val itemView = holder.itemView
            itemView.findViewById<AutoTextView>(R.id.goods_name).text = item.title
            // The resize is posted so it runs after content_box has been laid out and has a real
            // height. The shadow view is then set to that height so it matches rows of varying
            // size.
            itemView.findViewById<AutoLinearLayout>(R.id.content_box).post {
                val shadowParams = itemView.findViewById<AutoRoundShadowView>(R.id.roundShadowView).layoutParams
                shadowParams.height = itemView.findViewById<AutoLinearLayout>(R.id.content_box).height
                itemView.findViewById<AutoRoundShadowView>(R.id.roundShadowView).layoutParams = shadowParams
            }
        }
    }
}
