package hk.gov.alvilio.mobile.superapp;

public final class R {

    private R() {
    }
}
