package numeric.convert;

/**
 * Static wrappers only. Rounding, range and NaN behaviour are exactly those of DoubleConverter.
 */
public abstract class Doubles extends DoubleConverter {

    /**
     * Converts a {@code double} value to a {@code long}.
     * @param value a double value
     * @return a long representing the value
     */
    public static long doubleToLong(double value){
        return DoubleConverter.convertToLong(value);
    }

    /**
     * Converts a {@code double} value to an {@code int}.
     * @param value a double value
     * @return an int representing the value
     */
    public static int doubleToInt(double value){
        return DoubleConverter.convertToInt(value);
    }

}
