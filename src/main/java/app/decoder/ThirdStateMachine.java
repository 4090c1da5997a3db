/*
 * Configures a table-driven state machine with the same structure as the other decoders but its
 * own tables and model name. The static block fills the arrays before any constructor runs.
 */
package app.decoder;

import names.ModelNames;

public class ThirdStateMachine extends StateMachine {
    public static int[] transitionTable;
    public static int[] emitTable;
    public static int[] startStates;

    public ThirdStateMachine() {
        // The count 9 matches the nine entries of startStates, which are all zero.
        super(new StateTables(3, 7, 2, 15, transitionTable), 9, new StateTables(3, 7, 2, 15, emitTable), startStates, ModelNames.THIRD_MODEL);
    }

    static {
        // Thirty-two packed ints, 256 values in all. The first sixteen are mostly zeros and the
        // last sixteen are all twos.
        transitionTable = new int[]{StateTables.pack(2, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 1, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 3, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 4, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2)};
        // Eight packed ints, holding 64 values.
        emitTable = new int[]{StateTables.pack(0, 3, 1, 0, 0, 0, 0, 0), StateTables.pack(0, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 2, 2, 2, 2, 2, 2), StateTables.pack(2, 2, 2, 1, 1, 1, 4, 1), StateTables.pack(1, 1, 1, 2, 1, 1, 1, 1), StateTables.pack(5, 6, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 2, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 2, 1, 0)};
        startStates = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    }
}
