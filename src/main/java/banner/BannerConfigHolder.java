package banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.CompositePageTransformer;

/**
 * Holds the banner configuration, its attribute parser and a shared page transformer.
 */
public class BannerConfigHolder {
    public final CompositePageTransformer pageCallback;
    public final BannerAttributeParser parser;
    public BannerConfig config;

    public BannerConfigHolder() {
        this.config = new BannerConfig();
        // The parser keeps this instance. If the config field is reassigned later, parsed
        // attributes still go to the earlier object.
        this.parser = new BannerAttributeParser(config);
        this.pageCallback = new CompositePageTransformer();
    }

    /**
     * @return The active [BannerConfig] instance, created if missing.
     */
    public BannerConfig getConfig() {
        // A replacement made here is not the instance the parser writes to, so later parsing will
        // not reach it.
        if (config == null) {
            config = new BannerConfig();
        }
        return config;
    }

    /**
     * @return The shared page transformer.
     */
    public CompositePageTransformer getPageCallback() {
        return pageCallback;
    }

    /**
     * Initializes the configuration by parsing XML attributes.
     */
    public void initialize(Context context, AttributeSet attrs) {
        // Null attributes leave every default unchanged.
        parser.applyAttributes(context, attrs);
    }
}
