/*
 * Builds a window view that shows a ButtonWidget3's data in a list below an action list. The
 * constructor inflates the views and then registers a data provider on the widget; each time the
 * provider is invoked it posts the widget's current data to the list, and release removes the
 * provider again.
 */
package com.ralbetec.jalnoren.ds.ui.window;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralbetec.jalnoren.ds.base.BaseWindowLayout;
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget3;
import com.ralbetec.jalnoren.ds.core.databinding.DsLayoutWindowDownloadBinding;
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter;

import java.util.ArrayList;

public class DownloadWindowLayout extends BaseWindowLayout {
    private DsLayoutWindowDownloadBinding binding;
    private ButtonWidget3 window;
    private CommonAdapter adapter;

    public DownloadWindowLayout(Context context, ButtonWidget3 window) {
        super(context, window.getName());

        // Stored before setupViews and bindData run, since bindData reads it.
        this.window = window;
        setupViews();
        bindData();
    }

    private void setupViews() {
        binding = DsLayoutWindowDownloadBinding.inflate(LayoutInflater.from(getContext()), this, true);
        initBaseView();
        binding.actionList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.actionList.setAdapter(actionAdapter);

        // The download list starts empty until the provider first delivers data.
        adapter = new CommonAdapter(new ArrayList<>());
        binding.downloadList.setAdapter(adapter);
        binding.downloadList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void bindData() {
        window.setDataProvider(() -> {
            // Posting moves the adapter update onto the UI thread, whatever thread invokes the
            // provider.
            binding.downloadList.post(() -> {
                adapter.setData(window.getData());
            });
            return null;
        });
        window.refresh();
    }

    @Override
    public void release() {
        window.setDataProvider(null);
    }
}
