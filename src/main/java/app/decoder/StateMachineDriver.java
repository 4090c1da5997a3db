/*
 * Feeds bytes one at a time through a StateMachine and tracks three things: the current state, the
 * count of bytes since a feed last started from state 0, and the token chosen at that point.
 */
package app.decoder;

public class StateMachineDriver {
    public StateMachine machine;
    public int state;
    public int token;
    public int length;

    public StateMachineDriver(StateMachine machine) {
        this.machine = machine;
        this.state = 0;
    }

    public String describe() {
        return this.machine.getName();
    }

    public int getToken() {
        return this.token;
    }

    public int feed(byte input) {
        int code = this.machine.classify(input);
        // Starting from state 0 begins a new sequence, so length restarts and the token comes from
        // this byte's class. In any other state both values carry over.
        if (this.state == 0) {
            this.length = 0;
            this.token = this.machine.tokenFor(code);
        }

        this.state = this.machine.nextState(code, this.state);
        ++this.length;
        return this.state;
    }

    public void reset() {
        // Only the state is cleared. Token and length keep their old values until the next feed
        // starts from state 0.
        this.state = 0;
    }
}
