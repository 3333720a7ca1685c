/*
 * Abstract RecyclerView adapter for items grouped by id, laid out on a grid whose width fits every
 * group's column count. setItems copies the list and calls initGroups, which removes old headers,
 * sorts, and inserts a header before each group. It also records each group's start and size, and
 * computes maxSpan. The group queries and getSpanSize depend on that state and return -1 or null
 * while it is uninitialized. Subclasses supply the leading header count, their view types, and the
 * header item.
 */
package com.drarinix.zhangtu.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.drarinix.core.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class BaseGroupAdapter<VH extends RecyclerView.ViewHolder, T extends Groupable> extends RecyclerView.Adapter<VH> {

    /**
     * Holds the data items and the inserted group headers together, in display order after the
     * adapter's leading headers.
     */
    protected List<T> items;

    /**
     * Maps a group id to the index of the group's first item in items (just past its header) and
     * the group's item count.
     */
    protected SparseArray<GroupSpan> groupSpans;

    private boolean initialized;

    /**
     * Grid width in columns. Without any group wider than one column it keeps its previous value,
     * 1 at first.
     */
    private int maxSpan    = 1;

    public OnGroupItemClickListener itemClickListener;

    /**
     * Trace for sorted ids [1,1,2]: H1 is inserted to give [H1,1,1,2], size 4. At index 2 the id
     * matches, so the count becomes 2. At index 3 the id changes: group 1 closes as (1,2), H2 is
     * inserted to give [H1,1,1,H2,2], and as that item was last, group 2 closes as (4,1). The sort
     * must keep equal ids adjacent, since a group closes whenever the id changes.
     */
    public void initGroups() {
        if (items == null || items.isEmpty())
            return;

        //1.首先判断items是否含有header节点，如果有则从items中删掉
        removeGroupHeaders();

        //2.排序
        Collections.sort(items, createComparator());

        //3.获得第一个节点的分组
        T firstItem = items.get(0);
        // Only the first item of each group is checked for its column count; later items in the
        // group are assumed to match.
        int currentGroupId = firstItem.getGroupId();
        items.add(0, createGroupHeader(currentGroupId));//将header加入到列表

        //4.初始化数据
        if (groupSpans == null) {
            groupSpans = new SparseArray<>();
        } else {
            groupSpans.clear();
        }

        ArrayList<Integer> verList = new ArrayList<Integer>();

        if( firstItem.getVerCount() > 1 ){
            verList.add( firstItem.getVerCount() );
        }

        int startIndex = 1;
        int groupCount = 1;
        int groupSize = items.size();
        // startIndex and groupCount already describe the single item at index 1.
        if (groupSize == 2) // a single item: the loop below never runs, so its group closes here
            groupSpans.put(currentGroupId, new GroupSpan(startIndex, groupCount));
        //开始从第二个节点分组
        for (int i = 2; i < groupSize; i++) {
            T item = items.get(i);
            if (currentGroupId == item.getGroupId()) {//这个节点的groupId和上一个节点是一样的
                groupCount++;
                // The group is also closed when its run reaches the end of the list, because no id
                // change will follow to close it.
                if (i == groupSize - 1) {
                    groupSpans.put(currentGroupId, new GroupSpan(startIndex, groupCount));
                    break;
                }
            } else {

                if( item.getVerCount() > 1 && !verList.contains( item.getVerCount() ) ){
                    verList.add(item.getVerCount());
                }

                groupSpans.put(currentGroupId, new GroupSpan(startIndex, groupCount));
                // The new group starts one past index i, since its header is about to take index
                // i.
                startIndex = i + 1;
                currentGroupId = item.getGroupId();
                items.add(i, createGroupHeader(currentGroupId));//将header加入到列表

                // The header is inserted before groupSize grows, so the item at i+1 being last
                // means the new group holds only that item.
                if( i + 1 == groupSize ){
                    groupSpans.put(currentGroupId, new GroupSpan(startIndex, 1));
                    break;
                }

                // The list grew by the inserted header, and i is advanced so the loop resumes
                // after the item the header pushed down.
                groupSize++;
                groupCount = 1;
                //跳过被header挤到后面的当前节点
                i++;
            }
        }

        Logger.debug( "BaseGroupAdapter","init:items=" + items );

        for(int i=0;i<groupSpans.size();i++){
            Logger.debug("BaseGroupAdapter","init:GroupCountArray=[" + groupSpans.keyAt(i) + " ," + groupSpans.valueAt(i) );
        }

        // maxSpan becomes the least common multiple of the column counts. It starts at the largest
        // and steps by it until every count divides. For [2,3]: 3 is not divisible by 2, so 6 is
        // tried, and both divide it, giving 6.
        if( verList.size() > 0 ){

            int maxVer = verList.get(0);
            for( int ver : verList ){
                if( ver > maxVer ){
                    maxVer = ver;
                }
            }
            int mixCount = maxVer;

            //求所有列数的最小公倍数
            for( int i=0;i<verList.size();i++ ){
                if( mixCount % verList.get(i)  != 0 ){
                    // Setting i to -1 restarts the divisibility check from the first count after
                    // each step.
                    i = -1;
                    mixCount += maxVer;
                }
            }

            maxSpan = mixCount;


        }

        Logger.debug("BaseGroupAdapter","init:maxSpan=" + maxSpan + " list:" + verList );

        // Set only after a full pass; an empty list returns early and leaves it false.
        initialized = true;

    }

    /**
     * Lets initGroups run again on an already grouped list without doubling headers.
     */
    private void removeGroupHeaders() {
        Iterator<T> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().isGroup()) {
                it.remove();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Adapter positions are shifted by the header count. Group headers use type 0, and data
        // items use their group id as their view type.
        return position < getHeaderCount() ? getViewTypeForItem(position) : items.get(position - getHeaderCount()).isGroup() ? 0 : items.get(position - getHeaderCount()).getGroupId();
    }

    @Override
    public int getItemCount() {
        int headerCount = getHeaderCount();
        return (items == null ? 0 : items.size()) + headerCount;
    }

    /**
     * The result is an index into items, not an adapter position; add getHeaderCount to get the
     * latter.
     */
    public int getGroupStart(int type) {
        if (!initialized)
            return -1;

        if (items == null && groupSpans == null)
            return -1;

        GroupSpan span = groupSpans.get(type);
        return span != null ? span.start : -1;
    }

    public List<T> getGroupItems(int type) {
        if (!initialized)
            return null;

        if (items == null || groupSpans == null)
            return null;

        GroupSpan span = groupSpans.get(type);
        if (span != null) {
            // The list returned is a subList view over items, so it reflects later changes to
            // items and should not be held across a regrouping.
            return items.subList(span.start, span.start + span.count);
        }
        return null;
    }

    public int getGroupSize(int type) {
        List<T> list = getGroupItems(type);
        return list == null ? 0 : list.size();
    }

    public int getMaxSpan() {
        return maxSpan;
    }

    abstract protected int getHeaderCount();

    abstract protected int getViewTypeForItem(int position);

    /**
     * Leading headers and group headers, whose column count is 1, take the full width. With
     * maxSpan 6, an item with column count 2 gets 3 spans, so two fit in a row.
     */
    public int getSpanSize(int position) {
        return position < getHeaderCount() ? getMaxSpan() : (maxSpan / items.get(position - getHeaderCount()).getVerCount());
    }

    abstract protected T createGroupHeader(int currentGroupId);

    /**
     * Resets initialized, so group queries return -1 or null until initGroups runs again.
     */
    public void clearItems() {
        if (items != null)
            items.clear();
        if (groupSpans != null)
            groupSpans.clear();
        initialized = false;
    }

    /**
     * The items list is reused once created, and the caller's list is copied into it, not kept.
     */
    public void setItems(List<T> list) {
        clearItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
        initGroups();
    }

    /**
     * The default comparator is built with this adapter; a subclass may replace it, but the
     * replacement must keep equal group ids adjacent.
     */
    protected Comparator<T> createComparator() {
        return new GroupIdComparator(this);
    }

    public interface OnGroupItemClickListener {
        public void onItemClick(View view, Groupable msg, int position);
    }

    public void setOnItemClickListener(OnGroupItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * start is the item index just after the group's header; count is the number of data items,
     * with the header excluded.
     */
    protected class GroupSpan {
        public GroupSpan(int start, int count) {
            this.start = start;
            this.count = count;
        }

        int start;
        int count;

        @Override
        public String toString() {
            return "(" + start + ":" + count + ")";
        }
    }

    public RecyclerView.ItemDecoration createItemDecoration(Drawable divider, int leftSpacing, int leftCount) {
        return new GridSpacingDecoration(this, divider, leftSpacing, leftCount);
    }
}
