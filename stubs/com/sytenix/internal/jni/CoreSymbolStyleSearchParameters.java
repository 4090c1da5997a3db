// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Holds one strict-match flag, false by default, for each of categories, keys, names, symbol
 * classes and tags; those five lists and the empty flag have getters only.
 */
public class CoreSymbolStyleSearchParameters extends CoreObject {
  public CoreSymbolStyleSearchParameters() {
  }

  private CoreVector _categories;

  public CoreVector getCategories() {
    return _categories;
  }

  private boolean _categoriesStrictlyMatch;

  public boolean getCategoriesStrictlyMatch() {
    return _categoriesStrictlyMatch;
  }

  public void setCategoriesStrictlyMatch(boolean value) {
    _categoriesStrictlyMatch = value;
  }

  private CoreVector _keys;

  public CoreVector getKeys() {
    return _keys;
  }

  private boolean _keysStrictlyMatch;

  public boolean getKeysStrictlyMatch() {
    return _keysStrictlyMatch;
  }

  public void setKeysStrictlyMatch(boolean value) {
    _keysStrictlyMatch = value;
  }

  private CoreVector _names;

  public CoreVector getNames() {
    return _names;
  }

  private boolean _namesStrictlyMatch;

  public boolean getNamesStrictlyMatch() {
    return _namesStrictlyMatch;
  }

  public void setNamesStrictlyMatch(boolean value) {
    _namesStrictlyMatch = value;
  }

  private CoreVector _symbolClasses;

  public CoreVector getSymbolClasses() {
    return _symbolClasses;
  }

  private boolean _symbolClassesStrictlyMatch;

  public boolean getSymbolClassesStrictlyMatch() {
    return _symbolClassesStrictlyMatch;
  }

  public void setSymbolClassesStrictlyMatch(boolean value) {
    _symbolClassesStrictlyMatch = value;
  }

  private CoreVector _tags;

  public CoreVector getTags() {
    return _tags;
  }

  private boolean _tagsStrictlyMatch;

  public boolean getTagsStrictlyMatch() {
    return _tagsStrictlyMatch;
  }

  public void setTagsStrictlyMatch(boolean value) {
    _tagsStrictlyMatch = value;
  }

  private boolean _empty;

  public boolean isEmpty() {
    return _empty;
  }

}
