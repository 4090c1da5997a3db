/*
 * Empty base class with no members or behaviour.
 */
package com.alibaba.emas.android.windvane.mini.app.pluginsdk;

public class BaseServices {
}
