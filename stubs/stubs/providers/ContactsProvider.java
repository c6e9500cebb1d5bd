package stubs.providers;

import android.telephony.PhoneNumberUtils;

/**
 * Stand-in for Android's Contacts provider (authority com.android.contacts), which Robolectric
 * lacks: contacts, their raw contacts per account, and data rows. A query on data reads each row
 * with its raw contact's account and its contact's name, lookup key and star; phone_lookup/NUMBER
 * finds the phone rows whose number equals NUMBER once spaces, dashes and brackets are dropped.
 */
public final class ContactsProvider extends SqliteProvider {
    public ContactsProvider() {
        // Inserting a raw contact creates no contacts row here, unlike Android, which aggregates
        // it into a contact by itself.
        super(new String[]{"contacts", "raw_contacts", "data", "phone_lookup"},
                "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup TEXT, display_name TEXT,"
                        + " starred INTEGER DEFAULT 0, photo_uri TEXT, photo_thumb_uri TEXT)",
                "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " account_type TEXT, account_name TEXT)",
                "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                        + " is_primary INTEGER DEFAULT 0, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT)",
                "CREATE VIEW data_view AS SELECT data.*, contact_id, account_type, account_name, lookup, display_name,"
                        + " starred, photo_uri, photo_thumb_uri FROM data"
                        + " JOIN raw_contacts ON raw_contact_id = raw_contacts._id JOIN contacts ON contact_id = contacts._id",
                "CREATE VIEW phone_lookup AS SELECT contact_id AS _id, display_name, data1 AS number,"
                        + " data4 AS normalized_number, data2 AS type, data3 AS label, lookup, starred, photo_uri"
                        + " FROM data_view WHERE mimetype = 'vnd.android.cursor.item/phone_v2'");
    }

    @Override
    protected String view(String table) {
        return table.equals("data") ? "data_view" : table;
    }

    @Override
    protected String[] rowWhere(String table, String segment) {
        if (!table.equals("phone_lookup")) return super.rowWhere(table, segment);
        // Matching is exact here, unlike Android's looser number comparison, and data4 holds only
        // what the inserter wrote, as nothing fills it.
        String number = PhoneNumberUtils.normalizeNumber(segment);
        return new String[]{"normalized_number = ? OR replace(replace(replace(replace(number, ' ', ''), '-', ''),"
                + " '(', ''), ')', '') = ?", number, number};
    }
}
