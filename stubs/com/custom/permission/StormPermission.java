/*
 * Stand-in for the permission library (not served by any registry): asks for runtime permissions
 * through a headless fragment and reports granted or denied. With the persuade options on, a
 * denial leads to the lack-permission page or a dialog that asks again.
 */
package com.custom.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.custom.permission.option.PermissionRationaleOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StormPermission {
    public interface Action {
        void onAction(List<String> permissions);
    }

    private final FragmentActivity activity;
    private PermissionRationaleOption rationaleOption = PermissionRationaleOption.NONE;
    private Class<? extends Activity> lackPermissionPage;
    private String[] permissions = new String[0];
    private boolean persuadePage;
    private boolean persuadeDialog;
    private Action granted;
    private Action denied;

    private StormPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static StormPermission with(FragmentActivity activity) {
        return new StormPermission(activity);
    }

    public StormPermission rationaleOption(PermissionRationaleOption option) {
        rationaleOption = option;
        return this;
    }

    public StormPermission withCustomLackPermissionPage(Class<? extends Activity> page) {
        lackPermissionPage = page;
        return this;
    }

    public StormPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public StormPermission withPersuadePage(boolean show) {
        persuadePage = show;
        return this;
    }

    public StormPermission withPersuadeDialog(boolean show) {
        persuadeDialog = show;
        return this;
    }

    public StormPermission onGranted(Action action) {
        granted = action;
        return this;
    }

    public StormPermission onDenied(Action action) {
        denied = action;
        return this;
    }

    public void request() {
        if (missing().isEmpty()) {
            granted.onAction(Arrays.asList(permissions));
        } else if (rationaleOption == PermissionRationaleOption.MAIN_DIALOG) {
            new AlertDialog.Builder(activity)
                    .setMessage("需要存储、电话和位置权限来检测手机安全")
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask())
                    .setNegativeButton(android.R.string.cancel, (d, w) -> denied.onAction(missing()))
                    .setCancelable(false)
                    .show();
        } else {
            ask();
        }
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void ask() {
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "storm_permission").commitNow();
        fragment.requestPermissions(missing().toArray(new String[0]), 1);
    }

    void onResult(List<String> stillMissing) {
        if (stillMissing.isEmpty()) {
            granted.onAction(Arrays.asList(permissions));
            return;
        }
        if (persuadePage && lackPermissionPage != null) {
            activity.startActivity(new Intent(activity, lackPermissionPage));
        } else if (persuadeDialog) {
            new AlertDialog.Builder(activity)
                    .setMessage("缺少必要权限，部分功能无法使用")
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask())
                    .setNegativeButton(android.R.string.cancel, (d, w) -> denied.onAction(stillMissing))
                    .show();
            return;
        }
        denied.onAction(stillMissing);
    }

    public static class RequestFragment extends Fragment {
        StormPermission owner;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            requireFragmentManager().beginTransaction().remove(this).commitNow();
            if (owner != null) {
                owner.onResult(owner.missing());
            }
        }
    }
}
