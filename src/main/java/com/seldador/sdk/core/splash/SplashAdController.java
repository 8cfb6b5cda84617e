/*
 * Runs a splash screen's cold start on its host activity: onCreate may ask to pin a home-screen
 * widget and arms a timeout, savePrivacyAndStart leads into the notification-permission step, and
 * beginAdFlowAfterPrivacy loads the splash ad. launchAdAndFinish ends every path that reaches the
 * ad by starting the ad intent and closing the host. Delayed steps run as SplashTask objects
 * posted to one main-thread Handler. Boolean fields shared across these methods stop steps from
 * repeating after an ad launch or consent. The constructor registers an activity-result launcher,
 * so the controller must be created while the activity is still being created.
 */
package com.seldador.sdk.core.splash;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.vapro.vae.stringfog.StringFogRuntime;
import com.seldador.sdk.core.IntentDebugger;
import com.seldador.sdk.core.ActivityLauncher;
import com.seldador.sdk.core.JuheAdConfig;
import com.seldador.sdk.core.JuheAdManager;
import com.seldador.sdk.core.attributed.AttributedAdCoordinator;
import com.seldador.sdk.core.attributed.AttributedHomeActivity;
import com.seldador.sdk.core.retention.RetentionCoordinator;
import com.seldador.sdk.core.retention.RetentionPrefs;
import com.seldador.sdk.core.retention.RetentionGuideResolver;
import com.seldador.sdk.core.retention.widget.RetentionWidgetGate;
import com.seldador.sdk.core.retention.widget.WidgetGuideOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shared.ChannelApi;
import shared.ChannelSettings;
import shared.Checks;
import shared.IntentHolder;
import shared.LaunchEligibility;
import shared.Logger;
import shared.NotificationChannelCompatApi;
import shared.PermissionHelper;
import shared.ResultCallback;
import shared.SplashTask;
import shared.StringUtils;

/**
 * 冷启动时的开屏广告与首次权限引导协调器。
 */
public final class SplashAdController {

    /**
     * Single shared helper instance, assigned in the static initializer below.
     */
    public static final LaunchIntentHelper Companion;

    /**
     * Host splash activity; it is the context for every call here and is the one finished after
     * the ad launches.
     */
    public final AppCompatActivity activity;
    /**
     * Bound to the main looper, so timeouts, delayed checks and permission follow-ups all run on
     * the UI thread and can be cancelled with removeCallbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Function0<Unit> onSplashStart;
    public final Function0<Unit> onPrivacyAccepted;
    public final Function0<Unit> onFallback;
    public final Function0<Unit> onSplashFinished;
    /**
     * Registered in the constructor, whose result goes to a ResultCallback built with this
     * controller.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Set once the ad intent has been started; launchAdAndFinish returns early while it is true,
     * so a timeout and an ad callback cannot both launch.
     */
    public boolean launched;
    /**
     * Set by beginAdFlowAfterPrivacy; it blocks a second ad load and makes
     * postKeepAliveNotification return early.
     */
    public boolean privacyAccepted;
    public boolean adPending;
    /**
     * Makes the notification-permission step run once per controller.
     */
    public boolean notificationShown;
    public boolean notificationRequested;
    /**
     * Posted 5 seconds into the permission step and cancelled when beginAdFlowAfterPrivacy starts.
     */
    public SplashTask delayedPermissionCheck;
    public SplashTask fallbackTask;
    /**
     * Current timeout; scheduleTimeout and launchAdAndFinish remove it so at most one is pending.
     */
    public SplashTask timeoutTask;

    public boolean reserved;
    /**
     * Set in onCreate once the launch is eligible and no pending intent is held.
     */
    public boolean widgetPrompted;

    static {
        StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        Companion = new LaunchIntentHelper();
    }

