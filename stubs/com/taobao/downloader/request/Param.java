// Stand-in for the Taobao downloader's Param (not served): where and how a request is stored.
package com.taobao.downloader.request;

public class Param {
    public int network;
    public String fileStorePath;
    public int callbackCondition;
    public String bizId;
    public int priority;
}
