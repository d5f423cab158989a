/*
 * Static helpers for the party room feature, most of them built on per-user preference caches that
 * hold Gson JSON under fixed keys. These caches store room info, room config and recently played
 * songs. Readers return null when a key is empty, so callers must handle a missing cache. The
 * cached room config feeds both the background lookup and the message send interval. Other helpers
 * format numbers and times, check forbidden words, show request errors, debounce clicks, look up
 * seats and route a user into a followed room, reading shared static state here and in
 * PartyConstant.
 */
package com.ixvirio.app.xlove.party;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.EnterRoomCheckEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVideoChatService;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVoiceChatService;
import com.ixvirio.app.xlove.chat.utils.StatusUtils;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.music.event.PartySongUpdateEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyCommon {

    public static void saveHeightRoomCache(String jsonStr){
        SPTools.getUserSP().put("sp_cache_height_room", jsonStr);
    }

    public static void saveHeightRoomCache(RoomInfoEntity entity){
        String jsonStr = AppTools.getGson().toJson(entity);
        saveHeightRoomCache(jsonStr);
    }

    public static RoomInfoEntity getHeightRoomCache(){
        String jsonStr = SPTools.getUserSP().getString("sp_cache_height_room");
        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        return AppTools.getGson().fromJson(jsonStr, RoomInfoEntity.class);
    }

    public static void saveGeneralRoomCache(String jsonStr){
        SPTools.getUserSP().put("sp_cache_general_room", jsonStr);
    }

    public static void saveGeneralRoomCache(RoomInfoEntity entity){
        String jsonStr = AppTools.getGson().toJson(entity);
        saveGeneralRoomCache(jsonStr);
    }

    public static RoomInfoEntity getGeneralRoomCache(){
        String jsonStr = SPTools.getUserSP().getString("sp_cache_general_room");
        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        return AppTools.getGson().fromJson(jsonStr, RoomInfoEntity.class);
    }

    public static void saveCommonRoomCache(String jsonStr){
        SPTools.getUserSP().put("sp_cache_common_room", jsonStr);
    }

    public static void saveCommonRoomCache(RoomInfoEntity entity){
        String jsonStr = AppTools.getGson().toJson(entity);
        saveCommonRoomCache(jsonStr);
    }

    public static RoomInfoEntity getCommonRoomCache(){
        String jsonStr = SPTools.getUserSP().getString("sp_cache_common_room");
        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        return AppTools.getGson().fromJson(jsonStr, RoomInfoEntity.class);
    }

    /**
     * Every room is written to the common cache first. Only rooms owned by the logged-in account
     * also go to a type-specific cache: type 1 to the height cache, any other type to the general
     * cache, the same mapping getRoomCache reads back.
     */
    public static void saveRoomCache(RoomInfoEntity roomInfoEntity){

        saveCommonRoomCache(roomInfoEntity);
        if(roomInfoEntity.getRoomInfo().getOwnerUid() != AccountManager.getAccount().getUid()) {
            return;
        }

        if(roomInfoEntity.getRoomInfo().getRoomType() == 1){
            saveHeightRoomCache(roomInfoEntity);
        }else{
            saveGeneralRoomCache(roomInfoEntity);
        }
    }

    /**
     * Any roomType other than 1, including 0 or negative values, falls through to the general
     * cache.
     */
    public static RoomInfoEntity getRoomCache(int roomType){
        if(roomType == 1){
            return getHeightRoomCache();
        }else{
            return getGeneralRoomCache();
        }
    }

    public static void saveRoomConfig(RoomConfigEntity entity){
        String jsonStr = AppTools.getGson().toJson(entity);
        saveRoomConfig(jsonStr);
    }

    public static void saveRoomConfig(String jsonStr){
        SPTools.getUserSP().put("sp_cache_config_room", jsonStr);
    }

    public static RoomConfigEntity getRoomConfig(){
        String jsonStr = SPTools.getUserSP().getString("sp_cache_config_room");
        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        return AppTools.getGson().fromJson(jsonStr, RoomConfigEntity.class);
    }

    /**
     * Returns the small image of the first background whose id matches, or an empty string when
     * there is no cached config or no match. The config JSON is parsed twice, once for the null
     * check and once for the list.
     */
    public static String getBackgroundUrl(int backgroundId){
        if(null == PartyCommon.getRoomConfig()){
            return "";
        }

        List<RoomConfigEntity.BackGround> configList = PartyCommon.getRoomConfig().getBackGround();
        for(int i = 0;i < configList.size();i++){
            if(configList.get(i).getId() == backgroundId){
                return configList.get(i).getSmall();
            }
        }
        return "";
    }

    /**
     * In the 999+ mode (isLttle true) any num of 1000 or more becomes "999+", and anything lower
     * is returned as plain digits. A null flag counts as false.
     */
    public static String formatNum(int num, Boolean isLttle){
        //整形转String
        String relustNumStr = String.valueOf(num);
        //字符串拼接工具
        StringBuffer sb = new StringBuffer();
        //默认非999+模式
        isLttle = isLttle==null? false : isLttle;
        //参照数字
        BigDecimal baseNum1 = new BigDecimal("1000"); //999+
        BigDecimal baseNum2 = new BigDecimal("10000"); //W
        BigDecimal baseNum3 = new BigDecimal("100000000"); //亿
        //数字对象初始化
        BigDecimal numBd = new BigDecimal(num);
        //999+模式
        if(isLttle){
            if(numBd.compareTo(baseNum1)==0 || numBd.compareTo(baseNum1)==1){
                return "999+";
            }else{
                return relustNumStr;
            }
        }
        //默认模式
        else{
            //省略后的数字
            String resultNumStr = "";
            String unit = "";
            // Below 10000, including every negative value, the number is shown as it is. From
            // 10000 up to just under 100000000 the W branch is taken, and above that the 亿 branch.
            if(numBd.compareTo(baseNum2)==-1){
                resultNumStr = numBd.toString();
            }else if((numBd.compareTo(baseNum2)==0 && numBd.compareTo(baseNum2)==1) ||  numBd.compareTo(baseNum3)==-1){
                // Dividing by a power of ten is always exact, so divide needs no rounding mode.
                // For example, 12345 gives "1.2345" and 20000 gives "2".
                resultNumStr = numBd.divide(baseNum2).toString();
                unit = "W";
            }else if(numBd.compareTo(baseNum3)==0 || numBd.compareTo(baseNum3)==1){
                resultNumStr = numBd.divide(baseNum3).toString();
                unit = "亿";
            }

            if(!"".equals(resultNumStr)){
                String tmpNumStr = resultNumStr;
                // Only one decimal digit is kept, by truncation, and a zero first decimal is
                // dropped. For example, 12345 becomes "1.2W", 19999 becomes "1.9W", and 10500
                // becomes "1.05", then "1W".
                int staPoint = tmpNumStr.indexOf(".");
                if(staPoint == -1){
                    sb.append(resultNumStr);
                    sb.append(unit);
                }else{
                    String targetPoint = tmpNumStr.substring(staPoint+1, staPoint+2);
                    if(!targetPoint.equals("0")){
                        String tmpStr = tmpNumStr.substring(0,staPoint+2);
                        sb.append(tmpStr);
                        sb.append(unit);
                    }else{
                        String tmpStr = tmpNumStr.substring(0, staPoint);
                        sb.append(tmpStr);
                        sb.append(unit);
                    }
                }
            }
            //返回值处理
            if(sb.length() == 0){ return "0";};
            return sb.toString();
        }
    }

    /**
     * Reads the word file again on every call and flags content that contains any listed word as a
     * substring. A blank line in the file matches any content, since every string contains the
     * empty string.
     */
    public static boolean checkWordFilter(String content){
        boolean result = false;

        List<String> list = PartyCommon.getForbidWordList();
        for (String word: list) {
            if(content.contains(word)){
                LogUtil.d("WordFilter:{}", word);
                return true;
            }
        }

        return result;
    }

    /**
     * The result is non-empty in only two cases. One is error code 663803, whose raw message is
     * shown and returned. The other is a business error whose code equals the caller's code, whose
     * JSON content is returned silently so the caller can handle it.
     */
    public static String commonRequestErr(Context context, boolean isThrowDialog,int code, Throwable e){
        if(e instanceof BizException){
            BizErrorData bizError = ((BizException) e).getErrorBean();
            int errCode = bizError.getCode();
            String msg = bizError.getMessage();

            if(TextUtils.isEmpty(msg)){
                TipDialogTools.showError(context, "网络不给力，请稍后再试");
                return "";
            }

            if(errCode == 663803){
                TipDialogTools.showError(context, msg);
                return msg;
            }

            // In every other case the message is parsed as JSON and its content field is shown, as
            // a dialog or a toast depending on isThrowDialog, and an empty string is returned. If
            // the message is not valid JSON, nothing is shown at all.
            try {
                JSONObject jsonObj = new JSONObject(msg);
                String content = jsonObj.optString("content");
                if(errCode == code){
                    return content;
                }

                if(content.isEmpty()){
                    TipDialogTools.showError(context, "网络不给力，请稍后再试");
                    return "";
                }

                if(isThrowDialog){
                    TipDialogTools.showError(context, content);
                }else{
                    ToastUtils.showShort(content);
                }
            } catch (JSONException jsonException) {
                e.printStackTrace();
            }
        }else{
            TipDialogTools.showError(context, "网络不给力，请稍后再试");
        }

        return "";
    }

    public static void saveLatelySongsCache(String jsonStr){
        SPTools.getUserSP().put("sp_cache_lately_songs", jsonStr);
    }

    /**
     * Unlike the String overload, this one also tells listeners on the main thread that the
     * recent-songs list changed.
     */
    public static void saveLatelySongsCache(PartyMusicSongsEntity entity){
        String jsonStr = AppTools.getGson().toJson(entity);
        saveLatelySongsCache(jsonStr);
        EventBus.postMain(PartySongUpdateEvent.class).latelyUpdate();
    }

    public static PartyMusicSongsEntity getLatelySongsCache(){
        String jsonStr = SPTools.getUserSP().getString("sp_cache_lately_songs");
        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        return AppTools.getGson().fromJson(jsonStr, PartyMusicSongsEntity.class);
    }

    /**
     * Keeps a most-recent-first list of at most 20 songs. A song already in the list is left at
     * its current position rather than moved to the front, and no save or event follows in that
     * case.
     */
    public static void dealSaveLatelySongs(PartyMusicSongsEntity.SongsList songsList){
        //如果没有缓存
        PartyMusicSongsEntity cacheEntity = PartyCommon.getLatelySongsCache();
        if(null == cacheEntity || null == cacheEntity.getList() || cacheEntity.getList().size() <= 0){
            PartyMusicSongsEntity newEntity = new PartyMusicSongsEntity();
            List<PartyMusicSongsEntity.SongsList> list = new ArrayList<>();
            list.add(songsList);
            newEntity.setList(list);
            PartyCommon.saveLatelySongsCache(newEntity);
            return;
        }

        //已存在于最近列表，则跳过
        List<PartyMusicSongsEntity.SongsList> allList = cacheEntity.getList();
        for (int i = 0;i < allList.size();i++){
            if(allList.get(i).getSong_id().equals(songsList.getSong_id())){
                return;
            }
        }

        allList.add(0,songsList);
        // Only one song is added per call, so removing the last entry once is enough to keep the
        // cap of 20.
        if(allList.size()>20){
            allList.remove(allList.size()-1);
        }
        cacheEntity.setList(allList);
        PartyCommon.saveLatelySongsCache(cacheEntity);
    }

    /**
     * Sets the collect flag on every cached entry whose song id matches. The list is saved and the
     * update event is posted even when nothing matched.
     */
    public static void dealLatelySongsCollect(String songId, boolean isCollect){
        PartyMusicSongsEntity cacheEntity = PartyCommon.getLatelySongsCache();
        if(null == cacheEntity || null == cacheEntity.getList() || cacheEntity.getList().size() <= 0){
            return;
        }

        List<PartyMusicSongsEntity.SongsList> allList = cacheEntity.getList();
        List<PartyMusicSongsEntity.SongsList> tmpList = new ArrayList<>();
        for(int i = 0;i < allList.size();i++){
            PartyMusicSongsEntity.SongsList songs = allList.get(i);
            if(songs.getSong_id().equals(songId)){
                songs.setIs_collect(isCollect);
            }
            tmpList.add(songs);
        }
        cacheEntity.setList(tmpList);
        PartyCommon.saveLatelySongsCache(cacheEntity);
    }

    /**
     * Each line of forbid_word.txt in the download folder becomes one word. A missing file gives
     * an empty list, and a read error returns the lines read so far.
     */
    public static List<String> getForbidWordList(){
        List<String> list = new ArrayList<>();

        File file = new File(AppTools.getDownloadPath(), "forbid_word.txt");
        if (!file.exists()) {
            return list;
        }
        try (InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
             BufferedReader br = new BufferedReader(isr)) {
            String line = "";
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }

    public static String millisToString(long microMillis){
        return millisToString(microMillis, "");
    }

    /**
     * The value is treated as milliseconds and formatted in GMT, so the local time-zone offset
     * does not shift a duration. Negative values become 0, and an empty format means "m:ss". For
     * example, 125000 gives "2:05", while 3725000 also gives "2:05", because hours are not in the
     * pattern.
     */
    public static String millisToString(long microMillis, String format) {
        if (microMillis < 0) {
            microMillis = 0;
        }
        if(TextUtils.isEmpty(format)){
            format = "m:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(microMillis);
    }

    /**
     * Only builds and shows the confirm dialog. Both buttons, including dismissing it, are left to
     * the passed listener.
     */
    public static void showChangeRoomByOwner(Context context, CommonCenterDialog.OnClickListener clickListener){
        CommonCenterDialog dialog = new CommonCenterDialog(context);
        dialog.setContent("进入该房间将退出当前派对房间\n确定进入吗？");
        dialog.hasCancel(true);
        dialog.setContentRightMargin(21.0f);
        dialog.setContentLeftMargin(21.0f);
        dialog.setEnsureBold(true);
        dialog.setOnClickListener(clickListener);
        new XPopup.Builder(context).asCustom(dialog).show();
    }

    /**
     * True only when a running process with this app's package name has foreground importance. A
     * null process list counts as background.
     */
    public static boolean isAppOnForeground(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Names longer than six characters are cut to four characters plus "...". Text is drawn from
     * x=0 on a fixed 300 by 39 bitmap, so anything wider is clipped.
     */
    public static Bitmap createEnterNameBitmap(String name){
        if(name.length() > 6){
            name = name.substring(0, 4)+"...";
        }

        String content = name + "  进来了";

        Bitmap bitmap = Bitmap.createBitmap(300, 39, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(SizeUtils.sp2px(12f));
        mPaint.setAntiAlias(true);

        // 计算文字baseline
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // 文字高度
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        // 在图片中垂直居中
        float baseline = bitmap.getHeight() - (bitmap.getHeight() - fontHeight)/2 - fontMetrics.bottom;

        canvas.drawBitmap(bitmap, new Matrix(), mPaint);
        canvas.drawText(content, 0, baseline, mPaint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * Time of the last accepted click, shared by every caller of isFastClick.
     */
    private static long lastClickTime = 0;
    private static final long MIN_CLICK_DELAY_TIME = 800;
    /**
     * Returns true when a click comes within 800 ms of the last accepted one. Only accepted clicks
     * move the timestamp, so with an accepted click at 1000, one at 1500 is rejected, and one at
     * 1800 is accepted and becomes the new reference.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        LogUtil.d("currentTime:{} lastClickTime:{} ---:{}", curClickTime, lastClickTime, (curClickTime-lastClickTime));
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = false;
            lastClickTime = curClickTime;
        }else{
            flag = true;
        }
        return flag;
    }

    /**
     * Time of the last accepted message send. It is kept apart from lastClickTime, so clicks do
     * not affect the send check.
     */
    private static long lastSendTime = 0;
    /**
     * Works like isFastClick, but the interval comes from the cached room config when it is
     * positive, and 1000 ms otherwise.
     */
    public static boolean isFastSendMsg() {
        boolean flag = false;
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        int msgSendInterval = 1000;
        RoomConfigEntity roomConfig = PartyCommon.getRoomConfig();
        if(null != roomConfig && roomConfig.getMsgSendInterval() > 0){
            msgSendInterval = (int)roomConfig.getMsgSendInterval();
        }
        LogUtil.d("currentTime:{} lastClickTime:{} ---:{}", curClickTime, lastSendTime, (curClickTime-lastSendTime));
        if ((curClickTime - lastSendTime) >= msgSendInterval) {
            flag = false;
            lastSendTime = curClickTime;
        }else{
            flag = true;
        }
        return flag;
    }

    /**
     * Reports the first blocking state with a toast, in this order: video chat service, voice chat
     * service, then a one-to-one call or fast matching.
     */
    public static boolean isCanJoinParty(){
        if (ServiceUtils.isServiceRunning(WCVideoChatService.class)) {
            ToastUtils.showShort("正在视频中，无法参加派对");
            return false;
        }

        if (ServiceUtils.isServiceRunning(WCVoiceChatService.class)) {
            ToastUtils.showShort("正在语音中，无法参加派对");
            return false;
        }

        if(StatusUtils.is1v1() || StatusUtils.isFastMatching()) {
            ToastUtils.showShort("正在通话中...");
            return false;
        }
        return true;
    }

    /**
     * Removes only trailing whitespace, including newlines. For example, "a b  \n" becomes "a b",
     * and leading spaces stay.
     */
    public static String trimEnd(String str) {
        return str.replaceAll("\\s+$", "");
    }

    /**
     * Maps a uid to a seat code. The first main seat gives 101, any other main seat gives 102,
     * normal seats give their 1-based position, and -1 means not seated. Main seats are checked
     * first, and empty seats with no user are skipped. PartyConstant.seatsEntity must not be null.
     */
    public static int getIndex(int uid){
        List<GetSeatsEntity.MainList> mainList = PartyConstant.seatsEntity.getMainList();
        List<GetSeatsEntity.NormalList> allList = PartyConstant.seatsEntity.getNormalList();

        if(null != mainList) {
            for(int i = 0;i < mainList.size();i++){
                UserInfo userInfoMain = mainList.get(i).getUserInfo();
                if(null == userInfoMain){
                    continue;
                }

                if(userInfoMain.getUid() == uid){
                    if(i == 0){
                        return 101;
                    }else{
                        return 102;
                    }
                }
            }
        }

        if(null == allList){
            return -1;
        }

        for (int i = 0;i < allList.size();i++) {
            UserInfo userInfo = allList.get(i).getUserInfo();
            if(null == userInfo){
                continue;
            }

            if(userInfo.getUid() == uid){
                return i+1;
            }
        }

        return -1;
    }

    public static void followToRoom(int rid){
        if(StatusUtils.is1v1() || StatusUtils.isFastMatching()) {
            ToastUtils.showShort("正在通话中...");
            return;
        }

        if (ServiceUtils.isServiceRunning(PartyRoomService.class)){
            LogUtil.d("PartyRoomService clicking:{} {}", PartyConstant.running_rid, rid);
            // Following into the room that is already running reopens its activity instead of
            // entering it again. When the room info, settings and seats are all held in memory,
            // they are passed as JSON; otherwise a reload of the room data is requested.
            if(PartyConstant.running_rid == rid){
                if(PartyConstant.roomInfoEntity != null
                        && PartyConstant.roomSettingsInfoEntity != null
                        && PartyConstant.seatsEntity != null){
                    //跳转到活动直接传递数据，避免再次拉取房间数据
                    String roomInfo = AppTools.getGson().toJson(PartyConstant.roomInfoEntity);
                    String roomSettingInfo = AppTools.getGson().toJson(PartyConstant.roomSettingsInfoEntity);
                    String seatInfo = AppTools.getGson().toJson(PartyConstant.seatsEntity);
                    Router.Party.createPartyRoomActivityStation()
                            .setRid(PartyConstant.getRoomRid())
                            .setRoomType(PartyConstant.getRoomType())
                            .setBackground(PartyConstant.getBackgroundId())
                            .setIsFirstIn(false)
                            .setRoomInfo(roomInfo)
                            .setRoomSettingInfo(roomSettingInfo)
                            .setSeatInfo(seatInfo)
                            .start(Utils.getApp());
                }else{
                    //重新拉取房间数据
                    EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(
                            rid,
                            false,
                            false
                    );
                }
                return;
            }
        }

        // Execution reaches this point only when no party service is running or the target room is
        // a different one. The room owner must confirm leaving before the enter check is posted,
        // while everyone else goes straight to it.
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            if(PartyConstant.ROOM_OWN_UID == AccountManager.getAccount().getUid()){
                showChangeRoomByOwner(AppUtils.currentActivity(), new CommonCenterDialog.OnClickListener() {
                    @Override
                    public void cancelClick(CommonCenterDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void ensureClick(CommonCenterDialog dialog) {
                        dialog.dismiss();

                        EventBus.postMain(EnterRoomCheckEvent.class).enterRoomCheckEvent(
                                true,
                                rid
                        );
                    }
                });
                return;
            }
        }

        EventBus.postMain(EnterRoomCheckEvent.class).enterRoomCheckEvent(
                true,
                rid
        );
    }
}
