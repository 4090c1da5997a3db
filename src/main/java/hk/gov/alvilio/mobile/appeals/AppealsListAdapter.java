/*
 * Renders each appeal row with a title, a subtitle and up to five thumbnails with captions, and
 * loads the images through ImageLoader. Rows are reused, so every path sets each slot's height
 * explicitly: 0 to hide it, the thumbnail height to show it, or wrap-content for a caption. For
 * the wanted type the last two positions hold null entries, and those rows are drawn as text-only
 * link rows. The missing type fills only the first photo, taken from the case's own img.
 */
package hk.gov.alvilio.mobile.appeals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.appeals.lazylist.ImageLoader;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.ViewUtil;

import java.util.List;

public class AppealsListAdapter extends ArrayAdapter<AppealsEntry> {
    /**
     * The height given to a visible thumbnail, converted to pixels with ViewUtil.dpToPx before
     * use.
     */
    private static final int THUMBNAIL_HEIGHT_DP = 70;
    ImageLoader imageLoader;
    private int appealType;
    /**
     * This is the same list the activity holds, so its size includes the wanted type's two null
     * link rows.
     */
    private List<AppealsEntry> appealsList;


    public AppealsListAdapter(Context context, int layoutResourceId, List<AppealsEntry> appealsList, int appealType) {
        super(context, layoutResourceId, appealsList);
        this.appealsList = appealsList;
        this.appealType = appealType;
        imageLoader = new ImageLoader(getContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row still carries the heights and images from its previous use, which is why
        // the branches below reset them.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(R.layout.listview_phototitlesubtitlerow, null);
        }
        TextView listview_title = (TextView) row.findViewById(R.id.listview_title);
        TextView listview_subtitle = (TextView) row.findViewById(R.id.listview_subtitle);

        // for wanted type, the last 2 items are for other wanted links
        if (appealType == AppealsListActivity.APPEALTYPE_WANTED && position >= appealsList.size() - 2) {
            listview_subtitle.setText("");
            // Position minus size is -2 for the second-last row and -1 for the last; with 12 rows,
            // position 10 gives -2 and shows the first link title.
            switch (position - appealsList.size()) {
                case -2:
                    // first other wanted link
                    listview_title.setText(FMA.content.getWord("$.appeals.wanted.otherlink1"));
                    break;
                case -1:
                    // second other wanted link
                    listview_title.setText(FMA.content.getWord("$.appeals.wanted.otherlink2"));
                    break;
            }
            int listview_photo_id, listview_desc_id;
            // All five photo and caption pairs are collapsed, because the row may be a reused case
            // row.
            for (int i = 0; i < 5; i++) {
                // hide imageviews and textviews
                switch (i) {
                    case 0:
                        listview_photo_id = R.id.listview_photo1;
                        listview_desc_id = R.id.listview_thumbDesc1;
                        break;
                    case 1:
                        listview_photo_id = R.id.listview_photo2;
                        listview_desc_id = R.id.listview_thumbDesc2;
                        break;
                    case 2:
                        listview_photo_id = R.id.listview_photo3;
                        listview_desc_id = R.id.listview_thumbDesc3;
                        break;
                    case 3:
                        listview_photo_id = R.id.listview_photo4;
                        listview_desc_id = R.id.listview_thumbDesc4;
                        break;
                    case 4:
                        listview_photo_id = R.id.listview_photo5;
                        listview_desc_id = R.id.listview_thumbDesc5;
                        break;
                    default:
                        listview_photo_id = 0;
                        listview_desc_id = 0;
                        break;
                }
                ViewUtil.setViewHeight(row.findViewById(listview_photo_id), 0);
                ViewUtil.setViewHeight(row.findViewById(listview_desc_id), 0);
            }
            // Returning early here means the null entry at this position is never read.
            return row;
        }

        AppealsEntry entry = appealsList.get(position);
        if (appealType == AppealsListActivity.APPEALTYPE_MISSING) {
            // 'missing' page displays name (mname) as title
            listview_title.setText(entry.mname);
        } else {
            listview_title.setText(entry.title);
        }
        // The subtitle is the date, with the reward on a second line only when the case has one.
        listview_subtitle.setText(entry.mdate +
                (entry.reward != null ? "\n" + entry.reward : ""));

        if (appealType == AppealsListActivity.APPEALTYPE_MISSING) {
            ImageView listview_photo = (ImageView) row.findViewById(R.id.listview_photo1);
            // Only photo slot 1 is filled for this type; its site-relative path gets the site root
            // in front.
            imageLoader.DisplayImage("https://www.alvilio.gov.hk" + entry.img, listview_photo,
                    ImageLoader.SHOW_STUB);
        } else {
            int listview_photo_id, listview_desc_id;
            // Each of the five slots is matched with item i by position; items past the fifth are
            // not shown.
            for (int i = 0; i < 5; i++) {
                switch (i) {
                    case 0:
                        listview_photo_id = R.id.listview_photo1;
                        listview_desc_id = R.id.listview_thumbDesc1;
                        break;
                    case 1:
                        listview_photo_id = R.id.listview_photo2;
                        listview_desc_id = R.id.listview_thumbDesc2;
                        break;
                    case 2:
                        listview_photo_id = R.id.listview_photo3;
                        listview_desc_id = R.id.listview_thumbDesc3;
                        break;
                    case 3:
                        listview_photo_id = R.id.listview_photo4;
                        listview_desc_id = R.id.listview_thumbDesc4;
                        break;
                    case 4:
                        listview_photo_id = R.id.listview_photo5;
                        listview_desc_id = R.id.listview_thumbDesc5;
                        break;
                    default:
                        listview_photo_id = 0;
                        listview_desc_id = 0;
                        break;
                }
                ImageView listview_photo = (ImageView) row.findViewById(listview_photo_id);
                TextView listview_desc = (TextView) row.findViewById(listview_desc_id);
                // When no item fills this slot, slot 0 still gets the placeholder image at
                // thumbnail height while later slots collapse. Example: a case with two items
                // shows slots 0 and 1 and collapses 2 to 4; a case with no items shows only the
                // placeholder.
                if (i >= entry.items.size()) {
                    if (i == 0) {
                        imageLoader.DisplayImage("empty_and_trigger_default_icon",
                                listview_photo, ImageLoader.SHOW_STUB);
                        ViewUtil.setViewHeight(listview_photo, ViewUtil.dpToPx(parent.getContext(), THUMBNAIL_HEIGHT_DP));
                    } else {
                        ViewUtil.setViewHeight(listview_photo, 0);
                    }
                    ViewUtil.setViewHeight(listview_desc, 0);
                } else {
                    AppealsItem appealsItem = entry.items.get(i);
                    // An item with an empty img path is treated like a missing item: the
                    // placeholder in slot 0, collapsed elsewhere, and the caption hidden either
                    // way.
                    if (appealsItem.img.equals("")) {
                        if (i == 0) {
                            imageLoader.DisplayImage("empty_and_trigger_default_icon",
                                    listview_photo, ImageLoader.SHOW_STUB);
                            ViewUtil.setViewHeight(listview_photo, ViewUtil.dpToPx(parent.getContext(), THUMBNAIL_HEIGHT_DP));
                        } else {
                            ViewUtil.setViewHeight(listview_photo, 0);
                        }
                        ViewUtil.setViewHeight(listview_desc, 0);
                    } else {
                        imageLoader.DisplayImage("https://www.alvilio.gov.hk" + appealsItem.img, listview_photo,
                                ImageLoader.SHOW_STUB);
                        // The height is set on every show, because a reused row may have this slot
                        // at 0.
                        ViewUtil.setViewHeight(listview_photo, ViewUtil.dpToPx(parent.getContext(), THUMBNAIL_HEIGHT_DP));
                        // show thumbDesc only when it is not empty
                        if (appealsItem.thumbDesc.length() > 0) {
                            listview_desc.setText(appealsItem.thumbDesc);
                            // Wrap-content lets the caption take as many lines as it needs.
                            ViewUtil.setViewHeight(listview_desc, LinearLayout.LayoutParams.WRAP_CONTENT);
                        } else {
                            ViewUtil.setViewHeight(listview_desc, 0);
                        }
                    }
                }
            }
        }
        return row;
    }
}
