/*
 * Checks SimpleContact's phone-query matching and its natural ordering, using contacts built by
 * one helper that passes the same fixed values for every number.
 */
package contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleContactTest {

    private static SimpleContact contact(String name, String... numbers) {
        ArrayList<PhoneNumber> phoneNumbers = new ArrayList<>();
        for (String number : numbers) {
            // Each number is passed both as the first and the fourth argument.
            phoneNumbers.add(new PhoneNumber(number, 2, "", number, true));
        }
        return new SimpleContact(1, 1, name, "", phoneNumbers, new ArrayList<>(), new ArrayList<>());
    }

    @Test
    public void phoneQueryMatchesFormattedAndPartialNumbers() {
        SimpleContact contact = contact("Ana", "+15551234567");
        // A formatted query matches when its digits, 5551234567, appear in the stored
        // "+15551234567".
        assertTrue(contact.matchesPhoneQuery("(555) 123-4567"));
        assertTrue(contact.matchesPhoneQuery("555 123"));
        assertFalse(contact.matchesPhoneQuery("999"));
        // An empty query matches nothing, and neither does any query on a contact without numbers.
        assertFalse(contact.matchesPhoneQuery(""));
        assertFalse(contact("Bo").matchesPhoneQuery("555"));
    }

    @Test
    public void contactsSortByNormalizedNameLettersFirstEmptyLast() {
        List<SimpleContact> contacts = new ArrayList<>(Arrays.asList(
                contact(""), contact("1st"), contact("emma"), contact("\u00c9lodie"), contact("Adam")));
        // Sorting with a null comparator uses the natural order, so SimpleContact must be
        // Comparable.
        contacts.sort(null);
        List<String> names = new ArrayList<>();
        for (SimpleContact contact : contacts) {
            names.add(contact.getName());
        }
        // The accented É sorts as E, between Adam and emma regardless of case; names starting with
        // a digit come after letters, and the empty name comes last.
        assertEquals(Arrays.asList("Adam", "\u00c9lodie", "emma", "1st", ""), names);
    }
}
