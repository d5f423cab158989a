package com.dorrotro.common.tools;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 快速设置各种启动
 *
 */
public final class LauncherTools {
    /**
     * Private constructor keeps the class from being instantiated from outside.
     */
    private LauncherTools() {
    }

    /**
     * The Constant STRORE_XIAOME_NAME.
     */
    public static final String STRORE_XIAOME_NAME      = "com.xiaomi.market";

    /**
     * The Constant STRORE_LEOS_NAME.
     */
    public static final String STRORE_LEOS_NAME        = "com.lenovo.leos.appstore";

    /**
     * The Constant STRORE_OPPO_NAME.
     */
    public static final String STRORE_OPPO_NAME        = "com.oppo.market";

    /**
     * The Constant STRORE_QQ_NAME.
     */
    public static final String STRORE_QQ_NAME          = "com.tencent.android.qqdownloader";

    /**
     * The Constant STRORE_360_NAME.
     */
    public static final String STRORE_360_NAME         = "com.qihoo.appstore";

    /**
     * The Constant STRORE_BAIDU_NAME.
     */
    public static final String STRORE_BAIDU_NAME       = "com.baidu.appsearch";

    /**
     * The Constant STRORE_HUAWEI_NAME.
     */
    public static final String STRORE_HUAWEI_NAME      = "com.huawei.appmarket";

    /**
     * The Constant STRORE_WANDOUJIA_NAME.
     */
    public static final String STRORE_WANDOUJIA_NAME   = "com.wandoujia.phoenix2";

    /**
     * The Constant STRORE_HIAPK_NAME.
     */
    public static final String STRORE_HIAPK_NAME       = "com.hiapk.marketpho";

    /**
     * 所有市场
     *
     * @param pkg      the pkg
     */
    public static void goToMarket(String pkg) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // started from the Application context
            Utils.getApp().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, the case where nothing handles the URI; it
            // is logged and the call returns with no result.
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * QQ市场
     *
     * @param context the context
     * @param pkg     the pkg
     */
    public static void goToMarketQQ(Context context, String pkg) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pins the intent to one fixed activity class in a fixed store package, so it throws
            // ActivityNotFoundException, logged below, whenever that store is absent, even if
            // other stores are installed.
            intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
            // Unlike goToMarket(String), the caller's context starts the activity;
            // FLAG_ACTIVITY_NEW_TASK above lets a non-Activity context be passed.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 获取所有支持的应用市场
     *
     * @param context the context
     * @return the install market packagelist
     */
    public static ArrayList<String> getInstallAppMarkets(Context context) {
        /**
         * 市场优先级：小米、联想、oppo、qq、360、百度、华为、豌豆荚、安智
         */
        ArrayList<String> preferPkgList = new ArrayList<>();
        // Fallback priority order: entries not found installed are appended after the installed
        // stores, in exactly this order.
        preferPkgList.add(STRORE_XIAOME_NAME);
        preferPkgList.add(STRORE_LEOS_NAME);
        preferPkgList.add(STRORE_OPPO_NAME);
        preferPkgList.add(STRORE_QQ_NAME);
        preferPkgList.add(STRORE_360_NAME);
        preferPkgList.add(STRORE_BAIDU_NAME);
        preferPkgList.add(STRORE_HUAWEI_NAME);
        preferPkgList.add(STRORE_WANDOUJIA_NAME);
        preferPkgList.add(STRORE_HIAPK_NAME);

        ArrayList<String> installedPkgs = new ArrayList<>();
        // A null context returns an empty list without querying.
        if (context == null) { return installedPkgs; }

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);

        // Resolves every activity declaring ACTION_MAIN with CATEGORY_APP_MARKET, in the order the
        // package manager returns them.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        // The fallback list is only appended when at least one market resolves; with none, the
        // result is empty. Example: if the query resolves package P and the third preferred entry,
        // the result is P, that entry, then the other eight preferred entries in priority order,
        // because found ones are removed from the fallback before appending. A package exposing
        // two market activities appears twice.
        if (resolveInfos != null && resolveInfos.size() != 0) {
            final int count = resolveInfos.size();
            for (int i = 0; i < count; i++) {
                final ResolveInfo resolveInfo = resolveInfos.get(i);

                String store = "";
                try {
                    // Any exception here is logged and leaves store empty, so that entry is
                    // skipped.
                    store = resolveInfo.activityInfo.packageName;
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
                if (!StringUtils.isEmpty(store)) {
                    installedPkgs.add(store);
                }
            }

            // no need check any more
            preferPkgList.removeAll(installedPkgs);

            // append item
            installedPkgs.addAll(preferPkgList);
        }
        return installedPkgs;
    }

    /**
     * 是否有应用市场。CATEGORY_APP_MARKET
     *
     * @param pkg the pkg
     * @return true, if is installed
     */
    public static boolean hasInstallAppMarkets(String pkg) {
        String store;
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = Utils.getApp().getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);

