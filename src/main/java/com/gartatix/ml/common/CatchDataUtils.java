/*
 * Keeps small pieces of app state in a private MMKV store named CatchDataUtils, behind a lazily
 * created singleton whose constructor initializes MMKV. Some entries carry a save time under the
 * key plus "time", and getGiftList checks it so the gift list expires after thirty minutes. Other
 * entries stay until removed: unread counts per session, gift-message flags, the downloaded APK
 * path and version, and server-fetched values. The two methods that fetch from the server store
 * their result only when the response arrives, so readers see defaults or older values until then.
 */
package com.gartatix.ml.common;

import android.app.Activity;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.bean.RedPacketDis;
import com.gartatix.ml.util.GsonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class CatchDataUtils {
    private static CatchDataUtils statusUtils;
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private final int SAVETIME = 30 * 60 * 1000;
    private final String JSONGIFTLIST = "jsonGiftList";
    private final String PILLOWTALK = " PillowTalk";
    private final String APKFILE = "apkFile";
    private final String VERSIONCODE = "VersionCode";
    private String MESSAGENUMER = "MessageNumer";
    private final String REDPACKETDIS ="RedPacketDis";
    /**
     * Fallback red-packet value, used when none is stored or the server value isn't an integer.
     */
    private final int defaultValue = 588;
    private final String GIFTINFO="giftInfo";
    /**
     * Static and set by the constructor, so it stays null until Instance has run once; every
     * accessor checks for that.
     */
    private static  MMKV mmkv;

    private CatchDataUtils() {
        MMKV.initialize(MyApplication.getContext());
        mmkv=MMKV.mmkvWithID("CatchDataUtils");
    }

    public static CatchDataUtils Instance() {
        if (statusUtils == null) {
            statusUtils = new CatchDataUtils();
        }
        return statusUtils;
    }

    /**
     * Plain concatenation that builds per-session keys, e.g. "MessageNumer" and "abc" give
     * "MessageNumerabc".
     */
    public String getAppend(String firstStr,String lastStr)
    {
        return new StringBuilder(50).append(firstStr).append(lastStr).toString();
    }

    /**
     * 清空储存数据
     */
    public void ClearData() {
        if(mmkv==null)
        {
            return;
        }
        // Removes every entry in this store, saved times included.
        mmkv.clearAll();
    }

    /**
     * 清除指定数据及其储存时间
     */
    public void removeData(String key) {
        if(mmkv==null)
        {
            return;
        }
        mmkv.remove(key);
        // The companion save time is stored under the key plus "time".
        String stringBuilder = new StringBuilder(50).append(key).append("time").toString();
        mmkv.remove(stringBuilder);
    }

    /**
     * 储存当前时间
     */
    public void saveTime(String key) {
        if(mmkv==null)
        {
            return;
        }
        String stringBuilder = new StringBuilder(50).append(key).append("time").toString();
        mmkv.putLong(stringBuilder, System.currentTimeMillis());
    }

    /**
     * 获取储存时间
     */
    public long getTime(String key) {
        if(mmkv==null)
        {
            return -1;
        }
        String stringBuilder = new StringBuilder(50).append(key).append("time").toString();
        // -1 means no time was saved.
        return mmkv.getLong(stringBuilder, -1);
    }

    /**
     * 比较储存时间 超过三十分钟清理当前数据
     */
    public void compareTime(String key) {
        long time = getTime(key);
        if (time == -1)
            return;
        // Expires only when strictly more than 1,800,000 ms have passed: a list saved 31 minutes
        // ago is removed, one saved 30 minutes ago is kept. Data with no saved time never expires
        // here.
        if ((System.currentTimeMillis() - time) > SAVETIME) {
            removeData(key);
        }
    }

    /**
     * 保存礼物列表
     */
    public void saveGiftList(String giftListValue) {
        // The save time is refreshed on every save, so the thirty minutes count from the latest
        // save.
        this.saveTime(JSONGIFTLIST);
        if(mmkv==null)
        {
            return ;
        }
        mmkv.putString(JSONGIFTLIST, giftListValue);
    }

    /**
     * 获取礼物列表
     */
    public String getGiftList() {
        // An expired list is removed first, so this returns an empty string once thirty minutes
        // have passed.
        this.compareTime(JSONGIFTLIST);
        if(mmkv==null)
        {
            return "";
        }
        return mmkv.getString(JSONGIFTLIST, "");
    }

    /**
     * 保存枕边谈第一次保存
     */
    public void savePillowTalktFirst(){
        if(mmkv==null)
        {
            return;
        }
        mmkv.putBoolean(PILLOWTALK,true);
    }

    /**
     * 获取枕边谈是不是第一次保存
     */
    public boolean getPillowTalkFirst(){
        if(mmkv==null)
        {
            return false;
        }
        return mmkv.getBoolean(PILLOWTALK,false);
    }

    /**
     * 保存礼物消息
     */
    public  void  saveGifMessage(String giftId)
    {
        if(mmkv==null)
        {
            return;
        }
        // Flags are stored under the raw gift id, in the same key space as the other entries.
        mmkv.putBoolean(giftId,true);
    }

    /**
     * 读取礼物消息
     */
    public  boolean  getGiftMessage(String giftId)
    {
        if(mmkv==null)
        {
            return false;
        }
        return mmkv.getBoolean(giftId,false);
    }

    /**
     * 清除礼物消息
     */
    public  void  removeGiftMessage(String giftId)
    {
        if(mmkv==null)
        {
            return;
        }
        mmkv.remove(giftId);
    }



    public void saveApkFile(Activity activity,String versionName,String apkFile) {
        if(mmkv==null)
        {
            return;
        }
        // The version name is kept under the VersionCode key; getApkVersion reads it back.
        mmkv.putString(VERSIONCODE,versionName);
        mmkv.putString(APKFILE,apkFile);
    }

    public String getApkFile( ) {
        if(mmkv==null)
        {
            // Null only when the store is missing; an empty string when no path was saved.
            return  null;
        }
        return mmkv.getString(APKFILE,"");
    }

    public void  removeApkFile( )
    {
        if(mmkv==null)
        {
            return;
        }
        mmkv.remove(APKFILE);
    }

    public String getApkVersion( ) {
        if(mmkv==null)
        {
            return  "";
        }
        return mmkv.getString(VERSIONCODE,"");
    }



    /**
     * 保存未读消息数
     */
    public void saveMessageNumer(String sessId,int messageNumer ) {
        if(mmkv==null)
        {
            return;
        }
        mmkv.putInt(getAppend(MESSAGENUMER,sessId),messageNumer);
    }

    /**
     * 读取未读消息数
     */
    public int getMessageNumer( String sessId) {
        if(mmkv==null)
        {
            return 0;
        }
        return mmkv.getInt(getAppend(MESSAGENUMER,sessId),0);
    }

    public void addMessageNumer(String sessId) {
        if(mmkv==null)
        {
            return;
        }
        // Read, add one, write: an unread count of 0 becomes 1.
        int messageNumer =getMessageNumer( sessId)+1;
        Logger.i("okgo  MessageNumer :"+messageNumer);
        mmkv.putInt(getAppend(MESSAGENUMER,sessId),messageNumer);
    }

    /**
     * 获取红包系数
     */
    public void  saveRedPacketDis()
    {
        // The value is stored when the request answers; until then getRedPacketValue returns the
        // stored or default value.
        OkgoRequest.getRedPacketDis(new ResultGsonCallback<RedPacketDis>(RedPacketDis.class) {
            @Override
            public void onResultObject(RedPacketDis redPacketDis) {
                if(mmkv==null)
                {
                    return ;
                }
                String value = redPacketDis.getValue();
                int Dis=defaultValue;
                try {
                     // A value that isn't an integer, e.g. "abc", leaves 588 in place, and 588 is
                     // what gets stored.
                     Dis = Integer.valueOf(value);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                mmkv.putInt(REDPACKETDIS,Dis);
            }
        });
    }

    public int  getRedPacketValue()
    {
        if(mmkv==null)
        {
            return defaultValue;
        }
        return mmkv.getInt(REDPACKETDIS,defaultValue);
    }


    public void  saveGiftInfo()
    {
        if(mmkv==null)
        {
            return;
        }
        // Stores the raw response text unparsed; getGiftInfo parses it on each read.
        OkgoRequest.getGiftList(true, new ResultCallback() {
            @Override
            public void onResult(String result) {
                mmkv.putString(GIFTINFO,result);
            }
        });
    }


    public List<GiftListInfo>   getGiftInfo()
    {
        if(mmkv==null)
        {
            return null;
        }
        String giftInfo = mmkv.getString(GIFTINFO, "");
        List<GiftListInfo> listInfo=null;
        try {
             // Returns null if the stored text can't be parsed into a list.
             listInfo=GsonUtil.GsonToList(giftInfo,GiftListInfo.class);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return listInfo;
    }









}
