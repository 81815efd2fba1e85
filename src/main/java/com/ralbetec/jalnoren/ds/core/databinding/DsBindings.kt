/*
 * Wraps each of the debug system's layouts in a ViewBinding built by hand. Each subclass takes the
 * inflated root, looks up every child it exposes by id once in its constructor and keeps it in a
 * field; its companion inflate() passes the matching layout resource to inflateLayout. Bindings
 * whose inflate takes only an inflater create a view with no parent, so the caller must add
 * getRoot() where it belongs. Those that take a parent and attach let the view get layout params
 * from the parent and, when attach is set, be added to it. @JvmField and @JvmStatic expose the
 * views as plain fields and inflate as a static method to Java.
 */
package com.ralbetec.jalnoren.ds.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.ui.widget.FoldView
import com.ralbetec.jalnoren.ds.ui.widget.JsonView
import com.ralbetec.jalnoren.ds.ui.widget.OuickActionLayout

/**
 * Hand-written view bindings of the debug system's layouts (binding generation is off): each
 * holds the views its callers use.
 */
abstract class DsBinding(private val rootView: View) : ViewBinding {
    /**
     * Returns the view passed to the constructor, the same view every subclass searched, so each
     * field is this view or one of its descendants.
     */
    override fun getRoot(): View = rootView
}

/** The inflated layout; when attach is set it is added to parent. */
internal fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attach: Boolean): View {
    // Even with attachToRoot false, a non-null parent makes the inflater build the root's layout
    // params from the parent's type, and the call returns the inflated root rather than the
    // parent. With a null parent, the root's own layout attributes are dropped.
    val view = inflater.inflate(layout, parent, false)
    // The add happens here instead of in the inflater, so the returned view is always the inflated
    // root. With attach set but a null parent, nothing is added and the view stays detached.
    if (attach) parent?.addView(view)
    return view
}

/**
 * Because the fields have non-null types, an id that finds no view, or finds a view of another
 * class, throws while the binding is being built rather than when the field is first used.
 */
class DsActivityHomeBinding(root: View) : DsBinding(root) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    /**
     * inflate always passes a null parent and attach false, so the returned root has no parent and
     * no layout params taken from one.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsActivityHomeBinding(inflateLayout(inflater, R.layout.ds_activity_home, null, false))
    }
}

/**
 * Binding for the list page: the main list and the action list are separate RecyclerViews, and
 * each needs its own adapter and layout manager to show anything.
 */
class DsFragmentBaseListBinding(root: View) : DsBinding(root) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val actionRecyclerView: RecyclerView = root.findViewById(R.id.actionRecyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsFragmentBaseListBinding(inflateLayout(inflater, R.layout.ds_fragment_base_list, null, false))
    }
}

/**
 * Has the same two fields as the list page binding but reads them from the ad page's own layout,
 * so the two layouts can differ while callers use the same field names.
 */
class DsFragmentAdBinding(root: View) : DsBinding(root) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val actionRecyclerView: RecyclerView = root.findViewById(R.id.actionRecyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsFragmentAdBinding(inflateLayout(inflater, R.layout.ds_fragment_ad, null, false))
    }
}

/**
 * Binding for the log page. labelRecyclerView, logRecyclerView and actionRecyclerView are three
 * separate lists, each resolved from ds_fragment_log alongside the filter button, the keyword
 * input and the label panel.
 */
class DsFragmentLogBinding(root: View) : DsBinding(root) {
    @JvmField val filterButton: ImageView = root.findViewById(R.id.filterButton)
    @JvmField val keywordInput: EditText = root.findViewById(R.id.keywordInput)
    @JvmField val labelRecyclerView: RecyclerView = root.findViewById(R.id.labelRecyclerView)
    @JvmField val labelPanel: View = root.findViewById(R.id.labelPanel)
    @JvmField val logRecyclerView: RecyclerView = root.findViewById(R.id.logRecyclerView)
    @JvmField val actionRecyclerView: RecyclerView = root.findViewById(R.id.actionRecyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsFragmentLogBinding(inflateLayout(inflater, R.layout.ds_fragment_log, null, false))
    }
}

/**
 * Single-list binding whose field keeps the id name rvRoute, unlike the recyclerView fields of the
 * page bindings above.
 */
class DsFragmentRouteBinding(root: View) : DsBinding(root) {
    @JvmField val rvRoute: RecyclerView = root.findViewById(R.id.rvRoute)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsFragmentRouteBinding(inflateLayout(inflater, R.layout.ds_fragment_route, null, false))
    }
}

