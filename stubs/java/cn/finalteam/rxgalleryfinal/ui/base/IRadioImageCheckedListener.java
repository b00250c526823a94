/*
 * Stand-in for RxGalleryFinal's crop listener (cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener).
 */
package cn.finalteam.rxgalleryfinal.ui.base;

import java.io.File;

public interface IRadioImageCheckedListener {

    /**
     * Gets the cropped picture of a single pick.
     */
    void cropAfter(File file);

    /**
     * Whether the gallery closes after the crop.
     */
    boolean isActivityFinish();
}
