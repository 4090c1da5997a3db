package hk.gov.alvilio.mobile.push;

public final class R {

    private R() {
    }
}
