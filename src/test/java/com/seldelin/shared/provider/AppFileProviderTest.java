/*
 * Exercises the app's file provider only through a ContentResolver. insert with action flags
 * creates or copies a file and returns its content URI; openInputStream, openOutputStream and
 * openFileDescriptor reach the file; query lists the stored files' URIs; and delete removes one. A
 * setup step waits out the shared folder's clearing at start, so listings only show files the test
 * made. The tests cover how names are cleaned and numbered, copying a finished download, and
 * refusing a path outside the folder.
 */
package com.seldelin.shared.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import storage.AppStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's provider, through a ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class AppFileProviderTest {
    /**
     * The authority the manifest registers for the provider; file URIs are this plus one path
     * segment.
     */
    private static final Uri BASE = Uri.parse("content://com.seldelin.phone.AppFileProvider");
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** The application empties the shared folder on a worker at start: let that finish first. */
    @Before
    public void waitForStartUpClear() throws Exception {
        // A sentinel placed in the shared folder disappears once the start-up clear runs; waiting
        // for that, up to 100 times 10 ms, keeps the clear from deleting files a test creates.
        File sentinel = new File(AppStorage.getDirectory(RuntimeEnvironment.getApplication()), "sentinel");
        assertTrue(sentinel.createNewFile());
        for (int i = 0; i < 100 && sentinel.exists(); i++) {
            Thread.sleep(10);
        }
        // Deleted anyway in case the clear had not run within the wait, so it never shows up in a
        // listing.
        sentinel.delete();
    }

    private Uri create(String name) {
        ContentValues values = new ContentValues();
        // The action is chosen by a boolean flag key in the values, and FILE_NAME carries the
        // requested name.
        values.put("ACTION__CREATE_NEW_FILE", true);
        values.put("FILE_NAME", name);
        return resolver.insert(BASE, values);
    }

    private String read(Uri uri) throws Exception {
        try (InputStream in = resolver.openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Set<String> listed() {
        Set<String> uris = new HashSet<>();
        try (Cursor cursor = resolver.query(BASE, null, null, null, null)) {
            // Each row gives one stored file's URI in its "uri" column.
            while (cursor.moveToNext()) {
                uris.add(cursor.getString(cursor.getColumnIndexOrThrow("uri")));
            }
        }
        return uris;
    }

    @Test
    public void createdFilesAreWrittenReadListedAndDeleted() throws Exception {
        Uri first = create("Café/notes.txt");
        Uri second = create("Café/notes.txt");
        // The accent is dropped and the slash becomes an underscore, so the name stays a single
        // segment; the same name again gets a different URI.
        assertEquals("content://com.seldelin.phone.AppFileProvider/Cafe_notes.txt", first.toString());
        assertNotEquals(first, second);

        try (OutputStream out = resolver.openOutputStream(first)) {
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("hello", read(first));
        assertEquals(Set.of(first.toString(), second.toString()), listed());

        // "rw" keeps what the file holds and reads it back.
        try (ParcelFileDescriptor fd = resolver.openFileDescriptor(first, "rw");
             InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        assertEquals(1, resolver.delete(first, null, null));
        // Deleting the same URI a second time finds nothing and returns 0.
        assertEquals(0, resolver.delete(first, null, null));
        assertEquals(Set.of(second.toString()), listed());

        // The extension is what follows the last dot; a taken name is numbered before it.
        create("notes.v2.txt");
        // For "notes.v2.txt" the base is "notes.v2" and the extension ".txt", so the second file
        // becomes "notes.v2 1.txt".
        assertEquals("notes.v2 1.txt", create("notes.v2.txt").getLastPathSegment());
    }

    @Test
    public void namesWithoutExtensionGetFilesAndEscapesAreRefused() throws Exception {
        Uri plain = create("README");
        // A name with no dot is kept as it is, with no number or extension added.
        assertEquals("README", plain.getLastPathSegment());
        assertTrue(listed().contains(plain.toString()));

        // A finished download is copied in under its name, then removed from DownloadManager.
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        // The enqueued request supplies a real id for the provider to remove after copying, which
        // the request count of 0 confirms.
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("https://example.org/notes")));
        File downloaded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes");
        Files.write(downloaded.toPath(), "text".getBytes(StandardCharsets.UTF_8));
        ContentValues values = new ContentValues();
        values.put("ACTION__COPY_DOWNLOAD", true);
        values.put("FILE_NAME", "notes");
        // The local URI names the file the test wrote, which the provider copies from.
        values.put("DOWNLOAD_LOCAL_URI", Uri.fromFile(downloaded).toString());
        values.put("DOWNLOAD_ID", id);
        Uri copy = resolver.insert(BASE, values);
        assertEquals("notes", copy.getLastPathSegment());
        assertEquals("text", read(copy));
        assertEquals(0, shadowOf(downloads).getRequestCount());

        Uri escape = Uri.parse("content://com.seldelin.phone.AppFileProvider/../secret");
        // A path that climbs out of the folder with ".." fails on open with an
        // IllegalArgumentException whose message mentions "outside".
        assertTrue(assertThrows(IllegalArgumentException.class, () -> resolver.openInputStream(escape))
                .getMessage().contains("outside"));
    }
}
