/*
 * Stand-in for RxGalleryFinal's picture description (cn.finalteam.rxgalleryfinal.bean.MediaBean):
 * one picked picture.
 */
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {

    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * The picture file's absolute path.
     */
    public String getOriginalPath() {
        return originalPath;
    }
}
