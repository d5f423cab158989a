/*
 * Holds the app's single account, created on first use and stored as encrypted JSON under the key
 * data in its own preferences store. The constructor migrates older storage formats. login and
 * update copy new values into the held Account and save it, logout copies in a blank one, and each
 * posts its event on the main thread. When write permission is granted, the access token is also
 * kept, encrypted, in a file named .a on external storage, and getLastLoginInfo reads it back.
 */
package com.dorrotro.common.account;

import android.Manifest;

import com.google.gson.Gson;
import com.dorrotro.common.event.account.AccountLoginEvent;
import com.dorrotro.common.event.account.AccountLogoutEvent;
import com.dorrotro.common.event.account.AccountUpdateEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.lib.crypto.XCrypto;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.DeviceUtils;
import com.dorrotro.lib.utils.FileIOUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.PathUtils;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import java.io.File;

import permissions.dispatcher.PermissionUtils;

/**
 * 自己的账户
 */
public class AccountManager {

    private static final String FILE_NAME = "account";
    private static final String VERSION = "version";
    private static final String KEY_ACCOUNT_NAME = "data";
    private static final String KEY_HISTORY_FILE_NAME = ".a";
    /**
     * A stored version of -1 means none was ever written, and that starts the migration in the
     * constructor.
     */
    private static final int CUR_VERSION = 1;

    private static AccountManager accountManager;
    /**
     * Final, so login, update and logout change this object's contents instead of replacing it,
     * and anyone holding a reference sees the change.
     */
    private final Account account;
    private final SPUtils sharedPreferences = SPUtils.getInstance(FILE_NAME);
    private final Gson gson;

    private AccountManager() {
        gson = AppTools.getGson();
        int version = sharedPreferences.getInt(VERSION, -1);
        LogUtil.d("AccountManager version:{}", version);
        // A negative version means the data predates versioning. A non-empty string under the key
        // account is read as the v2 format; otherwise app.dat is read as v1 if it exists, and an
        // empty account is used if it does not.
        if (version < 0) {
            //低版本账号数据，需升级
            String oldVersionData = sharedPreferences.getString(FILE_NAME);
            if (StringUtils.isEmpty(oldVersionData)) {
                //v1
                File oldV1File = FileTools.getCommonFile("app.dat");
                if (FileUtils.isFileExists(oldV1File)) {
                    account = TransformTools.fromOldV1(FileIOUtils.readFile2String(oldV1File));
                } else {
                    account = new Account();
                }
            } else {
                //v2
                account = TransformTools.fromOldV2(oldVersionData);
            }
            //异步iO清除文件及数据
            AppTools.getAppExecutors().diskIO().execute(() -> {
                //保存新数据
                save();
                //delete old data file,
                FileUtils.deleteFile(FileTools.getCommonFile("app.dat"));
                FileUtils.deleteFile(FileTools.getUserPath("user.dat"));
                FileUtils.deleteFile(PathUtils.getDataPath() + File.separator + "shared_prefs" + File.separator + "share_user_" + account.getUid());
                sharedPreferences.remove(FILE_NAME);
                sharedPreferences.remove("lastTimeLoginUserName");
                sharedPreferences.remove("loginMethod", true);
            });
            // The version is written at once on this thread. Saving the migrated account and
            // deleting the old files happen later on the disk executor.
            sharedPreferences.put(VERSION, CUR_VERSION);
            LogUtil.d("AccountManager account:{}", account);
        } else {
            //读取账号内容
            if (CUR_VERSION != version) {
                // Any other stored version is simply overwritten, and the data is read without
                // conversion.
                sharedPreferences.put(VERSION, CUR_VERSION);
            }
            account = parse(sharedPreferences.getString(KEY_ACCOUNT_NAME, ""));
            LogUtil.d("AccountManager account:{}", account);
        }
    }

    /**
     * Writes the account only when it has an access token. In that case the JSON is encrypted and
     * stored with the version, and the token is also copied to external storage. With no token,
     * both the account data and the version key are removed.
     */
    private void save() {
        LogUtil.d("save account:{}", account);
        //只有存在token时才保存账号.
        if (account == null || StringUtils.isEmpty(account.getAccessToken())) {
            //清除账号数据
            sharedPreferences.remove(KEY_ACCOUNT_NAME, true);
            sharedPreferences.remove(VERSION);
        } else {
            //保存非空账号
            sharedPreferences.put(VERSION, CUR_VERSION);
            sharedPreferences.put(KEY_ACCOUNT_NAME, XCrypto.encrypt2local(gson.toJson(this.account)), true);
            saveAccessToken(account.getAccessToken());
        }
    }

