/*
 * Binds each Contact to a list row that shows its title and tel. Recycled row views are reused,
 * with a holder stored as the row's tag, so child views are looked up only when a row is first
 * inflated.
 */
package hk.gov.alvilio.mobile.contactus;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.gov.alvilio.mobile.R;

import java.util.ArrayList;

public class HotlinesArrayAdapter extends ArrayAdapter<Contact> {
	/**
	 * Cast to Activity in getView to get a LayoutInflater, so callers must pass an Activity.
	 */
	Context context; 
    int layoutResourceId;   
    /**
     * The same list is passed to super, and getView indexes it directly by position.
     */
    ArrayList<Contact> contactList = null;

	public HotlinesArrayAdapter(Context context, int layoutResourceId,
			ArrayList<Contact> objects) {
		super(context, layoutResourceId, objects);
	       this.context = context;
	       this.contactList = objects;
	       this.layoutResourceId = layoutResourceId;                 
	}
	
	/**
	 * Caches the child views of one row and is stored as that row's tag.
	 */
	static class ContactHolder
    {
        ImageView imgIcon;
        TextView txtTitle;
        TextView txtSubTitle;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {               
        View row = convertView;
        ContactHolder holder = null;       
        if(row == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            // attachToRoot is false because the ListView adds the row itself; the parent is passed
            // only for layout parameters.
            row = inflater.inflate(layoutResourceId, parent, false);           
            holder = new ContactHolder();
            holder.imgIcon = (ImageView)row.findViewById(R.id.row_imgview);
            holder.txtTitle = (TextView)row.findViewById(R.id.row_title);
            holder.txtSubTitle = (TextView)row.findViewById(R.id.row_subtitle);
            row.setTag(holder);
        }
        else
        {
            // A recycled row already carries its holder, so no findViewById calls are needed here.
            holder = (ContactHolder)row.getTag();
        }       
        Contact contact = contactList.get(position);
        holder.txtTitle.setText(contact.title);
        holder.txtSubTitle.setText(contact.tel);        
        return row;
    }
}
