// Stand-in for androidx.databinding runtime (normally generated), written from the app's calls.
package androidx.databinding;

public interface DataBindingComponent {
}
