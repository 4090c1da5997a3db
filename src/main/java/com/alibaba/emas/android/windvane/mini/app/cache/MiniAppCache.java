/*
 * Keeps a process-wide registry of mini-app metadata and resolves mini-app URLs to files under the
 * app's files directory in wvminiapp/cache. init loads the registry from SharedPreferences into a
 * ConcurrentHashMap, and each updateMiniAppInfo writes the whole map back, so init must run before
 * any update or lookup. saveCacheResource moves a prepared file into the cache folder.
 * getCacheResource maps a URL's host prefix to an app folder and its path to a file, falling back
 * to the folder holding the first index.html found. Canonical path checks keep any returned file
 * inside that app folder.
 */
package com.alibaba.emas.android.windvane.mini.app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniAppCache {
    private static MiniAppCache instance; // 单例
    /**
     * Null until init runs; keyed by app id, which is also the host prefix of that app's URLs.
     */
    private ConcurrentHashMap<String, MiniAppCacheInfo> cacheInfos; // 小程序信息

    /**
     * Creates the single instance on first call; it holds no data until init is called.
     */
    public static MiniAppCache getInstance() {
        if (instance == null) {
            instance = new MiniAppCache();
        }
        return instance;
    }

    // 递归删除文件或目录
    public boolean deleteFile(String path) {
        // An empty path or a missing file counts as already deleted.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }

        // Children go first because File.delete fails on a non-empty directory; the result
        // reflects only the top-level delete.
        if (file.isDirectory()) {
            String[] children = file.list();
            int length = children.length;
            for (int i = 0; i < length; i++) {
                deleteFile(path + "/" + children[i]);
            }
        }
        return file.delete();
    }

    // 判断传入的路径是否为小程序资源地址
    public boolean isMiniApp(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        return url.contains(".app.mini.windvane.suite.emas.alibaba.com/");
    }

    // 从url中获取miniapp的Id（跳过"https://"前缀）
    public String getMiniAppId(String url) {
        String appId = "";
        if (MiniAppCache.getInstance().isMiniApp(url)) {
            int pos = url.indexOf(".app.mini.windvane.suite.emas.alibaba.com/");
            if (pos != -1) {
                appId = url.substring(8, pos);
            }
        }
        return appId;
    }

    // 更新小程序信息到ConcurrentHashMap存储
    public void updateMiniAppInfo(Context context, String appId, MiniAppCacheInfo appCacheInfo) {
        cacheInfos.put(appId, appCacheInfo);
        // Rewrites the full map after each change, so SharedPreferences holds the whole current
        // set.
        saveCacheInfos(context);
    }

    // 初始化MiniAppCache对象，加载小程序的cacheInfo
    public void init(Context context) {
        loadCacheInfos(context);
    }

    private void loadCacheInfos(Context context) {
        // Replaces any earlier map with the stored state.
        cacheInfos = new ConcurrentHashMap<>();

        SharedPreferences cacheInfo = context.getSharedPreferences("windvane_mini_app_info", Context.MODE_PRIVATE);
        String miniApps = cacheInfo.getString("mini_app_cache", null);
        if (!TextUtils.isEmpty(miniApps)) {
            try {
                JSONObject appCacheInfos = new JSONObject(miniApps);
                Iterator<String> it = appCacheInfos.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Non-object entries and ones lacking appId or version parse to null and are
                    // skipped; malformed top-level JSON stops loading and keeps what was read so
                    // far.
                    JSONObject info = appCacheInfos.optJSONObject(key);

                    MiniAppCacheInfo appInfo = MiniAppCacheInfo.parse(info);
                    if (appInfo != null) {
                        cacheInfos.put(key, appInfo);
                    }
                }
            } catch (JSONException ignored) {
            }
        }
    }

    // 将小程序缓存信息保存到sp中
    private void saveCacheInfos(Context context) {
        SharedPreferences cacheInfo = context.getSharedPreferences("windvane_mini_app_info", Context.MODE_PRIVATE);
        try {
            JSONObject json = new JSONObject();
            Set<String> keys = cacheInfos.keySet();
            for (String key : keys) {
                MiniAppCacheInfo info = cacheInfos.get(key);

                json.put(key, MiniAppCacheInfo.toJson(info));
            }

            SharedPreferences.Editor editor = cacheInfo.edit();
            editor.putString("mini_app_cache", json.toString());
            // commit writes synchronously, blocking the caller until the value is stored.
            editor.commit();
        } catch (JSONException ignored) {
        }
    }

    // 将文件保存到缓存目录
    public boolean saveCacheResource(Context context, String fileName, File file) {
        File parent = getFilesSubDir(context, "wvminiapp/cache");
        File cachedFile = new File(parent, fileName);

        // 删除旧文件
        deleteFile(cachedFile.getAbsolutePath());

        // renameTo moves the source file; false comes back if the move fails or leaves an empty
        // file.
        boolean result = file.renameTo(cachedFile);
        return result && cachedFile.length() > 0;
    }

    private File getFilesSubDir(Context context, String destDir) {
        String root = context.getFilesDir().getAbsolutePath();
        if (!TextUtils.isEmpty(destDir)) {
            root += File.separator + destDir;
        }

        File dir = new File(root);
        if (!dir.exists()) {
            // Creates missing parent folders so callers can write straight into the returned
            // directory.
            dir.mkdirs();
        }

        return dir;
    }

    // 缓存目录中查找小程序url对应资源
    // 1. 先根据url，直接访问对应资源
    // 2. 如果没有直接返回对应资源时候，从根目录查找index.html文件为入口
    public File getCacheResource(Context context, String url) {
        int pos = url.indexOf(".app.mini.windvane.suite.emas.alibaba.com/");
        if (pos == -1) {
            return null;
        }

        String path = null;
        try {
            URL urlObj = new URL(url);
            path = urlObj.getPath();
            // Leading and trailing slashes are stripped, so "/pages/a/" becomes "pages/a"; a bare
            // "/" leaves an empty path and the method returns null.
            if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
                path = path.substring(1);
            }
            if (!TextUtils.isEmpty(path) && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
        } catch (MalformedURLException ignored) {
        }

        if (TextUtils.isEmpty(path))
            return null;

        String appId = url.substring(8, pos);
        File cacheDir = new File(context.getFilesDir().getAbsolutePath(), "wvminiapp/cache");
        File root = new File(context.getFilesDir().getAbsolutePath(), "wvminiapp/cache" + "/" + appId);
        // Rejects app ids whose canonical folder is not strictly below the cache directory, such
        // as one containing "..".
        if (!isInsideDir(cacheDir, root)) {
            return null;
        }
        File res = new File(root, path);
        if (!res.exists()) {
            File indexHtml = res;
            // A missing index.html is replaced by the first index.html findIndexHtml finds, or
            // null if there is none.
            if (path.equals("index.html")) {
                indexHtml = findIndexHtml(root);
            } else {
                // Other missing paths resolve against the folder holding index.html; with no
                // index.html the original non-existent file is returned, so callers must check
                // exists().
                File parent = findIndexHtml(root);
                if (parent != null) {
                    indexHtml = new File(parent.getParentFile(), path);
                }
            }

            res = indexHtml;
        }

        // Final check, after resolving ".." and links, that the chosen file sits below the app
        // folder.
        if (res != null && !isInsideDir(root, res)) {
            return null;
        }

        return res;
    }

    // 判断文件是否位于指定目录之内
    private boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The appended separator stops cache/abc/x counting as inside cache/ab and excludes
            // dir itself; an IOException is treated as outside.
            return filePath.startsWith(dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 查找index.html文件
    private File findIndexHtml(File root) {
        LinkedList<File> queues = new LinkedList<>();
        queues.addLast(root);

        // 广度优先遍历，找到即终止
        File current = queues.removeFirst();
        while (null != current) {
            if (current.isDirectory()) {
                File[] files = current.listFiles();
                if (null != files) {
                    boolean allDirectory = true;
                    for (File f : files) {
                        if (f.isDirectory())
                            continue;

                        allDirectory = false;
                        String name = f.getName();
                        if (TextUtils.equals(name, "index.html")) {
                            return f;
                        }
                    }

                    // Descends only when a directory holds nothing but subdirectories, so
                    // root/dist/index.html is found when root holds just dist, but not when root
                    // also holds a readme file.
                    if (allDirectory) {
                        // 仅当目录下全部为子目录时才继续向下遍历
                        for (File f : files) {
                            queues.addLast(f);
                        }
                    }
                }
            }

            if (queues.size() > 0) {
                current = queues.removeFirst();
            } else {
                current = null;
            }
        }

        return null;
    }

    /**
     * Returns null for unknown ids; throws NullPointerException if init was not called.
     */
    public MiniAppCacheInfo getMiniAppCacheInfo(String appId) {
        return cacheInfos.get(appId);
    }
}
