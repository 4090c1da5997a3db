// Stand-in for the MTOP gateway client SDK (mtopsdk, not served). No MTOP gateway can be reached from
// this build, so requests answer a failed response; the names describe what the callers do with them.
package mtopsdk.mtop.intf;

import android.content.Context;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class Mtop {
    private EnvModeEnum env = EnvModeEnum.ONLINE;

    public static Mtop instance(String instanceId, Context context, String ttid) {
        return new Mtop();
    }

    public Mtop switchEnvMode(EnvModeEnum env) {
        this.env = env;
        return this;
    }

    public Builder build(MtopRequest request, String ttid) {
        return new Builder(request);
    }

    public class Builder {
        private final MtopRequest request;

        Builder(MtopRequest request) {
            this.request = request;
        }

        public MtopResponse syncRequest() {
            return new MtopResponse(false, "no MTOP gateway (" + env + ") for " + request.getApiName(), null);
        }
    }
}
