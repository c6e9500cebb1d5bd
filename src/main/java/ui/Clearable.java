/*
 * One callback method, taking no arguments and returning nothing.
 */
package ui;

/** The action a confirm dialog runs when its positive button is pressed. */
public interface Clearable {
    void clearCallLog();
}
