package hk.gov.alvilio.mobile.web.hook;

/**
 * A hook that takes part only in the callbacks it overrides; all others keep WebHook's do-nothing
 * defaults.
 */
public interface SimpleWebHook extends WebHook {
}
