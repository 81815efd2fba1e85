/*
 * Binds VideoOlItemBean items into adapter_video rows. Each row shows a cover icon and a name, a
 * TV icon and text colour that mark the selected row, a hot or new tag, and a download marker when
 * VideoOlManager calls the item downloadable. Selection is one stored position, where -1 means
 * none, and each bound row compares its layout position with it. OnItemSelectListener is declared
 * here for callers; this adapter never calls it.
 */
package com.jalnoren.plugin.videool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.base.BaseAdapter;
import com.jalnoren.base.BaseViewHolder;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.bean.VideoOlItemBean;
import com.jalnoren.plugin.videool.manager.VideoOlManager;
import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoader;
import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoaderConfig;

import java.util.List;

public class VideoOlAdapter extends BaseAdapter<VideoOlItemBean> {

    /**
     * -1 matches no layout position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public VideoOlAdapter() {
        // Starts with no data; rows come from setData or setDataAndSelect.
        super(R.layout.adapter_video, null);
    }

    public interface OnItemSelectListener {
        void onItemSelected(VideoOlItemBean item);
    }

    public void setSelectedPosition(int pos) {
        // Setting the same position does nothing. A new one rebinds every row, so the old and new
        // rows both repaint: moving from 2 to 5 clears row 2 and highlights row 5.
        boolean posChanged = selectedPosition != pos;
        if (posChanged) {
            selectedPosition = pos;
            notifyDataSetChanged();
        }
    }

    public void setDataAndSelect(List<VideoOlItemBean> videoItems, int index) {
        // The index is stored before setData, with no change check or notify, so rows bound from
        // the new list compare against the new selection.
        selectedPosition = index;
        setData(videoItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOlItemBean item) {
        ImageView ivTv = helper.getView(R.id.iv_tv);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        ImageView ivDown = helper.getView(R.id.iv_down);
        String coverUrl = item.getCoverUrl();
        // The same circular image serves as placeholder and error image, so a slow or failing
        // cover shows the default.
        BBImageLoaderConfig config = new BBImageLoaderConfig.Builder()
                .setAsBitmap(true)
                .setPlaceHolderResId(R.mipmap.ic_default_circle)
                .setErrorResId(R.mipmap.ic_default_circle)
                .build();
        BBImageLoader.loadImage(ivIcon, coverUrl, config);
        tvName.setText(item.getName());
        // The highlight follows the row's layout position, not the item object.
        if (selectedPosition == helper.getLayoutPosition()) {
            ivTv.setImageResource(R.mipmap.icon_video_list_tv_selected);
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv_selecte));
        } else {
            ivTv.setImageResource(R.mipmap.icon_video_list_tv);
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv));
        }
        // Hot wins over new, so an item that is both shows the hot tag. When neither is set, GONE
        // hides the tag and frees its space.
        if (item.isHot()) {
            ivTag.setImageResource(R.mipmap.icon_video_tag_hot);
            ivTag.setVisibility(View.VISIBLE);
        } else if (item.isNew()) {
            ivTag.setImageResource(R.mipmap.icon_video_tag_new);
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }
        ivDown.setVisibility(VideoOlManager.getInstance().isDownloadable(item) ? View.VISIBLE : View.GONE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
