/*
 * Shows stored log rows in a list and filters them by a set of selectable labels held in the
 * shared DsDataSource.labels list. Labels come from the fragment argument, the keyword box or
 * TagManager taps; importLabel selects or appends one, sortLabels reorders the list and queryLogs
 * reruns the search. queryLogs builds SQL with bound LIKE arguments on the IO dispatcher, then
 * hands the rows to logAdapter on the main thread. queryLogs uses staggeredGridLayoutManager and
 * binding, so onCreateView and initView must have run first.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.sqlite.db.SimpleSQLiteQuery
import com.ralbetec.jalnoren.ds.DsDataSource
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentLogBinding
import com.ralbetec.jalnoren.ds.data.CheckableIconMenuItem
import com.ralbetec.jalnoren.ds.data.ScrollAction
import com.ralbetec.jalnoren.ds.database.DatabaseHolder
import com.ralbetec.jalnoren.ds.manager.DsSettings
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.ui.adapter.LabelAdapter
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DsLogFragment : BaseFragment() {

    lateinit var binding: DsFragmentLogBinding
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    var logAdapter = CommonAdapter(arrayListOf())
    var actionAdapter = CommonAdapter(arrayListOf())
    /**
     * Built from the same shared label list that sortLabels and importLabel change in place, so
     * each change is followed by a notify or setData call.
     */
    var labelAdapter = LabelAdapter(DsDataSource.labels)
    /**
     * Lets TagManager taps become label filters; it is registered only while the fragment is
     * resumed.
     */
    var listener: BaseAdapter.ItemDataClickListener<String?> =
        BaseAdapter.ItemDataClickListener { value, _ ->
            importLabel(value)
        }
    /**
     * When false, queryLogs skips the WHERE clause and loads every row whatever labels are
     * selected.
     */
    var filterEnabled = true

    private fun setupActions() {
        val actions = mutableListOf<Any>()
        actions.add(object : CheckableIconMenuItem(
            com.ralbetec.jalnoren.ds.core.R.drawable.ds_ic_baseline_filter_list_24,
            "过滤",
            filterEnabled
        ) {
            override fun onToggle(checked: Boolean) {
                // Changing the filter changes which rows match, so the query is rerun.
                filterEnabled = checked
                queryLogs()
            }
        })
        actions.add(object : CheckableIconMenuItem(
            com.ralbetec.jalnoren.ds.core.R.drawable.ds_ic_baseline_remove_red_eye_24,
            "标红",
            DsSettings.markEnabled
        ) {
            override fun onToggle(checked: Boolean) {
                // Marking is only stored in DsSettings and the rows redrawn; no new query is
                // needed.
                DsSettings.markEnabled = checked
                logAdapter.notifyDataSetChanged()
            }
        })
        actions.add(object :
            ScrollAction(com.ralbetec.jalnoren.ds.core.R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
            override fun onClick() {
                binding.logRecyclerView.scrollToPosition(0)
            }
        })
        actions.add(object :
            ScrollAction(com.ralbetec.jalnoren.ds.core.R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
            override fun onClick() {
                binding.logRecyclerView.scrollToPosition(logAdapter.itemCount - 1)
            }
        })
        actions.add(object :
            ScrollAction(com.ralbetec.jalnoren.ds.core.R.drawable.ds_ic_baseline_delete_sweep_24, "清空日志") {
            override fun onClick() {
                // The delete runs on the IO dispatcher; queryLogs is then called from there and
                // posts its own result to the main thread.
                GlobalScope.launch(Dispatchers.IO) {
                    DatabaseHolder.database.logDao.deleteAll()
                    queryLogs()
                }
            }
        })
        actions.add(object :
            ScrollAction(com.ralbetec.jalnoren.ds.core.R.drawable.ds_ic_baseline_delete_sweep_24, "这次启动") {
            override fun onClick() {
                GlobalScope.launch(Dispatchers.IO) {
                    DatabaseHolder.database.logDao.deleteAll()
                    queryLogs()
                }
            }
        })
        actionAdapter.setData(actions)
    }

    /**
     * Null or empty values are ignored. A label whose name already matches is selected rather than
     * added again, and the loop returns after the first match; otherwise a new selected label is
     * appended and the adapter gets the list again.
     */
    private fun importLabel(value: String?) {
        if (value.isNullOrEmpty()) {
            return
        }
        val labels = DsDataSource.labels
        labels.forEach {
            if (it.name == value) {
                it.isSelected = true
                sortLabels()
                labelAdapter.notifyDataSetChanged()
                queryLogs()
                return
            }
        }
        labels.add(LabelAdapter.LabelData(value, true, false))
        sortLabels()
        labelAdapter.setData(labels)
        queryLogs()
    }

    fun queryLogs() {
        // Copied on the calling thread so the background query never iterates a list that the main
        // thread may be reordering.
        val labelSnapshot = labelAdapter.list.toList()
        GlobalScope.launch(Dispatchers.IO) {
            // Selected labels are joined with "or". For example, a selected type label "E" and
            // another label "net" give WHERE type like ? or type like ? or tag like ? or subTags
            // like ? or msgs like ?, with args "%E%" then "%net%" four times. With no label
            // selected there is no WHERE and every row is returned.
            var queryStr = StringBuilder(" SELECT * FROM log ")
            val args = ArrayList<Any>()
            if (filterEnabled) {
                var isFirst = true
                labelSnapshot.forEach {
                    if (it.isSelected) {
                        if (isFirst) {
                            queryStr.append(" WHERE ")
                            isFirst = false
                        } else {
                            queryStr.append(" or ")
                        }
                        // Label text is passed as a bound argument, not spliced into the SQL
                        val pattern = "%${it.name}%"
                        // Type labels match only the type column; other labels match any of four
                        // text columns.
                        if (it.isTypeLabel) {
                            queryStr.append("type like ?")
                            args.add(pattern)
                        } else {
                            queryStr.append("type like ? ")
                            queryStr.append("or tag like ? ")
                            queryStr.append("or subTags like ? ")
                            queryStr.append("or msgs like ?")
                            args.add(pattern)
                            args.add(pattern)
                            args.add(pattern)
                            args.add(pattern)
                        }
                    }
                }
            }
            val list =
                DatabaseHolder.database.logDao.queryRaw(SimpleSQLiteQuery(queryStr.toString(), args.toTypedArray()))
            // Adapter and layout manager calls must happen on the main thread. The list scrolls to
            // its last row after each load.
            GlobalScope.launch(Dispatchers.Main) {
                logAdapter.setData(list)
                staggeredGridLayoutManager.scrollToPosition(logAdapter.itemCount - 1)
            }
        }
    }

    override fun initData() {
        // A tag passed through navigateToLog wins. It becomes a selected label, and importLabel
        // runs the query itself.
        val string = arguments?.getString(TAG, "")
        if (!string.isNullOrEmpty()) {
            importLabel(string)
            return
        }
        // Only queries when the list is empty, so rows already loaded are kept when the fragment's
        // view is set up again.
        if (logAdapter.itemCount == 0) {
            queryLogs()
        }
    }

    override fun initListener() {
        // Any selection change in the label strip re-sorts the labels and refreshes the results.
        labelAdapter.onSelectionChanged = {
            sortLabels()
            queryLogs()
        }
        binding.filterButton.setOnClickListener {
            // The panel state is read from translationX: 0 means open and -filterButton.x means
            // closed. Closing also applies the typed keyword as a label. During the 300 ms
            // animation neither value matches, so clicks are ignored.
            if (binding.labelPanel.translationX == 0f) {
                ObjectAnimator.ofFloat(
                    binding.labelPanel,
                    "translationX",
                    binding.labelPanel.translationX,
                    -binding.filterButton.x
                ).setDuration(300)
                    .start()
                importLabel(binding.keywordInput.text.toString())
            } else if (binding.labelPanel.translationX == -binding.filterButton.x) {
                ObjectAnimator.ofFloat(
                    binding.labelPanel,
                    "translationX",
                    binding.labelPanel.translationX,
                    0f
                ).setDuration(300)
                    .start()
            }
        }
    }

    // Selected labels first, type labels ahead of the others within each group
    fun sortLabels() {
        val selectedTypeLabels = ArrayList<LabelAdapter.LabelData>()
        val selectedOtherLabels = ArrayList<LabelAdapter.LabelData>()
        val unselectedTypeLabels = ArrayList<LabelAdapter.LabelData>()
        val unselectedOtherLabels = ArrayList<LabelAdapter.LabelData>()
        val labels = DsDataSource.labels
        labels.forEach {
            if (it.isTypeLabel) {
                if (it.isSelected) {
                    selectedTypeLabels.add(it)
                } else {
                    unselectedTypeLabels.add(it)
                }
            } else {
                if (it.isSelected) {
                    selectedOtherLabels.add(it)
                } else {
                    unselectedOtherLabels.add(it)
                }
            }
        }
        // The shared list is cleared and refilled in place rather than replaced, keeping the
        // original order inside each of the four groups.
        labels.clear()
        labels.addAll(selectedTypeLabels)
        labels.addAll(selectedOtherLabels)
        labels.addAll(unselectedTypeLabels)
        labels.addAll(unselectedOtherLabels)
    }

    override fun initView() {
        binding.filterButton.drawable.setTint(Color.WHITE)
        // Posted so filterButton.x is read after layout has placed the button; this starts the
        // panel in its closed position.
        binding.labelPanel.post {
            binding.labelPanel.translationX = -binding.filterButton.x
        }
        staggeredGridLayoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.logRecyclerView.setPadding(
            0,
            resources.getDimension(com.ralbetec.jalnoren.ds.core.R.dimen.ds_card_padding_top).toInt(),
            0,
            resources.getDimension(com.ralbetec.jalnoren.ds.core.R.dimen.ds_card_padding_bottom)
                .toInt()
        )
        binding.logRecyclerView.layoutManager = staggeredGridLayoutManager
        binding.logRecyclerView.adapter = logAdapter
        binding.actionRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.actionRecyclerView.adapter = actionAdapter
        binding.labelRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        binding.labelRecyclerView.adapter = labelAdapter
        setupActions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be set here, before initView and initListener, because both use it.
        binding = DsFragmentLogBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so tag taps reach this fragment only while it is
        // visible and resumed.
        TagManager.listeners.add(listener)
    }

    override fun onPause() {
        super.onPause()
        TagManager.listeners.remove(listener)
    }

    companion object {
        /**
         * Bundle key shared by navigateToLog and initData.
         */
        val TAG = "tag"

        /**
         * Opens the log screen through the actionToLog navigation action; initData then imports
         * tag as a selected label.
         */
        fun navigateToLog(view: View, tag: String) {
            Bundle().run {
                putString(TAG, tag)
                Navigation.findNavController(view).navigate(com.ralbetec.jalnoren.ds.core.R.id.actionToLog, this)
            }
        }
    }
}
