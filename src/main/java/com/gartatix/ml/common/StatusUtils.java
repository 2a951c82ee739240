/*
 * Keeps small app-wide flags and ids in one named MMKV store, so they survive restarts. Instance()
 * builds the singleton lazily; its constructor initializes MMKV with MyApplication's context and
 * opens the store, so the first call needs that context to exist. Every accessor first checks the
 * static mmkv for null and then returns a fixed default: true for the push flag, 0 for counts, ""
 * for user ids and null for robot ids. Each value uses a constant key, except robot user ids,
 * which are stored under their own string. ClearData wipes all of them at once.
 */
package com.gartatix.ml.common;

import com.gartatix.ml.MyApplication;
import com.tencent.mmkv.MMKV;

public class StatusUtils {
    //其他状态缓存类
    //可以把一些不常改变的数存到这里例如推送状态
    public final String  STATUSUTILS="StatusUtils";
    public final String PUSHSTATUS="pushstatus";
    public final String FALSENEWSSTATUS = "falseNewsStatus";
    private static StatusUtils statusUtils;
    /**
     * Static but assigned only in the constructor, so it stays null until Instance() has been
     * called once.
     */
    private static MMKV mmkv;
    private final String ROBOTCOUNT="RobotCount";
    public final String VIDEOROBOTNUMBER="videorobotnumber";
    public final String VIDEOROBOTCOUNT="VideoRobotCount";
    private final String HUNGUP="HungUp";//挂断电话
    private final String USERID="userid";
    private final String OTHERUSERID="otherUserid";
    private final String HAVEUPDATING="haveUpdating";//是否有更新
    private StatusUtils() {
        // MMKV has to be initialized before mmkvWithID can open a store.
        MMKV.initialize(MyApplication.getContext());
         mmkv = MMKV.mmkvWithID(STATUSUTILS);
    }

    /** 单例获取工具类 */
    public static StatusUtils Instance() {
        // The first call creates the instance and opens the store; later calls return the same
        // object.
        if (statusUtils == null) {
            statusUtils = new StatusUtils();
        }
        return statusUtils;
    }
    //清除所有数据
    public void ClearData(){
        if(mmkv==null){
            return;
        }
        // Removes every key in this store, so each getter falls back to its default afterwards,
        // for example isCanPush returns true and getUserId returns "".
        mmkv.clearAll();
    }
    //当前环境是否需要推送(有app是使用中状态)
    public void setCanPush(boolean canPush){
        if(mmkv==null){
            return;
        }
        mmkv.putBoolean(PUSHSTATUS,canPush);
    }
    public  boolean isCanPush(){
        if(mmkv==null){
            return true;
        }
        // Defaults to true, so pushing is allowed until setCanPush(false) has been stored.
        return mmkv.getBoolean(PUSHSTATUS,true);
    }
    //获取加入群模拟机器人总数量
    public void putRobotCount(int count){
        if(mmkv==null){
            return;
        }
        mmkv.putInt(ROBOTCOUNT,count);
    }
    public int getRobotCount(){
        if(mmkv==null){
            return 0;
        }
        return mmkv.getInt(ROBOTCOUNT,0);
    }
    //以机器人userId为键保存该userId
    public void putRobotUserId(String robotUserId){
        if(mmkv==null){
            return;
        }

        // The id is both key and value, so getRobotUserId returns the same string for a saved id
        // and null for any other; these keys share one space with the constant keys above.
        mmkv.putString(robotUserId,robotUserId);
    }
    public String getRobotUserId(String robotUserId){
        if(mmkv==null){
            return null;
        }
        return mmkv.getString(robotUserId,null);
    }
    //当前视频房间用户数量
    public void putVideoRobotCount(int count){
        if(mmkv==null){
            return;
        }
        mmkv.putInt(VIDEOROBOTCOUNT,count);
    }
    public int getVideoRobotCount(){
        if(mmkv==null){
            return 0;
        }
        return mmkv.getInt(VIDEOROBOTCOUNT,0);
    }
    public void putVideoRobotNumber(int number){
        if(mmkv==null){
            return;
        }
        mmkv.putInt(VIDEOROBOTNUMBER,number);
    }
    public int getVideoRobotNumber(String videoRobotId){
        if(mmkv==null){
            return 0;
        }
        return mmkv.getInt(VIDEOROBOTNUMBER,0);
    }
//    挂断电话(true表示挂断电话)
    public void putHungUp(boolean HungUp){
        if(mmkv==null){
            return;
        }
        mmkv.putBoolean(HUNGUP,HungUp);
    }
    public boolean getHungUp(){
        if(mmkv==null){
            return false;
        }
        return mmkv.getBoolean(HUNGUP,false);
    }
    //保存当前用户的userId
    public void putUserId(String userId){
        if(mmkv==null){
            return;
        }
        mmkv.putString(USERID,userId);
    }
    public String getUserId(){
        if(mmkv==null){
            return "";
        }
        // Gives "" rather than null when nothing is saved, so callers can compare the result
        // without a null check.
        return mmkv.getString(USERID,"");
    }
    //-当前接听来电的发起人userId
    public void saveOtherUserId(String Otherid){
        if(mmkv==null){
            return;
        }
        mmkv.putString(OTHERUSERID,Otherid);
    }
    public String getOtherUserId(){
        if(mmkv==null){
            return "";
        }
        return mmkv.getString(OTHERUSERID,"");
    }
    //是否还有新版本更新
    public void setHaveUpdating(boolean haveUpdating){
        if(mmkv==null){
            return;
        }
        mmkv.putBoolean(HAVEUPDATING,haveUpdating);
    }
    public boolean isHaveUpdating(){
        if(mmkv==null){
            return false;
        }
        return mmkv.getBoolean(HAVEUPDATING,false);
    }
}
