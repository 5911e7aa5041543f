/*
 * RecyclerView adapter over a flat list of raw items, with an optional header row and an optional
 * footer row. A header takes position 0 when its layout resource is above zero, and a footer takes
 * the last position under the same rule. getItemViewType tags rows as 0 (header), 1 (footer) or 2
 * (item). onCreateViewHolder inflates the header or footer, or picks a holder kind from
 * layoutType. onBindViewHolder shifts the position past the header and binds the item. A layout
 * type must be set before rows are created or bound, because switching on a null enum throws
 * NullPointerException.
 */
package pk.valrivik.android.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.viethoa.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.adapters.holders.BaseViewHolder;
import pk.valrivik.android.adapters.holders.BigImageViewHolder;
import pk.valrivik.android.adapters.holders.CategoryViewHolder;
import pk.valrivik.android.adapters.holders.GridItemViewHolder;
import pk.valrivik.android.adapters.holders.RecentSearchViewHolder;
import pk.valrivik.android.adapters.holders.SearchSectionViewHolder;
import pk.valrivik.android.adapters.holders.TrackListViewHolder;
import pk.valrivik.android.adapters.holders.TrendingSearchViewHolder;
import pk.valrivik.android.rest_api_client.models.Track;

public class TrackListAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements RecyclerViewFastScroller.BubbleTextGetter {
    /**
     * Backing list that is appended to and cleared but never replaced, so the same instance lives
     * as long as the adapter.
     */
    private List items = new ArrayList<>();
    private ItemActionListener clickListener;
    private TrackListViewHolder.TrackIndexMode indexMode;
    private ListLayoutType layoutType;
    /**
     * A value above zero turns the header on and shifts every item's adapter position up by one.
     */
    private int headerLayoutRes;
    /**
     * A value above zero adds a footer row after the last item.
     */
    private int footerLayoutRes;
    /**
     * Forwarded to TrackListViewHolder.withDownloadEnabled when vertical-list holders are created;
     * it defaults to true.
     */
    private boolean selectable = true;
    private Class holderClass;

    /**
     * Context used by LayoutInflater and the holder factories for every row.
     */
    private Activity activity;
    /**
     * Indexes the raw list directly, so callers pass an item index rather than an adapter position
     * that counts the header.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Gives the fast scroller the first character of a Track's title, for example "Zephyr" gives
     * "Z". Non-track items, null or empty titles and out-of-range positions yield null. The
     * position is used as a raw list index with no header offset.
     */
    @Override
    public String getTextToShowInBubble(int position) {
        if(position >= 0 && position < items.size()) {
            if(items.get(position) instanceof Track) {
                String title = ((Track) items.get(position)).getTitle();
                if(title != null && title.length() >= 1)
                    return title.substring(0, 1);
            }
        }
        return null;
    }
    public void setFooterLayoutRes(int footerLayoutRes) {
        this.footerLayoutRes = footerLayoutRes;
    }

    public void setSelectable(boolean selectable){
        this.selectable = selectable;
    }
    public void setHeaderLayoutRes(int headerLayoutRes) {
        this.headerLayoutRes = headerLayoutRes;
    }

    public void setLayoutType(ListLayoutType layoutType) {
        this.layoutType = layoutType;
    }


