// Stand-in for ImagePicker: the shared picker settings ImageGridActivity works with.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final ImagePicker instance = new ImagePicker();
    private ImageLoader imageLoader;
    /**
     * These start false and 0 here. In the library, camera and crop start switched on.
     */
    private boolean showCamera;
    private boolean crop;
    private int outPutX;
    private int outPutY;

    public static ImagePicker getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        // one picture, cropped to a centre square: nothing to keep
    }

    public void setSelectLimit(int selectLimit) {
        // one picture, cropped to a centre square: nothing to keep
    }

    public void setStyle(CropImageView.Style style) {
        // one picture, cropped to a centre square: nothing to keep
    }

    public void setFocusWidth(int focusWidth) {
        // one picture, cropped to a centre square: nothing to keep
    }

    public void setFocusHeight(int focusHeight) {
        // one picture, cropped to a centre square: nothing to keep
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
