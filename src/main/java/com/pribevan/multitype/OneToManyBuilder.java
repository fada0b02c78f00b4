/*
 * Collects several binders for one data class through to(), then registers each one with the
 * adapter under one shared linker. Registration happens when withLinker or withClassLinker is
 * called. to() must come first, because binders stays null until then.
 */
package com.pribevan.multitype;

import androidx.annotation.NonNull;

public class OneToManyBuilder<T> implements OneToManyEndPoint<T>, OneToManyFlow<T> {
    @NonNull
    MultiTypeAdapter adapter;
    @NonNull
    Class<? extends T> dataClass;

    ItemViewBinder<T, ?>[] binders;

    public OneToManyBuilder(@NonNull MultiTypeAdapter adapter, @NonNull Class<? extends T> dataClass) {
        this.adapter = adapter;
        this.dataClass = dataClass;
    }

    private void linkAll(@NonNull Linker<T> linker) {
        // Every binder is registered under the same dataClass and the same linker. The linker is
        // what picks among them per item.
        for (ItemViewBinder<T, ?> binder : binders) {
            adapter.registerWithLinker(dataClass, binder, linker);
        }
    }

    @Override
    public void withLinker(@NonNull Linker<T> linker) {
        Preconditions.checkNotNull(linker);

        linkAll(linker);
    }

    @Override
    public void withClassLinker(@NonNull ClassLinker<T> linker) {
        Preconditions.checkNotNull(linker);

        // The class-based linker is adapted into a Linker together with the same binders array,
        // then registered like withLinker.
        linkAll(ClassLinkerWrapper.wrap(linker, binders));
    }

    @Override
    public OneToManyEndPoint<T> to(@NonNull ItemViewBinder<T, ?>... binders) {
        Preconditions.checkNotNull(binders);

        this.binders = binders;
        return this;
    }
}