    public SplashAdController(
        final AppCompatActivity activity,
        final Function0<Unit> onSplashStart,
        final Function0<Unit> onPrivacyAccepted,
        final Function0<Unit> onFallback,
        final Function0<Unit> onSplashFinished
    ) {
        Checks.checkNotNull(activity, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        this.activity = activity;
        this.onSplashStart = onSplashStart;
        this.onPrivacyAccepted = onPrivacyAccepted;
        this.onFallback = onFallback;
        this.onSplashFinished = onSplashFinished;
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why this happens in the constructor rather than when permission is first needed.
        ActivityResultLauncher<String> launcher = activity.registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ResultCallback(this, 15)
        );
        Checks.checkNotNullValue(launcher, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        this.permissionLauncher = launcher;
    }

    /**
     * 准备留存逻辑；符合条件时请求固定桌面小组件，然后登记超时任务。
     */
    public static final void onCreate(final SplashAdController self) {
        final AppCompatActivity act = self.activity;
        // Retention setup runs before any consent check, so it happens on every cold start.
        RetentionCoordinator.prepareRetention(act);
        // Marks that an ad is expected; launchAdAndFinish clears it.
        self.adPending = true;

        final Intent pendingIntent = IntentHolder.pendingIntent;
        boolean requested = false;

        // A held pending intent skips the widget prompt entirely and falls through to the short
        // 600 ms timeout.
        if (pendingIntent != null) {
            final String fwdTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            final String fwdMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            Checks.checkNotNull(fwdTag, "tag");
            Checks.checkNotNull(fwdMsg, "msg");
        } else if (LaunchEligibility.isEligible()) {
            self.widgetPrompted = true;
            final AppCompatActivity widgetAct = self.activity;
            Checks.checkNotNull(widgetAct, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));

            // The static flag is shared by all controllers, so a pin request already in progress
            // is not repeated; in that case requested stays false and the short timeout is used.
            if (RetentionWidgetGate.pinRequestActive) {
                final String warnTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                final String warnMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            } else {
                // The flag is set before the request so that a re-entrant onCreate sees it as
                // active.
                RetentionWidgetGate.pinRequestActive = true;

                // The guide option is chosen from the provider class that the resolver picks for
                // this activity; its provider class is what the pin request targets.
                final WidgetGuideOption option = RetentionWidgetGate.guideOptionFor(RetentionGuideResolver.resolve(widgetAct).providerClass);

                final Class targetClass = option.providerClass;
                StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                Checks.checkNotNull(targetClass, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
                requested = RetentionWidgetGate.requestPinWidget(widgetAct, targetClass, false);

                if (requested) {
                    // The option is saved only when the system accepted the pin request.
                    RetentionGuideResolver.saveGuide(widgetAct, option);
                }
            }

            // 已发起固定小组件请求时给用户更长的等待时间
            if (requested) {
                // Example: a pin request that goes through waits 8000 ms before the timeout task
                // fires, against 600 ms on every other path.
                self.scheduleTimeout(8000L);
                return;
            }
        } else {
            final String ineligibleTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            final String ineligibleMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            Checks.checkNotNull(ineligibleTag, "tag");
            Checks.checkNotNull(ineligibleMsg, "msg");
        }

        // Reached when there is a pending intent, when the launch is not eligible, or when no pin
        // request was made.
        self.scheduleTimeout(600L);
    }

    /**
     * 构建广告页 Intent 并跳转。
     */
    public static void loadAndShowAd(final SplashAdController self) {
        // Builds the ad intent and hands it to launchAdAndFinish, which guards against double
        // launches and a finishing host.
        final AppCompatActivity act = self.activity;

        JuheAdManager.INSTANCE.get();
        final Intent adIntent = JuheAdManager.buildAdIntent(act);

        self.launchAdAndFinish(adIntent);
    }

    /**
     * 隐私同意后进入广告流程，只执行一次。
     */
    public final void beginAdFlowAfterPrivacy() {
        // Once consent has been handled, later calls from the delayed check, the permission result
        // or the timeout do nothing.
        if (privacyAccepted) return;
        if (activity.isFinishing()) return;

        // The 5-second check from postKeepAliveNotification is no longer needed once this flow
        // starts.
        if (delayedPermissionCheck != null) {
            mainHandler.removeCallbacks(delayedPermissionCheck);
        }
        delayedPermissionCheck = null;

        // Set before any loading so that re-entry during the rest of this method stops at the
        // first guard.
        privacyAccepted = true;

        final String consentTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        final String consentMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        Checks.checkNotNull(consentTag, "tag");
        Checks.checkNotNull(consentMsg, "msg");

        // Consent is recorded in memory for the retention code and in preferences, before the
        // permission check, so it sticks even when no ad loads.
        RetentionCoordinator.consentGiven = true;

        final AppCompatActivity prefsAct = activity;
        RetentionPrefs.recordPrivacyAccepted(prefsAct);

        final String recordTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        final String recordMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        Checks.checkNotNull(recordTag, "tag");
        Checks.checkNotNull(recordMsg, "msg");

        final AppCompatActivity act = activity;

        // When the helper reports no notification permission, only a log line is written and no
        // splash ad is requested here.
        if (!PermissionHelper.hasNotificationPermission(act)) {
            final String skipTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            final String skipMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            Logger.log(skipTag, skipMsg);
        } else {
            if (privacyAccepted) {
                onPrivacyAccepted.invoke();

                final JuheAdManager.Core mgr = JuheAdManager.INSTANCE;
                // Config is read from the manager's singleton; a null config means install was
                // never called from the Application, and this throws instead of loading.
                final JuheAdConfig config = mgr.get().config;
                if (config == null) {
                    throw new IllegalStateException("\u8bf7\u5148\u5728 Application \u4e2d\u8c03\u7528 JuheAdManager.getInstance().install()");
                }

                // The listener gets this controller, so ad results can come back to it.
                mgr.get().loadSplash(act, config, new SplashAdListener(this));
                return;
            }
            final String stuckTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            final String stuckMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            Logger.log(stuckTag, stuckMsg);
        }
    }

    /**
     * 检查当前是否拥有通知权限。
     */
    public final boolean areNotificationsAllowed() {
        int sdk = Build.VERSION.SDK_INT;
        AppCompatActivity act = activity;
        // Before API 33 there is no runtime notification permission, so the app-level enabled
        // switch is the answer; from 33 on, the runtime permission grant is checked.
        if (sdk < 33) {
            return NotificationManagerCompat.from(act).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(act, StringFogRuntime.decrypt(new byte[]{}, "", "xor")) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 跳转到指定页面并关闭自身。幂等保证由 {@link #launched} 控制。
     */
    public final void launchAdAndFinish(final Intent adIntent) {
        // Both guards return before any state changes, so a call after launch or during finishing
        // has no side effects.
        if (launched) return;
        final AppCompatActivity host = activity;
        if (host.isFinishing()) return;

        final JuheAdManager.Core mgr = JuheAdManager.INSTANCE;
        mgr.get();
        // The retention coordinator is told about the shown ad only when the manager allows splash
        // ads.
        if (JuheAdManager.isSplashAllowed()) {
            RetentionCoordinator.onAdShown(host);
        }

        // The flags are set before callbacks and startActivity, so anything the callback triggers
        // sees the launch as done.
        launched = true;
        adPending = false;

        // Pending fallback and timeout tasks are removed so they cannot run against an activity
        // that is about to finish.
        if (fallbackTask != null) mainHandler.removeCallbacks(fallbackTask);
        if (timeoutTask != null) mainHandler.removeCallbacks(timeoutTask);

        // The finished callback runs before the next activity starts and the host is finished.
        onSplashFinished.invoke();
        host.startActivity(adIntent);
        host.finish();
    }

    /**
     * 保存标记、预加载广告，然后进入通知权限流程。
     */
    public final void savePrivacyAndStart() {
        Activity local = activity;
        if (local.isFinishing()) return;

        StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        // apply writes the flag to preferences in the background; the preload and notification
        // step below do not wait for it.
        PermissionHelper.getPrefs(local)
            .edit()
            .putBoolean(StringFogRuntime.decrypt(new byte[]{}, "", "xor"), true)
            .apply();
        JuheAdManager.Core core = JuheAdManager.INSTANCE;
        // The manager preloads with this activity before the permission step, so it can start
        // loading while the user answers.
        core.get().preload(local);

        postKeepAliveNotification();
    }

    /** 登记超时任务。重复调用会替换之前的任务。 */
    public final void scheduleTimeout(final long delayMs) {
        // Any earlier timeout is dropped; for example scheduleTimeout(600) followed by
        // scheduleTimeout(8000) leaves only the 8000 ms task pending.
        if (timeoutTask != null) mainHandler.removeCallbacks(timeoutTask);

        timeoutTask = new SplashTask(this, 1);
        mainHandler.postDelayed(timeoutTask, delayMs);
    }

    /**
     * 处理通知权限：Android 13 及以上请求运行时权限，较低版本在未开启时发送一条静默通知。
     */
    public final void postKeepAliveNotification() {
        AppCompatActivity activity = this.activity;

        // Without permission according to the helper, this step logs and returns, so none of the
        // guards or flags below are set.
        boolean hasPermission = PermissionHelper.hasNotificationPermission(activity);
        if (!hasPermission) {
            final String skipTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            final String skipMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            Logger.log(skipTag, skipMsg);
            return;
        }

        // notificationShown turns this into a one-shot step; privacyAccepted stops it once the ad
        // flow has begun.
        if (privacyAccepted || notificationShown || activity.isFinishing()) return;

        notificationShown = true;
        notificationRequested = true;

        if (delayedPermissionCheck != null) {
            mainHandler.removeCallbacks(delayedPermissionCheck);
        }

        // 5 秒后执行的延迟任务，进入 beginAdFlowAfterPrivacy 时会被取消
        delayedPermissionCheck = new SplashTask(this, 6);
        // This 5-second task is the fallback if neither the permission result nor the follow-up
        // task moves the flow on first.
        mainHandler.postDelayed(delayedPermissionCheck, 5000L);

        int sdkInt = Build.VERSION.SDK_INT;
        // API 33+ path: an existing grant moves on after 400 ms through a posted task; otherwise
        // the runtime permission dialog is launched and its answer goes to the constructor's
        // callback.
        if (sdkInt >= 33) {
            final String apiTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            final String apiMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            Checks.checkNotNull(apiTag, "tag");
            Checks.checkNotNull(apiMsg, "msg");

            if (areNotificationsAllowed()) {
                mainHandler.postDelayed(new SplashTask(this, 2), 400L);
            } else if (areNotificationsAllowed()) {
                beginAdFlowAfterPrivacy();
            } else {
                final String reqTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                final String reqMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                Checks.checkNotNull(reqTag, "tag");
                Checks.checkNotNull(reqMsg, "msg");

                String permission = StringFogRuntime.decrypt(new byte[]{}, "", "xor");

                permissionLauncher.launch(permission);
            }
            return;
        }

        // Below API 33 with notifications already enabled, no notification is posted and a
        // follow-up task runs after 400 ms.
        if (areNotificationsAllowed()) {
            final String bypassTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            final String bypassMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            Checks.checkNotNull(bypassTag, "tag");
            Checks.checkNotNull(bypassMsg, "msg");
            mainHandler.postDelayed(new SplashTask(this, 3), 400L);
            return;
        }
        final String heurTag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        final String heurMsg = StringFogRuntime.decrypt(new byte[]{}, "", "xor") + sdkInt;
        Checks.checkNotNull(heurTag, "tag");
        Checks.checkNotNull(heurMsg, "msg");

        boolean sent = false;

        final AppCompatActivity client = activity;

        Checks.checkNotNull(client, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));

        final Context ctx = client.getApplicationContext();
        Checks.checkNotNullValue(ctx, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));

        // 通知渠道不存在时先创建
        int sdk = Build.VERSION.SDK_INT;
        // Notification channels exist from API 26, and the channel is built and configured only
        // when the manager has none under that id, so repeat runs reuse the existing channel.
        if (sdk >= 26) {
            NotificationManager manager = ctx.getSystemService(NotificationManager.class);
            if (manager != null
                    && NotificationChannelCompatApi.getChannel(manager, StringFogRuntime.decrypt(new byte[]{}, "", "xor")) == null) {
                ChannelApi.requireGroup();

                NotificationChannel channel = NotificationChannelCompatApi.newChannel(
                    StringFogRuntime.decrypt(new byte[]{}, "", "xor"), StringFogRuntime.decrypt(new byte[]{}, "", "xor")
                );

                NotificationChannelCompatApi.setGroup(channel, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));

                ChannelApi.requireLockscreenVersion2(channel);

                ChannelSettings.applyDefaults(channel);

                ChannelApi.requireVibrateVersion1(channel);
                NotificationChannelCompatApi.applyBadge(channel);
                ChannelApi.createChannel(manager, channel);
            }
        }

        // Recorded whether the channel was just created, already existed, or the device is below
        // API 26.
        RetentionPrefs.markChannelCreated(ctx);

        // An icon resource of 0 means the app declares no icon, and a notification needs a valid
        // small icon, so a system drawable stands in.
        int iconRes = ctx.getApplicationInfo().icon;
        if (iconRes == 0) {
            iconRes = android.R.drawable.stat_notify_sync;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        // The notification is silent, alerts once, stays local, uses priority -2 (PRIORITY_MIN)
        // and visibility -1 (VISIBILITY_SECRET), and cancels itself when tapped.
        NotificationCompat.Builder nb = builder
            .setSmallIcon(iconRes)
            .setContentTitle(StringFogRuntime.decrypt(new byte[]{}, "UQHEsol8wCbexxtP", "xor"))
            .setContentText(StringFogRuntime.decrypt(new byte[]{}, "", "xor"))
            .setAutoCancel(true)
            .setSilent(true)
            .setShowWhen(false)
            .setOnlyAlertOnce(true)
            .setLocalOnly(true)
            .setPriority(-2)
            .setCategory(StringFogRuntime.decrypt(new byte[]{}, "", "xor"))
            .setVisibility(-1);

        Checks.checkNotNullValue(nb, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));

        if (sdk >= 26) {
            // From API 26 the system drops the notification 400 ms after it is posted.
            nb.setTimeoutAfter(400L);
        }

        Notification notes = nb.build();
        Checks.checkNotNullValue(notes, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));

        NotificationManager manager = ctx.getSystemService(NotificationManager.class);
        if (manager != null) {
            try {
                // The fixed id 18960 means a later post replaces this notification instead of
                // adding another one.
                manager.notify(18960, notes);

                StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                StringFogRuntime.decrypt(new byte[]{}, "", "xor");

                sent = true;

            } catch (SecurityException ignore) {
                StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            }
        }

        final String tag = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
        final String msg = StringFogRuntime.decrypt(new byte[]{}, "", "xor") + sent;
        Checks.checkNotNull(tag, "tag");
        Checks.checkNotNull(msg, "msg");

        // Runs whether or not the notification was sent, 400 ms later, to match the timeout set on
        // the notification.
        mainHandler.postDelayed(new SplashTask(this, 4), 400L);
    }

