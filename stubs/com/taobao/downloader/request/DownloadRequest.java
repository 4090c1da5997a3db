// Stand-in for the Taobao downloader's DownloadRequest (not served).
package com.taobao.downloader.request;

import java.util.List;

public class DownloadRequest {
    public List<Item> downloadList;
    public Param downloadParam;
}
