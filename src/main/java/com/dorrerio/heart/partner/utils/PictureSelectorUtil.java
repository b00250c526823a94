package com.dorrerio.heart.partner.utils;

import android.app.Activity;

import java.util.ArrayList;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * Opens the picture gallery for one picture (optionally cropped) or for several.
 */
public class PictureSelectorUtil {

    /**
     * Up to maxSize pictures go to disposable. showCamera is not used: the gallery offers pictures
     * on the phone only.
     */
    public static void showPictureSelectorMultiple(Activity activity, int maxSize, boolean showCamera,
                                                   RxBusResultDisposable<ImageMultipleResultEvent> disposable) {
        RxGalleryFinal.with(activity).multiple().maxSize(maxSize).subscribe(disposable).openGallery();
    }

    /**
     * The picked picture goes to disposable; with crop, its cropped copy also goes to
     * cropListener.cropAfter. showCamera is not used, as above.
     */
    public static void showPictureSelectorSingle(Activity activity, boolean showCamera, boolean crop,
                                                 RxBusResultDisposable<ImageRadioResultEvent> disposable,
                                                 IRadioImageCheckedListener cropListener) {
        RxGalleryFinal gallery = RxGalleryFinal.with(activity).radio();
        if (crop)
            gallery.crop(cropListener);
        gallery.subscribe(disposable).openGallery();
    }

    /**
     * The picked pictures' file paths, in the order picked.
     */
    public static ArrayList<String> convertMultipleResultToPath(ImageMultipleResultEvent event) {
        ArrayList<String> paths = new ArrayList<>();
        if (event == null || event.getResult() == null)
            return paths;
        for (MediaBean bean : event.getResult())
            paths.add(bean.getOriginalPath());
        return paths;
    }
}
