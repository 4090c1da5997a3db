package hk.gov.alvilio.mobile.push.huawei;

public final class R {

    private R() {
    }
}
