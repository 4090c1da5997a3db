/*
 * Turns ConfigResolver.load into a one-argument function over LoadRequest, bound to the
 * ConfigLoader given at construction; the input is cast before the call.
 */
package app.util.lambda;

import loader.ConfigLoader;

import functions.Function;

import load.LoadRequest;

public class LoadFunction implements Function {
    public final ConfigLoader loader;

    public LoadFunction(ConfigLoader configLoader) {
        this.loader = configLoader;
    }

    @Override
    public Object invoke(Object obj) {
        return ConfigResolver.load(this.loader, (LoadRequest) obj);
    }
}
