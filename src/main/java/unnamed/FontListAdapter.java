/*
 * Supplies a grid with one cell per typeface in the given list, each cell a white, centred "Abc"
 * sample drawn in that typeface. The cell count, the item and the id all come straight from the
 * list and the position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Font grid adapter: one cell per typeface, showing a sample written in it. */
public class FontListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Typeface> fonts;

    public FontListAdapter(Context context, ArrayList<Typeface> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id names the same font only while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, which every cell this adapter
        // makes is. Each attribute is set again on every call because a recycled cell still
        // carries the typeface of the position it showed before.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setText("Abc");
        cell.setTextSize(22);
        cell.setTextColor(Color.WHITE);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 16, 8, 16);
        cell.setTypeface(fonts.get(position));
        return cell;
    }
}
