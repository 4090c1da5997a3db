/*
 * Binds Contact entries to list rows, showing each contact's title as the row title and its
 * telephone as the subtitle. getView inflates the row layout given at construction only when no
 * recycled row is offered. It keeps the two TextViews in a holder stored as the row's tag, so
 * recycled rows skip findViewById. Rows read the list passed in, indexed directly by position.
 */
package hk.gov.alvilio.mobile.contactus;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hk.gov.alvilio.mobile.R;

import java.util.ArrayList;

public class IxriRioArrayAdapter extends ArrayAdapter<Contact> {
	
	Context context;
    ArrayList<Contact> ixriRioList = null;
    int viewResourceId;

	public IxriRioArrayAdapter(Context context, int viewResourceId, ArrayList<Contact> ixriRioList) {
		super(context, viewResourceId, ixriRioList);

		this.context = context;
		this.ixriRioList = ixriRioList;
        this.viewResourceId = viewResourceId;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		IxriRioViewHolder holder = null;

		if(row == null){
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // attachToRoot is false because the ListView adds the row itself; the parent only
            // supplies layout params.
            row = inflater.inflate(viewResourceId, parent, false);

            holder = new IxriRioViewHolder();
            holder.txtTitle = (TextView) row.findViewById(R.id.reportroomlist_row_title);
            holder.txtSubTitle = (TextView) row.findViewById(R.id.reportroomlist_row_subtitle);

            row.setTag(holder);
        }else{
            holder = (IxriRioViewHolder) row.getTag();
        }

        Contact contact = ixriRioList.get(position);
        
        holder.txtTitle.setText(contact.getTitle());
        holder.txtSubTitle.setText(contact.getTel());

        return row;
	}

	static class IxriRioViewHolder
    {
        TextView txtTitle;
        TextView txtSubTitle;
    }
}