    /**
     * 启动来源相关的辅助方法。
     */
    public static final class LaunchIntentHelper {

        /**
         * intent 中还没有启动来源时，按 action 补上一个。
         */
        public static void attachLaunchSource(
                final AppCompatActivity activity,
                Intent intent) {
            Checks.checkNotNull(activity, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
            IntentDebugger.dump(intent);

            String extra;
            String currentSource;
            // A null intent, a missing extra, or an extra that is empty after trimming all count
            // as no source; for example "  " trims to "" and gets replaced.
            if (intent == null
                    || (extra = intent.getStringExtra("juhe_ad_launch_source")) == null
                    || (currentSource = StringUtils.trim(extra).toString()) == null
                    || currentSource.length() <= 0) {
                currentSource = null;
            }
            // A non-empty existing source is never overwritten.
            if (currentSource != null) return;

            final String launchSource;
            // One of two source values is picked depending on whether the intent's action matches
            // a fixed action; a null intent compares as a null action.
            if (Checks.areEqual(intent != null ? intent.getAction() : null,
                    StringFogRuntime.decrypt(new byte[]{}, "", "xor"))) {
                launchSource = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            } else {
                launchSource = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            }

            // A missing intent is replaced and set back on the activity, so later getIntent calls
            // see the added source.
            if (intent == null) {
                intent = new Intent();
                activity.setIntent(intent);
            }

            Checks.checkNotNull(launchSource, "launchSource");
            intent.putExtra("juhe_ad_launch_source", launchSource);

            IntentDebugger.dump(activity.getIntent());
        }

        /**
         * 打开首页。
         */
        public static void startHome(final AppCompatActivity activity) {
            String source = StringFogRuntime.decrypt(new byte[]{}, "", "xor");

            Checks.checkNotNull(activity, "context");
            Checks.checkNotNull(source, "launchSource");

            Intent intent = new Intent(activity, AttributedHomeActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("juhe_ad_launch_source", source);

            // 再加上 FLAG_ACTIVITY_REORDER_TO_FRONT
            intent = intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            Checks.checkNotNullValue(intent, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));

            // The ad preload starts before the home activity is launched.
            AttributedAdCoordinator.preloadAd();

            ActivityLauncher.launch(activity, intent);
        }
    }

}
