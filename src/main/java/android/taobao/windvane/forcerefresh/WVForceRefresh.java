/*
 * Keeps one shared set of force-refresh rules: exact URLs and regular expressions, plus an
 * interval, a percent and an all-pages flag. Callers add or remove entries through the singleton,
 * then ask isUrlForceRefresh whether a URL is covered. The two lists are static, so every caller
 * sees the same entries until reset clears them and restores the defaults.
 */
package android.taobao.windvane.forcerefresh;

import android.taobao.windvane.util.WVUrlUtil;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 强制刷新的url模块
 * <p>
 * 管理强制刷新的url地址和正则规则，以及强制刷新时间间隔控制
 *
 */
public class WVForceRefresh {
    /**
     * Patterns are stored as plain strings and compiled again on every isUrlForceRefresh call;
     * duplicates are kept.
     */
    private static final List<String> REGEX_LIST = new ArrayList<>();
    private static final List<String> FORCE_REFRESH_LIST = new ArrayList<>();
    private static final WVForceRefresh INSTANCE = new WVForceRefresh();

    // 强制刷新时间间隔
    private long mForceRefreshInterval = 3L * 60 * 60 * 1000;

    // 强制刷新百分比
    private int mForceRefreshPercent = 10;

    // 所有页面都校验强制刷新标志
    private boolean mAllUrlForceRefresh = false;

    // 单例
    private WVForceRefresh() {
    }

    public static WVForceRefresh getInstance() {
        return INSTANCE;
    }

    /**
     * 获取强制刷新间隔时间，单位毫秒
     *
     * @return 强制刷新间隔
     */
    public long getForceRefreshInterval() {
        return mForceRefreshInterval;
    }

    /**
     * 设置强制刷新间隔，单位毫秒，小于一分钟时忽略
     *
     * @param forceRefreshInterval 强制刷新间隔
     */
    public void setForceRefreshInterval(long forceRefreshInterval) {
        // Anything under 60,000 ms leaves the current value in place, e.g. 30,000 is dropped while
        // 60,000 is stored.
        if (forceRefreshInterval < 60 * 1000) {
            return;
        }
        this.mForceRefreshInterval = forceRefreshInterval;
    }

    public void addForceRefreshUrl(String forceRefreshUrl) {
        if (TextUtils.isEmpty(forceRefreshUrl)) {
            return;
        }
        if (!WVUrlUtil.isCommonUrl(forceRefreshUrl)) { // 不是普通url，直接返回
            return;
        }
        // ArrayList keeps duplicates, so a URL added twice needs two removals before it stops
        // matching.
        FORCE_REFRESH_LIST.add(forceRefreshUrl);
    }

    public void removeForceRefreshUrl(String forceRefreshUrl) {
        if (TextUtils.isEmpty(forceRefreshUrl)) {
            return;
        }
        if (!WVUrlUtil.isCommonUrl(forceRefreshUrl)) { // 不是普通url，直接返回
            return;
        }
        // Removes only the first equal entry.
        FORCE_REFRESH_LIST.remove(forceRefreshUrl);
    }

    /**
     * 获取强制刷新百分比
     *
     * @return 强制刷新百分比
     */
    public int getForceRefreshPercent() {
        return mForceRefreshPercent;
    }

    /**
     * 设置强制刷新百分比，负数时忽略
     *
     * @param forceRefreshPercent 强制刷新百分比
     */
    public void setForceRefreshPercent(int forceRefreshPercent) {
        // Only negatives are rejected; zero and values above 100 are stored as given.
        if (forceRefreshPercent < 0) {
            return;
        }
        this.mForceRefreshPercent = forceRefreshPercent;
    }

    /**
     * isUrlForceRefresh does not read this flag; callers check it separately.
     */
    public boolean isAllUrlForceRefresh() {
        return mAllUrlForceRefresh;
    }

    public void setAllUrlForceRefresh(boolean allUrlForceRefresh) {
        this.mAllUrlForceRefresh = allUrlForceRefresh;
    }

    /**
     * 增加单个正则
     *
     * @param regex 单个正则
     */
    public void addRegex(String regex) {
        if (TextUtils.isEmpty(regex)) {
            return;
        }
        REGEX_LIST.add(regex);
    }

    /**
     * 导入正则列表
     *
     * @param regexList 正则列表
     */
    public void addRegex(List<String> regexList) {
        if (regexList == null || regexList.isEmpty()) {
            return;
        }
        REGEX_LIST.addAll(regexList);
    }

    /**
     * 移除单个正则
     *
     * @param regex 单个正则
     */
    public void removeRegex(String regex) {
        if (TextUtils.isEmpty(regex)) {
            return;
        }
        REGEX_LIST.remove(regex);
    }

    public void addForceRefreshUrl(List<String> urlList) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // Unlike the single-URL overload, entries go in without the empty or isCommonUrl checks.
        FORCE_REFRESH_LIST.addAll(urlList);
    }

    /**
     * 判断某一个url是否需要强制刷新
     *
     * @param url 需要判断的url
     * @return true如果需要强制刷新
     */
    public boolean isUrlForceRefresh(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (FORCE_REFRESH_LIST.isEmpty() && REGEX_LIST.isEmpty()) {
            return false;
        } else if (FORCE_REFRESH_LIST.contains(url)) {
            return true; // 如果url在强制刷新列表里，直接返回true
        }
        for (int i = 0; i < REGEX_LIST.size(); i++) {
            Pattern p = Pattern.compile(REGEX_LIST.get(i));
            if (p.matcher(url).matches()) {
                return true; // 找到了匹配的正则，返回true
            }
        }
        return false;
    }

    // 重置强制刷新增强项
    public void reset() {
        // Restores the same defaults as the field initializers, so the two places must be changed
        // together.
        FORCE_REFRESH_LIST.clear();
        REGEX_LIST.clear();
        mAllUrlForceRefresh = false;
        mForceRefreshInterval = 3L * 60 * 60 * 1000;
        mForceRefreshPercent = 10;
    }
}
