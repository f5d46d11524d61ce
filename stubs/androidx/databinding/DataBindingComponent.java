// Stand-in for the interface that the data binding compiler generates in every app (one getter per
// binding adapter); this app's DataBinding layouts use no adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
