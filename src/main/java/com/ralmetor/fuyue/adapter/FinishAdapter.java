package com.ralmetor.fuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.activity.finish.FinishActivity;

import java.util.ArrayList;
import java.util.List;

/** The result screen's list: the other features to run next, without the one of its type. */
public class FinishAdapter extends RecyclerView.Adapter<FinishAdapter.Holder> {
    private final List<String> items = new ArrayList<>();

    public FinishAdapter(Context context, String type) {
        add(context, type, FinishActivity.EVENT_TYPE_CPU, R.string.cpu_title);
        add(context, type, FinishActivity.EVENT_TYPE_VIRUS, R.string.virus_title);
        add(context, type, FinishActivity.EVENT_TYPE_BATTERY, R.string.tool_battery);
        add(context, type, FinishActivity.EVENT_TYPE_NOTIFICATION, R.string.tool_notify_manager);
        add(context, type, FinishActivity.EVENT_DEEP_CLEAN, R.string.tool_deep_clean);
    }

    private void add(Context context, String type, String itemType, int title) {
        if (!itemType.equals(type)) {
            items.add(context.getString(title));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finish, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.finish_item_title);
        }
    }
}
