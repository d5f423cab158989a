/*
 * Receives a link in its launch intent, takes a route from the link's "uri" query parameter and
 * hands it to the router inside a notification station, then closes at once. onCreate passes the
 * intent to parseData. parseData extracts the route and calls parseJump with the rom name read at
 * construction. parseJump starts from the foreground activity when there is one, and falls back to
 * a launcher station if the route fails.
 */
package com.dorrotro.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.common.NotificationStation;
import com.dorrotro.common.router.home.LauncherStation;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.common.router.AnimalStation;

public class OpenLinkManagerActivity extends Activity {
    /**
     * Read once per instance; parseJump uses it as the source tag and to decide whether to add the
     * new task flag.
     */
    private String romName = "";

    public OpenLinkManagerActivity() {
        this.romName = RomUtils.getRom().getRomName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent full-screen view keeps the activity invisible for its short life.
        View view = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setBackgroundResource(android.R.color.transparent);
        view.setLayoutParams(params);
        setContentView(view);

        Intent data = getIntent();
        LogUtil.d("OpenLinkManagerActivity intent = {}", data);
        if (data != null) {
            LogUtil.d("OpenLinkManagerActivity intent.getAction() = {}", data.getAction());
            parseData(data);
        }
        // Runs after parsing and also for a null intent, so the activity closes right away.
        finish();
    }

    private void parseData(Intent data) {
        LogUtil.d("OpenLinkManagerActivity parseData intent.getDataString() {}", data.getDataString());
        // Stays empty unless a usable uri parameter is found; parseJump is still called with the
        // empty string.
        String jumpUri = "";
        if (!TextUtils.isEmpty(data.getDataString())) {
            String dataString = data.getDataString();
            LogUtil.i("OpenLinkManagerActivity parseData data = {}", dataString);

            try {
                Uri uri = Uri.parse(dataString);
                LogUtil.d("OpenLinkManagerActivity parseData Scheme = {}", uri.getScheme());
                LogUtil.d("OpenLinkManagerActivity parseData host = {}", uri.getHost());
                LogUtil.d("OpenLinkManagerActivity parseData path = {}", uri.getPath());
                LogUtil.d("OpenLinkManagerActivity parseData query = {}", uri.getQuery());
                LogUtil.d("OpenLinkManagerActivity parseData encoded query = {}", uri.getEncodedQuery());
                // With no query or no uri parameter, one of these calls returns null, so the check
                // throws and the catch leaves jumpUri empty.
                if (!uri.getEncodedQuery().isEmpty() && !uri.getQueryParameter("uri").isEmpty()) {
                    // The value comes from the still-encoded query with every "uri=" removed, so
                    // "uri=home%2Fmain&x=1" gives "home%2Fmain&x=1": other parameters stay
                    // attached and the escapes are not decoded.
                    jumpUri = uri.getEncodedQuery().replace("uri=", "");
                }
                LogUtil.d("OpenLinkManagerActivity parseData jumpUri = {}", jumpUri);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("OpenLinkManagerActivity parseData: Exception = {}", e.getMessage());
            }
        }
        parseJump(this, jumpUri, romName);
    }

    public void parseJump(Context context, String content, String from) {
        LogUtil.d("parse context = {}", context);
        LogUtil.d("parse content = {}", content);
        LogUtil.d("parse from = {}", from);

        // Read before the try so that both the main path and the fallback can start from the
        // foreground activity.
        Activity top = AppUtils.currentActivity();
        if (context != null) {
            try {
                NotificationStation notificationStation = Router.Common.createNotificationStation();
                BaseStation startJump = Router.createStationWithUri(content).setFrom("notification").setFrom(from);
                if (top != null) {
                    context = top;
                } else {
                    // With no foreground activity, the new task flag is added only for these two
                    // rom names.
                    if ("miui".equals(from) || "Funtouch".equals(from)) {
                        startJump.addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                LogUtil.d("startJump = {}", startJump);

                notificationStation.setJumpStation(startJump);
                notificationStation.setAnimal(AnimalStation.ANIMAL_NONE, AnimalStation.ANIMAL_NONE);
                notificationStation.start(context);

                LogUtil.d("startJump = {}", startJump);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                // Fallback when building or starting the route throws. It uses the same choice of
                // context and flag as above.
                LauncherStation launcherStation = Router.Home.createLauncherStation();
                if (top != null) {
                    context = top;
                } else {
                    if ("miui".equals(from) || "Funtouch".equals(from)) {
                        launcherStation.addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                launcherStation.setJumpStation(launcherStation);
                launcherStation.setFrom(from);
                launcherStation.setAnimal(AnimalStation.ANIMAL_NONE, AnimalStation.ANIMAL_NONE);
                launcherStation.start(context);
                LogUtil.d("createLauncherStation = {}", launcherStation);
            }
        }
    }
}
