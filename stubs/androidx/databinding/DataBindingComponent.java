// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime, not
// served): the per-app component interface; the app's bindings only pass it through.
package androidx.databinding;

public interface DataBindingComponent {
}
