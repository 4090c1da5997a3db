/*
 * A static façade in which every method forwards its arguments unchanged to the same-named
 * RangesBase method, so all behavior lives there.
 */
package progression;

public abstract class Ranges extends RangesBase {

	public static float maxFloat(float f, float f2) {
		return RangesBase.maxFloat(f, f2);
	}

	public static int maxInt(int i, int i2) {
		return RangesBase.maxInt(i, i2);
	}

	public static long maxLong(long j, long j2) {
		return RangesBase.maxLong(j, j2);
	}

	public static float minFloat(float f, float f2) {
		return RangesBase.minFloat(f, f2);
	}

	public static int minInt(int i, int i2) {
		return RangesBase.minInt(i, i2);
	}

	public static long minLong(long j, long j2) {
		return RangesBase.minLong(j, j2);
	}

	public static float clampFloat(float f, float f2, float f3) {
		return RangesBase.clampFloat(f, f2, f3);
	}

	public static int clampInt(int i, int i2, int i3) {
		return RangesBase.clampInt(i, i2, i3);
	}

	public static long clampLong(long j, long j2, long j3) {
		return RangesBase.clampLong(j, j2, j3);
	}

	/**
	 * Forwards i as the start and to as the bound, in that order.
	 */
	public static IntProgression untilInt(int i, int to) {
		return RangesBase.untilInt(i, to);
	}

	public static IntProgression stepInts(IntProgression intProgression, int i) {
		return RangesBase.stepInts(intProgression, i);
	}

	/**
	 * Takes two ints although it returns a LongProgression. Both values reach RangesBase.untilLong
	 * in the order given, whatever their names.
	 */
	public static LongProgression untilLong(int to, int i) {
		return RangesBase.untilLong(to, i);
	}
}
