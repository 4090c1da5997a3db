/*
 * Stores ready-made service objects by name. Empty names and null objects are ignored on put, and
 * a put under an existing name replaces the previous object.
 */
package com.alibaba.module.android.core.servicebus.service;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ObjectServiceRegistry {

    public final Map<String, Object> objects = new HashMap<String, Object>();

    public void putObject(String serviceName, Object serviceObject) {
        if (TextUtils.isEmpty(serviceName) || serviceObject == null) {
            return;
        }

        this.objects.put(serviceName, serviceObject);
    }

    public void removeObject(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return;
        }

        this.objects.remove(serviceName);
    }

    public <T> T getObject(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return null;
        }

        try {
            // The generic cast is erased to Object here, so this try cannot catch a type mismatch.
            // A wrong T fails later, at the caller.
            return (T) this.objects.get(serviceName);
        } catch (Exception e) {
            Log.d("EMAS-ObjectService", e.getMessage());
            return null;
        }
    }

}
