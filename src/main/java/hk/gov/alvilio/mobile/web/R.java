package hk.gov.alvilio.mobile.web;

public final class R {

    private R() {
    }
}