        // The loop does not stop at the first hit; the result is true if any resolved market
        // activity's package equals pkg exactly.
        boolean ret = false;
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            final int count = resolveInfos.size();
            for (int i = 0; i < count; i++) {
                ResolveInfo resolveInfo = resolveInfos.get(i);
                try {
                    store = resolveInfo.activityInfo.packageName;
                } catch (Exception e) {
                    store = "";
                    LogUtil.e(e.getMessage());
                }
                if (!StringUtils.isEmpty(store) && pkg.equals(store)) {
                    ret = true;
                }
            }
        }
        return ret;
    }


    /**
     * 得到已安装的市场列表
     *
     * @param pkgList the pkg list
     * @return the filter list
     */
    public static ArrayList<String> getFilterInstallMarkets(ArrayList<String> pkgList) {
        // Keeps the entries of pkgList that are installed and not flagged FLAG_SYSTEM, in pkgList
        // order; null or empty input gives an empty list, and a repeated input name yields a
        // repeated output.
        ArrayList<String> installedMarketPkgList = new ArrayList<>();
        if (pkgList == null || pkgList.size() == 0) return installedMarketPkgList;
        PackageManager pm = Utils.getApp().getPackageManager();
        // Fetched once, then scanned linearly for each requested name, so cost is the size of
        // pkgList times the installed package count.
        List<PackageInfo> pinfos = pm.getInstalledPackages(0);
        final int pinfosLen = pinfos.size();
        final int pkgListLen = pkgList.size();
        String store;
        for (int i = 0; i < pkgListLen; i++) {
            for (int j = 0; j < pinfosLen; j++) {
                String marketPackageName = pkgList.get(i);
                PackageInfo info = pinfos.get(j);
                try {
                    store = info.packageName;
                } catch (Exception e) {
                    store = "";
                    LogUtil.e(e.getMessage());
                }
                if (!StringUtils.isEmpty(store) && store.equals(marketPackageName)) {
                    // 非系统程序
                    if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        AppUtils.AppInfo marketPackageInfo = AppUtils.getAppInfo();
                        marketPackageInfo.setName(
                                info.applicationInfo.loadLabel(Utils.getApp().getPackageManager()).toString());
                        marketPackageInfo.setIcon(info.applicationInfo.loadIcon(Utils.getApp().getPackageManager()));
                        marketPackageInfo.setPackageName(info.packageName);
                        marketPackageInfo.setVersionCode(info.versionCode);
                        marketPackageInfo.setVersionName(info.versionName);
                        installedMarketPkgList.add(store);
                    }
                    // Stops at the first installed package with this name, whether or not it was
                    // kept.
                    break;
                }
            }
        }
        return installedMarketPkgList;
    }

    /**
     * Same market-activity query as getInstallAppMarkets, but through the Application context and
     * without the priority fallback. The result holds only resolved package names, repeated when
     * one package has several market activities, and is empty when none resolve.
     */
    public static ArrayList<String> queryInstalledMarketPkgs() {
        final ArrayList<String> pkgList = new ArrayList<>();
        Intent marketIntent = new Intent();
        marketIntent.setAction(Intent.ACTION_MAIN);
        marketIntent.addCategory(Intent.CATEGORY_APP_MARKET);

        PackageManager pm = Utils.getApp().getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(marketIntent, 0);
        if (list != null && list.size() != 0) {
            final int count = list.size();
            for (int i = 0; i < count; i++) {
                final ResolveInfo info = list.get(i);
                String pkg = "";
                try {
                    pkg = info.activityInfo.packageName;
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
                if (!StringUtils.isEmpty(pkg)) {
                    pkgList.add(pkg);
                }
            }
        }

        return pkgList;
    }

    /**
     * 过滤已安装的包
     *
     * @param pkgs the pkgs
     * @return the arraylist
     */
    public static ArrayList<String> filterInstalledPkgs(ArrayList<String> pkgs) {
        // Returns the entries of pkgs that are installed, in input order, with system apps
        // included; null or empty input gives an empty list.
        ArrayList<String> pkgList = new ArrayList<>();
        if (pkgs == null || pkgs.size() == 0) return pkgList;
        final PackageManager pm = Utils.getApp().getPackageManager();
        List<PackageInfo> pinfos = pm.getInstalledPackages(0);
        /**
         * 1、已安装的
         */
        final int pinfosLen = pinfos.size();
        final int pkgListLen = pkgs.size();
        for (int i = 0; i < pkgListLen; i++) {
            for (int j = 0; j < pinfosLen; j++) {
                String marketPackageName = pkgs.get(i);
                PackageInfo info = pinfos.get(j);
                String store;
                try {
                    // The name is read through applicationInfo; any exception is logged and the
                    // package is treated as not matching.
                    store = info.applicationInfo.packageName;
                } catch (Exception e) {
                    store = "";
                    LogUtil.e(e.getMessage());
                }
                if (!StringUtils.isEmpty(store) && store.equals(marketPackageName)) {
                    pkgList.add(store);
                    break;
                }
            }
        }
        return pkgList;
    }

    /**
     * Returns true once startActivity returns without throwing, and false for an empty pkg or any
     * exception. An empty marketPackageName leaves the store choice to the system; a non-empty one
     * restricts resolution to that package.
     */
    public static boolean goToMarket(String pkg, String marketPackageName) {
        boolean ret = false;
        try {
            if (!StringUtils.isEmpty(pkg)) {
                Uri uri = Uri.parse("market://details?id=" + pkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!StringUtils.isEmpty(marketPackageName)) {
                    intent.setPackage(marketPackageName);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getApp().startActivity(intent);
                ret = true;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return ret;
    }

    /**
     * 以 LAUNCHER 方式启动指定应用的组件
     *
     * @param packageName the package name
     * @param className   the class name
     */
    private void startApp(String packageName, String className) {
        // Builds an explicit launcher-style intent for the given component; FLAG_ACTIVITY_NEW_TASK
        // is needed because the Application context starts it. No exception is caught here.
        ComponentName cn = new ComponentName(packageName, className);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

}
