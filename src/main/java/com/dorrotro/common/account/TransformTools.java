/*
 * Converts account data saved in two older formats into current Account objects, and copies fields
 * between accounts. Each converter decrypts a stored string with XCrypto, parses it as JSON and
 * maps its keys onto an Account and a nested CoupleInfo, using a default for every missing key.
 * The first format uses snake_case keys and may read the profile from a separate encrypted
 * user.dat file. The second format uses camelCase keys, with nested loveInfo and funStatus
 * objects. JSON errors are caught and logged, and the account is returned with whatever fields
 * were filled before the failure.
 */
package com.dorrotro.common.account;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.crypto.XCrypto;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileIOUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧版账户数据转换
 */
final class TransformTools {
    /**
     * Every method is static, so the constructor is private and the class is never instantiated.
     */
    private TransformTools() {
    }

    /**
     * Copies 18 properties from account into dest through the setters, one by one; any other state
     * already on dest is left as it was.
     */
    public static void copy(Account account, Account dest) {
        dest.setImgKey(account.getImgKey());
        dest.setAudKey(account.getAudKey());
        dest.setVidKey(account.getVidKey());
        dest.setAccessToken(account.getAccessToken());
        dest.setSigSecret(account.getSigSecret());
        dest.setUid(account.getUid());
        dest.setSex(account.getSex());
        dest.setUsername(account.getUsername());
        dest.setPhone(account.getPhone());
        dest.setEmail(account.getEmail());
        dest.setIp(account.getIp());
        dest.setRegistTs(account.getRegistTs());
        dest.setPasswordExist(account.isPasswordExist());
        dest.setThirdType(account.getThirdType());
        dest.setCoupleInfo(account.getCoupleInfo());
        dest.setMeta(account.getMeta());
        dest.setNickname(account.getNickname());
        dest.setAvatar(account.getAvatar());
    }

    /**
     * Reads the first legacy format. Token, keys, uid and sex come from the decrypted string.
     * Profile and couple fields come from the first source found, in this order: the user.dat
     * file, then the embedded user_info object, then an empty object.
     */
    public static Account fromOldV1(String oldData) {
        LogUtil.d("fromOldV1 old data:{}", oldData);
        Account account = new Account();
        JSONObject data = null;
        String decrypt = XCrypto.decrypt(oldData);
        if (AppTools.isDebug()) {
            LogUtil.d("fromOldV1 decrypt data:{}", decrypt);
        }
        // If decryption yields an empty string, parsing is skipped and an Account holding only its
        // constructor defaults is returned.
        if (!StringUtils.isEmpty(decrypt)) {
            try {
                JSONObject accountJson = new JSONObject(decrypt);
                account.setAccessToken(accountJson.optString("access_token", ""));
                account.setImgKey(accountJson.optString("img_key", ""));
                account.setAudKey(accountJson.optString("aud_key", ""));
                account.setVidKey(accountJson.optString("vid_key", ""));
                account.setSigSecret(accountJson.optString("sig_secret", ""));
                // A missing uid becomes -1, and the next line uses that value to pick the
                // directory. For example, uid 42 gives the private directory user-42, while a
                // missing uid gives user--1.
                account.setUid(accountJson.optInt("uid", -1));
                account.setSex(accountJson.optInt("sex", 0));
                // Android's getDir creates the directory if it does not exist, so only the exists
                // check on the file decides whether it is read.
                File userFile = new File(Utils.getApp().getDir("user-" + account.getUid(), Context.MODE_PRIVATE), "user.dat");
                if (userFile.exists()) {
                    // The file uses the same XCrypto encryption. If its decrypted text is not
                    // valid JSON, the JSONException jumps to the catch, and every profile and
                    // couple field stays unset.
                    String userData = XCrypto.decrypt(FileIOUtils.readFile2String(userFile));
                    LogUtil.d("fromOldV1 userData:{}", userData);
                    if (!StringUtils.isEmpty(userData)) {
                        data = new JSONObject(userData);
                    }
                }
                // An empty or missing user.dat leaves data null, so the user_info object inside
                // the account JSON is used instead.
                if (data == null) {
                    data = accountJson.optJSONObject("user_info");
                }
                // Falls back to an empty object, so every opt call below returns its default and
                // nothing here can dereference null.
                if (data == null) {
                    data = new JSONObject();
                }
                LogUtil.d("fromOldV1 userInfo:{}", data);
                account.setPhone(data.optString("phone", ""));
                account.setUsername(data.optString("username", ""));
                account.setEmail(data.optString("email", ""));
                account.setIp(data.optString("ip", ""));
                account.setRegistTs(data.optLong("regist_ts", 0));
                account.setPasswordExist(data.optBoolean("password_exist", false));

                // In this format the couple fields sit flat in the same object as the profile, and
                // no FunStatus is built.
                CoupleInfo coupleInfo = new CoupleInfo();
                coupleInfo.setAvatar(data.optString("avatar", ""));
                coupleInfo.setCouplePhoto(data.optString("couple_photo", ""));
                coupleInfo.setFirstTogetherTs(data.optLong("first_together_ts", 0));
                coupleInfo.setIsCoupleUsername(data.optInt("is_couple_username", 0));
                coupleInfo.setLoveTime(data.optLong("love_time", 0));
                coupleInfo.setNickname(data.optString("nickname", ""));
                coupleInfo.setLoverAppChannel(data.optString("lover_app_channel", ""));
                coupleInfo.setLoverAppVer(data.optString("lover_app_ver", ""));
                coupleInfo.setLoverDeviceJB(data.optString("lover_device_jb", ""));
                coupleInfo.setLoverDeviceVer(data.optString("lover_device_ver", ""));
                coupleInfo.setLoverDeviceOS(data.optString("lover_device_os", ""));
                coupleInfo.setLoverEmail(data.optString("lover_email", ""));
                coupleInfo.setLoverIp(data.optString("lover_ip", ""));
                coupleInfo.setLoverUid(data.optInt("lover_uid", 0));
                coupleInfo.setLoverAvatar(data.optString("lover_avatar", ""));
                coupleInfo.setLoverOnlineTime(data.optLong("lover_online_time", 0));
                coupleInfo.setLoverUsername(data.optString("lover_username", ""));
                coupleInfo.setLoverNickname(data.optString("lover_nickname", ""));
                coupleInfo.setLoverPhone(data.optString("lover_phone", ""));
                coupleInfo.setLoverRegistTs(data.optLong("lover_regist_ts", 0));
                account.setCoupleInfo(coupleInfo);
            } catch (JSONException e) {
                LogUtil.wtf(e);
            }
        }

        if (AppTools.isDebug()) {
            LogUtil.d("fromOldV2 account:{}", account.toString());
        }
        return account;
    }

