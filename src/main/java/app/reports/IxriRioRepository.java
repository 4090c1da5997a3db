/*
 * Repository contract for fetching a layout list by version. ReportLayoutDefaults supplies an
 * omitted version in Kotlin's default-argument style before calling the receiver. IxriRioFactory
 * offers three implementations and creates a new instance on every call.
 */
package app.reports;

import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo;
import hk.gov.alvilio.mobile.layout.data.model.LayoutData;
import hk.gov.alvilio.network.response.BaseResponse3;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface IxriRioRepository {
    Object getIxriRioLayout(String version, Continuation<? super BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>> cont);

    IxriRioFactory FACTORY = IxriRioFactory.INSTANCE;

    abstract class ReportLayoutDefaults {
        /**
         * Bit 0 of flags marks version as omitted, and a non-null last argument marks a super
         * call, which is rejected. For example, flags 1 with version "x" calls the receiver with
         * an empty string, while flags 0 passes "x" through unchanged.
         */
        public static Object getIxriRioLayout(IxriRioRepository receiver, String version, Continuation continuation, int flags, Object ignoredAlert) {
            if (ignoredAlert != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIxriRioLayout");
            } else {
                if ((flags & 1) != 0) {
                    version = "";
                }

                return receiver.getIxriRioLayout(version, continuation);
            }
        }
    }

    final class IxriRioFactory {
        public final IxriRioRepository createBasic() {
            return new IxriRioLayoutSource();
        }

        public final IxriRioRepository createCached() {
            return new CachedLayoutSource();
        }

        public final IxriRioRepository createRemote() {
            return new RemoteLayoutSource();
        }

        public static final IxriRioFactory INSTANCE = new IxriRioFactory();
    }

}