    public void setClickListener(ItemActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null list is ignored entirely, with no clear and no refresh. Otherwise the items are
     * appended, after an optional clear, and the whole list is refreshed.
     */
    public void updateItems(List items, boolean removePrevItems) {
        if(items != null){
            if(removePrevItems){
                this.items.clear();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    /**
     * This method, removeItem and addFirstItem change the list without notifying observers, so the
     * caller must trigger the refresh.
     */
    public void clearItems(){
        items.clear();
    }
    public void removeItem(int position){
        // The int overload of List.remove is chosen, so this removes by item index.
        items.remove(position);
    }
    public void addFirstItem(Object item){
        items.add(0,item);
    }

    /**
     * View types 0 and 1 inflate the header and footer layouts. Any other type builds a holder
     * chosen only by layoutType, so every regular row in one adapter gets the same holder kind.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = null;

        if(viewType == 0){
            View v = LayoutInflater.from(activity).inflate(headerLayoutRes, viewGroup, false);
            holder = new HeaderHolder(v);
            return holder;
        } else if(viewType == 1){
            View v = LayoutInflater.from(activity).inflate(footerLayoutRes, viewGroup, false);
            holder = new FooterHolder(v);
            return holder;
        }

        switch (layoutType) {
            case SectionList:
                holder = SearchSectionViewHolder.create(activity, viewGroup, clickListener);
                break;
            case ChipList:
                holder = TrendingSearchViewHolder.create(activity, viewGroup, clickListener);
                break;
            case VerticalList:
                // Only vertical-list holders receive the index mode, the download flag and the
                // item class.
                holder = TrackListViewHolder.create(activity, viewGroup, clickListener);
                ((TrackListViewHolder)holder).withIndexMode(indexMode);
                ((TrackListViewHolder)holder).withDownloadEnabled(selectable);
                ((TrackListViewHolder)holder).withItemClass(holderClass);
                break;
            case VerticalFullWidthList:
                holder = CategoryViewHolder.create(activity, viewGroup, clickListener);
                break;
            case BigImageVerticalList:
                holder = BigImageViewHolder.create(activity, viewGroup, clickListener);
                break;
            case GridList:
                holder = GridItemViewHolder.create(activity, viewGroup, clickListener);
                break;
            case SmallHorizontalList:
                holder = RecentSearchViewHolder.create(activity, viewGroup, clickListener);
                break;
            default:
                break;
        }

        return holder;

    }

    /**
     * Index mode only reaches VerticalList holders created after this call.
     */
    public void setLayoutTypeAndIndexMode(ListLayoutType layoutType, TrackListViewHolder.TrackIndexMode indexMode){
        this.layoutType=layoutType;
        this.indexMode=indexMode;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header and footer rows carry no data, so binding stops here.
        if (holder instanceof HeaderHolder) {
            Log.d("","");
            return;
        }
        else if (holder instanceof FooterHolder) {
            Log.d("","");
            return;
        }

        // Converts an adapter position to an item index; with a header, position 3 binds
        // items.get(2).
        int index = position;
        if(this.headerLayoutRes>0){
            index-=1;
        }
        // Every listed layout type binds the same way, with the shifted index and the item at it.
        switch (layoutType) {
            case SectionList:
                holder.bind(index, items.get(index));
                break;
            case ChipList:
                holder.bind(index, items.get(index));
                break;
            case VerticalList:
                holder.bind(index, items.get(index));
                break;
            case VerticalFullWidthList:
                holder.bind(index, items.get(index));
                break;
            case BigImageVerticalList:
                holder.bind(index, items.get(index));
                break;
            case GridList:
                holder.bind(index, items.get(index));
                break;
            case SmallHorizontalList:
                holder.bind(index, items.get(index));
                break;
            default:
                break;
        }
    }

    /**
     * Counts 0, 1 or 2 extra rows, depending on which layout resources are positive.
     */
    private int getHeaderFooterCount(){
        int num = 0;
        if(this.headerLayoutRes>0){
            num+=1;
        }
        if(this.footerLayoutRes>0){
            num+=1;
        }
        return num;
    }

    @Override
    public int getItemCount() {
        // The count is items plus extra rows; for example, 5 items with a header and a footer give
        // 7.
        int num=getHeaderFooterCount();
        if(items != null) {
            num+= items.size();
        }
        return (items == null || items.size() == 0) ? num : num;
    }

    // 0 = header, 1 = footer, 2 = regular item
    @Override
    public int getItemViewType(int position) {
        // With 5 items plus a header and a footer, position 0 is the header, 6 is the footer and 1
        // to 5 are items. The header test runs first, so it wins when both could match.
        if (position == 0 && this.headerLayoutRes>0){
            return 0;
        } else if(position == getItemCount()-1 && this.footerLayoutRes > 0){
            return 1;
        } else{
            return 2;
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later adds or removes on the
     * caller's list are not seen. The layout type still has to be set separately.
     */
    public TrackListAdapter(Activity activity,List items) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.activity = activity;
    }

    /**
     * Holder for the inflated header row; bind is empty because the header shows no item.
     */
    private class HeaderHolder extends BaseViewHolder{
        HeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position,Object item) {

        }
    }
    /**
     * Holder for the inflated footer row; bind is empty because the footer shows no item.
     */
    private class FooterHolder extends BaseViewHolder{
        FooterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position,Object item) {

        }
    }

    /**
     * Chooses the holder kind in onCreateViewHolder. ListSection parcels store these ordinals, so
     * the declaration order matters.
     */
    public enum ListLayoutType {
        SectionList, ChipList
        , VerticalList
        , VerticalFullWidthList, BigImageVerticalList
        , GridList, SmallHorizontalList
    }

}
