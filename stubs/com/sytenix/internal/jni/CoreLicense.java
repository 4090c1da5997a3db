// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the license in force, as the stand-in environment reports it.
package com.sytenix.internal.jni;

public class CoreLicense extends CoreObject {
  private final CoreLicenseLevel licenseLevel;
  private final CoreLicenseStatus licenseStatus;
  private final CoreLicenseType licenseType;

  public CoreLicense(CoreLicenseLevel licenseLevel, CoreLicenseStatus licenseStatus, CoreLicenseType licenseType) {
    this.licenseLevel = licenseLevel;
    this.licenseStatus = licenseStatus;
    this.licenseType = licenseType;
  }

  public CoreLicenseLevel getLicenseLevel() {
    return licenseLevel;
  }

  public CoreLicenseStatus getLicenseStatus() {
    return licenseStatus;
  }

  public CoreLicenseType getLicenseType() {
    return licenseType;
  }

  public boolean isPermanent() {
    return false;
  }

  public CoreDateTime getExpiry() {
    return null;
  }

  public CoreArray getExtensions() {
    return null;
  }
}
