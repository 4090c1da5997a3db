/*
 * Configures a table-driven state machine with the same structure as FirstStateMachine but its own
 * tables and model name. The static block fills the arrays before any constructor runs, and each
 * instance wraps the current array contents.
 */
package app.decoder;

import names.ModelNames;

public class SecondStateMachine extends StateMachine {
    public static int[] transitionTable;
    public static int[] emitTable;
    public static int[] startStates;

    public SecondStateMachine() {
        // The count 6 matches the six entries of startStates, which are all zero.
        super(new StateTables(3, 7, 2, 15, transitionTable), 6, new StateTables(3, 7, 2, 15, emitTable), startStates, ModelNames.SECOND_MODEL);
    }

    static {
        // Thirty-two packed ints, 256 values in all. The first sixteen are mostly zeros and the
        // last sixteen are all ones.
        transitionTable = new int[]{StateTables.pack(1, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 1, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 0, 0, 0, 0, 0), StateTables.pack(0, 0, 0, 4, 0, 5, 2, 0), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1)};
        // Six packed ints, holding 48 values.
        emitTable = new int[]{StateTables.pack(0, 1, 3, 0, 0, 0, 1, 1), StateTables.pack(1, 1, 1, 1, 2, 2, 2, 2), StateTables.pack(2, 2, 1, 1, 0, 0, 4, 1), StateTables.pack(5, 1, 6, 1, 5, 5, 4, 1), StateTables.pack(4, 1, 4, 4, 4, 1, 4, 1), StateTables.pack(4, 2, 0, 0, 0, 0, 0, 0)};
        startStates = new int[]{0, 0, 0, 0, 0, 0};
    }
}
