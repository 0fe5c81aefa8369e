/*
 * Checks that ViewModelFactory builds a model through the initializer registered for its exact
 * class, feeding it the creation extras, and refuses any other class. NamedModel keeps the extra
 * it was built from, so the test can see which value arrived.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.ViewModel;

import org.junit.Test;

public class ViewModelFactoryTest {
    static class NamedModel extends ViewModel {
        final Object name;

        NamedModel(Object name) {
            this.name = name;
        }
    }

    static class OtherModel extends NamedModel {
        OtherModel() {
            super(null);
        }
    }

    private static final CreationExtras.Key<String> NAME = new CreationExtras.Key<String>() {
    };

    @Test
    public void buildsTheModelOfTheExactClassFromTheExtras() {
        MutableExtras extras = new MutableExtras();
        extras.set(NAME, "first");
        // A second set on the same key replaces the first.
        extras.set(NAME, "second");
        ViewModelFactory factory = new ViewModelFactory(
                new ViewModelInitializer<>(NamedModel.class, e -> new NamedModel(e.getMap().get(NAME))));
        // Copying extras into a new MutableExtras keeps the latest value, second.
        assertEquals("second", factory.create(NamedModel.class, new MutableExtras(extras)).name);
        // OtherModel extends NamedModel, yet the factory throws: only an exact class match counts.
        assertThrows(IllegalArgumentException.class, () -> factory.create(OtherModel.class, extras));
    }
}
