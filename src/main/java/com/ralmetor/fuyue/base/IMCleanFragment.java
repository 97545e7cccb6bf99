/*
 * Lists the voice files that the subclass's manager finds in a multiple-choice ListView, one row
 * per file, so row index and files index always match. Each button first checks that something is
 * selected and shows a toast if nothing is. Otherwise it calls the subclass's track hook and then
 * its action hook. The action hook may call deleteSelectedFiles or copySelectedFiles, and each of
 * these reloads the list and then toasts the count of files that succeeded.
 */
package com.ralmetor.fuyue.base;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.manager.WXManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A chat app's voice files, found by its manager: the user selects some and deletes them or saves
 * copies of them. The subclass sets the manager and decides what runs before a delete or save.
 */
public abstract class IMCleanFragment extends Fragment {
    protected final String title;
    protected final int tabSelected;
    protected WXManager imManager;
    /**
     * Kept in the same order as the adapter's rows, so checked position i means files.get(i);
     * reload refills both together.
     */
    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private View loading;

    public IMCleanFragment(String title, int tabSelected) {
        this.title = title;
        this.tabSelected = tabSelected;
    }

    protected abstract String getVoicePageTitle();

    protected abstract void onDeleteSelected();

    protected abstract void onSaveTrack();

    protected abstract void onDeleteTrack();

    protected abstract void onSaveToSelected(String targetPath);

    protected abstract void setupManager();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_clean, container, false);
        view.<TextView>findViewById(R.id.im_title).setText(getVoicePageTitle());
        listView = view.findViewById(R.id.im_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        loading = view.findViewById(R.id.im_loading);
        view.findViewById(R.id.im_delete).setOnClickListener(v -> {
            if (hasSelection()) {
                onDeleteTrack();
                onDeleteSelected();
            }
        });
        view.findViewById(R.id.im_save).setOnClickListener(v -> {
            if (hasSelection()) {
                onSaveTrack();
                onSaveToSelected(new File(Environment.getExternalStorageDirectory(), "WeChatVoice").getPath());
            }
        });
        // setupManager must run before reload, which reads imManager right away.
        setupManager();
        reload();
        return view;
    }

    private boolean hasSelection() {
        // Both buttons go through here, so a subclass hook never runs with an empty selection.
        if (getSelectedFiles().isEmpty()) {
            Toast.makeText(requireContext(), R.string.im_select_none, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private List<File> getSelectedFiles() {
        List<File> selected = new ArrayList<>();
        // Walks the indices of files rather than the ListView's checked array, so the result
        // follows list order.
        for (int i = 0; i < files.size(); i++) {
            if (listView.isItemChecked(i)) {
                selected.add(files.get(i));
            }
        }
        return selected;
    }

    private void reload() {
        files.clear();
        files.addAll(imManager.getVoiceFiles());
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        // Checked states belong to positions, not files, so they are cleared before the new list
        // is shown; otherwise old positions would stay checked on different files.
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, names));
        // Hides the indicator that showLoading may have turned on.
        loading.setVisibility(View.GONE);
    }

    protected void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    protected void deleteSelectedFiles() {
        // The selection is read before reload clears it; count is how many delete calls succeeded,
        // which may be fewer than the number selected.
        int count = imManager.delete(getSelectedFiles());
        reload();
        Toast.makeText(requireContext(), getString(R.string.im_deleted, count), Toast.LENGTH_SHORT).show();
    }

    protected void copySelectedFiles(String targetPath) {
        int count = imManager.copy(getSelectedFiles(), targetPath);
        reload();
        Toast.makeText(requireContext(), getString(R.string.im_copied, count, targetPath), Toast.LENGTH_SHORT).show();
    }
}
