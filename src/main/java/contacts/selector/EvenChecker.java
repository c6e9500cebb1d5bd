package contacts.selector;

import java.util.function.BooleanSupplier;

/**
 * Tests whether the value passed to the constructor is even.
 */
public final class EvenChecker implements BooleanSupplier {

    public final int value;

    public EvenChecker(int value) {
        this.value = value;
    }

    @Override
    public boolean getAsBoolean() {
        // Java's % keeps the sign (-3 % 2 is -1), so negative odd values still test false.
        return value % 2 == 0;
    }
}
