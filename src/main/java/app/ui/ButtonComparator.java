/*
 * Sorts either contacts or buttons, chosen by kind. Kind 0 orders SimpleContact objects so that
 * those matching the phone query held in key come first. Any other kind orders MaterialButtons
 * inside the toggle group held in key.
 */
package app.ui;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.comparisons.ComparisonsKt;

import contacts.SimpleContact;

import java.util.Comparator;

public final class ButtonComparator implements Comparator {
    public final int kind;
    public final Object key;

    public ButtonComparator(int i, Object obj) {
        this.kind = i;
        this.key = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SimpleContact simpleContact = (SimpleContact) obj;
                String str = (String) this.key;
                // Compares the negated match results: a match becomes false, which Boolean orders
                // before true, so matching contacts sort ahead of the rest.
                return ComparisonsKt.compareValues(Boolean.valueOf(simpleContact.matchesPhoneQuery(str) ^ true), Boolean.valueOf(!((SimpleContact) obj2).matchesPhoneQuery(str)));
            default:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.key;
                // Ties fall through in order: first the t flag (false first), then the pressed
                // state (unpressed first), then each button's child position within the group.
                int compareTo = Boolean.valueOf(materialButton.t).compareTo(Boolean.valueOf(materialButton2.t));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                    }
                }
                return compareTo;
        }
    }
}
