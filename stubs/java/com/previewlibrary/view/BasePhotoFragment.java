/*
 * Stand-in for the preview library's page base (com.previewlibrary.view.BasePhotoFragment): a
 * support Fragment that shows one picture, described by the IThumbViewInfo in its arguments
 * under KEY_ITEM. Subclasses supply the view.
 */
package com.previewlibrary.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.previewlibrary.entity.IThumbViewInfo;

public class BasePhotoFragment extends Fragment {

    public static final String KEY_ITEM = "key_item";

    /**
     * The picture this page shows, or null when none was given.
     */
    public IThumbViewInfo getBeanViewInfo() {
        Bundle arguments = getArguments();
        return arguments == null ? null : (IThumbViewInfo) arguments.getParcelable(KEY_ITEM);
    }
}
