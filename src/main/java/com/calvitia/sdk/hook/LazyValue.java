package com.calvitia.sdk.hook;

public abstract class LazyValue<T> {
    public abstract T createValue();

    public T value;

    public final T getValue() {
        T v = this.value;
        if (v == null) {
            synchronized ((Object) this) {
                v = this.value;
                if (v == null) {
                    v = createValue();
                    this.value = v;
                }
            }
        }
        return v;
    }
}
