// Stand-in for the BigImageViewPager library: pages through the images, each zoomable, with the page number on top.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Paging, zoom, the page label, tap to close and the long press are all this screen has; the
 * library's download button never appears, whatever setShowDownButton says.
 */
public class ImagePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreview preview = ImagePreview.getInstance();
        List<ImageInfo> images = preview.getImageInfoList();
        OnBigImageLongClickListener longClick = preview.getBigImageLongClickListener();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(this);
        TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        number.setPadding(0, 48, 0, 0);
        // Set before the first layout: the pager selects its page while it lays out, too late to size the label.
        number.setText((preview.getIndex() + 1) + "/" + images.size());
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PhotoView view = new PhotoView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PhotoView view = (PhotoView) holder.itemView;
                ImageInfo info = images.get(position);
                Glide.with(ImagePreviewActivity.this).load(info.getOriginUrl())
                        .thumbnail(Glide.with(ImagePreviewActivity.this).load(info.getThumbnailUrl())).into(view);
                view.setOnViewTapListener((v, x, y) -> finish());
                view.setOnLongClickListener(v -> longClick != null && longClick.onLongClick(ImagePreviewActivity.this, v, holder.getBindingAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + images.size());
            }
        });
        pager.setCurrentItem(preview.getIndex(), false);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        root.addView(number, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) ImagePreview.getInstance().reset();
        super.onDestroy();
    }
}
