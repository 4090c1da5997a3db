// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTransformationMatrix extends CoreObject {
  public static CoreTransformationMatrix createIdentityMatrix() {
    throw CoreObject.notImplemented("CoreTransformationMatrix.createIdentityMatrix");
  }

  public static CoreTransformationMatrix createWithQuaternionAndTranslation(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
    throw CoreObject.notImplemented("CoreTransformationMatrix.createWithQuaternionAndTranslation");
  }

  private double _quaternionW;

  public double getQuaternionW() {
    return _quaternionW;
  }

  private double _quaternionX;

  public double getQuaternionX() {
    return _quaternionX;
  }

  private double _quaternionY;

  public double getQuaternionY() {
    return _quaternionY;
  }

  private double _quaternionZ;

  public double getQuaternionZ() {
    return _quaternionZ;
  }

  private double _translationX;

  public double getTranslationX() {
    return _translationX;
  }

  private double _translationY;

  public double getTranslationY() {
    return _translationY;
  }

  private double _translationZ;

  public double getTranslationZ() {
    return _translationZ;
  }

  public CoreTransformationMatrix addTransformation(Object a0) {
    throw CoreObject.notImplemented("CoreTransformationMatrix.addTransformation");
  }

  public CoreTransformationMatrix subtractTransformation(Object a0) {
    throw CoreObject.notImplemented("CoreTransformationMatrix.subtractTransformation");
  }

}
