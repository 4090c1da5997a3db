/*
 * Adapter that draws each Clarification as a row showing its title and publication date, using the
 * view-holder pattern so recycled rows reuse their looked-up TextViews.
 */
package hk.gov.alvilio.mobile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ClarificationArrayAdapter extends ArrayAdapter<Clarification> {
	ArrayList<Clarification> clarificationList;
	Context context;
	int viewResourceId;

	public ClarificationArrayAdapter(Context context, int viewResourceId,
			ArrayList<Clarification> objects) {
		super(context, viewResourceId, objects);
		this.context = context;
		this.clarificationList = objects;
		this.viewResourceId = viewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View rowView = convertView;

		ClarificationViewHolder viewHolder;
		if (rowView == null) {
			// The context is cast to Activity to get its inflater, so the adapter must be built
			// with an Activity.
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			rowView = inflater.inflate(viewResourceId, viewGroup, false);

			viewHolder = new ClarificationViewHolder();
			viewHolder.txtTitle = (TextView) rowView
					.findViewById(R.id.listview_title);
			viewHolder.txtSubTitle = (TextView) rowView
					.findViewById(R.id.listview_subtitle);
			// Stored on the row so that when Android passes it back as convertView, the else
			// branch skips findViewById.
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ClarificationViewHolder) rowView.getTag();
		}

		// Reads from the list given to the constructor, which ClarificationActivity passes as the
		// shared static list.
		Clarification clarification = clarificationList.get(position);
		viewHolder.txtTitle.setText(clarification.getPrTitle());
		viewHolder.txtSubTitle.setText(clarification.getPubDate());

		return rowView;
	}

	static class ClarificationViewHolder {
		TextView txtTitle;
		TextView txtSubTitle;
	}
}
