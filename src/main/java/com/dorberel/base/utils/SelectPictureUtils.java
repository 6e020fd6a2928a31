package com.dorberel.base.utils;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorberel.base.R;
import com.dorberel.base.frag.BaseFragment;

import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Opens the picture selector. Each result comes back in onActivityResult under the request code
 * passed to forResult.
 */
public class SelectPictureUtils {

    /**
     * 图片类型
     */
    public static final int REQUEST_CAMERA_PICTURE = 4;
    /**
     * 视频类型
     */
    public static final int REQUEST_VIDEO = 3;
    /**
     * 图片类型
     */
    public static final int REQUEST_PICTURE = 2;
    /**
     * 图片类型
     */
    public static final int REQUEST_CAMERA = 1;


    /**
     * type picks the source and is also the request code. REQUEST_CAMERA opens the camera
     * directly. REQUEST_PICTURE and REQUEST_CAMERA_PICTURE open the image gallery. Any other
     * value, including REQUEST_VIDEO, opens the video gallery.
     */
    public static void selectPicture(BaseFragment fragment, List<LocalMedia> selectImages, int maxSelectNum, int minSelectNum, int type, boolean canCrop) {
        PictureSelectionModel pictureSelectionModel;
        if (SelectPictureUtils.REQUEST_CAMERA == type) {
            pictureSelectionModel = PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage());
        } else if (SelectPictureUtils.REQUEST_PICTURE == type || SelectPictureUtils.REQUEST_CAMERA_PICTURE == type) {
            pictureSelectionModel = PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
        } else {
            pictureSelectionModel = PictureSelector.create(fragment).openGallery(PictureMimeType.ofVideo());
        }
        // canCrop only switches to single selection. Cropping itself is fixed off by
        // enableCrop(false) below.
        pictureSelectionModel.theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(canCrop ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(SelectPictureUtils.REQUEST_VIDEO == type || SelectPictureUtils.REQUEST_CAMERA_PICTURE == type)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载笑图尺寸
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 false 为原图
                .glideOverride(100, 100)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectImages)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(80)// 裁剪压缩质量 默认100
                .minimumCompressSize(300)// 小于300kb 的图片不压缩
                .synOrAsy(true)// 同步 true or 异步 false 压缩 ,文件大建议开启异步
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(15)// 显示多少秒以内的视频，或者音频
                .videoMinSecond(10)// 显示多少秒以上的视频，或者音频
                .recordVideoSecond(15)//视频秒数录制 0 为不限制
                .isDragFrame(false)// 是否可拖动裁剪框
                .forResult(type);
    }

    /**
     * Picks one image with a circular crop. The result uses REQUEST_CAMERA_PICTURE, the same code
     * as selectPicture with that type, so one caller cannot tell the two apart by code.
     */
    public static void selectHeadImg(BaseFragment fragment) {

        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false) // 是否可预览图片
                .previewVideo(false) // 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true) // 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f) // glide 加载笑图尺寸
                .enableCrop(true) // 是否裁剪 true or false
                .compress(true) // 是否压缩 false 为原图
                .glideOverride(100, 100) // int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .circleDimmedLayer(true) // 是否圆形裁剪
                .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false) // 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(80)// 裁剪压缩质量 默认100
                .minimumCompressSize(300)// 小于300kb 的图片不压缩
                .synOrAsy(true) //同步 true or 异步 false 压缩 ,文件大建议开启异步
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(15)// 显示多少秒以内的视频，或者音频
                .videoMinSecond(10)// 显示多少秒以上的视频，或者音频
                .recordVideoSecond(15)//视频秒数录制 0 为不限制
                .isDragFrame(false)// 是否可拖动裁剪框
                .forResult(REQUEST_CAMERA_PICTURE);
    }

    /**
     * position is the index in previewImages shown first.
     */
    public static void previewPicture(SwipeBackFragment fragment, int position, List<LocalMedia> previewImages) {
        //外部预览
        PictureSelector.create(fragment)
                .themeStyle(R.style.picture_default_style) // xml设置主题
                .openExternalPreview(position, previewImages);
    }
}
