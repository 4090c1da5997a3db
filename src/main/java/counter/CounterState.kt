package counter

/**
 * What a list that needs a signed-in user shows: Active asks for a sign-in, Idle shows the list.
 */
sealed class CounterState {
    data object Active : CounterState()

    data object Idle : CounterState()
}
