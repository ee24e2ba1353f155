/*
 * Writes the fragment's edited local file back to its content URI and passes a failure flag to
 * `emitter.a`. When no write is pending, it marks the URI saved and passes false. When a write is
 * pending, it uses an incremental path if the local file did not shrink and no full copy is
 * required: it opens the URI in "rw" mode and appends only the bytes past `originalFileLength`.
 * Otherwise, or when that path throws, it copies the whole local file in "w" mode. Along the way
 * it updates the fragment's `pendingUriWrite`, `uriSaved` and `wroteToUri` flags. On failure it
 * stores the local file path in preferences and removes the document from the recent list.
 */
package com.soldebex.pdf.controls;

import Y8.p_2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.PdfViewCtrlSettingsManager;
import com.soldebex.pdf.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import k9.c_2;

import na.f;

class PdfViewCtrlTabBaseFragment$38 implements p_2 {
    public final Activity activity;
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$38(final PdfViewCtrlTabBaseFragment fragment, final Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Runs the whole save synchronously on the calling thread, including the optional one-second
     * sleep, and ends in exactly one `emitter.a` call unless something outside the caught blocks
     * throws.
     */
    @Override
    public void a(final c_2 emitter) {
        final Uri uri = Uri.parse(this.fragment.uriString);
        // With nothing pending there is nothing to write, so the URI counts as saved and false (no
        // failure) is reported.
        if (!this.fragment.pendingUriWrite) {
            this.fragment.uriSaved = true;
            emitter.a(false);
            return;
        }
        // Cleared here so `uriSaved` stays false unless one of the write paths below completes
        // without throwing.
        this.fragment.uriSaved = false;
        final Context context = this.fragment.getActivity();
        // The sleep happens only when an activity exists and `Utils.queryUri` returns null for the
        // URI; otherwise the write starts at once.
        if (context != null && uri != null && Utils.queryUri(context.getContentResolver(), uri) == null) {
            // the uri could not be resolved yet, wait briefly before writing to it
            try {
                Thread.sleep(1000L);
            } catch (final InterruptedException unused) {
            }
        }
        final ContentResolver resolver = Utils.getContentResolver(this.activity);
        // Both lengths are read once: `originalLength` is where the new bytes begin on the
        // incremental path, and `localLength` is the size every path truncates the target to.
        final long originalLength = this.fragment.originalFileLength;
        final long localLength = this.fragment.localFile.length();
        boolean overwrite = false;
        ParcelFileDescriptor rwFileDescriptor = null;
        if (resolver != null) {
            // Chooses the write mode, for example original 2000 and local 1500 bytes gives "w" and
            // a full copy, while original 1000 and local 1500 tries "rw" so the first 1000 bytes
            // can stay in place.
            if (this.fragment.requiresFullCopy || originalLength > localLength) {
                try {
                    rwFileDescriptor = resolver.openFileDescriptor(uri, "w");
                } catch (final Exception ignored) {
                }
            } else {
                try {
                    // "rw" keeps the existing bytes of the target; `overwrite` is set only after
                    // this open succeeds and selects the incremental path.
                    rwFileDescriptor = resolver.openFileDescriptor(uri, "rw");
                    overwrite = true;
                } catch (final Exception ex) {
                    try {
                        // If "rw" is refused, "w" is tried with `overwrite` still false, so the
                        // full-copy branch is used.
                        rwFileDescriptor = resolver.openFileDescriptor(uri, "w");
                    } catch (final Exception ignored) {
                    }
                }
            }
        }
        boolean failed;
        // A null descriptor means the resolver was null or every open attempt threw, which is
        // reported as a failure below.
        if (rwFileDescriptor != null) {
            FileInputStream inStream = null;
            FileOutputStream outStream = null;
            RandomAccessFile randomAccessFile = null;
            FileInputStream copyInStream = null;
            FileOutputStream copyOutStream = null;
            try {
                if (overwrite) {
                    try {
                        // This input stream and the output stream built later wrap the same
                        // descriptor, so skipping here sets the position where the appended bytes
                        // land.
                        inStream = new FileInputStream(rwFileDescriptor.getFileDescriptor());
                        if (PdfViewCtrlTabBaseFragment.DEBUG) {
                            final StringBuilder sb = new StringBuilder();
                            sb.append("editUri | originalLength: ");
                            sb.append(this.fragment.originalFileLength);
                            sb.append(" | stream: ");
                            sb.append(inStream.available());
                            sb.append(" | localLength: ");
                            sb.append(this.fragment.localFile.length());
                            Log.d("com.soldebex.pdf.controls.PdfViewCtrlTabBaseFragment", sb.toString());
                        }
                        // move the shared descriptor offset past the original content
                        if (inStream.skip(originalLength) != originalLength) {
                            // A short skip, such as when the target holds fewer bytes than
                            // `originalFileLength`, throws into the full-copy fallback below.
                            throw new Exception("Could not seek to size. Something went wrong");
                        }
                        outStream = new FileOutputStream(rwFileDescriptor.getFileDescriptor());
                        randomAccessFile = new RandomAccessFile(this.fragment.localFile, "r");
                        // Seeking the local file to the same offset lines the two files up byte
                        // for byte, so only the tail the target lacks is read.
                        randomAccessFile.seek(originalLength);
                        // append only the part of the local file beyond the original length
                        final byte[] buffer = new byte[4096];
                        // `written` is only used in the debug log.
                        long written = 0L;
                        while (true) {
                            final int read = randomAccessFile.read(buffer);
                            if (-1 == read) {
                                break;
                            }
                            outStream.write(buffer, 0, read);
                            written += read;
                        }
                        try (FileChannel channel = outStream.getChannel()) {
                            // With original 1000 and local 1500, 500 bytes are appended after the
                            // skip and the target is cut to exactly 1500, dropping any stale bytes
                            // past that size.
                            channel.truncate(localLength);
                        }
                        this.fragment.wroteToUri = true;
                        if (PdfViewCtrlTabBaseFragment.DEBUG) {
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append("seek to position: ");
                            sb2.append(originalLength);
                            sb2.append(" | sizeToWrite is: ");
                            sb2.append(localLength - originalLength);
                            sb2.append(" | actualWriteSize is: ");
                            sb2.append(written);
                            sb2.append(" | truncate to: ");
                            sb2.append(localLength);
                            Log.d("com.soldebex.pdf.controls.PdfViewCtrlTabBaseFragment", sb2.toString());
                        }
                    } catch (final Exception ex) {
                        // partial write failed, rewrite the whole file instead
                        AnalyticsHandlerAdapter.getInstance().sendException(ex);
                        Utils.closeFileDescriptor(rwFileDescriptor);
                        // The descriptor from the failed "rw" attempt is closed first, then the
                        // URI is reopened in "w" mode and the whole local file is copied from its
                        // start.
                        rwFileDescriptor = resolver.openFileDescriptor(uri, "w");
                        copyInStream = new FileInputStream(this.fragment.localFile);
                        copyOutStream = new FileOutputStream(rwFileDescriptor.getFileDescriptor());
                        // The value returned by `f.a` is used only in the debug log as the copied
                        // count.
                        final long copied = f.a(copyInStream, copyOutStream);
                        try (FileChannel channel = copyOutStream.getChannel()) {
                            channel.truncate(localLength);
                        }
                        if (PdfViewCtrlTabBaseFragment.DEBUG) {
                            final StringBuilder sb3 = new StringBuilder();
                            sb3.append("full copy after exception | copied: ");
                            sb3.append(copied);
                            sb3.append(" | truncate size: ");
                            sb3.append(rwFileDescriptor.getStatSize());
                            Log.d("com.soldebex.pdf.controls.PdfViewCtrlTabBaseFragment", sb3.toString());
                        }
                        this.fragment.wroteToUri = true;
                    }
                } else {
                    copyInStream = new FileInputStream(this.fragment.localFile);
                    copyOutStream = new FileOutputStream(rwFileDescriptor.getFileDescriptor());
                    final long copied = f.a(copyInStream, copyOutStream);
                    try (FileChannel channel = copyOutStream.getChannel()) {
                        channel.truncate(localLength);
                    }
                    if (PdfViewCtrlTabBaseFragment.DEBUG) {
                        final StringBuilder sb4 = new StringBuilder();
                        sb4.append("full copy: ");
                        sb4.append(copied);
                        sb4.append(" | truncate size: ");
                        sb4.append(rwFileDescriptor.getStatSize());
                        Log.d("com.soldebex.pdf.controls.PdfViewCtrlTabBaseFragment", sb4.toString());
                    }
                    this.fragment.wroteToUri = true;
                }
                // Reached only when one of the write paths finished without throwing.
                this.fragment.uriSaved = true;
                failed = false;
            } catch (final OutOfMemoryError outOfMemoryError) {
                // Out-of-memory is handled apart from other errors, through
                // `Utils.handleOutOfMemory` with the fragment's view control, and is not sent to
                // analytics.
                Utils.handleOutOfMemory(this.fragment.getContext(), this.fragment.pdfViewCtrl);
                failed = true;
            } catch (final Exception ex) {
                AnalyticsHandlerAdapter.getInstance().sendException(ex);
                failed = true;
            } finally {
                // The pending flag is cleared on success and on failure alike, so a later call
                // takes the early "nothing pending" return instead of retrying.
                this.fragment.pendingUriWrite = false;
                // Every stream, the random-access file and the descriptor are closed here after
                // both success and failure.
                Utils.closeQuietly(copyInStream);
                Utils.closeQuietly(copyOutStream);
                Utils.closeQuietly(inStream);
                Utils.closeQuietly(outStream);
                Utils.closeQuietly(randomAccessFile);
                Utils.closeFileDescriptor(rwFileDescriptor);
            }
        } else {
            failed = true;
        }
        // On failure the edited local copy is the only up-to-date version, so its path is kept
        // under `pref_edit_uri_backup_file_path`.
        if (failed) {
            // keep the path of the local copy as a backup
            final File localFile = this.fragment.localFile;
            if (localFile != null) {
                final Activity activity = this.activity;
                final String absolutePath = localFile.getAbsolutePath();
                final SharedPreferences.Editor edit = PdfViewCtrlSettingsManager.getDefaultSharedPreferences(activity).edit();
                edit.putString("pref_edit_uri_backup_file_path", absolutePath);
                edit.apply();
            }
            // Runs even when `localFile` is null and no path was stored.
            this.fragment.removeFromRecentList();
        }
        // True when the descriptor could not be opened or a write threw; false after a completed
        // write.
        emitter.a(failed);
    }
}
