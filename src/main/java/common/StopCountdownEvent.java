package common;

/**
 * EventBus event: the session-timeout countdown (TimeoutCountdownService) is to stop.
 */
public class StopCountdownEvent {
}
