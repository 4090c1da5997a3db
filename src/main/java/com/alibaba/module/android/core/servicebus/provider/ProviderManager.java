/*
 * Keeps a process-wide registry that maps a string key to a list of providers, so several
 * providers can share one key. Registration creates the list on first use and appends to it.
 * Unregistration removes one matching entry and keeps the list even when it becomes empty.
 */
package com.alibaba.module.android.core.servicebus.provider;

import android.text.TextUtils;

import com.alibaba.module.android.core.api.provider.IProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderManager {

    public final Map<String, List<IProvider>> providers = new ConcurrentHashMap<String, List<IProvider>>();

    public static class ProviderManagerHolder {
        public static final ProviderManager instance = new ProviderManager();
    }

    public ProviderManager() {}

    public static ProviderManager getInstance() {
        return ProviderManagerHolder.instance;
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes the registry. Returns
     * null for an empty key or a key never registered.
     */
    public List<IProvider> getProvider(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return this.providers.get(key);
    }

    public void registerProvider(String key, IProvider provider) {
        if (TextUtils.isEmpty(key) || provider == null) {
            return;
        }

        List<IProvider> list = this.providers.get(key);
        if (list == null) {
            list = new ArrayList<IProvider>();
            this.providers.put(key, list);
        }

        // Duplicates are allowed, so the same provider registered twice appears twice until it is
        // removed twice.
        list.add(provider);
    }

    public void unRegisterProvider(String key, IProvider provider) {
        if (TextUtils.isEmpty(key) || provider == null) {
            return;
        }

        List<IProvider> list = this.providers.get(key);
        if (list != null) {
            list.remove(provider);
        }
    }
}
