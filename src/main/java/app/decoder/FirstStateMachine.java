/*
 * Configures a table-driven state machine. The static block fills three public arrays, and the
 * constructor wraps two of them in StateTables and passes all three, plus a count and a model
 * name, to StateMachine. Class initialisation runs the static block before any constructor can
 * run, so every instance sees filled arrays. The fields are public and mutable, so reassigning one
 * later changes what new instances receive.
 */
package app.decoder;

import names.ModelNames;

public class FirstStateMachine extends StateMachine {
    public static int[] transitionTable;
    public static int[] emitTable;
    public static int[] startStates;

    public FirstStateMachine() {
        // The count 5 matches the five entries of startStates. Both tables are built with the same
        // four layout arguments, so they must share one packing format.
        super(new StateTables(3, 7, 2, 15, transitionTable), 5, new StateTables(3, 7, 2, 15, emitTable), startStates, ModelNames.FIRST_MODEL);
    }

    static {
        // Thirty-two StateTables.pack calls of eight values each give 256 values in all, each
        // group of eight folded into one int.
        transitionTable = new int[]{StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1),
                StateTables.pack(1, 1, 1, 1, 1, 1, 0, 0),
                StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1),
                StateTables.pack(1, 1, 1, 0, 1, 1, 1, 1),
                StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1),
                StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1),
                StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1),
                StateTables.pack(1, 1, 1, 1, 1, 1, 1, 1), StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2),
                StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2),
                StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2),
                StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2),
                StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2),
                StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2),
                StateTables.pack(2, 2, 2, 2, 2, 2, 2, 2),
                StateTables.pack(2, 2, 2, 2, 2, 2, 2, 1),
                StateTables.pack(4, 4, 4, 4, 4, 4, 4, 4),
                StateTables.pack(4, 4, 4, 4, 4, 4, 4, 4),
                StateTables.pack(4, 4, 4, 4, 4, 4, 4, 4), StateTables.pack(4, 4, 4, 4, 4, 4, 4, 4),
                StateTables.pack(4, 3, 3, 3, 3, 3, 3, 3), StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3),
                StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3), StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3),
                StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3), StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3),
                StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3), StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3),
                StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3), StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3),
                StateTables.pack(3, 3, 3, 3, 3, 3, 3, 3),
                StateTables.pack(3, 3, 3, 3, 3, 3, 3, 0)};
        // Three packed ints, holding 24 values in all.
        emitTable = new int[]{StateTables.pack(1, 0, 0, 3, 1, 1, 1, 1),
                StateTables.pack(1, 1, 2, 2, 2, 2, 2, 1),
                StateTables.pack(1, 0, 0, 0, 0, 0, 0, 0)};
        startStates = new int[]{0, 1, 1, 2, 0};
    }
}
