// Stand-in for the MTOP gateway client SDK (mtopsdk, not served). No MTOP gateway can be reached from
// this build, so requests answer a failed response; the names describe what the callers do with them.
package mtopsdk.mtop.domain;

public enum EnvModeEnum {
    ONLINE,
    PREPARE,
    TEST
}
