package com.gartatix.ml.im;

public class Constant {
    /**
     * Never assigned here, so it holds the int default of 0 unless set elsewhere.
     */
    public static int MESSAGETYPE; // im 消息
    /**
     * Plain mutable statics, not constants; any code can reassign these status codes.
     */
    public static int error = 404; //出错
    public static int successful = 200; //成功
}
