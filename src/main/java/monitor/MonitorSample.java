package monitor;

/**
 * Which container events the monitor samples.
 */
public enum MonitorSample {
    All,
    Error,
    None
}
