/*
 * Shows the result screen after a task. The task key passed as FINISH_TYPE picks the header titles
 * and the list content. The list is a single-column LRecyclerView with an inflated header holding
 * the two titles, plus a footer. On creation two interstitial ads are shown one after the other,
 * and leaving the screen posts a FINISH_ADS event. Some titles use random figures or values read
 * from stored preferences.
 */
package com.ralmetor.fuyue.activity.finish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.adapter.FinishAdapter;
import com.ralmetor.fuyue.base.BaseActivity;
import com.ralmetor.fuyue.utils.SharePreferenceUtil;
import com.ralmetor.fuyue.utils.bus.EventBusMessage;
import com.ralmetor.fuyue.utils.bus.EventType;
import com.ralmetor.fuyue.utils.common.Constant;
import com.ralmetor.fuyue.utils.sp.helper.AppCacheHelper;
import com.ralmetor.fuyue.widgets.recycleview.LRecyclerView;
import com.ralmetor.fuyue.widgets.recycleview.decoration.LinearItemDecoration;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.library.utils.FAdsPreference;
import com.niubi.guide.manager.UserGuideManager;

import java.text.DecimalFormat;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class FinishActivity extends BaseActivity {
    /**
     * Each key is a value for FINISH_TYPE and a case in setTitle, so the values must stay
     * distinct.
     */
    public static final String EVENT_DEEP_CLEAN = "f618c97a02c4dc";//深度加速
    public static final String EVENT_TYPE_DAILY_SPEED = "f618c97bc8b762";//日常加速
    public static final String EVENT_TYPE_NETWORK_SPEED = "f6155b117bccd4";//网络加速
    public static final String EVENT_TYPE_SECURITY_CHECK = "f618c97a62f6f9";//安全检测
    public static final String EVENT_TYPE_BATTERY = "f618c97d24ee64";
    public static final String EVENT_TYPE_VIRUS = "f618c97b7cde7c";//手机杀毒
    public static final String EVENT_TYPE_CPU = "f618c97ca68ef5";//手机降温
    public static final String EVENT_TYPE_TIK_TOK = "f618c97c176d0a";//TIK TOK
    public static final String EVENT_TYPE_NOTIFICATION = "f6155b468abfe9";//NOTIFICATION
    public static final String EVENT_TYPE_KS = "f600bded09b610";//KS
    public static final String EVENT_TYPE_WATER_MELON = "f60125ae4920af";//WATER MELON
    /**
     * Intent extra key under which start and startWithFinish store the task key.
     */
    public static final String FINISH_TYPE = "FINISH_TYPE";

    /**
     * Both titles live in the inflated header, not in the activity layout, so they are found with
     * findViewById instead of being bound.
     */
    TextView bigTitle;
    TextView smallTitle;
    /**
     * Last percentage drawn for the network case; it is set only there.
     */
    private int randomPercentageIncrease;

    @BindView(R.id.finish_lrv_linears)
    LRecyclerView mRecyclerView;

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.permission_bg));
        setToolbarTitle("");

        // May be null when the extra is absent; setTitle then leaves the header texts as inflated.
        String finishType = getIntent().getStringExtra(FinishActivity.FINISH_TYPE);
        // Inflated without a parent; the recycler view attaches it as a header further down.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_finish_header, null);
        bigTitle = header.findViewById(R.id.big_title);
        smallTitle = header.findViewById(R.id.small_title);

        View footer = LayoutInflater.from(this).inflate(R.layout.activity_finish_footer, null);
        RelativeLayout adsLayout = footer.findViewById(R.id.adsLayout);
        // Must come after bigTitle and smallTitle are looked up, as setTitle writes into them.
        setTitle(finishType);
        // One span in the vertical direction gives a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(this, 1));
        mRecyclerView.setAdapter(new FinishAdapter(this, finishType));
        mRecyclerView.addHeaderView(header);
        mRecyclerView.addFooterView(footer);

        UserGuideManager.observeInAppModule(this);

        showInterstitialDefault(finishType);
    }

    private void showInterstitialDefault(String finishType) {
        // Whether the first ad is closed or fails to show, the second ad is tried next.
        FAdsInterstitial.show(this, "b1dg222n0kej72", new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
                showInterstitialImage();
            }

            @Override
            public void onInterstitialAdShowFailed(String errorMessage) {
                showInterstitialImage();
            }
        }, null);
    }

    private void showInterstitialImage() {
        // The second ad's outcome is ignored; nothing follows it.
        FAdsInterstitial.show(this, "b1dg222svc2lu9", new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {

            }

            @Override
            public void onInterstitialAdShowFailed(String errorMessage) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish;
    }

    @Override
    public void onToolbarClick() {
        // Routes toolbar clicks through onBackPressed, so both exits post FINISH_ADS.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed, so the event goes out on every back exit from this
        // screen.
        EventBus.getDefault().post(new EventBusMessage(EventType.FINISH_ADS, new Pair(1, 1)));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the interstitial helper after the base class has torn down.
        FAdsInterstitial.onDestroy();
    }

    public static void start(Context context, String finishType) {
        Intent intent = new Intent(context, FinishActivity.class);
        intent.putExtra(FinishActivity.FINISH_TYPE, finishType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike start, this also finishes the calling activity, so that activity leaves the back
     * stack.
     */
    public static void startWithFinish(Activity activity, String finishType) {
        Intent intent = new Intent(activity, FinishActivity.class);
        intent.putExtra(FinishActivity.FINISH_TYPE, finishType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private void setTitle(String finishType) {
        // Null or empty keys, and keys not listed below, leave the header texts unchanged.
        if (TextUtils.isEmpty(finishType)) {
            return;
        }
        switch (finishType) {
            case EVENT_TYPE_CPU:
                bigTitle.setText(getString(R.string.finish_cpu_big_title));
                smallTitle.setText(getString(R.string.finish_cpu_small_title));
                break;
            case EVENT_TYPE_VIRUS:
                bigTitle.setText(getString(R.string.finish_virus_big_title));
                smallTitle.setText(getString(R.string.finish_virus_small_title));
                break;
            case EVENT_TYPE_BATTERY:
                // Adds a random 10 to 29 minutes to a fixed text.
                int random = new Random().nextInt(20) + 10;
                bigTitle.setText("延长续航时间" + random + "分钟");
                smallTitle.setText(getString(R.string.finish_cpu_small_title));
                break;
            case EVENT_TYPE_DAILY_SPEED:
                // Shows the stored amount of freed memory, in short units, only when a reduction
                // was recorded; otherwise it shows a text without a size.
                if (AppCacheHelper.isReducedMemory(this)) {
                    long lastRamSize = AppCacheHelper.getLastReducedMemory(this);
                    String reducedSize = Formatter.formatShortFileSize(this, lastRamSize);
                    bigTitle.setText(getString(R.string.finish_speed_big_title, reducedSize));
                } else {
                    bigTitle.setText(getString(R.string.finish_speed_big_title_text));
                }
                smallTitle.setText(getString(R.string.finish_speed_small_title));
                break;
            case EVENT_TYPE_SECURITY_CHECK:
                bigTitle.setText("检测完成");
                smallTitle.setText("建议优化以下功能");
                break;
            case EVENT_DEEP_CLEAN:
                bigTitle.setText("深度加速完成");
                smallTitle.setText("您的手机已达到最佳状态");
                break;
            case EVENT_TYPE_NETWORK_SPEED:
                // The value is 15 to 30 (see generatePercentageIncrease), and the percent sign is
                // appended after formatting.
                randomPercentageIncrease = generatePercentageIncrease(15, 30);
                bigTitle.setText(getString(R.string.speed_up_result_title, randomPercentageIncrease) + "%");
                smallTitle.setText(getString(R.string.finish_virus_small_title));
                break;
            case EVENT_TYPE_TIK_TOK:
            case EVENT_TYPE_KS:
                bigTitle.setText("加速完成");
                smallTitle.setText("您的手机已达到最佳状态");
                break;
            case EVENT_TYPE_NOTIFICATION:
                // The count is stored as a String and defaults to '0' when nothing was saved.
                String autoCleanNum = (String) SharePreferenceUtil.get(this, Constant.SP_NOTIFICATION_CLEAN_NUM, "0");
                String notificationSmallTitle = String.format(getString(R.string.notification_finish_sub_title), autoCleanNum);
                bigTitle.setText(getString(R.string.notification_finish_title));
                smallTitle.setText(notificationSmallTitle);
                break;
            case EVENT_TYPE_WATER_MELON:
                // Only the big title changes here; the small title keeps its inflated text.
                boolean isInMinute30 = FAdsPreference.getBoolean(Constant.SP_WATER_MELON_30_MINUTE_FLAG);
                if (isInMinute30) {
                    bigTitle.setText("这里很干净！看看其他功能");
                } else {
                    bigTitle.setText("加速完成");
                }
                break;
        }
    }

    /**
     * 随机生成百分比
     */
    private int generatePercentageIncrease(int minIncrease, int maxIncrease) {
        // nextInt gives 0 to max - 1, which is folded by the range size. With 15 and 30 that is
        // 0..29 mod 16 plus 15, so results run from 15 to 30.
        int randomNumber = new Random().nextInt(maxIncrease);
        return (randomNumber % (maxIncrease - minIncrease + 1)) + minIncrease;
    }

    /**
     * 格式化文件大小
     */
    private String formatFileSize(double size) {
        // Divides by 1024 up to four times and shows the largest unit whose value exceeds 1, with
        // two decimals. 2048 gives 2.00 KB/s, while 512 gives 512.00 with no unit.
        double k = size / 1024;
        double m = k / 1024;
        double g = m / 1024;
        double t = g / 1024;

        String format;
        String unit = "";

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (t > 1) {
            // TB
            unit = " TB/s";
            format = decimalFormat.format(t);
        } else if (g > 1) {
            // GB
            unit = " GB/s";
            format = decimalFormat.format(g);
        } else if (m > 1) {
            // MB
            unit = " MB/s";
            format = decimalFormat.format(m);
        } else if (k > 1) {
            // KB
            unit = " KB/s";
            format = decimalFormat.format(k);
        } else {
            format = decimalFormat.format(size);
        }
        return format.concat(unit);
    }
}
