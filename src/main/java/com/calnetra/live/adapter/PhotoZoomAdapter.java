/*
 * A ViewPager adapter that gives one page per PhotoMedia. Each page shows the picture through
 * ImageLoaderUtils and a caption below it.
 */
package com.calnetra.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calnetra.live.R;
import com.calnetra.live.model.PhotoMedia;
import com.calnetra.live.utils.ImageLoaderUtils;

import java.util.List;

/**
 * One page per photo: the picture with its caption, when it has one.
 */
public class PhotoZoomAdapter extends PagerAdapter {

    private Context mContext;
    private List<PhotoMedia> mPhotoMediaList;

    public PhotoZoomAdapter(Context context, List<PhotoMedia> photoMediaList) {
        mContext = context;
        mPhotoMediaList = photoMediaList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never calls instantiateItem.
        return mPhotoMediaList == null ? 0 : mPhotoMediaList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoMedia photoMedia = mPhotoMediaList.get(position);
        View page = LayoutInflater.from(mContext).inflate(R.layout.item_photo_zoom, container, false);
        ImageView image = page.findViewById(R.id.photo_image);
        TextView caption = page.findViewById(R.id.photo_caption);
        // A null or empty URL leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(photoMedia.getImageUrl())) {
            ImageLoaderUtils.getInstance().showImage(mContext, photoMedia.getImageUrl(), image);
        }
        if (!TextUtils.isEmpty(photoMedia.getCaption())) {
            caption.setText(photoMedia.getCaption());
        } else {
            // With no caption, GONE keeps an empty text from taking space under the picture.
            caption.setVisibility(View.GONE);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
