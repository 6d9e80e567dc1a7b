package androidx.databinding;

/** Empty: the app declares no instance binding adapters. */
public interface DataBindingComponent {
}
