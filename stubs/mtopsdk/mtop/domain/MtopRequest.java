// Stand-in for the MTOP gateway client SDK (mtopsdk, not served). No MTOP gateway can be reached from
// this build, so requests answer a failed response; the names describe what the callers do with them.
package mtopsdk.mtop.domain;

public class MtopRequest {
    private String apiName;
    private String version;
    private String data;

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getApiName() {
        return apiName;
    }
}
