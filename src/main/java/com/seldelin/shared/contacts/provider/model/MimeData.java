/*
 * Immutable holder of one contact data row. Every field is final and is set once by the
 * constructor, and getValue returns the same string as the public value field.
 */
package com.seldelin.shared.contacts.provider.model;

/** One data row of a contact: its ids, MIME type, type and label, value and primary flag. */
public class MimeData {
    public final long dataId;
    public final long rawContactId;
    public final String mimeType;
    public final int type;
    public final String value;
    public final String label;
    public final boolean isPrimary;

    public MimeData(long dataId, long rawContactId, String mimeType, int type, String value, String label, boolean isPrimary) {
        this.dataId = dataId;
        this.rawContactId = rawContactId;
        this.mimeType = mimeType;
        this.type = type;
        this.value = value;
        this.label = label;
        this.isPrimary = isPrimary;
    }

    public String getValue() {
        return value;
    }
}
