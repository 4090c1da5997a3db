/*
 * Defers a call to ConfigResolver.combine. The operand and execution context are captured at
 * construction and passed in that order each time invoke runs.
 */
package app.util.lambda;

import core.ExecutionContext;

import functions.Callable2;

import operand.Operand;

public class CombineThunk implements Callable2 {
    public final Operand first;
    public final ExecutionContext second;

    public CombineThunk(Operand operand, ExecutionContext executionContext) {
        this.first = operand;
        this.second = executionContext;
    }

    @Override
    public Object invoke() {
        return ConfigResolver.combine(this.first, this.second);
    }
}