    /**
     * Reads the second legacy format, where every value comes from one decrypted JSON object with
     * camelCase keys and no file is read.
     */
    public static Account fromOldV2(String oldData) {
        LogUtil.d("fromOldV2 old data:{}", oldData);
        Account account = new Account();
        String decrypt = XCrypto.decrypt(oldData);
        if (AppTools.isDebug()) {
            LogUtil.d("fromOldV2 decrypt data:{}", decrypt);
        }
        if (!StringUtils.isEmpty(decrypt)) {
            try {
                JSONObject accountJson = new JSONObject(decrypt);
                account.setAccessToken(accountJson.optString("accessToken", ""));
                account.setImgKey(accountJson.optString("imgKey", ""));
                account.setAudKey(accountJson.optString("audKey", ""));
                account.setVidKey(accountJson.optString("vidKey", ""));
                account.setSigSecret(accountJson.optString("sigSecret", ""));
                // The uid is stored under the key userId here; a missing key still gives -1.
                account.setUid(accountJson.optInt("userId", -1));
                account.setSex(accountJson.optInt("sex", 0));
                account.setUsername(accountJson.optString("username", ""));
                account.setPhone(accountJson.optString("phone", ""));
                account.setEmail(accountJson.optString("email", ""));
                account.setIp(accountJson.optString("ip", ""));
                account.setRegistTs(accountJson.optLong("registerTs", 0));
                account.setPasswordExist(accountJson.optBoolean("passwordExist", false));

                // getJSONObject throws if loveInfo is missing or is not an object. The catch then
                // returns the account with only the top-level fields filled and no CoupleInfo.
                JSONObject loveInfo = accountJson.getJSONObject("loveInfo");
                CoupleInfo coupleInfo = new CoupleInfo();
                coupleInfo.setAvatar(loveInfo.optString("avatar", ""));
                coupleInfo.setCouplePhoto(loveInfo.optString("couplePhoto", ""));
                coupleInfo.setFirstTogetherTs(loveInfo.optLong("firstTogetherTs", 0));
                coupleInfo.setIsCoupleUsername(loveInfo.optInt("isCoupleUsername", 0));
                // This format fills OnlineTime from onlineTime, which the first format does not
                // set.
                coupleInfo.setOnlineTime(loveInfo.optLong("onlineTime", 0));
                coupleInfo.setNickname(loveInfo.optString("nickname", ""));
                coupleInfo.setLoverAppChannel(loveInfo.optString("loverAppChannel", ""));
                coupleInfo.setLoverAppVer(loveInfo.optString("loverAppVer", ""));
                coupleInfo.setLoverDeviceJB(loveInfo.optString("loverDeviceJb", ""));
                coupleInfo.setLoverDeviceVer(loveInfo.optString("loverDeviceVer", ""));
                coupleInfo.setLoverDeviceOS(loveInfo.optString("loverDeviceOS", ""));
                coupleInfo.setLoverEmail(loveInfo.optString("loverEmail", ""));
                coupleInfo.setLoverIp(loveInfo.optString("loverIp", ""));
                coupleInfo.setLoverUid(loveInfo.optInt("loverUid", 0));
                coupleInfo.setLoverAvatar(loveInfo.optString("loverAvatar", ""));
                coupleInfo.setLoveTime(loveInfo.optLong("loveTime", 0));
                coupleInfo.setLoverUsername(loveInfo.optString("loverUsername", ""));
                coupleInfo.setLoverNickname(loveInfo.optString("loverNickname", ""));
                coupleInfo.setLoverRegistTs(loveInfo.optLong("loverRegistTs", 0));
                coupleInfo.setLoverPhone(loveInfo.optString("loverPhone", ""));

                // funStatus is required in the same way. If it is absent, the CoupleInfo built so
                // far is discarded, because setCoupleInfo below is never reached.
                JSONObject funStatusJson = loveInfo.getJSONObject("funStatus");
                FunStatus funStatus = new FunStatus();
                funStatus.setLoverStartTs(funStatusJson.optLong("loverStartTs", 0));
                funStatus.setLoverStatus(funStatusJson.optString("loverStatus", ""));
                funStatus.setUserStartTs(funStatusJson.optLong("userStartTs", 0));
                funStatus.setUserStatus(funStatusJson.optString("userStatus", ""));
                coupleInfo.setFunStatus(funStatus);

                // The couple info is attached only after all of it, including funStatus, has
                // parsed.
                account.setCoupleInfo(coupleInfo);
            } catch (JSONException e) {
                LogUtil.wtf(e);
            }
        }

        if (AppTools.isDebug()) {
            LogUtil.d("fromOldV2 account:{}", account.toString());
        }
        return account;
    }


}
