/*
 * Decides whether the current forum user may post or reply, and tells them how long they still
 * have to wait. The rule is to pass when the user info is flagged as passed, or when the account
 * has been registered for at least a threshold number of seconds. Thresholds, visible tabs and
 * dialog texts come from app settings, with built-in defaults. showTipDialog picks a text by
 * action type and fills its day/hour/minute/second placeholders from the registration age.
 */
package com.ixvirio.app.feature.forum.utils;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.R;

import javax.inject.Inject;

/**
 * The TYPE_* values select the dialog text in showTipDialog; any unknown value gets the post-topic
 * text.
 */
@PerActivity
public class ForumHelper {

    /* 回复 */
    public static final int TYPE_REPLY = 0;

    /* 活动回复*/
    public static final int TYPE_EVENT_REPLY = 1;

    /* KOL回复*/
    public static final int TYPE_KOL = 2;

    /* 发帖 */
    public static final int TYPE_ADD_TOPIC = 3;

    /**
     * Divisors between successive units, smallest first: seconds to minutes, minutes to hours,
     * hours to days, then days by 30.
     */
    private static final int[] DIVISORS = new int[]{60, 60, 24, 30};

    private final AppSettingsRepository mAppSettingsRepository;
    private final ForumUserRepository mForumUserRepository;

    /**
     * Parses the forum_tabs setting, which is a JSON array of tab names.
     */
    private Gson mGson;

    @Inject
    public ForumHelper(ForumUserRepository forumUserRepository, AppSettingsRepository appSettingsRepository, Gson gson) {
        mForumUserRepository = forumUserRepository;
        mAppSettingsRepository = appSettingsRepository;
        mGson = gson;
    }

    /**
     * A forum user counts as registered once the synced user info has a non-empty nickname.
     */
    public boolean isRegister() {
        return !StringUtils.isEmpty(mForumUserRepository.syncUserInfo().getNickName());
    }

    /**
     * Both checks must hold: the account's couple info reports a lover, and the forum user info
     * has a positive lover id.
     */
    public boolean isHasLover() {
        return AccountManager.getAccount().getCoupleInfo().hasLover() &&
                mForumUserRepository.syncUserInfo().getLoverId() > 0;
    }

    public int getForumUserId() {
        return mForumUserRepository.syncUserInfo().getUid();
    }

    public int getForumLoverId() {
        return mForumUserRepository.syncUserInfo().getLoverId();
    }

    /**
     * For example, a user who is not passed, registered 3000 seconds ago, and checked against 7200
     * gets false; at 7200 seconds or more it becomes true.
     */
    public boolean isCan(int second) {
        return mForumUserRepository.syncUserInfo().isPass() || getRegisterTime() >= second;
    }

    /**
     * Defaults to 432000 seconds, which is 5 days.
     */
    public int getTopicAddLevelSeconds() {
        return mAppSettingsRepository.getInt("topic_add_level_seconds", 432000);
    }

    /**
     * Defaults to 7200 seconds, which is 2 hours.
     */
    public int getReplyLevelSeconds() {
        return mAppSettingsRepository.getInt("topic_reply_add_level_seconds", 7200);
    }

    /**
     * Defaults to 259200 seconds, which is 3 days.
     */
    public int getKolReplyLevelSeconds() {
        return mAppSettingsRepository.getInt("kol_article_reply_add_level_seconds", 259200);
    }

    public int getEventReplyLevelSeconds() {
        return mAppSettingsRepository.getInt("event_reply_add_level_seconds", 7200);
    }

    public boolean isShowEventTab() {
        return hasTab("event");
    }

    public boolean isShowFollowTab() {
        return hasTab("follow");
    }

    private boolean hasTab(String tab) {
        String[] tabs = getTabArray();
        for (String s : tabs) {
            if (s.equals(tab)) {
                return true;
            }
        }
        return false;
    }

    private String[] getTabArray() {
        String defTabsJson = "[ \"hot\", \"refresh\", \"event\", \"follow\"]";
        // Falls back to hot, refresh, event and follow when the setting is absent.
        String json = mAppSettingsRepository.getString("forum_tabs", defTabsJson);
        String[] tabs;
        // A malformed setting throws here; the catch then parses the default list instead.
        try {
            tabs = mGson.fromJson(json, String[].class);
        } catch (Exception e) {
            e.printStackTrace();
            tabs = mGson.fromJson(defTabsJson, String[].class);
        }

        return tabs;
    }

