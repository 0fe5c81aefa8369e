/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras; ViewModelFactory
 * matches on getModelClass and calls getInitializer.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.functions.Function1;
import app.runtime.KotlinIntrinsics;

public final class ViewModelInitializer<T extends ViewModel> {
    private final Class<T> modelClass;
    private final Function1<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
        KotlinIntrinsics.checkNotNullParameter(clazz, "clazz");
        KotlinIntrinsics.checkNotNullParameter(initializer, "initializer");
        this.modelClass = clazz;
        // The cast drops the wildcards: a function that accepts a supertype of CreationExtras and
        // returns a subtype of T can be called with CreationExtras and yields a T.
        this.initializer = (Function1<CreationExtras, T>) initializer;
    }

    public final Class<T> getModelClass() {
        return this.modelClass;
    }

    @NonNull
    public final Function1<CreationExtras, T> getInitializer() {
        return this.initializer;
    }
}
