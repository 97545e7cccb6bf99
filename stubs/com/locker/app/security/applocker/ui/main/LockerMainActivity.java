/* Stand-in for the app-locker module's main screen (the locker module is not served): a screen with its title. */
package com.locker.app.security.applocker.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmetor.fuyue.R;

public class LockerMainActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, LockerMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.tool_locker_name);
        setContentView(title);
    }
}
