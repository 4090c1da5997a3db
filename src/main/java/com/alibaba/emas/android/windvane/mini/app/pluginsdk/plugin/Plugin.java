/*
 * Abstract plugin base that holds the Context given at construction for getContext, with an empty
 * start hook that subclasses may override.
 */
package com.alibaba.emas.android.windvane.mini.app.pluginsdk.plugin;

import android.content.Context;

public abstract class Plugin {

    private Context context;

    public Plugin(Context context){
        this.context = context;
    }
    public Context getContext() {
        return context;
    }

    public void start(){
    }
}
