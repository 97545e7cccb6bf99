/*
 * Builds a list of tool sections and shows it in a RecyclerView through ToolChestAdapter. The list
 * holds two groups of ToolUIModel entries and one ad slot. Tool clicks arrive as EventBus messages
 * on the main thread; each is tracked and opens the matching activity. attachFragment registers
 * with EventBus, then runs setupData before setupRecyclerView, because the adapter is built from
 * toolChestUIModels. Deep-clean clicks, notification clicks and the notification-bubble event
 * write a preference value, rebuild the model list and hand one section back to the adapter, so
 * the "today first" flags reflect the new value.
 */
package com.ralmetor.fuyue.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.activity.battery.BatteryOptimizationActivity;
import com.ralmetor.fuyue.activity.clean.CleanActivity;
import com.ralmetor.fuyue.activity.cool.CPUCoolActivity;
import com.ralmetor.fuyue.activity.manager.AppManagerActivity;
import com.ralmetor.fuyue.activity.notification.NotificationActivity;
import com.ralmetor.fuyue.activity.video.KSActivity;
import com.ralmetor.fuyue.activity.video.WaterMelonVideoActivity;
import com.ralmetor.fuyue.activity.zh.WXScanActivity;
import com.ralmetor.fuyue.adapter.ToolChestAdapter;
import com.ralmetor.fuyue.base.BaseFragment;
import com.ralmetor.fuyue.bi.track.page.PageClickType;
import com.ralmetor.fuyue.bi.track.page.PageTrackUtils;
import com.ralmetor.fuyue.model.ToolChestUIModel;
import com.ralmetor.fuyue.model.ToolUIModel;
import com.ralmetor.fuyue.utils.SharePreferenceUtil;
import com.ralmetor.fuyue.utils.UtilsKt;
import com.ralmetor.fuyue.utils.bus.EventBusMessage;
import com.ralmetor.fuyue.utils.bus.EventType;
import com.ralmetor.fuyue.utils.common.Constant;
import com.ralmetor.fuyue.widgets.recycleview.decoration.LinearItemDecoration;
import com.locker.app.security.applocker.ui.main.LockerMainActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolChestFragment extends BaseFragment {

    /**
     * Position of the ad section in toolChestUIModels: setupData adds it third, after the two tool
     * groups, so its index is 2.
     */
    private static final int ADS_INDEX = 2;

    /**
     * Assigned by ToolChestFragment_ViewBinding from R.id.tool_entry_list and cleared on unbind.
     */
    @BindView(R.id.tool_entry_list)
    RecyclerView toolList;

    /**
     * Null until setupRecyclerView runs, which is why setUserVisibleHint checks it before use.
     */
    ToolChestAdapter toolChestAdapter;

    /**
     * Replaced by a new list on every setupData call; the adapter only sees a new list when
     * setData is called with it.
     */
    private List<ToolChestUIModel> toolChestUIModels;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, only the ad row is redrawn. The list always has three
        // sections, so 2 < 3 passes. A non-null adapter means setupData has already filled
        // toolChestUIModels.
        if (isVisibleToUser && toolChestAdapter != null) {
            if (ADS_INDEX < toolChestUIModels.size()) {
                // Any exception from the refresh is printed and swallowed, so a visibility change
                // cannot crash the fragment.
                try {
                    toolChestAdapter.notifyItemChanged(ADS_INDEX);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void attachFragment() {
        // The subscriber methods below receive events only between this registration and the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        setupData();
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolItemClick(EventBusMessage<ToolUIModel.ClickType, Integer> eventBusMessage) {
        // Both subscriber methods take EventBusMessage, so each one receives every message and
        // must filter by its EventType.
        if (eventBusMessage.getType() == EventType.TOOL_ITEM_CLICK) {
            // The payload is a pair whose first element is the click type; the Integer second
            // element is not read here.
            ToolUIModel.ClickType clickType = eventBusMessage.getMessage().first;
            if (clickType != null) {
                switch (clickType) {
                    case WATER_MELON: {
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "工具箱应用锁按钮");
                        WaterMelonVideoActivity.start(requireContext());
                        break;
                    }
                    case KS: {
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "工具箱应用锁按钮");
                        KSActivity.start(requireContext());
                        break;
                    }
                    // Stores 0 under SP_FIRST_DEEP_CLEAN before setupData, so checkDeepClean reads
                    // the new value. The rebuilt list is then passed to the adapter with section
                    // 0, the deep-optimization group.
                    case DEEP_CLEAN:
                        SharePreferenceUtil.put(requireContext(), Constant.SP_FIRST_DEEP_CLEAN, 0L);
                        setupData();
                        toolChestAdapter.setData(toolChestUIModels, 0);
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),"工具箱深度加速按钮");
                        CleanActivity.start(requireContext());
                        break;
                    case WE_CHAT:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "工具箱微信加速按钮");
                        WXScanActivity.start(requireContext());
                        break;
                    case LOCKER:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "工具箱应用锁");
                        startActivity(LockerMainActivity.newIntent(requireContext()));
                        break;
                    // Same sequence as DEEP_CLEAN, but uses SP_FIRST_NOTIFICATION and section 1,
                    // the recommended group that holds the notification tool.
                    case NOTIFY:
                        SharePreferenceUtil.put(requireContext(), Constant.SP_FIRST_NOTIFICATION, 0L);
                        setupData();
                        toolChestAdapter.setData(toolChestUIModels, 1);
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "工具箱通知管理按钮");
                        NotificationActivity.start(requireContext());
                        break;
                    case PHONE_COOL: {
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "工具箱手机降温按钮");
                        CPUCoolActivity.start(requireContext());
                        break;
                    }
                    case SHARED_WIFI: {
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "首页共享WiFi按钮");
                        AppManagerActivity.start(requireActivity());
                        break;
                    }
                    case BATTERY: {
                        BatteryOptimizationActivity.start(requireActivity());
                        break;
                    }
                    // A ClickType without a case here throws, which surfaces an unhandled entry
                    // instead of ignoring the click.
                    default:
                        throw new IllegalArgumentException("Click tye not support:" + clickType);
                }
            }
        }
    }

    /**
     * Rebuilds every model from scratch. The deep-clean and notification entries take their
     * today-first flag from UtilsKt checks against the stored preferences. Each section is given a
     * title and a numeric code (1001, 1004, 1002); the ad section is given no tools. The order of
     * adds fixes the section indexes that ADS_INDEX and the setData calls rely on.
     */
    private void setupData() {
        List<ToolUIModel> deepOptimizationTools = new LinkedList<>();
        ToolUIModel deepClean = new ToolUIModel(getString(R.string.tool_deep_clean), "您的手机有大量垃圾", R.mipmap.ic_tool_deep, ToolUIModel.ClickType.DEEP_CLEAN, "一键清理");
        deepOptimizationTools.add(deepClean.setTodayFirst(UtilsKt.checkDeepClean(requireContext())));
        deepOptimizationTools.add(new ToolUIModel(getString(R.string.tool_locker_name), "锁屏保护失效", R.mipmap.ic_tool_locker_ex, ToolUIModel.ClickType.LOCKER, "立即设置"));
        // Uses the constructor overload that takes two icon resources, both set to the same mipmap
        // here.
        deepOptimizationTools.add(new ToolUIModel(getString(R.string.tool_wechat_name), "聊天更顺畅", R.mipmap.ic_tool_wx, R.mipmap.ic_tool_wx, ToolUIModel.ClickType.WE_CHAT, "聊天更顺畅"));

        List<ToolUIModel> recommendedTools = new LinkedList<>();
        ToolUIModel notifyManager = new ToolUIModel(getString(R.string.tool_notify_manager), "垃圾短信快速删除", R.mipmap.ic_tool_notify, ToolUIModel.ClickType.NOTIFY, "一键清理");
        recommendedTools.add(notifyManager.setTodayFirst(UtilsKt.checkNotification(requireContext())));
        recommendedTools.add(new ToolUIModel(getString(R.string.tool_share_wifi), "卸载应用残余", R.mipmap.ic_tool_app, ToolUIModel.ClickType.SHARED_WIFI, "立即查看"));
        recommendedTools.add(new ToolUIModel(getString(R.string.tool_battery), "关闭耗电应用", R.mipmap.ic_tool_battery, ToolUIModel.ClickType.BATTERY, "一键清理"));

        toolChestUIModels = new ArrayList<>();
        toolChestUIModels.add(new ToolChestUIModel("深度优化", 1001, deepOptimizationTools));
        toolChestUIModels.add(new ToolChestUIModel("推荐工具", 1004, recommendedTools));
        toolChestUIModels.add(new ToolChestUIModel("广告", 1002));
    }

    private void setupRecyclerView() {
        // Without an item animator, the refreshes from notifyItemChanged and setData redraw rows
        // without change animations.
        toolList.setItemAnimator(null);
        toolList.setLayoutManager(new LinearLayoutManager(requireContext()));
        toolList.addItemDecoration(new LinearItemDecoration(requireContext(), LinearLayout.VERTICAL));
        toolChestAdapter = new ToolChestAdapter(toolChestUIModels);
        toolList.setAdapter(toolChestAdapter);
    }

    /**
     * Handles the notification-bubble event by storing the current time, not 0, under
     * SP_FIRST_NOTIFICATION. It then rebuilds the list and refreshes section 1, as the NOTIFY
     * click does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if (message.getType() == EventType.TOOL_NOTIFICATION_BUBBLE) {
            SharePreferenceUtil.put(requireContext(), Constant.SP_FIRST_NOTIFICATION, System.currentTimeMillis());
            setupData();
            toolChestAdapter.setData(toolChestUIModels, 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool_chest;
    }
}
