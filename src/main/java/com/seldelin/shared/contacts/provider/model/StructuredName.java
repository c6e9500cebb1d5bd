/*
 * Plain mutable holder: every field is public and stays at its default (0, null or false) until a
 * caller fills it.
 */
package com.seldelin.shared.contacts.provider.model;

/** The name row of a raw contact: given, middle and family name. */
public class StructuredName {
    public long rawContactId;
    public String firstName;
    public String middleName;
    public String lastName;
    /** True when the row was read from the provider rather than made up. */
    public boolean existsInDB;
}
