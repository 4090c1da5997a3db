/*
 * Empty marker interface with no methods, so any class can implement it.
 */
package com.alibaba.module.android.core.api.provider;

public interface IProvider {

}
