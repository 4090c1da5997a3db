package hk.gov.alvilio.network;

public final class R {

    private R() {
    }
}
