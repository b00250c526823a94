/*
 * Stand-in for RxGalleryFinal's entry point (cn.finalteam.rxgalleryfinal.RxGalleryFinal): offers
 * the pictures in the device's Pictures folder (and its subfolders) in a list dialog, newest
 * first, and delivers the chosen ones to the subscribed RxBusResultDisposable, as an
 * ImageRadioResultEvent (radio) or an ImageMultipleResultEvent (multiple, up to maxSize). With a
 * crop listener, a single pick is also cut to its centred square, saved in the cache folder and
 * handed to the listener's cropAfter.
 *
 * Use: RxGalleryFinal.with(activity).radio().crop(listener).subscribe(disposable).openGallery(),
 * or RxGalleryFinal.with(activity).multiple().maxSize(3).subscribe(disposable).openGallery().
 */
package cn.finalteam.rxgalleryfinal;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.ListView;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class RxGalleryFinal {

    private static final String TAG = "RxGalleryFinal";
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private final Context context;
    private boolean multiple;
    private int maxSize = 1;
    private IRadioImageCheckedListener cropListener;
    private RxBusResultDisposable<?> disposable;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    /**
     * context must be an Activity: the gallery is a dialog over it.
     */
    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal crop(IRadioImageCheckedListener listener) {
        this.cropListener = listener;
        return this;
    }

    /**
     * disposable must take ImageRadioResultEvent for radio() and ImageMultipleResultEvent for
     * multiple().
     */
    public RxGalleryFinal subscribe(RxBusResultDisposable<?> disposable) {
        this.disposable = disposable;
        return this;
    }

    /**
     * This stub lists only image files under the public Pictures folder, in a plain dialog.
     * RxGalleryFinal instead opens its own gallery activity over the device's media store.
     */
    public void openGallery() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final List<File> pictures = new ArrayList<>();
        collectPictures(folder, pictures);
        Collections.sort(pictures, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(folder.getName());
        if (pictures.isEmpty()) {
            builder.setMessage("No pictures in " + folder.getAbsolutePath())
                    .setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        final String[] names = new String[pictures.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = pictures.get(i).getName();
        }
        if (multiple) {
            final boolean[] checked = new boolean[names.length];
            builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> {
                if (isChecked && countChecked(checked) > maxSize) {
                    checked[which] = false;
                    ListView list = ((AlertDialog) dialog).getListView();
                    list.setItemChecked(which, false);
                }
            }).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                List<MediaBean> result = new ArrayList<>();
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) {
                        result.add(new MediaBean(pictures.get(i).getAbsolutePath()));
                    }
                }
                deliver(new ImageMultipleResultEvent(result));
            }).setNegativeButton(android.R.string.cancel, null).show();
        } else {
            builder.setSingleChoiceItems(names, -1, (dialog, which) -> {
                File picture = pictures.get(which);
                deliver(new ImageRadioResultEvent(new MediaBean(picture.getAbsolutePath())));
                if (cropListener != null) {
                    // This stub crops at once to the centred square without showing a crop screen.
                    // RxGalleryFinal instead opens a uCrop screen where the user chooses the area.
                    cropListener.cropAfter(cropToSquare(picture));
                    if (!cropListener.isActivityFinish()) {
                        return;
                    }
                }
                dialog.dismiss();
            }).setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    private static int countChecked(boolean[] checked) {
        int count = 0;
        for (boolean c : checked) {
            if (c) {
                count++;
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object event) {
        if (disposable != null && !disposable.isDisposed()) {
            Observable.just(event).subscribe((Observer<Object>) disposable);
        }
    }

    private static void collectPictures(File folder, List<File> out) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectPictures(file, out);
            } else {
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String suffix : IMAGE_SUFFIXES) {
                    if (name.endsWith(suffix)) {
                        out.add(file);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The centred square of the picture as a JPEG in the cache folder; the picture itself when it
     * can't be decoded or the square can't be written.
     */
    private File cropToSquare(File picture) {
        Bitmap source = BitmapFactory.decodeFile(picture.getAbsolutePath());
        if (source == null) {
            return picture;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out;
        } catch (IOException e) {
            Log.e(TAG, "crop failed", e);
            return picture;
        }
    }
}
