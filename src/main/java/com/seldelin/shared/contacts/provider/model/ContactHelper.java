/*
 * Names the contact fields an editor can open at, and turns each one into its lowercase intent
 * key.
 */
package com.seldelin.shared.contacts.provider.model;

/** Contact helpers shared by the apps. */
public class ContactHelper {

    /** A field of a contact that the contacts app's editor can open at. */
    public enum Field {
        PHONE,
        SKYPE;

        /** The key the contacts app reads from its intent extra. */
        public static String getKey(Field field) {
            // Locale.ROOT keeps the device locale's case rules out of the key, so PHONE always
            // gives "phone".
            return field.name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
