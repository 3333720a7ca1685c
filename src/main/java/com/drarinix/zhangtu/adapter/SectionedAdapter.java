/*
 * Flattens a list of items into SectionItem rows, inserting a header row before each run of items
 * that share a section title. setItems sorts the input, clears the rows and calls onItemsSet so a
 * subclass can add leading rows. It then appends headers and items after those rows and calls
 * onSectionsBuilt. getItemViewType returns 16 for header rows and 17 for item rows, and every row
 * records the position of its header.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder, T extends Sectionable>
        extends RecyclerView.Adapter<VH> {

    protected List<SectionItem> sections = new ArrayList<>();

    protected SectionItem getSection(int position) {
        return sections.get(position);
    }

    public void clear() {
        if (sections != null) {
            sections.clear();
        }
    }

    public void setItems(List<T> items) {
        // A null or empty list leaves the existing rows in place, so emptying the adapter takes
        // clear().
        if (items != null && !items.isEmpty()) {
            // Sorting groups equal titles together. That matters because a new header is added
            // whenever an item's title differs from the previous item's.
            Collections.sort(items);
            if (sections == null) {
                sections = new ArrayList<>();
            }
            sections.clear();
            onItemsSet(items);

            // Leading items with an empty title match this starting value, so they get no header
            // and keep headerPosition equal to the number of leading rows.
            String prevTitle = "";
            int headerPosition = sections.size();
            int index = 0;
            // Number of entries placed before the current item (leading entries plus headers)
            int offset = headerPosition;
            SectionItem section;
            while (index < items.size()) {
                T item = items.get(index);
                final String sectionTitle = item.getSectionTitle();
                final boolean isNewTitle = !TextUtils.equals(prevTitle, sectionTitle);
                if (isNewTitle) {
                    prevTitle = sectionTitle;
                    // With no leading rows and titles A, A, B: A's header sits at 0 and its items
                    // at 1 and 2. B's header then sits at index 2 + offset 1 = 3, and its item at
                    // 4.
                    headerPosition = index + offset;
                    offset++;
                    section = new SectionItem(null, prevTitle, true, headerPosition);
                    sections.add(section);
                }
                // Items store the position of their section header
                section = new SectionItem(item, "", false, headerPosition);
                sections.add(section);

                index++;
            }
            onSectionsBuilt();
        }
    }

    protected abstract void onItemsSet(List<T> items);

    protected abstract void onSectionsBuilt();

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        return sections.get(position).header ? 16 : 17;
    }

    /**
     * Header rows have a null item and carry the title. Item rows carry the item and an empty
     * title. In both, position is the index of the row's header.
     */
    public class SectionItem {
        public T item;
        public boolean header;
        public String title;
        public int position;

        public SectionItem(T item, String title, boolean header, int position) {
            this.item = item;
            this.header = header;
            this.title = title;
            this.position = position;
        }
    }

}
