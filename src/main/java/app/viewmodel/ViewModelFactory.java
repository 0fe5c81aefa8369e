/*
 * Creates ViewModels by looking up the ViewModelInitializer registered for the requested class and
 * calling it with the CreationExtras.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.runtime.KotlinIntrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        KotlinIntrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    public <T extends ViewModel>  T create(Class<T> modelClass, CreationExtras extras) {
        KotlinIntrinsics.checkNotNullParameter(modelClass, "modelClass");
        KotlinIntrinsics.checkNotNullParameter(extras, "extras");

        ViewModel viewModel = null;
        // Every initializer is checked without breaking, so when two share a class the last match
        // decides; if its result is not a ViewModel, viewModel becomes null and the call throws.
        // Classes match by equality, so a subclass is not served by its parent's entry.
        for (ViewModelInitializer<?> initializer : initializers) {
            if (KotlinIntrinsics.areEqual(initializer.getModelClass(), modelClass)) {
                Object created = initializer.getInitializer().invoke(extras);
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    viewModel = null;
                }
            }
        }

        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        } else {
            return (T) viewModel;
        }
    }


}
