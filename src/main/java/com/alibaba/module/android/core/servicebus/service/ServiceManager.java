/*
 * Combines both registries behind one lookup. An object registration is returned as stored. A
 * class registration is instantiated on the first getService call and then cached in the object
 * registry, so later lookups return that same instance. Unregistering a name clears it from both
 * registries.
 */
package com.alibaba.module.android.core.servicebus.service;

public class ServiceManager {

    public final ClassServiceRegistry classServices = new ClassServiceRegistry();
    public final ObjectServiceRegistry objectServices = new ObjectServiceRegistry();

    public static class ServiceManagerHolder {
        public static final ServiceManager instance = new ServiceManager();
    }

    public ServiceManager() {}

    public static ServiceManager getInstance() {
        return ServiceManagerHolder.instance;
    }

    /**
     * get service
     */
    public <T> T getService(String serviceName) {
        // 先到ObjectService中查询
        Object obj = this.objectServices.getObject(serviceName);
        // When both an object and a class are registered under one name, the object wins and the
        // class is never instantiated.
        if (obj != null) {
            return (T) obj;
        }

        // 在class service在查询
        obj = this.classServices.instantiate(serviceName);
        // If the class is missing or fails to instantiate, obj is null and putObject ignores it,
        // so the next call tries instantiation again.
        this.objectServices.putObject(serviceName, obj);
        return (T) obj;
    }

    /**
     * register class service
     */
    public void registerService(String serviceName, Class<?> serviceClass) {
        this.classServices.registerClass(serviceName, serviceClass);
    }

    /**
     * register object service
     */
    public void registerService(String serviceName, Object serviceObject) {
        this.objectServices.putObject(serviceName, serviceObject);
    }

    /**
     * unregister serviceName
     */
    public void unRegisterService(String serviceName) {
        this.objectServices.removeObject(serviceName);
        this.classServices.unRegisterClass(serviceName);
    }
}
