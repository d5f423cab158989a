/*
 * Runs in two halves. whetherCheckUpdateVer asks an AccountRepository for the upgrade entity and
 * calls showUpgradeDialog only when that entity allows it. Later, checkInstallApk reads the static
 * sFile, which must be set and exist by then, and opens the installer on it.
 */
package com.ixvirio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.repository.entity.VersionUpgradeEntity;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.service.DownloadService;
import com.ixvirio.app.ui.dialog.VersionUpgradeDialog;

import java.io.File;

/**
 * App version check: asks the server whether a newer version is out, offers it in a
 * VersionUpgradeDialog (which can't be closed when the upgrade is forced), downloads it through
 * DownloadService and hands the downloaded package to the system installer.
 */
public class VersionUtils {

    /** The package DownloadService downloaded last. */
    public static File sFile;

    private VersionUtils() {
    }

    public static void whetherCheckUpdateVer(final Context context) {
        // A new repository, with its own remote and local data sources, is built on every check.
        AccountRepository repository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
        repository.checkVersionUpgrade(new DefaultSubscriber<VersionUpgradeEntity>() {
            @Override
            public void onNext(VersionUpgradeEntity entity) {
                super.onNext(entity);
                // No dialog when the entity is null, is_update is false, or url is null or empty.
                if (entity == null || !entity.is_update || entity.url == null || entity.url.isEmpty()) {
                    return;
                }
                // A finishing Activity gets no dialog. A context that is not an Activity always
                // passes this check.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                showUpgradeDialog(context, entity);
            }
        });
    }

    static VersionUpgradeDialog showUpgradeDialog(final Context context, final VersionUpgradeEntity entity) {
        final VersionUpgradeDialog dialog = new VersionUpgradeDialog(context);
        dialog.setUpgradeVersion(entity.new_ver);
        dialog.setUpgradeContent(entity.content);
        // Only force equal to 1 makes the upgrade forced. Any other value, such as 0 or 2, leaves
        // it optional.
        dialog.setForceUpgrade(entity.force == 1);
        dialog.setOnListenerUpdate((d, which) -> {
            Intent intent = new Intent(context, DownloadService.class);
            // The service receives the download url and the app's display name under the keys
            // "url" and "app_name".
            intent.putExtra("url", entity.url);
            intent.putExtra("app_name", context.getString(R.string.app_name));
            context.startService(intent);
            // A forced dialog stays showing after the update tap, while an optional one closes.
            if (!dialog.isForceUpgrade()) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Opens the system installer on the downloaded package.
     */
    public static void checkInstallApk() {
        if (sFile == null || !sFile.exists()) {
            LogUtil.e("install apk: no downloaded file");
            return;
        }
        // The application context cannot start an activity in an existing task, hence
        // FLAG_ACTIVITY_NEW_TASK below.
        Context context = Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AppTools.getApplicationId() + ".fileprovider", sFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(sFile);
        }
        // The APK MIME type is what routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
