/*
 * Stand-in for RxGalleryFinal's multiple-pick result (cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent).
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.util.List;

public class ImageMultipleResultEvent {

    private final List<MediaBean> result;

    public ImageMultipleResultEvent(List<MediaBean> result) {
        this.result = result;
    }

    /**
     * The picked pictures, in the order they appear in the gallery.
     */
    public List<MediaBean> getResult() {
        return result;
    }
}
