/*
 * Holds service classes by name and builds a fresh instance through the public no-argument
 * constructor on each instantiate call. A later registration under the same name replaces the
 * earlier class.
 */
package com.alibaba.module.android.core.servicebus.service;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class ClassServiceRegistry {

    public final Map<String, Class<?>> classes = new HashMap<String, Class<?>>();

    public void registerClass(String serviceName, Class<?> serviceClass) {
        if (TextUtils.isEmpty(serviceName) || serviceClass == null) {
            return;
        }

        this.classes.put(serviceName, serviceClass);
    }

    public void unRegisterClass(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return;
        }

        this.classes.remove(serviceName);
    }

    public <T> T instantiate(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return null;
        }

        Class<?> clazz = this.classes.get(serviceName);
        if (clazz == null) {
            return null;
        }

        try {
            // getConstructor finds only a public no-argument constructor. A class without one, or
            // whose constructor throws, ends in the catch, which logs and returns null. A null
            // result can therefore mean either an unregistered name or a failed construction.
            Constructor<?> constructor = clazz.getConstructor();
            constructor.setAccessible(true);
            // The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller's
            // assignment, not here.
            return (T) constructor.newInstance();
        } catch (Exception e) {
            Log.d("EMAS-ClassService", String.valueOf(e.getMessage()), e);
            return null;
        }
    }

}
