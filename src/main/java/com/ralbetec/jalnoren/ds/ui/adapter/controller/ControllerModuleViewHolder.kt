/*
 * Shows a one-text summary of a module. buildModuleData looks up the module named by className
 * through ModuleFacade and fills a DsModuleData with its description, class and group names and
 * serialized version list. The result is cached on the ControllerModuleData so later binds skip
 * the lookup. bind then joins group name, description and tip into separate lines.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.base.ModuleFacade
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.base.controller.ControllerModuleData
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerModuleBinding
import com.ralbetec.jalnoren.ds.data.DsModuleData
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.utils.ModuleNameUtils

class ControllerModuleViewHolder(private val binding: DsAdapterControllerModuleBinding) :
    BaseViewHolder(binding.root) {


    fun buildModuleData(data: ControllerModuleData): DsModuleData {
        if (data.moduleData is DsModuleData) {
            return data.moduleData as DsModuleData
        }
        // For a class com.a.b.Loader, clsName is Loader, packageName holds the full name
        // com.a.b.Loader, and grpName becomes com.a.b once .Loader is removed; three class names
        // map to fixed groups instead.
        val moduleData = DsModuleData().apply {
            className = data.className
            try {
                val module = ModuleFacade.getModuleInfo(data.className) as BBModule<*>

                desc = module.desc()
                clsName = module.javaClass.simpleName
                packageName = module.javaClass.name
                grpName = when (clsName) {
                    "PluginBase" -> "com.jalnoren"
                    "PluginPlatformSystem" -> "com.jalnoren.bbmodule.system.jni"
                    "PluginBaseService" -> "com.jalnoren.baseservice"
                    else -> packageName?.replace(".$clsName", "")
                }
                groupName = ModuleNameUtils.getModuleName(className)
                val versionList = module.versionName
                if (!versionList.isNullOrEmpty()) {
                    textNew = JsonUtil.toJson(module.versionName)
                }
            } catch (e: Exception) {
                // modules that cannot be resolved keep only their class name
            }
        }
        // Cached even when the lookup threw, so a failing module is looked up only once per data
        // object.
        data.moduleData = moduleData
        return moduleData
    }

    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is ControllerModuleData) return
        binding.apply {
            val moduleData = buildModuleData(data)
            // Example: group Net, desc HTTP client and an empty tip give the two lines Net and
            // HTTP client.
            var showDesc = moduleData.groupName
            if (!moduleData.desc.isNullOrEmpty()) {
                showDesc += "\n${moduleData.desc!!}"
            }
            if (!moduleData.textTip.isNullOrEmpty()) {
                showDesc += "\n${moduleData.textTip!!}"
            }
            tvContent.text = showDesc

        }
    }
}
