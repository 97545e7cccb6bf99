/*
 * Lays out the tool chest with one row per section: a title, plus the section's tool rows, which
 * are inflated by hand into its LinearLayout on each bind. Beyond the model list, which setData
 * swaps, the adapter holds no state. Tool clicks are not handled here but posted on the default
 * EventBus with the tool's ClickType and the section's position.
 */
package com.ralmetor.fuyue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.model.ToolChestUIModel;
import com.ralmetor.fuyue.model.ToolUIModel;
import com.ralmetor.fuyue.utils.bus.EventBusMessage;
import com.ralmetor.fuyue.utils.bus.EventType;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The tool chest's sections, each a title above its tools. A click on a tool posts event 9001
 * with the tool's ClickType and the section's position.
 */
public class ToolChestAdapter extends RecyclerView.Adapter<ToolChestAdapter.SectionHolder> {
    /**
     * Not final because setData replaces the whole list, and every bind and count reads whichever
     * list is held now.
     */
    private List<ToolChestUIModel> data;

    public ToolChestAdapter(List<ToolChestUIModel> data) {
        this.data = data;
    }

    /** Takes the rebuilt list and redraws the section at position. */
    public void setData(List<ToolChestUIModel> data, int position) {
        this.data = data;
        // Only that row redraws, so the new list must keep its size and differ only at position;
        // other rows stay stale until they are rebound.
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        ToolChestUIModel section = data.get(position);
        holder.title.setText(section.getTitle());
        // A recycled holder still carries the previous section's tool rows, so they are cleared
        // before the new ones are added.
        holder.tools.removeAllViews();
        for (ToolUIModel tool : section.getTools()) {
            View row = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_tool, holder.tools, false);
            row.<ImageView>findViewById(R.id.tool_icon).setImageResource(tool.getIcon());
            row.<TextView>findViewById(R.id.tool_title).setText(tool.getTitle());
            row.<TextView>findViewById(R.id.tool_desc).setText(tool.getDescription());
            row.<TextView>findViewById(R.id.tool_button).setText(tool.getButtonText());
            row.findViewById(R.id.tool_dot).setVisibility(tool.isTodayFirst() ? View.VISIBLE : View.GONE);
            row.setOnClickListener(v -> EventBus.getDefault().post(
                    new EventBusMessage<>(EventType.TOOL_ITEM_CLICK, new Pair<>(tool.getClickType(), holder.getAdapterPosition()))));
            holder.tools.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout tools;

        SectionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.section_title);
            tools = itemView.findViewById(R.id.section_tools);
        }
    }
}
