/*
 * Content provider that exposes the files of the app storage directory by name. Incoming URIs
 * become files through resolveFile, which canonicalises the path and rejects anything outside that
 * directory. getUriForFile builds the matching content URI from a file's name. insert acts on
 * marker keys in its values to create an empty file, copy a download into the directory, or copy
 * content into the media store. query lists the directory's files as rows.
 */
package com.seldelin.shared.provider;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.seldelin.shared.BaseApplication;

import cursor.CursorAppender;

import app.io.CursorUtils;

import app.contacts.FilterPredicate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.stream.Stream;

import storage.AppStorage;

import util.text.Strings;

import app.telecom.util.CallUtils;

/**
 * Provider for files in the app file directory and sharing URIs for that directory.
 * <p>
 * URI are always in the following form: content://com.seldelin.phone.AppFileProvider/nameOfTheFile
 * <p>
 */
public class AppFileProvider extends ContentProvider {

	/**
	 * Column names of the cursor built by query.
	 */
	public static final String[] columns = {"uri", "local_filename"};

	@Override
	public final boolean onCreate() {
		return true;
	}

	/**
	 * Both paths are canonicalised before the containment check, so ".." segments and symbolic
	 * links are resolved first. Throws IllegalArgumentException when canonicalisation fails or
	 * when the result lies outside the directory.
	 */
	public static File resolveFile(Context context, Uri uri) {
        String path = Uri.decode(uri.getEncodedPath());
        File baseDir = AppStorage.getDirectory(context);
        File file = new File(baseDir, path);
        File canonicalFile;
        File canonicalBase;
        try {
            canonicalFile = file.getCanonicalFile();
            canonicalBase = baseDir.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        if (!isInsideDirectory(canonicalBase, canonicalFile)) {
            throw new IllegalArgumentException("Path is outside the app file directory: " + file);
        }
        return canonicalFile;
	}

	/**
	 * The separator is appended before the prefix test, so a sibling such as /data/files2/a is not
	 * taken as inside /data/files. The directory itself counts as inside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		String dirPath = dir.getPath();
		String filePath = file.getPath();
		if (filePath.equals(dirPath)) {
			return true;
		}
		String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
		return filePath.startsWith(prefix);
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		// Returns 1 when the file was deleted and 0 otherwise; the selection arguments play no
		// part.
		return resolveFile(getContext(), uri).delete() ? 1 : 0;
	}

	@Override
	public final String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	/**
	 * Only the file name goes into the path, so the URI always addresses the top level of the
	 * storage directory. The authority is the package name followed by ".AppFileProvider".
	 */
	public static Uri getUriForFile(File file) {
		String packageName = BaseApplication.instance.getPackageName();
		return new Uri.Builder()
                .scheme("content")
                .authority(packageName + ".AppFileProvider")
                .encodedPath(Uri.encode(file.getName(), "/"))
                .build();
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {

		// The action keys are tested in this order and only the first match is acted on. Values
		// holding none of them yield null.
		if (values.containsKey("ACTION__CREATE_NEW_FILE")) {
			String filename = values.getAsString("FILE_NAME");
			filename = CursorUtils.toFileName(Strings.stripAccents(filename));

			// The sanitised name is split at its last dot, so "my.photo.jpg" becomes base "my.photo"
			// and extension "jpg"; a name without a dot gets no extension.
			int dot = filename.lastIndexOf('.');
			File dest = CallUtils.uniqueFile(AppStorage.getDirectory(getContext()),
					dot < 0 ? filename : filename.substring(0, dot),
					dot < 0 ? "" : filename.substring(dot + 1));

			// The file is created so that the next request cannot get the same name.
			try {
				dest.createNewFile();
			} catch (IOException ex) {
				// A failure to create the file returns null instead of a URI.
				return null;
			}
			return getUriForFile(dest);
		} else if (values.containsKey("ACTION__COPY_DOWNLOAD")) {
			String filename = values.getAsString("FILE_NAME");
			Uri source = Uri.parse(values.getAsString("DOWNLOAD_LOCAL_URI"));
			// DOWNLOAD_ID must be present, because the Long is unboxed here.
			long downloadId = values.getAsLong("DOWNLOAD_ID");

			filename = CursorUtils.toFileName(Strings.stripAccents(filename));

			// Same name split and unique destination as in the create branch.
			int dot = filename.lastIndexOf('.');
			File dest = CallUtils.uniqueFile(AppStorage.getDirectory(getContext()),
					dot < 0 ? filename : filename.substring(0, dot),
					dot < 0 ? "" : filename.substring(dot + 1));

			try {
                InputStream inStream = getContext().getContentResolver().openInputStream(source);
                FileOutputStream outStream = new FileOutputStream(dest);

                CursorUtils.copy(inStream, outStream);
            } catch (Exception ex) {
                // Any failure to open or copy returns null and leaves the download entry in place.
                return null;
            }

			DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
			// The download is removed from DownloadManager only after its content has been copied
			// into the app directory.
			downloadManager.remove(downloadId);

			return getUriForFile(dest);
		} else if (values.containsKey("ACTION__COPY_DOWNLOAD_IN_MEDIA_STORE")) {
			long downloadId = values.getAsLong("DOWNLOAD_ID");
			Uri localUri = Uri.parse(values.getAsString("DOWNLOAD_LOCAL_URI"));
			String filename = values.getAsString("FILE_NAME");
			String mine = values.getAsString("MIME_TYPE");

			Uri result = MediaStoreDownloads.copy(getContext(), localUri, filename, mine);

			// The download entry is removed only when the media store copy produced a URI.
			if (result != null) {
				DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
				downloadManager.remove(downloadId);
			}

			return result;
		} else if (values.containsKey("ACTION__COPY_FILE_IN_MEDIA_STORE")) {
			Uri localUri = Uri.parse(values.getAsString("FILE_LOCAL_URI"));
			String filename = values.getAsString("FILE_NAME");
			String mine = values.getAsString("MIME_TYPE");

			// Unlike the download branch, nothing is removed after this copy.
			return MediaStoreDownloads.copy(getContext(), localUri, filename, mine);
		}

		return null;
	}

	/**
	 * Files are opened in the mode given, read as {@link ParcelFileDescriptor#parseMode}: "r" read-only,
	 * "w" write-only, created and truncated, "rw" read-write and created, without truncating.
	 *
	 * @param uri  file to open
	 * @param mode a file open mode (r, w, rw)
	 * @return opened file descriptor
	 * @throws FileNotFoundException if the file cannot be opened
	 */
	@Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Goes through resolveFile, so a URI leading outside the directory raises
        // IllegalArgumentException rather than FileNotFoundException.
        File file = resolveFile(getContext(), uri);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection, selection and sort order are ignored; every call lists the whole storage
        // directory after filtering.
        MatrixCursor metaCursor = new MatrixCursor(columns, 0);
        Stream.of(AppStorage.getDirectory(BaseApplication.instance).listFiles())
            .filter(new FilterPredicate(3))
            .forEach(new CursorAppender(1, metaCursor));
        return metaCursor;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// No rows are reported as changed for any update.
		return 0;
	}

}
