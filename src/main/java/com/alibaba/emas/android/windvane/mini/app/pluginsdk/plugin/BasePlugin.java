/*
 * Instantiable Plugin whose start override, like the inherited one, does nothing.
 */
package com.alibaba.emas.android.windvane.mini.app.pluginsdk.plugin;

import android.content.Context;

public class BasePlugin extends Plugin {


    public BasePlugin(Context context) {
        super(context);
    }
    @Override
    public void start(){

    }
}
