/*
 * Feeds a ViewPager with pages built from a mixed list of ad entries and banners. instantiateItem
 * picks the page layout by the item's runtime type. An AdEntry's prepared view is moved into an
 * inflated ad container, and anything else is treated as a Banner and gets an image slider page
 * whose cover is loaded from its URL. Each page view is itself the key object returned to the
 * pager, which isViewFromObject compares against and destroyItem removes.
 */
package pk.valrivik.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.brinozo.utilities.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.ads2.AdEntry;
import pk.valrivik.android.rest_api_client.models.Banner;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Raw element type; every element that is not an AdEntry must be a Banner, since
     * instantiateItem casts it to one.
     */
    private List<Object> items;




    public BannerPagerAdapter(Context context, List items) {
        this.context = context;

        // A null list is replaced by an empty one, so getCount returns 0 instead of dereferencing
        // null.
        if(items==null)
        {
            items = new ArrayList();
        }

        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public boolean hasItems()
    {
        if(items!=null)
        {
            return items.size() > 0;
        }

        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Object o = items.get(position);

        if(o instanceof AdEntry)
        {
            AdEntry adEntry = (AdEntry) o;

            ViewGroup adContainer = (ViewGroup) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.banner_ad_container, container, false);

            if(adContainer.getChildCount()>0)
            {
                adContainer.removeAllViews();
            }

            // A view can have only one parent; detaching the ad view from the page it was last
            // shown in lets the same AdEntry be added to a new container when the pager recreates
            // its page.
            if(adEntry.getView().getParent()!=null) {
                ((ViewGroup) adEntry.getView().getParent()).removeView(adEntry.getView());
            }

            adContainer.addView(adEntry.getView());



            container.addView(adContainer);

            return adContainer;
        }
        else
        {
            Banner banner = (Banner) o;

            // Inflated without a parent, so the root's layout attributes are not resolved against
            // the pager; the page is attached by addView below.
            ConstraintLayout itemView = (ConstraintLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_slider, null);

            itemView.setId(0);

            ImageView imageView = itemView.findViewById(R.id.slider_imageview);

            ImageLoader.setUrlWithPlaceholder(this.context, banner.getCover_url(),
                    imageView, 0);

            container.addView(itemView);

            return itemView;
        }


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A page whose root is a RelativeLayout is removed as such; every other page object is
        // cast to ConstraintLayout, the root type of banner pages.
        if(object instanceof RelativeLayout)
        {
            container.removeView((RelativeLayout) object);
        }
        else
        {
            container.removeView((ConstraintLayout) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE: every page is reported as gone, so
        // notifyDataSetChanged makes the pager destroy and re-instantiate all pages.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
