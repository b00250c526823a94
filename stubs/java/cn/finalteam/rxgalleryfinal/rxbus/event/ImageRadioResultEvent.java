/*
 * Stand-in for RxGalleryFinal's single-pick result (cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent).
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

public class ImageRadioResultEvent {

    private final MediaBean result;

    public ImageRadioResultEvent(MediaBean result) {
        this.result = result;
    }

    public MediaBean getResult() {
        return result;
    }
}
