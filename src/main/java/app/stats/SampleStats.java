/*
 * Counts two-byte samples that a subclass maps to an index through classify, and tracks how many
 * land on an index whose limit is under 512. computeRatio turns the two counters into a ratio
 * capped at 0.99, and hasEnoughSamples gates on the total.
 */
package app.stats;

public abstract class SampleStats {
    private static final float MAX_ZIP_RATIO = 0.99f;
    private static final float MIN_ZIP_RATIO = 0.01f;
    private static final int MIN_SAMPLES = 1024;
    private static final int SMALL_LIMIT = 4;
    public int count;
    public int smallCount;
    public float scale;
    public int[] limits;

    public SampleStats() {
        reset();
    }

    public abstract int classify(byte[] buf, int offs);

    public float computeRatio() {
        float bestRatio = MIN_ZIP_RATIO;
        // Five or fewer small samples keep the 0.01 floor.
        if (count > 0 && smallCount > SMALL_LIMIT) {
            bestRatio = MAX_ZIP_RATIO;
            if (count != smallCount) {
                // For example, count 100, smallCount 20 and scale 0.5 give 20 / (80 * 0.5) = 0.5.
                float ratio =
                        smallCount / ((count - smallCount) * scale);
                if (ratio < MAX_ZIP_RATIO) {
                    bestRatio = ratio;
                }
            }
        }
        return bestRatio;
    }

    public boolean hasEnoughSamples() {
        // Strictly greater, so 1025 samples are needed.
        return count > MIN_SAMPLES;
    }

    public void onData(byte[] buf, int offs, int len) {
        int i = -1;
        // Other lengths, or a negative index, leave both counters unchanged.
        if (len == 2) {
            i = classify(buf, offs);
        }

        if (i >= 0) {
            count++;
            // An index past the end of limits still counts toward count but never toward
            // smallCount. limits must be set before this is reached.
            if (i < limits.length && limits[i] < 512) {
                smallCount++;
            }
        }
    }

    public void reset() {
        count = 0;
        smallCount = 0;
    }
}
