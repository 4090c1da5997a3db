// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime, not
// served): property-change notification; the app's bindings only announce changes.
package androidx.databinding;

public class BaseObservable {
    public void notifyPropertyChanged(int fieldId) {
    }
}