/**
 * llFields is typed as a LinearLayout, so callers can add child views to it without a cast. Both
 * inputs are EditTexts.
 */
class DsFragmentRouteDebugBinding(root: View) : DsBinding(root) {
    @JvmField val etUrl: EditText = root.findViewById(R.id.etUrl)
    @JvmField val etParam: EditText = root.findViewById(R.id.etParam)
    @JvmField val llFields: LinearLayout = root.findViewById(R.id.llFields)
    @JvmField val tvResult: TextView = root.findViewById(R.id.tvResult)
    @JvmField val rvMenu: RecyclerView = root.findViewById(R.id.rvMenu)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsFragmentRouteDebugBinding(inflateLayout(inflater, R.layout.ds_fragment_route_debug, null, false))
    }
}

/**
 * The body of this dialog is a JsonView. It shares the btnClose, layoutPanel and rvActions ids
 * with the windows dialog binding, but each binding looks them up in its own layout.
 */
class DsDialogJsonFormatBinding(root: View) : DsBinding(root) {
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
    @JvmField val jsonView: JsonView = root.findViewById(R.id.jsonView)
    @JvmField val layoutPanel: View = root.findViewById(R.id.layoutPanel)
    @JvmField val rvActions: RecyclerView = root.findViewById(R.id.rvActions)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsDialogJsonFormatBinding(inflateLayout(inflater, R.layout.ds_dialog_json_format, null, false))
    }
}

/**
 * Windows dialog binding: rvContent and rvActions are two separate RecyclerViews, both resolved
 * from ds_dialog_windows.
 */
class DsDialogWindowsBinding(root: View) : DsBinding(root) {
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
    @JvmField val rvContent: RecyclerView = root.findViewById(R.id.rvContent)
    @JvmField val layoutPanel: View = root.findViewById(R.id.layoutPanel)
    @JvmField val rvActions: RecyclerView = root.findViewById(R.id.rvActions)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsDialogWindowsBinding(inflateLayout(inflater, R.layout.ds_dialog_windows, null, false))
    }
}

/**
 * The largest binding here, with eleven views. foldView and quickActionLayout are typed as this
 * module's own FoldView and OuickActionLayout, so the layout must declare those classes or
 * construction fails.
 */
class DsLayoutEntranceBinding(root: View) : DsBinding(root) {
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    @JvmField val debugText: TextView = root.findViewById(R.id.debugText)
    @JvmField val subtitleText: TextView = root.findViewById(R.id.subtitleText)
    @JvmField val versionText: TextView = root.findViewById(R.id.versionText)
    @JvmField val fadeView: View = root.findViewById(R.id.fadeView)
    @JvmField val rootLayout: View = root.findViewById(R.id.rootLayout)
    @JvmField val entranceButton: View = root.findViewById(R.id.entranceButton)
    @JvmField val bottomText: TextView = root.findViewById(R.id.bottomText)
    @JvmField val foldView: FoldView = root.findViewById(R.id.foldView)
    @JvmField val quickActionLayout: OuickActionLayout = root.findViewById(R.id.quickActionLayout)
    @JvmField val relContainer: RelativeLayout = root.findViewById(R.id.relContainer)

    companion object {
        // With attach true, inflateLayout adds the view to parent. With attach false, the caller
        // must add getRoot() itself. In both cases the root gets layout params from the parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DsLayoutEntranceBinding(inflateLayout(inflater, R.layout.ds_layout_entrance, parent, attach))
    }
}

/**
 * Quick-action panel: three buttons typed as plain View and one RecyclerView. Only View members,
 * such as click listeners, are available on the buttons without a cast.
 */
class DsLayoutQuickActionBinding(root: View) : DsBinding(root) {
    @JvmField val openButton: View = root.findViewById(R.id.openButton)
    @JvmField val alphaButton: View = root.findViewById(R.id.alphaButton)
    @JvmField val closeButton: View = root.findViewById(R.id.closeButton)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DsLayoutQuickActionBinding(inflateLayout(inflater, R.layout.ds_layout_quick_action, parent, attach))
    }
}

/**
 * The download window's list and action list are both RecyclerViews, inflated against a parent
 * like the other parent-taking bindings.
 */
