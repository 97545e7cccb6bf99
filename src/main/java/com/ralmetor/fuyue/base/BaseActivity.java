/*
 * Builds each screen's content view in code: a vertical LinearLayout with the toolbar on top and
 * the subclass layout inflated below it. The toolbar helpers and the persuade dialog are for
 * subclasses to call from attachActivity or later, because mToolbar is only set inside onCreate.
 */
package com.ralmetor.fuyue.base;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ralmetor.fuyue.R;

import butterknife.ButterKnife;

/**
 * Screen with a toolbar above the layout of getLayoutId. Views are bound before attachActivity
 * runs; the toolbar's navigation icon calls onToolbarClick.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar mToolbar;
    /**
     * Built on the first showPersuadeDialog call and reused afterwards, so the same dialog
     * instance is shown each time.
     */
    private AlertDialog persuadeDialog;

    protected abstract int getLayoutId();

    protected abstract void attachActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new Toolbar(this);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.permission_bg));
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        mToolbar.setNavigationOnClickListener(v -> onToolbarClick());
        root.addView(mToolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getLayoutInflater().inflate(getLayoutId(), root, true);
        setContentView(root);
        // ButterKnife.bind(this) searches the activity's window, so it must come after
        // setContentView.
        ButterKnife.bind(this);
        attachActivity();
    }

    protected void showToolbarIcon() {
        // Shows the back arrow from the appcompat resources; without it, the navigation listener
        // set in onCreate has no icon to be clicked.
        mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
    }

    protected void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    protected void onToolbarClick() {
        onBackPressed();
    }

    /** Asks the user to stay while a task runs: stay closes the dialog, leave closes the screen. */
    protected void showPersuadeDialog() {
        if (persuadeDialog == null) {
            persuadeDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.persuade_message)
                    .setPositiveButton(R.string.persuade_stay, null)
                    .setNegativeButton(R.string.persuade_leave, (dialog, which) -> finish())
                    .create();
        }
        persuadeDialog.show();
    }

    protected void dismissPersuadeDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (persuadeDialog != null && persuadeDialog.isShowing()) {
            persuadeDialog.dismiss();
        }
    }
}
