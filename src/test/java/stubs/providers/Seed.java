/*
 * Registers ContactsProvider and CallLogProvider under the real Contacts and CallLog authorities,
 * then fills them and the AccountManager from the classpath resource /seed.json. The JSON has an
 * "accounts" array of name and type pairs, and a "rows" object that maps each content URI to an
 * array of column-to-value objects. Every row is inserted through the ContentResolver, so it goes
 * through the providers' own insert code. The providers are kept in static fields so the next
 * register call can shut down the previous ones.
 */
package stubs.providers;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/** Registers the Contacts and CallLog stand-ins and fills them, and the accounts, from seed.json. */
public final class Seed {
    /**
     * Static, so the providers outlive a test and can be shut down at the start of the next one.
     */
    private static SqliteProvider contacts, callLog;

    /** Registers both stand-in providers, empty. */
    public static void register() {
        // Robolectric never shuts providers down: the previous test's databases are closed here.
        if (contacts != null) {
            // Both are always assigned together, so checking one is enough.
            contacts.shutdown();
            callLog.shutdown();
        }
        // Registering under the real authorities sends the app's resolver queries to these
        // providers.
        contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        callLog = Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
    }

    /** Registers the providers, inserts the seed's rows through the resolver and adds its accounts. */
    public static void load(Context context) throws Exception {
        // register runs first, so the rows go into fresh, empty databases.
        register();
        JSONObject seed;
        // If /seed.json is not on the classpath, getResourceAsStream returns null and readAllBytes
        // throws a NullPointerException.
        try (InputStream in = Seed.class.getResourceAsStream("/seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        JSONArray accounts = seed.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            // Accounts are added through the AccountManager's shadow.
            shadowOf(AccountManager.get(context)).addAccount(new Account(account.getString("name"), account.getString("type")));
        }
        JSONObject tables = seed.getJSONObject("rows");
        for (Iterator<String> uris = tables.keys(); uris.hasNext(); ) {
            String uri = uris.next();
            JSONArray rows = tables.getJSONArray(uri);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (Iterator<String> columns = row.keys(); columns.hasNext(); ) {
                    String column = columns.next();
                    // getString turns every JSON value into text, so a number 5 is stored as "5".
                    values.put(column, row.getString(column));
                }
                // Each key of "rows" is parsed as the URI to insert into, one insert per row.
                context.getContentResolver().insert(Uri.parse(uri), values);
            }
        }
    }
}
