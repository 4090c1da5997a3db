// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the runtime environment's settings, kept as plain state. The stand-in cannot verify any license: every
// key, extension or license info set here is reported invalid, and the license stays at the Developer level.
package com.sytenix.internal.jni;

public class CoreArcGISRuntimeEnvironment extends CoreObject {
  private static volatile CoreLicense license = new CoreLicense(CoreLicenseLevel.DEVELOPER, CoreLicenseStatus.INVALID, CoreLicenseType.DEVELOPER);
  private static volatile String apiKey = "";
  private static volatile Object screenCoordinateType;
  private static volatile Object platformHelpersProvider;
  private static volatile Object authenticationManager;
  private static volatile String tempDirectory;
  private static volatile String androidAPKPath;
  private static volatile String resourcesDirectory;
  private static volatile String customEglLibFilename;
  private static volatile String customOpenglLibFilename;
  private static volatile CoreServiceCurveGeometryMode serviceCurveGeometryMode = CoreServiceCurveGeometryMode.DENSIFYCURVES;
  private static volatile boolean requestChainingDisabled;

  public static CoreLicense getLicense() {
    return license;
  }

  /**
   * Every overload ignores its arguments and returns INVALID with a null second value. None of
   * them replaces the stored license, so getLicense keeps returning the starting Developer-level
   * one.
   */
  public static CoreLicenseResult setLicense(Object licenseKey) {
    return new CoreLicenseResult(CoreLicenseStatus.INVALID, null);
  }

  public static CoreLicenseResult setLicenseWithExtensions(Object licenseKey, Object extensions) {
    return new CoreLicenseResult(CoreLicenseStatus.INVALID, null);
  }

  public static CoreLicenseResult setLicenseWithExtensions(Object licenseKey, Object extensions, Object more) {
    return new CoreLicenseResult(CoreLicenseStatus.INVALID, null);
  }

  public static CoreLicenseResult setLicenseInfo(Object licenseInfo) {
    return new CoreLicenseResult(CoreLicenseStatus.INVALID, null);
  }

  public static String getAPIKey() {
    return apiKey;
  }

  public static void setAPIKey(String value) {
    // A null key is stored as the empty string, so getAPIKey never returns null.
    apiKey = value == null ? "" : value;
  }

  public static void setScreenCoordinateType(Object value) {
    screenCoordinateType = value;
  }

  public static void setPlatformHelpersProvider(Object value) {
    platformHelpersProvider = value;
  }

  public static void setAuthenticationManager(Object value) {
    authenticationManager = value;
  }

  public static void setTempDirectory(String value) {
    tempDirectory = value;
  }

  public static void setAndroidAPKPath(String value) {
    androidAPKPath = value;
  }

  public static void setResourcesDirectory(String value) {
    resourcesDirectory = value;
  }

  public static void setCustomEglLibFilename(String value) {
    customEglLibFilename = value;
  }

  public static void setCustomOpenglLibFilename(String value) {
    customOpenglLibFilename = value;
  }

  public static void disableRequestChaining() {
    requestChainingDisabled = true;
  }

  public static CoreServiceCurveGeometryMode getServiceCurveGeometryMode() {
    return serviceCurveGeometryMode;
  }

  public static void setServiceCurveGeometryMode(CoreServiceCurveGeometryMode value) {
    serviceCurveGeometryMode = value;
  }
}
