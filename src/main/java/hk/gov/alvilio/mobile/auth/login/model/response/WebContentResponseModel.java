/*
 * Holds one piece of web content in three locale variants, keyed en, zh_cn and zh_hk. Each is a
 * separate nullable string with its own getter and setter.
 */
package hk.gov.alvilio.mobile.auth.login.model.response;

public class WebContentResponseModel {
    private String content_en;
    private String content_zh_cn;
    private String content_zh_hk;

    public String getContent_en() {
        return this.content_en;
    }

    public String getContent_zh_cn() {
        return this.content_zh_cn;
    }

    public String getContent_zh_hk() {
        return this.content_zh_hk;
    }

    public void setContent_en(String content_en) {
        this.content_en = content_en;
    }

    public void setContent_zh_cn(String content_zh_cn) {
        this.content_zh_cn = content_zh_cn;
    }

    public void setContent_zh_hk(String content_zh_hk) {
        this.content_zh_hk = content_zh_hk;
    }
}
