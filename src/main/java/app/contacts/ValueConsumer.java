/*
 * Casts each accepted value by kind: to String for kind 0, otherwise to Integer with toString.
 * Nothing is stored or returned, and a mismatched type throws ClassCastException.
 */
package app.contacts;

import java.util.function.Consumer;

public final class ValueConsumer implements Consumer {
    public final int kind;

    @Override
    public void accept(Object kind) {
        switch (this.kind) {
            case 0: {
                String hyphenatedNumber = (String) kind;
                break;
            }
            default: {
                ((Integer) kind).toString();
                break;
            }
        }
    }

    public ValueConsumer(int kind) {
        this.kind = kind;
    }

}