class DsLayoutWindowDownloadBinding(root: View) : DsBinding(root) {
    @JvmField val downloadList: RecyclerView = root.findViewById(R.id.downloadList)
    @JvmField val actionList: RecyclerView = root.findViewById(R.id.actionList)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DsLayoutWindowDownloadBinding(inflateLayout(inflater, R.layout.ds_layout_window_download, parent, attach))
    }
}

/**
 * A single icon-and-label entry. Its inflate takes a parent, so the entry gets its layout params
 * from the container it goes into.
 */
class DsLayoutIconMenuBinding(root: View) : DsBinding(root) {
    @JvmField val icon: ImageView = root.findViewById(R.id.icon)
    @JvmField val label: TextView = root.findViewById(R.id.label)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DsLayoutIconMenuBinding(inflateLayout(inflater, R.layout.ds_layout_icon_menu, parent, attach))
    }
}

/**
 * Row of an ad group: title and description texts, a LinearLayout named llButtons, a nested
 * RecyclerView and contentLayout, which is a plain View.
 */
class DsAdapterAdListBinding(root: View) : DsBinding(root) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val tvDesc: TextView = root.findViewById(R.id.tvDesc)
    @JvmField val llButtons: LinearLayout = root.findViewById(R.id.llButtons)
    @JvmField val rvList: RecyclerView = root.findViewById(R.id.rvList)
    @JvmField val contentLayout: View = root.findViewById(R.id.contentLayout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterAdListBinding(inflateLayout(inflater, R.layout.ds_adapter_ad_list, null, false))
    }
}

/**
 * Ad unit row with a single title text.
 */
class DsAdapterAdItemBinding(root: View) : DsBinding(root) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterAdItemBinding(inflateLayout(inflater, R.layout.ds_adapter_ad_item, null, false))
    }
}

/**
 * Row of a message list. It uses the same title, desc, rvList and contentLayout ids as the ad
 * group row, but from its own layout.
 */
class DsAdapterControllerMessagesBinding(root: View) : DsBinding(root) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val tvDesc: TextView = root.findViewById(R.id.tvDesc)
    @JvmField val rvList: RecyclerView = root.findViewById(R.id.rvList)
    @JvmField val contentLayout: View = root.findViewById(R.id.contentLayout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterControllerMessagesBinding(inflateLayout(inflater, R.layout.ds_adapter_controller_messages, null, false))
    }
}

/**
 * The radio row adds btnReset to the views of the message row.
 */
class DsAdapterControllerRadioButtonBinding(root: View) : DsBinding(root) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val tvDesc: TextView = root.findViewById(R.id.tvDesc)
    @JvmField val btnReset: View = root.findViewById(R.id.btnReset)
    @JvmField val rvList: RecyclerView = root.findViewById(R.id.rvList)
    @JvmField val contentLayout: View = root.findViewById(R.id.contentLayout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterControllerRadioButtonBinding(inflateLayout(inflater, R.layout.ds_adapter_controller_radio_button, null, false))
    }
}

/**
 * switchValue is the framework android.widget.Switch, so the layout must use that class for the
 * cast to succeed.
 */
class DsAdapterControllerSwitchBinding(root: View) : DsBinding(root) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val tvDesc: TextView = root.findViewById(R.id.tvDesc)
    @JvmField val switchValue: Switch = root.findViewById(R.id.switchValue)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterControllerSwitchBinding(inflateLayout(inflater, R.layout.ds_adapter_controller_switch, null, false))
    }
}

/**
 * Module row holding one text.
 */
class DsAdapterControllerModuleBinding(root: View) : DsBinding(root) {
    @JvmField val tvContent: TextView = root.findViewById(R.id.tvContent)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterControllerModuleBinding(inflateLayout(inflater, R.layout.ds_adapter_controller_module, null, false))
    }
}

/**
 * Dialog row holding only the name text.
 */
class DsAdapterDialogBinding(root: View) : DsBinding(root) {
    @JvmField val nameText: TextView = root.findViewById(R.id.nameText)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterDialogBinding(inflateLayout(inflater, R.layout.ds_adapter_dialog, null, false))
    }
}

/**
 * card is an androidx CardView, so the layout must declare that class for the lookup to succeed.
 */
class DsAdapterLabelBinding(root: View) : DsBinding(root) {
    @JvmField val labelText: TextView = root.findViewById(R.id.labelText)
    @JvmField val card: CardView = root.findViewById(R.id.card)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterLabelBinding(inflateLayout(inflater, R.layout.ds_adapter_label, null, false))
    }
}

