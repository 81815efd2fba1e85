/*
 * Builds the debug home screen as a vertical list of menu entries. onCreate initialises
 * DebugManager, inflates the layout and fills a CommonAdapter with MenuWidget entries whose
 * onClick either finishes the activity or navigates to a destination. onStart then resolves the
 * NavController that those click handlers use. Two entries appear only when DsDataSource has data
 * for them.
 */
package com.ralbetec.jalnoren.ds.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.DsDataSource
import com.ralbetec.jalnoren.ds.base.BaseActivity
import com.ralbetec.jalnoren.ds.base.widget.MenuWidget
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsActivityHomeBinding
import com.ralbetec.jalnoren.ds.manager.DebugManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class DsHomeActivity : BaseActivity() {

    private lateinit var binding: DsActivityHomeBinding
    private lateinit var navController: NavController
    /**
     * Created with an empty list so it can be attached to the RecyclerView straight away;
     * setupMenu later swaps in the real entries through setData.
     */
    private var adapter: CommonAdapter = CommonAdapter(mutableListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugManager.init(this, application)
        binding = DsActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupMenu()
    }

    override fun onStart() {
        super.onStart()
        // Click handlers read this lateinit field, so it must be set before any entry can be
        // tapped. Assigning it in onStart meets that, because onStart runs before the activity can
        // take touches.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    private fun setupMenu() {
        // getDimension returns float pixels, and toInt truncates them, so 12.75px of top padding
        // becomes 12. Only the top and bottom are padded.
        binding.recyclerView.setPadding(
            0,
            resources.getDimension(R.dimen.ds_card_margin_top_half).toInt(),
            0,
            resources.getDimension(R.dimen.ds_card_margin_bottom_half).toInt()
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The order of the add calls is the order shown on screen. The two conditional entries
        // simply drop out and close the gap.
        val items = mutableListOf<MenuWidget>()
        items.add(object : MenuWidget("关闭页面") {
            override fun onClick() {
                finish()
            }
        })
        items.add(object : MenuWidget("应用信息") {
            override fun onClick() {
                navController.navigate(R.id.actionAppInfo)
            }
        })
        items.add(object : MenuWidget("应用配置") {
            override fun onClick() {
                navController.navigate(R.id.actionAppConfig)
            }
        })
        // The network entry is added only when DsDataSource returns a non-empty domain list, so an
        // app with no domains never offers that destination.
        if (DsDataSource.getDomainList().isNotEmpty()) {
            items.add(object : MenuWidget("网络配置") {
                override fun onClick() {
                    navController.navigate(R.id.actionDomainController)
                }
            })
        }
        items.add(object : MenuWidget("功能模块") {
            override fun onClick() {
                navController.navigate(R.id.actionModules)
            }
        })
        items.add(object : MenuWidget("调试功能") {
            override fun onClick() {
                navController.navigate(R.id.actionWidgets)
            }
        })
        items.add(object : MenuWidget("所有日志") {
            override fun onClick() {
                navController.navigate(R.id.actionLog)
            }
        })
        items.add(object : MenuWidget("模拟路由") {
            override fun onClick() {
                navController.navigate(R.id.actionRoute)
            }
        })
        // The ad entry follows the same rule, based on DsDataSource.getAdList().
        if (DsDataSource.getAdList().isNotEmpty()) {
            items.add(object : MenuWidget("广告调试") {
                override fun onClick() {
                    navController.navigate(R.id.actionAd)
                }
            })
        }
        // CommonAdapter.setData replaces the whole list and calls notifyDataSetChanged, so every
        // row is rebound.
        adapter.setData(items)
    }

}
