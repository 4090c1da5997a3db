// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the result of setting a license.
package com.sytenix.internal.jni;

public class CoreLicenseResult extends CoreObject {
  private final CoreLicenseStatus licenseStatus;
  private final CoreDictionary extensionsStatus;

  public CoreLicenseResult(CoreLicenseStatus licenseStatus, CoreDictionary extensionsStatus) {
    this.licenseStatus = licenseStatus;
    // No extension is licensed in the stand-in: an empty string-to-status dictionary.
    this.extensionsStatus = extensionsStatus != null ? extensionsStatus
        : new CoreDictionary(CoreElementType.STRING, CoreElementType.LICENSESTATUS);
  }

  public CoreLicenseStatus getLicenseStatus() {
    return licenseStatus;
  }

  public CoreDictionary getExtensionsStatus() {
    return extensionsStatus;
  }
}
