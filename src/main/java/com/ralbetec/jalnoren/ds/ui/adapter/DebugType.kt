/*
 * Maps each adapter item to an integer view type, and maps that type back to a view holder, so one
 * RecyclerView can show mixed debug content. getViewType checks the item's runtime class and, for
 * log entries, its title, then returns one of the companion constants. createViewHolder takes the
 * same constant and inflates the matching layout. The two methods are linked only through these
 * constants, so a new item kind needs a constant, a branch in each method and a holder class.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.base.base.DialogWidget
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessagesData
import com.ralbetec.jalnoren.ds.base.controller.ControllerModuleData
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButtonData
import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitchData
import com.ralbetec.jalnoren.ds.base.page.GuidePage
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget2
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget3
import com.ralbetec.jalnoren.ds.base.widget.DownloadWidget
import com.ralbetec.jalnoren.ds.base.widget.TextWidget
import com.ralbetec.jalnoren.ds.base.widget.JsonWidget
import com.ralbetec.jalnoren.ds.base.widget.MenuWidget
import com.ralbetec.jalnoren.ds.base.widget.PairWidget
import com.ralbetec.jalnoren.ds.base.widget.SwitchWidget2
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterAdItemBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterAdListBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerMessagesBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerModuleBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerRadioButtonBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerSwitchBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterDialogBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterLogBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterNetLogBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterPageWidgetGroupBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterUnknownBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterWidgetJsonBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterWidgetPairBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetButtonBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetDownloadBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetMenuBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetSwitchBinding
import com.ralbetec.jalnoren.ds.database.data.LogEntry
import com.ralbetec.jalnoren.ds.data.ScrollAction
import com.ralbetec.jalnoren.ds.ui.adapter.ad.AdGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.ad.AdItemViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerModuleViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.dialog.DialogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.AppLogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.IconMenuViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.NetLogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetDownloadViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetMenuViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetPairViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.widget.IconMenuLayout

/**
 * Runtime retention keeps the annotation readable through reflection; its companion object holds
 * the type constants and the two lookup functions.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugType {
    companion object {

        /**
         * The constants are grouped by high byte: 0x1xx for widgets, 0x2xx for logs, 0x3xx for
         * pages and 0x4xx for controllers, then 0x500 for the dialog, 0x600 for ads and 0x700 for
         * the button. Each value must be distinct, because createViewHolder takes the first
         * matching branch and a repeated value would hide the later holder. For example,
         * TYPE_WIDGET_SWITCH is 0x100+1 = 257 and TYPE_CONTROLLER_MODULE is 0x400+3 = 1027.
         */
        const val TYPE_UNKNOWN = 0
        const val TYPE_ICON_MENU = 1
        /**
         * TYPE_WIDGET_ITEM is the base of the widget block, 0x100 = 256; the switch, pair, json,
         * menu and download types follow as 257 to 261.
         */
        const val TYPE_WIDGET_ITEM = 0x100
        const val TYPE_WIDGET_SWITCH = 0x100+1
        const val TYPE_WIDGET_PAIR = 0x100+2
        const val TYPE_WIDGET_JSON = 0x100+3
        const val TYPE_WIDGET_MENU = 0x100+4
        const val TYPE_WIDGET_DOWNLOAD = 0x100+5

        /**
         * Both log types stay inside the 0x2xx block: the app log is 514 and the net log is 515.
         */
        const val TYPE_APP_LOG = 0x200+2
        const val TYPE_NET_LOG = 0x200+3

        const val TYPE_PAGE_GROUP = 0x300
        const val TYPE_PAGE = 0x301
        const val TYPE_UNUSED_770 = 0x302

        const val TYPE_CONTROLLER_RADIO = 0x400
        const val TYPE_CONTROLLER_MESSAGES = 0x400+1
        const val TYPE_CONTROLLER_SWITCH = 0x400+2
        const val TYPE_CONTROLLER_MODULE = 0x400 +3

        const val TYPE_DIALOG = 0x500

        const val TYPE_AD_GROUP = 0x600
        const val TYPE_AD_ITEM = 0x601

        const val TYPE_WIDGET_BUTTON = 0x700

        /**
         * Returns the view type for one item by testing its runtime class in the order written.
         * The first matching branch wins, so if one listed class extends another, the subtype must
         * come first to keep its own type. Null and any class not listed fall to TYPE_UNKNOWN,
         * which createViewHolder serves with the fallback layout.
         */
        fun getViewType(data: Any?): Int {
            return when (data) {

                is MenuWidget -> TYPE_WIDGET_MENU
                is ButtonWidget3 -> TYPE_WIDGET_BUTTON

                is LogEntry -> {
                    // Log entries are split by their title text: the first literal gives the
                    // app-log type and the second gives the net-log type. Any other title also
                    // falls back to the app-log type, so a log entry never reaches the unknown
                    // holder.
                    when (data.title) {
                        "应用日志" -> TYPE_APP_LOG
                        "网络日志" -> TYPE_NET_LOG
                        else -> TYPE_APP_LOG
                    }
                }

                is ScrollAction -> TYPE_ICON_MENU
                is ButtonWidget2, is TextWidget -> TYPE_WIDGET_ITEM
                is SwitchWidget2 -> TYPE_WIDGET_SWITCH
                is PairWidget -> TYPE_WIDGET_PAIR
                is JsonWidget -> TYPE_WIDGET_JSON
                is DownloadWidget -> TYPE_WIDGET_DOWNLOAD

                is GuidePage -> TYPE_PAGE_GROUP

                is ControllerRadioButtonData -> TYPE_CONTROLLER_RADIO
                is ControllerMessagesData -> TYPE_CONTROLLER_MESSAGES
                is ControllerSwitchData -> TYPE_CONTROLLER_SWITCH
                is ControllerModuleData -> TYPE_CONTROLLER_MODULE

                is DialogWidget -> TYPE_DIALOG

                is AdGroup -> TYPE_AD_GROUP
                is AdItem<*> -> TYPE_AD_ITEM

                else -> TYPE_UNKNOWN
            }
        }

        /**
         * Builds the holder for a type that getViewType returned. Each branch inflates its
         * generated binding with a LayoutInflater from the parent's context. The binding's
         * single-argument inflate passes no parent, so the root view is not attached, and its XML
         * layout params are not resolved against parent; parent supplies only the context here.
         */
        fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                // The icon menu is the only type whose view is built in code from IconMenuLayout
                // rather than inflated from a binding.
                TYPE_ICON_MENU -> IconMenuViewHolder(IconMenuLayout(parent.context))

                TYPE_PAGE_GROUP -> PageWidgetGroupViewHolder(
                    DsAdapterPageWidgetGroupBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_DIALOG -> DialogViewHolder(
                    DsAdapterDialogBinding.inflate(LayoutInflater.from(parent.context))
                )

                // Two view types share one holder and layout. TextWidget and ButtonWidget2 (type
                // 256) and ButtonWidget3 (type 0x700 = 1792) all bind through
                // WidgetButtonViewHolder. RecyclerView keeps a separate recycle pool for each view
                // type, though, so their views are not reused across the two types.
                TYPE_WIDGET_ITEM, TYPE_WIDGET_BUTTON -> WidgetButtonViewHolder(
                    DsItemWidgetButtonBinding.inflate(LayoutInflater.from(parent.context))
                )
                TYPE_APP_LOG -> AppLogViewHolder(
                    DsAdapterLogBinding.inflate(LayoutInflater.from(parent.context))
                )
                TYPE_NET_LOG -> NetLogViewHolder(
                    DsAdapterNetLogBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_AD_GROUP -> AdGroupViewHolder(
                    DsAdapterAdListBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_AD_ITEM -> AdItemViewHolder(
                    DsAdapterAdItemBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_WIDGET_SWITCH -> WidgetSwitchViewHolder(
                    DsItemWidgetSwitchBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_WIDGET_PAIR -> WidgetPairViewHolder(
                    DsAdapterWidgetPairBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_WIDGET_JSON -> WidgetJsonViewHolder(
                    DsAdapterWidgetJsonBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_WIDGET_MENU -> WidgetMenuViewHolder(
                    DsItemWidgetMenuBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_WIDGET_DOWNLOAD -> WidgetDownloadViewHolder(
                    DsItemWidgetDownloadBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_CONTROLLER_RADIO -> ControllerRadioButtonViewHolder(
                    DsAdapterControllerRadioButtonBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_CONTROLLER_MESSAGES -> ControllerMessagesViewHolder(
                    DsAdapterControllerMessagesBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_CONTROLLER_SWITCH -> ControllerSwitchViewHolder(
                    DsAdapterControllerSwitchBinding.inflate(LayoutInflater.from(parent.context))
                )

                TYPE_CONTROLLER_MODULE -> ControllerModuleViewHolder(
                    DsAdapterControllerModuleBinding.inflate(LayoutInflater.from(parent.context))
                )
                // Fallback holder for view types without a dedicated layout
                else -> object : BaseViewHolder(
                    DsAdapterUnknownBinding.inflate(LayoutInflater.from(parent.context)).root
                ) {}
            }
        }
    }
}
