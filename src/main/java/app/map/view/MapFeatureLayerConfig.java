/*
 * An immutable pair of flags for a map feature layer: whether callouts are enabled and whether the
 * layer rescales when shown. Equality, hash and text form are all derived from both fields.
 */
package app.map.view;

public final class MapFeatureLayerConfig {

    public final boolean enableCallout;

    public final boolean rescaleWhenShow;

    public MapFeatureLayerConfig(boolean enableCallout, boolean rescaleWhenShow) {
        this.enableCallout = enableCallout;
        this.rescaleWhenShow = rescaleWhenShow;
    }

    public final boolean getEnableCallout() {
        return this.enableCallout;
    }

    public final boolean getRescaleWhenShow() {
        return this.rescaleWhenShow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MapFeatureLayerConfig)) {
            return false;
        }

        MapFeatureLayerConfig other = (MapFeatureLayerConfig) obj;
        if (this.enableCallout != other.enableCallout) {
            return false;
        }
        return this.rescaleWhenShow == other.rescaleWhenShow;
    }

    @Override
    public int hashCode() {
        // Combines the two flag hashes as h(enableCallout)*31 + h(rescaleWhenShow).
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to
        // 1231*31 + 1237 = 39398.
        return (Boolean.hashCode(this.enableCallout) * 31) + Boolean.hashCode(this.rescaleWhenShow);
    }

    @Override
    public String toString() {
        return "MapFeatureLayerConfig(enableCallout=" + this.enableCallout + ", rescaleWhenShow=" + this.rescaleWhenShow + ')';
    }
}
