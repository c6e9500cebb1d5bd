/*
 * Orders objects for sorted collections, with the constructor's kind picking one of five
 * orderings. Kinds 0 to 2 compare Contact objects in three steps: a kind-specific availability
 * test, then starred before unstarred, then the normalized display name. Kind 3 compares byte
 * arrays. Any other kind compares RankedEntry objects by rank and then by score, highest first.
 * Because the Comparator is raw, the elements must be of the type that the kind casts to, or
 * compare throws ClassCastException.
 */
package app.phone;

import com.seldelin.shared.contacts.provider.model.Contact;

import ranking.RankedEntry;
import util.text.Strings;

import java.util.Comparator;

public final class ContactComparator implements Comparator {

    public final int kind;

    public ContactComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Every case ends in a return, so no case falls through into the next.
        switch (kind) {
            case 0: {
                Contact contact1 = (Contact) o1;
                Contact contact2 = (Contact) o2;
                // Kind 0: contacts with at least one phone come before those with none. Two
                // contacts that are alike on this test go on to the starred check.
                if (contact1.phones.isEmpty() && !contact2.phones.isEmpty()) {
                    return 1;
                }
                if (!contact1.phones.isEmpty() && contact2.phones.isEmpty()) {
                    return -1;
                }
                if ((contact1.starred) && (!contact2.starred)) {
                    return -1;
                } else if ((!contact1.starred) && (contact2.starred)) {
                    return 1;
                } else {
                    // compareTo throws NullPointerException when either normalized name is null.
                    // The catch then puts a non-empty name before a missing one and treats the
                    // rest as equal; for example, "" against null returns 0.
                    try {
                        return contact1.getDisplayNameNormalized().compareTo(contact2.getDisplayNameNormalized());
                    } catch (NullPointerException ignored) {
                        if (Strings.isNotEmpty(contact1.getDisplayNameNormalized()) && Strings.isNullOrEmpty(contact2.getDisplayNameNormalized())) {
                            return -1;
                        } else if (Strings.isNullOrEmpty(contact1.getDisplayNameNormalized()) && Strings.isNotEmpty(contact2.getDisplayNameNormalized())) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }
            }
            case 1: {
                Contact contact1 = (Contact) o1;
                Contact contact2 = (Contact) o2;
                // Kind 1: a contact whose display id from this accessor is non-empty comes first;
                // otherwise the comparison goes on to the starred and name steps as in kind 0.
                if (Strings.isNotEmpty(contact1.getSkypeIdForDisplay()) && Strings.isNullOrEmpty(contact2.getSkypeIdForDisplay())) {
                    return -1;
                }
                if (Strings.isNullOrEmpty(contact1.getSkypeIdForDisplay()) && Strings.isNotEmpty(contact2.getSkypeIdForDisplay())) {
                    return 1;
                }
                if ((contact1.starred) && (!contact2.starred)) {
                    return -1;
                } else if ((!contact1.starred) && (contact2.starred)) {
                    return 1;
                } else {
                    try {
                        return contact1.getDisplayNameNormalized().compareTo(contact2.getDisplayNameNormalized());
                    } catch (NullPointerException ignored) {
                        if (Strings.isNotEmpty(contact1.getDisplayNameNormalized()) && Strings.isNullOrEmpty(contact2.getDisplayNameNormalized())) {
                            return -1;
                        } else if (Strings.isNullOrEmpty(contact1.getDisplayNameNormalized()) && Strings.isNotEmpty(contact2.getDisplayNameNormalized())) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }
            }
            case 2: {
                Contact contact1 = (Contact) o1;
                Contact contact2 = (Contact) o2;
                // Kind 2: a contact that passes this id check comes before one that does not; ties
                // go on to the starred and name steps.
                if (contact1.hasWhatsAppId() && !contact2.hasWhatsAppId()) {
                    return -1;
                }
                if (!contact1.hasWhatsAppId() && contact2.hasWhatsAppId()) {
                    return 1;
                }
                if ((contact1.starred) && (!contact2.starred)) {
                    return -1;
                } else if ((!contact1.starred) && (contact2.starred)) {
                    return 1;
                } else {
                    try {
                        return contact1.getDisplayNameNormalized().compareTo(contact2.getDisplayNameNormalized());
                    } catch (NullPointerException ignored) {
                        if (Strings.isNotEmpty(contact1.getDisplayNameNormalized()) && Strings.isNullOrEmpty(contact2.getDisplayNameNormalized())) {
                            return -1;
                        } else if (Strings.isNullOrEmpty(contact1.getDisplayNameNormalized()) && Strings.isNotEmpty(contact2.getDisplayNameNormalized())) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }
            }
            case 3: {
                byte[] d1 = (byte[]) o1;
                byte[] d2 = (byte[]) o2;
                // Kind 3: a shorter array always sorts first, whatever its content. Arrays of
                // equal length compare byte by byte as signed values: {1, -1} against {1, 2}
                // returns -1 - 2 = -3, so the first sorts earlier.
                if (d1.length == d2.length) {
                    for (int i = 0; i < d1.length; ++i)
                        if (d1[i] != d2[i])
                            return d1[i] - d2[i];
                    return 0;
                } else {
                    return d1.length - d2.length;
                }
            }
            default: {
                RankedEntry result1 = (RankedEntry) o1;
                RankedEntry result2 = (RankedEntry) o2;
                int rank1 = result1.rank;
                int rank2 = result2.rank;
                // Default kind: a lower rank sorts first. For equal ranks the arguments to
                // Integer.compare are swapped, so the higher score comes first; scores 5 and 9
                // give compare(9, 5) = 1, placing the score-9 entry earlier.
                if (rank1 < rank2) {
                    return -1;
                } else if (rank1 > rank2) {
                    return 1;
                }

                return Integer.compare(result2.score, result1.score);
            }
        }
    }
}
