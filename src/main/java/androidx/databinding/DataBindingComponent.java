package androidx.databinding;

/**
 * What the data-binding compiler generates beside DataBinderMapperImpl: the component interface
 * that carries instance binding adapters. This app's layouts use none, so it declares nothing.
 */
public interface DataBindingComponent {
}
