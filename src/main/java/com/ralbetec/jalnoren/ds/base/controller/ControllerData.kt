package com.ralbetec.jalnoren.ds.base.controller

/**
 * Rows of the debug system's controller lists: a message list, a module, a single choice and a
 * switch.
 */
class ControllerMessagesData(val title: String, val desc: String?, val messages: Map<String, String>) {
    var isExpanded = false
}

class ControllerModuleData(val className: String) {
    var moduleData: Any? = null
}

class ControllerRadioButtonData(val title: String, val desc: String?, val options: Map<String, String>) {
    var isExpanded = false
    var selectedPosition = -1

    fun select(position: Int, key: String, value: String) {
        selectedPosition = position
    }

    fun reset() {
        selectedPosition = -1
    }
}

class ControllerSwitchData(val title: String, val desc: String?, var value: Boolean)
