// Stand-in for the Taobao downloader's Item (not served): one file to fetch, saved under `name`.
package com.taobao.downloader.request;

public class Item {
    public String url;
    public String name;
}
