package app.util2

/**
 * Whether a PeriodicEmitter is stopped, emitting, or paused until it is resumed.
 */
enum class TickerState {
    Idle,
    Running,
    Paused,
}
