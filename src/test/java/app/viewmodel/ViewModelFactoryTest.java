/*
 * Puts NewInstanceFactory behind a ViewModelProvider over a fresh store. It checks that view
 * models are created only through a public no-argument constructor and that repeated requests for
 * one class return the stored instance.
 */
package app.viewmodel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.NewInstanceFactory;

import org.junit.Test;

public class ViewModelFactoryTest {

    public static class Plain extends ViewModel {
    }

    public static class Hidden extends ViewModel {
        Hidden() {
        }
    }

    public static class WithArgument extends ViewModel {
        public WithArgument(String argument) {
        }
    }

    @Test
    public void createsThroughThePublicConstructorOnly() {
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), new NewInstanceFactory());
        // The second get finds the instance kept in the ViewModelStore under the class's key, so
        // nothing new is created.
        assertSame(provider.get(Plain.class), provider.get(Plain.class));
        // Hidden's constructor is package-private and WithArgument has no constructor without
        // arguments, so creating either must fail with a runtime exception.
        assertThrows(RuntimeException.class, () -> provider.get(Hidden.class));
        assertThrows(RuntimeException.class, () -> provider.get(WithArgument.class));
    }
}
