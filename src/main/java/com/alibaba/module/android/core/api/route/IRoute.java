/*
 * Route contract: each implementation names its route and is started with a map of string
 * parameters.
 */
package com.alibaba.module.android.core.api.route;

import java.util.Map;

/**
 * 对于所有的信令接入方式，在此进行统一代理环境
 */
public interface IRoute {

    /**
     * 所有的路由信令，统一建立约束
     *
     * @return 路由名称
     */
    String route();


    void start(Map<String, String> params);

}
