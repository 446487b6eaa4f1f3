/*
 * Serves another package's resources as file descriptors to callers of this content provider.
 * openAssetFile decodes the target package and resource from the URI's last segment, looks up that
 * package's Resources, and tries a direct descriptor first. If that fails, it streams the data
 * through a pipe: drawables are rendered to PNG by iconPipeWriter, and other resources are copied
 * by StreamPipeWriter. openFile and openTypedAssetFile both go through openAssetFile.
 */
package com.calvitia.sdk.server.proxy;

import android.content.ContentProvider;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

public class ContentProviderResourceProxy extends ContentProviderProxy {

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        int resId;
        String resPkgName;
        Resources res;
        try {
            // Every failure here yields null: an empty segment, bad Base64, a non-numeric id
            // (parseInt throws) or an unknown package all end in the catch below.
            String lastSegment = uri.getLastPathSegment();
            if (TextUtils.isEmpty(lastSegment)) {
                return null;
            }
            // The last path segment carries a Base64-encoded resource URI: host is the package,
            // a single path segment is a resource id, otherwise "raw/<name>" is looked up by name.
            Uri parsed_uri = Uri.parse(new String(Base64.decode(lastSegment, 0)));
            resPkgName = parsed_uri.getHost();
            List<String> paths = parsed_uri.getPathSegments();
            String resname = parsed_uri.getLastPathSegment();
            res = PackageManagerService.getDefault().getPackageResources(resPkgName);
            resId = 0;
            // A decoded path of exactly one segment is a numeric id. Longer paths need a "raw"
            // segment, and getIdentifier returns 0 for unknown names, so a missing name also ends
            // as null.
            if (paths.size() == 1) {
                resId = Integer.parseInt(resname);
            } else {
                if (paths.contains("raw")) {
                    resId = res.getIdentifier(resname, "raw", resPkgName);
                } else {
                    Logger.log("uri not support " + parsed_uri);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
        if (resId == 0) {
            return null;
        }
        try {
            try {
                // A direct descriptor shares the package's file without copying; it throws
                // NotFoundException when the resource can't be opened as a descriptor, which
                // triggers the pipe fallbacks.
                return res.openRawResourceFd(resId);
            } catch (Resources.NotFoundException ex) {
                String resType = res.getResourceTypeName(resId);
                if ("drawable".equals(resType)) {
                    // The Resources and id travel as the pipe argument so the drawable is loaded
                    // and rendered on the writer side, not here.
                    ParcelFileDescriptor descriptor = openPipeHelper(uri, null, null, new Pair<>(res, resId), iconPipeWriter);
                    // Pipe output has no known size, hence offset 0 and UNKNOWN_LENGTH; openFile
                    // relies on this pair to return the pipe unchanged.
                    return new AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
                } else {
                    InputStream inputStream = res.openRawResource(resId);
                    ParcelFileDescriptor descriptor = openPipeHelper(uri, null, null, inputStream, new StreamPipeWriter());
                    return new AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        AssetFileDescriptor descriptor = openAssetFile(uri, mode);
        if (descriptor != null) {
            // A descriptor with an offset or a declared length is a slice of a larger file, and
            // its bare ParcelFileDescriptor would expose the whole file, so only unbounded ones
            // are passed through; slices are copied into a pipe.
            if (descriptor.getStartOffset() == 0 && descriptor.getDeclaredLength() < 0) {
                return descriptor.getParcelFileDescriptor();
            }
            try {
                return openPipeHelper(uri, null, null, descriptor.createInputStream(), new StreamPipeWriter());
            } catch (IOException e) {
                Logger.logException(e);
                return null;
            }
        }
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        // The MIME type, options and cancellation signal are ignored; the mode passed is empty.
        return openAssetFile(uri, "");
    }

    public static class StreamPipeWriter implements ContentProvider.PipeDataWriter<InputStream> {

        private StreamPipeWriter() {}

        @Override
        public void writeDataToPipe(ParcelFileDescriptor output, Uri uri, String mimeType, Bundle opts, InputStream inputStream) {
            // Both streams close when the block ends, which closes the pipe and gives the reader
            // end-of-file; errors are only logged, so the reader just sees the data stop early.
            try (InputStream in = inputStream;
                 ParcelFileDescriptor.AutoCloseOutputStream fos = new ParcelFileDescriptor.AutoCloseOutputStream(output)) {
                copy(in, fos);
                inputStream.close();
            } catch (Exception e) {
                Logger.logError("fail to write to pipe", e);
            }
        }
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        return copyStream(in, out);
    }

    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        Objects.requireNonNull(out, "out");
        long transferred = 0;
        byte[] buffer = new byte[8192];
        int read;
        // Copies in 8192-byte chunks until read returns -1. For example, 20000 bytes read in full
        // chunks take 8192 + 8192 + 3616 and return 20000.
        while ((read = in.read(buffer, 0, buffer.length)) >= 0) {
            out.write(buffer, 0, read);
            transferred += read;
        }
        return transferred;
    }

    public static void writeIconToPipe(ParcelFileDescriptor output, final Uri uri, String mimeType, Bundle opts, Pair pair) {
        try (OutputStream fos = new ParcelFileDescriptor.AutoCloseOutputStream(output)) {
            // The pair holds the Resources first and the resource id second, as built in
            // openAssetFile.
            Drawable drawable = ((Resources) pair.first).getDrawable(((Integer) pair.second).intValue());
            Bitmap bitmap = drawableToBitmap(drawable);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Throwable e) {
            Logger.logError("Error retrieving icon for uri: " + uri, e);
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without a positive intrinsic size can't size a bitmap; the exception reaches
        // writeIconToPipe's catch and only gets logged.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            throw new IllegalStateException("The icon is zero-sized");
        }
        // A 48x48 drawable gives a 48x48 ARGB_8888 bitmap of 4 bytes per pixel, 9216 bytes.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A method reference adapts the static writer to the PipeDataWriter interface that
     * openPipeHelper expects.
     */
    public final ContentProvider.PipeDataWriter<Pair<Resources, Integer>> iconPipeWriter = ContentProviderResourceProxy::writeIconToPipe;

}
