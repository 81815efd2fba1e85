/*
 * Shows a list of time strings in a RecyclerView and marks the entry equal to a preselected
 * string. onCreateViewHolder inflates one row layout per holder. onBindViewHolder fills the row
 * and styles it by whether its text matches selectedTime. A row click plays a click sound and
 * passes the row's string to the listener registered through setListener. The highlighted entry is
 * set only in the constructor, and clicks do not change it here.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.SelectTimeInterface;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * getItemCount reads this list's size, so a null list throws on the first layout pass.
     */
    private List<String> times;
    /**
     * Each row's string is compared with this value using equals, so duplicates in times (for
     * example two "22:00" entries) are both highlighted.
     */
    private String selectedTime;
    private SelectTimeInterface listener;

    public SelectTimeAdapter(@NonNull Context context, List<String> times, @NonNull String selectedTime) {
        this.context = context;
        this.times = times;
        this.selectedTime = selectedTime;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards the cast below; onCreateViewHolder only creates SelectTimeViewHolder, so any
        // other holder is left unbound.
        if (!(holder instanceof SelectTimeViewHolder)) return;

        final String item = times.get(position);
        SelectTimeViewHolder viewHolder = (SelectTimeViewHolder) holder;
        AutoLayoutUtils.setViewSize(viewHolder.timeText, 0.0F, 60.0F);
        AutoLayoutUtils.setViewMargin(viewHolder.timeText, 40);
        viewHolder.timeText.setText(item);
        // Calling equals on selectedTime means a null item simply counts as not selected, while a
        // null selectedTime would throw.
        if(selectedTime.equals(item)){
            viewHolder.timeText.setTextColor(context.getResources().getColor( R.color.pc_comm_text_focus ));
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }else {
            // Both branches set color and line visibility because a recycled holder keeps the
            // previous row's styling.
            viewHolder.timeText.setTextColor(0xFFCBCBCB);
            viewHolder.topLine.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so that the captured item matches the row now
        // shown in this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BBSoundUtil.get().playClickSound();
                if (listener != null) {
                    listener.selectTime(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pc_setting_item_selecttime, parent, false);
        return new SelectTimeViewHolder(view);
    }

    class SelectTimeViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        View topLine;
        View bottomLine;

        public SelectTimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            topLine = itemView.findViewById(R.id.pop_top_lin);
            bottomLine = itemView.findViewById(R.id.pop_bottom_lin);
        }
    }

    /**
     * The field is read at click time, so a listener set after rows are bound still receives their
     * clicks.
     */
    public void setListener(SelectTimeInterface listener) {
        this.listener = listener;
    }
}
