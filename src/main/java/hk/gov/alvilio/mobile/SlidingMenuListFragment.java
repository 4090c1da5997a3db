/*
 * Builds the sliding menu list from the JSON array at "$.slidingMenu.list", with one placeholder
 * adapter item per entry. getView reads each row's icon, title and dates from that array by
 * position. A tap while the menu is showing opens the item's page through Navigator and stores the
 * current time as the item's last-read date. getView compares that date with the item's newSince
 * window to decide whether to draw a "new" badge.
 */
package hk.gov.alvilio.mobile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.Navigator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlidingMenuListFragment extends ListFragment {

    /**
     * One pattern both writes and parses last-read values, so stored strings round-trip. newSince
     * strings in the content must use the same pattern or they fail to parse.
     */
    protected static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private JSONArray slidingMenuList;
    
        
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list, null);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grey background is set here because the list view only exists once the view has been
        // created.
        getListView().setBackgroundColor(Color.parseColor("#e2e2e2"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded in onActivityCreated, so the list, the click listener and the adapter all read
        // the same array instance.
        slidingMenuList = FMA.content.getContentJSONArray("$.slidingMenu.list");
        getListView().setDivider(
                getResources().getDrawable(R.drawable.sm_border)
        );
        SlidingMenuListAdapter adapter = new SlidingMenuListAdapter(getActivity());
        // The items carry no data. Adding one per JSON entry only makes the adapter's count equal
        // the array length, which getView and onItemClick rely on when they index slidingMenuList
        // by position.
        for(int i=0; i<slidingMenuList.length(); i++) {
            adapter.add(new DummyItem());
        }
        setListAdapter(adapter);
        
        getListView().setOnItemClickListener(new OnItemClickListener(){

            // Opens the tapped menu item's page and records when it was last read.
            @Override
            public void onItemClick(AdapterView<?> parentView, View itemView, int position,
                    long id) {
                // Taps only act while the menu is showing.
                if (((SlidingFragmentActivity) getActivity()).getSlidingMenu().isBehindShowing()) {
                    try {
                        String itemId = slidingMenuList.getJSONObject(position).getString("id");
                        Navigator.toPage(getActivity(), itemId);
                        // Written after navigation, under the item id as key. Once this time is
                        // later than newSince, getView's lastReadDate.before(newSinceDate) test
                        // fails and the badge stops showing.
                        IOUtil.writePreference(getActivity(), itemId, dateFormat.format(new Date()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }                
            }    
        });
    }
    
    /**
     * Empty placeholder: it exists only to give the adapter a count.
     */
    private class DummyItem {
    }

    public class SlidingMenuListAdapter extends ArrayAdapter<DummyItem> {
        /**
         * These two Calendars are reused across rows and overwritten at the start of each getView,
         * so they never carry one row's values into the next.
         */
        private Calendar newSinceDate;
        private Calendar newUntilDate;
        private Calendar lastReadDate;
        private int showNewForDays;

        public SlidingMenuListAdapter(Context context) {

            super(context, 0);
            newSinceDate = Calendar.getInstance();
            newUntilDate = Calendar.getInstance();
            // Parsed once per adapter. A non-integer value makes Integer.parseInt throw
            // NumberFormatException from the constructor.
            showNewForDays = Integer.parseInt(FMA.content.getContent("$.slidingMenu.showNewForDays"));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Set view and layout of list row
            View rowView;
            if (convertView == null) {
                // Inflated only when there is no recycled row to reuse. Every field below is set
                // again, so a reused row shows the current position's data.
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.slidingmenu_row, null);
            } else {
                rowView = convertView;
            }
            
            // Assign content
            try {
                JSONObject row = slidingMenuList.getJSONObject(position);
                
                ImageView iconView = (ImageView) rowView.findViewById(R.id.row_icon);
                // The storage path and the "drawable" value are joined with no separator, so any
                // path separator must come from one of the two strings.
                iconView.setImageDrawable(Drawable.createFromPath(
                        IOUtil.getStoragePath(getActivity(),IOUtil.PathType.INTERNAL)+row.getString("drawable")));
                
                ((TextView) rowView.findViewById(R.id.row_title)).setText(
                        FMA.content.getWord("$."
                                + row.getString("id")
                                + ".title"));
                
                ImageView newIcon = (ImageView) rowView.findViewById(R.id.row_icon_new);
                // If newSince fails to parse, the shared dates are reset so the row shows no new
                // badge.
                try {
                    Date newSince = dateFormat.parse(row.getString("newSince"));
                    newSinceDate.setTime(newSince);
                    newUntilDate.setTime(newSince);
                    // Example: with showNewForDays = 7, a row is badge-eligible from newSince
                    // until seven days later.
                    newUntilDate.add(Calendar.DATE, showNewForDays);

                } catch (ParseException e) {
                    Log.v("SlidingMenuListFragment SlidingMenuListAdaptor getView",
                            "ParseException: newSince String can't be parsed.");
                    newSinceDate.setTimeInMillis(0);
                    newUntilDate.setTimeInMillis(0);
                }
                
                String lastReadDateString = IOUtil.readPreference(getActivity(), row.getString("id"));
                // An empty or unparsable stored value falls back to a fixed early date, so such an
                // item counts as unread against any later newSince.
                lastReadDate = Calendar.getInstance();

                if(!lastReadDateString.isEmpty()){                    
                    try {
                        lastReadDate.setTime(dateFormat.parse(lastReadDateString));
                    } catch (ParseException e) {
                        // Fall back to an old default date
                        Log.v("SlidingMenuListFragment SlidingMenuListAdaptor getView",
                                "ParseException: lastReadDateString can't be parsed. " +
                                "position=" + position + "; lastReadDateString=" + lastReadDateString);
                        lastReadDate.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
                    }
                } else {                    
                    lastReadDate.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
                }
                // Show "new" icon according to date of creation and date of last read.
                if (Calendar.getInstance().before(newUntilDate) && lastReadDate.before(newSinceDate)) {
                        Drawable newBadge = getResources().getDrawable(
                           FMA.getLocale(getActivity()).equals("en") ?
                           R.drawable.sm_new_en : R.drawable.sm_new_tc );
                        newIcon.setImageDrawable(newBadge);
                } else {
                    newIcon.setImageDrawable(null);
                }
                int rowHeight = (int) getResources().getDimension(R.dimen.slidingMenu_rowHeight);
                rowView.findViewById(R.id.row_icon).getLayoutParams().height = rowHeight;
                // A zero row height collapses the title too.
                rowView.findViewById(R.id.row_title).getLayoutParams().height = rowHeight == 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                rowView.findViewById(R.id.row_icon_new).getLayoutParams().height = rowHeight;

            } catch (JSONException e) {
                // On a JSON error the exception is logged and the row is still returned, so the
                // list keeps its item count.
                Log.v("SlidingMenuListFragment SlidingMenuListAdaptor getView",
                        "JSONException. printStackTrace as below:");
                e.printStackTrace();
            }
            
            return rowView;
            
        }
        
    }
}
