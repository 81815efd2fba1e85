package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentRouteDebugBinding
import com.ralbetec.jalnoren.ds.data.ScrollAction
import com.ralbetec.jalnoren.ds.manager.RouteManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.ui.widget.FieldLayout
import com.ralbetec.jalnoren.utils.ToastUtil

class DsRouteDebugFragment : BaseFragment() {

    lateinit var binding: DsFragmentRouteDebugBinding
    /**
     * Holds the ScrollAction menu items that setupMenu builds.
     */
    var adapter = CommonAdapter(mutableListOf())
    var route: String = ""
    var path: String = ""
    var result: String = ""
    /**
     * Kept in the same order as the children of llFields; this order sets the parameter order in
     * the url.
     */
    var fieldLayouts = mutableListOf<FieldLayout>()

    companion object {
        private val ROUTE_KEY = "route"
        private val PATH_KEY = "path"
        private val RESULT_KEY = "result"

        fun getRouteKey() = ROUTE_KEY
        fun getPathKey() = PATH_KEY
        fun getResultKey() = RESULT_KEY

        // The bundle keys are the ones initData reads back.
        fun navigateToRouteDebug(view: View, route: String, path: String, result: String) {
            val bundle = Bundle()
            bundle.putString(getRouteKey(), route)
            bundle.putString(getPathKey(), path)
            bundle.putString(getResultKey(), result)
            Navigation.findNavController(view)
                .navigate(R.id.actionToRouteDebug, bundle)
        }

        fun navigateByUrl(view: View, url: String, result: String) {
            if (url.isEmpty()) return
            val route = url.split("?")
            val path = route[0].replace("jalnoren://", "").split("/")
            if (path.size >= 2) {
                navigateToRouteDebug(view, path[0], path[1], result)
            }
        }
    }

    // Rebuilds the parameter fields from the query part of the edited url
    private fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val content = v.text.toString()
        val params = content.split("?")
        // With no "?" the else branch removes every field.
        if (params.size >= 2) {
            // Example: "?{a:1&b:2}" has its braces stripped and becomes ["a:1", "b:2"].
            val kvs = params[1].replace("{", "").replace("}", "").split("&")
            // When the counts match, each existing field takes the pair at its position, matched
            // by index rather than by key.
            if (kvs.size == fieldLayouts.size) {
                fieldLayouts.forEachIndexed { index, fieldLayout ->
                    fieldLayout.content = kvs[index]
                }
            } else {
                fieldLayouts.clear()
                binding.llFields.removeAllViews()
                kvs.forEach { kv ->
                    if (kv.isEmpty()) return@forEach

                    val keyValue = kv.split(":")
                    // Pieces without exactly one ":" are skipped, such as "a" or "a:b:c".
                    if (keyValue.size != 2) return@forEach

                    // Quotes are stripped from both parts, and addField rejects a key that is
                    // already present.
                    addField(keyValue[0].replace("\"", ""), keyValue[1].replace("\"", ""))
                }
            }
        } else {
            fieldLayouts.clear()
            binding.llFields.removeAllViews()
        }
        // Rewriting the url normalises what was typed. Returning false leaves the editor action
        // unconsumed.
        updateUrl()
        return false
    }

    private fun setupMenu() {
        val actions = mutableListOf<ScrollAction>()
        actions.add(object : ScrollAction(R.drawable.ds_ic_baseline_send_24, "请求") {
            override fun onClick() {
                // The response is kept in result so that updateUrl shows it in tvResult.
                result = RouteManager.request(binding.etUrl.text.toString())
                updateUrl()
            }
        })
        actions.add(object : ScrollAction(R.drawable.ds_ic_baseline_text_fields_24, "添加参数") {
            override fun onClick() {
                val key = binding.etParam.text.toString()
                // An empty key shows a toast and adds nothing.
                if (key.isEmpty()) {
                    ToastUtil.showToastShort("请输入参数key")
                    return
                }
                addField(key, "")
                binding.etParam.setText("")
                updateUrl()
            }
        })
        actions.add(object : ScrollAction(R.drawable.ds_ic_baseline_list_alt_24, "日志") {
            override fun onClick() {
                DsLogFragment.navigateToLog(
                    binding.rvMenu,
                    "${route}/${path}"
                )
            }
        })
        adapter.setData(actions)
    }

    private fun addField(key: String, value: String) {
        // A key that is already present shows a toast and leaves the fields unchanged.
        for (fieldLayout in fieldLayouts) {
            if (fieldLayout.key == key) {
                ToastUtil.showToastShort("$key 参数已存在")
                return
            }
        }
        // The first callback refreshes the url after an edit. The second removes this field from
        // both the list and the container.
        val fl = FieldLayout(context, key, value, { updateUrl() }, {
            fieldLayouts.remove(it)
            binding.llFields.removeView(it)
            updateUrl()
        })
        binding.llFields.addView(fl, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        fieldLayouts.add(fl)
    }

    override fun setupListeners() {
        binding.etUrl.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
    }

    override fun updateUrl() {
        var param = ""
        for (fieldLayout in fieldLayouts) {
            param += if (param.isEmpty()) {
                "?{" + fieldLayout.content
            } else {
                "&" + fieldLayout.content
            }
        }
        if (param.isNotEmpty()) {
            param += "}"
        }
        binding.etUrl.setText("jalnoren://$route/$path$param")
        binding.tvResult.text = result
    }

    override fun initData() {
        arguments?.let {
            // Missing arguments fall back to an empty string.
            route = it.getString(ROUTE_KEY, "")
            path = it.getString(PATH_KEY, "")
            result = it.getString(RESULT_KEY, "")
        }
    }

    override fun initView() {
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = adapter
        binding.tvResult.movementMethod = ScrollingMovementMethod.getInstance()
        setupMenu()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentRouteDebugBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Clearing the views and the list together keeps them in step.
        binding.llFields?.removeAllViews()
        fieldLayouts.clear()
        super.onDestroy()
    }

}
