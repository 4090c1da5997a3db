package hk.gov.alvilio.mobile.env;

public final class R {

    private R() {
    }
}
