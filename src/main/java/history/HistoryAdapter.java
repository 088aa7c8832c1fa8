/*
 * Shows a list of Proverb items as rows, each with its content and created-date text. The
 * constructor keeps the list and an inflater, and getView fills a reused or newly inflated
 * item_history row from the item at that position.
 */
package history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import e4.Proverb;
import vn.galsario.cadaotucngu.R;

public final class HistoryAdapter extends BaseAdapter {
    public List<Proverb> items;
    public LayoutInflater inflater;

    @Override
    public final View getView(int i, View view, ViewGroup group) {
        Proverb item = items.get(i);
        ViewHolder holder;
        // A null view means there is no recycled row, so one is inflated. Otherwise the ViewHolder
        // stored with setTag is reused, so findViewById runs once per row view.
        if (view == null) {
            view = inflater.inflate(R.layout.item_history, null);
            holder = new ViewHolder();
            holder.content = (TextView) view.findViewById(R.id.tvContent);
            holder.createdDate = (TextView) view.findViewById(R.id.tvCreatedDate);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.content.setText(item.content);
        holder.createdDate.setText(item.createdDate);
        return view;
    }

    public HistoryAdapter(Context context, List<Proverb> itemList) {
        // The list is kept by reference, so getCount and getView read its current contents.
        items = itemList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0L;
    }

    /** Caches the row's text views so they are looked up only once per row view. */
    public final class ViewHolder {
        public TextView content;
        public TextView createdDate;
    }
}
