package com.alibaba.module.android.mini.app.api;

/**
 * 外部openMiniApp接口用于错误回调的errCode
 */
public class MiniAppConstants {
    //appIds为空
    public static final int ERROR_CODE_APP_ID_EMPTY = 1;

    //网络失败
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    //网络响应报文数据格式不对
    public static final int ERROR_CODE_NETWORK_RESPONSE_FORMAT_ERROR = 3;

    //网络响应为空
    public static final int ERROR_CODE_NETWORK_RESPONSE_EMPTY = 4;

    //网络响应success是false
    public static final int ERROR_CODE_NETWORK_RESPONSE_SUCCESS_FALSE = 5;

    //下发的小程序没有资源更新
    public static final int ERROR_CODE_MINI_APP_NO_UPDATE = 6;

    //下发的小程序下载地址为空
    public static final int ERROR_CODE_URL_VERSION_EMPTY = 7;

    //小程序下载失败
    public static final int ERROR_CODE_MINI_APP_DOWNLOAD_ERROR = 8;

    //小程序解压失败
    public static final int ERROR_CODE_MINI_APP_UNZIP_ERROR = 9;

    //缓存读写失败
    public static final int ERROR_CODE_MINI_APP_CACHE_ERROR = 10;

    //小程序已下架
    public static final int ERROR_CODE_MINI_APP_TAKEN_OFF = 11;

    //未进行小程序初始化
    public static final int ERROR_CODE_MINI_APP_NOT_INITED = 12;

    //openMiniApp接口入参错误
    public static final int ERROR_CODE_PARAMS_ERROR = 13;

    //小程序类型（微应用or H5应用）不满足接口入参要求
    public static final int ERROR_CODE_MINI_APP_TYPE_NOT_SUPPORT = 14;

    //未使用WindVane SDK
    public static final int ERROR_CODE_WINDVANE_NOT_USED = 15;

    //未使用UniApp SDK
    public static final int ERROR_CODE_UNIAPP_NOT_USED = 16;

    //打开uniapp失败
    public static final int ERROR_CODE_OPEN_UNIAPP_FAILED = 17;

    //缺少 UniApp Id
    public static final int ERROR_CODE_MISS_UNIAPP_ID = 18;

    //网络不可用
    public static final int ERROR_CODE_NETWORK_NOT_OK = 19;
}
