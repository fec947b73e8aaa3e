/*
 * Loads one page of local media from the MediaStore as a background task and passes it to a
 * callback. doInBackground builds the query from the MediaStoreQuery source for the bucket and
 * turns each row into a LocalMedia. On the first page of bucket -1 it also merges and re-sorts
 * files from the configured extra directory, then returns a MediaPage. onSuccess passes this task
 * to TaskRunner.cancel and reports the items and the more-pages flag to the callback. A null
 * cursor or any exception yields an empty MediaPage instead.
 */
package app.media.page;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;

import n9.MediaPageCallback;
import common.MediaSortComparator;
import compat.CursorQuery;
import model.MediaPage;
import app.concurrent.BackgroundTask;
import app.concurrent.TaskRunner;

public final class MediaPageLoader extends BackgroundTask {
    public final MediaStoreQuery source;
    public final MediaPageCallback callback;
    public final long bucketId;
    public final int pageSize;
    public final int pageNumber;

    public MediaPageLoader(MediaStoreQuery mediaStoreQuery, long bucketId, int pageSize, int pageNumber, MediaPageCallback mediaPageCallback) {
        super();
        this.source = mediaStoreQuery;
        this.bucketId = bucketId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.callback = mediaPageCallback;
    }

    @Override // app.concurrent.BackgroundTask
    public final Object doInBackground() {
        MediaPage mediaPage;
        Cursor cursor = null;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // Android 11+ pages through a query Bundle; older versions append limit/offset to the sort order
            if (sdkInt >= 30) {
                int queryFlags = MediaStoreQuery.QUERY_FLAGS;

                // Pages count from 1: the offset is (pageNumber - 1) * pageSize, so page 3 with
                // size 60 skips 120 rows.
                Bundle bundle = com.bumptech.glide.c_2.s(source.selection(bucketId), source.selectionArgs(bucketId), pageSize, (pageNumber - 1) * pageSize, source.sortOrder());

                cursor = CursorQuery.query(source.context.getContentResolver(), MediaQueryConstants.CONTENT_URI, MediaQueryConstants.PROJECTION, bundle);
            } else {
                // A pageNumber of -1 requests every row. Any other value appends a clause such as
                // " limit 60 offset 0" for page 1 with size 60.
                String sortWithLimit = pageNumber == -1 ? source.sortOrder() : source.sortOrder() + " limit " + pageSize + " offset " + (pageNumber - 1) * pageSize;

                int queryFlags = MediaStoreQuery.QUERY_FLAGS;

                cursor = source.context.getContentResolver().query(MediaQueryConstants.CONTENT_URI, MediaQueryConstants.PROJECTION, source.selection(bucketId), source.selectionArgs(bucketId), sortWithLimit);
            }
            if (cursor == null) {
                MediaPage emptyPage = new MediaPage();
                return emptyPage;
            }
            ArrayList mediaList = new ArrayList();
            boolean hasMore = false;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Rows for which toLocalMedia returns null are skipped, so a page can hold fewer
                // than pageSize items.
                do {
                    LocalMedia localMedia = source.toLocalMedia(cursor);
                    if (localMedia != null) {
                        mediaList.add(localMedia);
                    }
                } while (cursor.moveToNext());
            }
            // The first page of the "all media" bucket also merges in the extra directory's files
            if (bucketId == -1 && pageNumber == 1) {
                ArrayList extraMedia = com.bumptech.glide.c_2.U(source.context, source.config.extraDirectory);
                if (extraMedia != null) {
                    mediaList.addAll(extraMedia);
                    // Re-sorting places the extra files among the queried items rather than
                    // leaving them at the end.
                    Collections.sort(mediaList, new MediaSortComparator(11));
                }
            }
            // hasMore is true whenever this page got any rows, so the end shows only as an empty
            // page. With exactly 60 items and size 60, page 1 reports true and page 2 returns
            // nothing with false.
            if (cursor.getCount() > 0) {
                hasMore = true;
            }
            MediaPage page = new MediaPage(mediaList, hasMore);
            return page;
        } catch (Exception e) {
            e.printStackTrace();

            Uri contentUri = MediaQueryConstants.CONTENT_URI;
            Log.i("a", "loadMedia Page Data Error: " + e.getMessage());

            mediaPage = new MediaPage();
            return mediaPage;
        } finally {
            // Closing here covers every return above, including the empty-page and error paths.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override // app.concurrent.BackgroundTask
    public final void onSuccess(Object result) {
        MediaPage mediaPage = (MediaPage) result;
        TaskRunner.cancel(this);

        MediaPageCallback mediaPageCallback = callback;
        if (mediaPageCallback != null) {
            // A null items list becomes an empty list, so the callback never receives null.
            mediaPageCallback.onPageLoaded(mediaPage.items == null ? new ArrayList<>() : mediaPage.items, mediaPage.hasMore);
        }
    }
}