/**
 * The log row and the net log row expose the same two ids, msgText and rvTag, each read from its
 * own layout.
 */
class DsAdapterLogBinding(root: View) : DsBinding(root) {
    @JvmField val msgText: TextView = root.findViewById(R.id.msgText)
    @JvmField val rvTag: RecyclerView = root.findViewById(R.id.rvTag)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterLogBinding(inflateLayout(inflater, R.layout.ds_adapter_log, null, false))
    }
}

class DsAdapterNetLogBinding(root: View) : DsBinding(root) {
    @JvmField val msgText: TextView = root.findViewById(R.id.msgText)
    @JvmField val rvTag: RecyclerView = root.findViewById(R.id.rvTag)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterNetLogBinding(inflateLayout(inflater, R.layout.ds_adapter_net_log, null, false))
    }
}

/**
 * Row of a page group: a title, a describe text, a CheckBox, a nested RecyclerView named recycler
 * and a content View.
 */
class DsAdapterPageWidgetGroupBinding(root: View) : DsBinding(root) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val describeText: TextView = root.findViewById(R.id.describeText)
    @JvmField val checkBox: CheckBox = root.findViewById(R.id.checkBox)
    @JvmField val recycler: RecyclerView = root.findViewById(R.id.recycler)
    @JvmField val content: View = root.findViewById(R.id.content)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterPageWidgetGroupBinding(inflateLayout(inflater, R.layout.ds_adapter_page_widget_group, null, false))
    }
}

/**
 * Route row whose inflate takes parent and attach, like the entrance and window bindings.
 */
class DsAdapterRouteBinding(root: View) : DsBinding(root) {
    @JvmField val tvRoute: TextView = root.findViewById(R.id.tvRoute)
    @JvmField val rvTags: RecyclerView = root.findViewById(R.id.rvTags)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DsAdapterRouteBinding(inflateLayout(inflater, R.layout.ds_adapter_route, parent, attach))
    }
}

/**
 * Binding with no fields, so only getRoot() is available.
 */
class DsAdapterUnknownBinding(root: View) : DsBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterUnknownBinding(inflateLayout(inflater, R.layout.ds_adapter_unknown, null, false))
    }
}

/**
 * Row of a JSON widget: a name, a divider View and a JsonView.
 */
class DsAdapterWidgetJsonBinding(root: View) : DsBinding(root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val divider: View = root.findViewById(R.id.divider)
    @JvmField val jsonView: JsonView = root.findViewById(R.id.jsonView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterWidgetJsonBinding(inflateLayout(inflater, R.layout.ds_adapter_widget_json, null, false))
    }
}

/**
 * Row of a pair widget: the same name and divider as the JSON row, with a TextView tvDescribe in
 * place of the JsonView.
 */
class DsAdapterWidgetPairBinding(root: View) : DsBinding(root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val divider: View = root.findViewById(R.id.divider)
    @JvmField val tvDescribe: TextView = root.findViewById(R.id.tvDescribe)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsAdapterWidgetPairBinding(inflateLayout(inflater, R.layout.ds_adapter_widget_pair, null, false))
    }
}

/**
 * Button row with a name text and a describe text.
 */
class DsItemWidgetButtonBinding(root: View) : DsBinding(root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvDescribe: TextView = root.findViewById(R.id.tvDescribe)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsItemWidgetButtonBinding(inflateLayout(inflater, R.layout.ds_item_widget_button, null, false))
    }
}

/**
 * Download row with a progress text and a ProgressBar, held as separate views.
 */
class DsItemWidgetDownloadBinding(root: View) : DsBinding(root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvProgress: TextView = root.findViewById(R.id.tvProgress)
    @JvmField val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsItemWidgetDownloadBinding(inflateLayout(inflater, R.layout.ds_item_widget_download, null, false))
    }
}

/**
 * Menu row with only a name text.
 */
class DsItemWidgetMenuBinding(root: View) : DsBinding(root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsItemWidgetMenuBinding(inflateLayout(inflater, R.layout.ds_item_widget_menu, null, false))
    }
}

/**
 * switchView is the framework Switch, like switchValue in the controller switch row.
 */
class DsItemWidgetSwitchBinding(root: View) : DsBinding(root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val switchView: Switch = root.findViewById(R.id.switchView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DsItemWidgetSwitchBinding(inflateLayout(inflater, R.layout.ds_item_widget_switch, null, false))
    }
}
