/*
 * Binds PressRelease items to two-line rows that show the title and the publication date. A row
 * layout is inflated only when no recycled view is given, and its two TextViews are cached in a
 * holder stored as the view's tag, so reused rows skip the lookups.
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

public class PressReleaseArrayAdapter extends ArrayAdapter<PressRelease>{

	Context context; 
	int viewResourceId;
	ArrayList<PressRelease> pressReleaseList;

	public PressReleaseArrayAdapter(Context context, int layoutResourceId,ArrayList<PressRelease> objects) {  
		super(context, layoutResourceId, objects);
		this.context = context; 
		this.pressReleaseList = objects;
		this.viewResourceId = layoutResourceId;
	}
	
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView; 
		PressReleaseViewHolder holder = null;
		if(row == null) { 
			// Casts the context to Activity, so the adapter must be created with an activity.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();  
			row = inflater.inflate(viewResourceId, parent, false);
			holder = new PressReleaseViewHolder();
			holder.txtTitle = (TextView)row.findViewById(R.id.listview_title);
			holder.txtSubTitle = (TextView)row.findViewById(R.id.listview_subtitle);
			row.setTag(holder);  
		} else { 
			holder = (PressReleaseViewHolder)row.getTag();
		}

		// Reads the list passed to the constructor, the same instance the ArrayAdapter holds.
		PressRelease pr = pressReleaseList.get(position);  
		holder.txtTitle.setText(pr.getPrTitle());
		holder.txtSubTitle.setText(pr.getPubDate());
		
		return row;
	}
	
	static class PressReleaseViewHolder {
		TextView txtTitle;
		TextView txtSubTitle;
	}
}