    /**
     * Double-checked creation under the class lock. The first call runs the constructor, including
     * any migration, on the calling thread.
     */
    public static void init() {
        if (accountManager == null) {
            synchronized (AccountManager.class) {
                if (accountManager == null) {
                    accountManager = new AccountManager();
                }
            }
        }
    }

    private static AccountManager getInstance() {
        init();
        return accountManager;
    }

    /**
     * Empty input yields a blank Account; anything else is decrypted first and then read by Gson.
     * login(String) and update(String) therefore take the encrypted form that save writes.
     */
    private Account parse(String json) {
        LogUtil.d("data before: {}", json);
        if (StringUtils.isEmpty(json)) {
            return new Account();
        } else {
            json = XCrypto.decrypt(json);
            LogUtil.d("data after decrypt");
            return gson.fromJson(json, Account.class);
        }
    }

    public static void login(String json) {
        LogUtil.d("login: {}", json);
        login(getInstance().parse(json));
    }

    public static void login(Account acc) {
        LogUtil.d("login: {}", acc);
        // A caller that edited the held account directly passes that same object, so copying is
        // skipped and only the save and the event remain.
        if (getAccount() != acc) {
            TransformTools.copy(acc, getAccount());
        }
        getInstance().save();
        EventBus.postMain(AccountLoginEvent.class).onLogin();
    }

    public static void update(String json) {
        LogUtil.d("update: {}", json);
        update(getInstance().parse(json));
    }

    public static void update(Account acc) {
        LogUtil.d("update: {}", acc);
        if (getAccount() != acc) {
            TransformTools.copy(acc, getAccount());
        }
        getInstance().save();
        EventBus.postMain(AccountUpdateEvent.class).onUpdate();
    }

    public static void logout() {
        try {
            String name = null;
            name.equals("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("logout");
        // The logout event is posted before the account is cleared. The blank copy has no token,
        // so save then deletes the stored data.
        EventBus.postMain(AccountLogoutEvent.class).onLogout();
        TransformTools.copy(new Account(), getAccount());
        getInstance().save();
        delSdcardAccessToken();
    }

    public static Account getAccount() {
        return getInstance().account;
    }

    /**
     * Logged in means the account exists and has a non-empty access token, which is the same test
     * save uses.
     */
    public static boolean isLogin() {
        return getAccount() != null && !StringUtils.isEmpty(getAccount().getAccessToken());
    }

    public static void saveAccessToken(String accessToken) {
        LogUtil.d("saveAccessToken");
        if (PermissionUtils.hasSelfPermissions(Utils.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The file key comes from device model, ROM name and application id, passed through
            // encrypt2local and then MD5. getLastLoginInfo rebuilds it the same way to decrypt.
            String key = DeviceUtils.getModel() + RomUtils.getRom().getRomName() + AppTools.getApplicationId();
            String keyFinal = Md5Utils.encrypt(XCrypto.encrypt2local(key));
            accessToken = XCrypto.customEncrypt(keyFinal, accessToken);
            File accountFile = new File(AppTools.getExtStoragePath(), KEY_HISTORY_FILE_NAME);
            FileIOUtils.writeFileFromString(accountFile, accessToken);
        }
    }

    public static String getLastLoginInfo() {
        LogUtil.d("getLastLoginInfo");
        String accessToken = null;
        File accountFile = new File(AppTools.getExtStoragePath(), KEY_HISTORY_FILE_NAME);
        // Returns null when the file is missing or its content is empty. The assignment inside the
        // condition keeps the text that was read so it can be decrypted.
        if (accountFile.exists() && !StringUtils.isEmpty(accessToken = FileIOUtils.readFile2String(accountFile))) {
            String key = DeviceUtils.getModel() + RomUtils.getRom().getRomName() + AppTools.getApplicationId();
            String keyFinal = Md5Utils.encrypt(XCrypto.encrypt2local(key));
            accessToken = XCrypto.customDecrypt(keyFinal, accessToken);
        } else {
            accessToken = null;
        }
        LogUtil.d("getSdcardAccessToken found:{}", accessToken != null);
        return accessToken;
    }

    private static void delSdcardAccessToken() {
        LogUtil.d("delSdcardAccessToken");
        if (PermissionUtils.hasSelfPermissions(Utils.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            FileUtils.deleteFile(new File(AppTools.getExtStoragePath(), KEY_HISTORY_FILE_NAME));
            LogUtil.d("delSdcardAccessToken");
        }
    }
}
