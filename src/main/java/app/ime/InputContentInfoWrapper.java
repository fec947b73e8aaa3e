/*
 * Adapts the platform InputContentInfo to InputContentSource by forwarding each call to one
 * wrapped instance. getInfo returns that instance itself, which the router places into the content
 * extras. The second constructor builds a new instance from URIs and a description.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentSource {
    public final InputContentInfo contentInfo;

    public InputContentInfoWrapper(Object info) {
        this.contentInfo = (InputContentInfo) info;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.contentInfo = new InputContentInfo(contentUri, clipDescription, linkUri);
    }

    @Override
    public final ClipDescription getDescription() {
        return this.contentInfo.getDescription();
    }

    @Override
    public final Object getInfo() {
        return this.contentInfo;
    }

    @Override
    public final Uri getContentUri() {
        return this.contentInfo.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.contentInfo.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.contentInfo.getLinkUri();
    }
}