    /**
     * Elapsed seconds since registration, measured against the adjusted current time in seconds.
     */
    public long getRegisterTime() {
        return TimeTools.getAdjustCurrentSeconds() - mForumUserRepository.syncUserInfo().getRegistTs();
    }

    public void showTipDialog(Context context, int seconds, int type) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        String content = "";
        long registerTime = getRegisterTime();
        // Three types take a text that the settings may override. KOL uses a fixed resource text
        // with the hour count pre-filled.
        switch (type) {
            case TYPE_REPLY:
                String replayDefText = context.getString(R.string.forum_reply_limit_dialog_tip);
                content = mAppSettingsRepository.getString("forum_reply_alert_format", replayDefText);
                break;
            case TYPE_EVENT_REPLY:
                String evenReplayDefText = context.getString(R.string.forum_event_reply_limit_dialog_tip);
                content = mAppSettingsRepository.getString("forum_activity_alert_format", evenReplayDefText);
                break;
            case TYPE_KOL:
                String kolDefText = context.getString(R.string.forum_kol_reply_limit_dialog_tip);
                // With three slots, numbers[2] holds whole hours. For example, 259200 seconds
                // gives 72.
                int[] numbers = getNumbers(seconds, 3);
                content = kolDefText.replace("%d", String.valueOf(numbers[2]));
                break;
            case TYPE_ADD_TOPIC:
            default:
                String topicDefText = context.getString(R.string.forum_topic_add_limit_dialog_tip);
                content = mAppSettingsRepository.getString("forum_attend_alert_format", topicDefText);
                break;
        }
        // Placeholders are filled from the registration age, not from the seconds argument.
        confirmDialog.setMessage(getFormatTime(content, registerTime));
        confirmDialog.setConfirmText(R.string.know);
        // Confirm and cancel both just close the dialog.
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    /**
     * Replaces each day/hour/minute/second placeholder with its part of the given seconds. The
     * largest unit present keeps the un-wrapped remainder, so a text without a day placeholder can
     * show more than 24 hours.
     */
    private static String getFormatTime(String string, long second) {
        StringBuilder sb = new StringBuilder(string);
        int dayIndex = sb.indexOf("%d天");
        int hourIndex = sb.indexOf("%d小时");
        int minuteIndex = sb.indexOf("%d分");
        int secondIndex = sb.indexOf("%d秒");

        // Slot count is the rank of the largest unit found, so that unit is never wrapped further.
        // A match at any position counts, including the first character.
        int slotCount = dayIndex >= 0 ? 4 : hourIndex >= 0 ? 3 : minuteIndex >= 0 ? 2 : secondIndex >= 0 ? 1 : 0;
        // For example, 3725 seconds with hour and minute placeholders gives slotCount 3 and
        // numbers [5, 2, 1], so the text reads 1 hour and 2 minutes.
        int[] numbers = getNumbers(second, slotCount);
        if (dayIndex >= 0) {
            // Each position is searched again because an earlier replacement may change the length
            // and shift later placeholders.
            int dayStart = sb.indexOf("%d天");
            sb.replace(dayStart, dayStart + 3, numbers[3] + "天");
        }
        if (hourIndex >= 0) {
            int hourStart = sb.indexOf("%d小时");
            sb.replace(hourStart, hourStart + 4, numbers[2] + "小时");
        }
        if (minuteIndex >= 0) {
            int minuteStart = sb.indexOf("%d分");
            sb.replace(minuteStart, minuteStart + 3, numbers[1] + "分");
        }
        if (secondIndex >= 0) {
            int secondStart = sb.indexOf("%d秒");
            sb.replace(secondStart, secondStart + 3, numbers[0] + "秒");
        }

        return sb.toString();
    }

    /**
     * Peels off units smallest first using DIVISORS. The last slot keeps the whole remaining
     * quotient, and zero slots returns an empty array.
     */
    private static int[] getNumbers(long second, int max) {
        int[] result = new int[max];
        for (int i = 0; i < max; i++) {
            if (i >= DIVISORS.length) {
                break;
            }
            if (i == max - 1) {
                result[i] = (int) second;
            } else {
                result[i] = (int) (second % DIVISORS[i]);
                second = second / DIVISORS[i];
            }
        }

        return result;
    }
}
