/*
 * Shows one page of the home screen's pager: an image with its caption that opens a destination
 * when tapped. The static factory packs the page number, action, image URL, title and target URL
 * into the arguments Bundle. onCreate copies them back into fields, and onCreateView binds them to
 * the inflated layout. A tap on the image first logs the action and then passes action and url to
 * Navigator.
 */
package hk.gov.alvilio.mobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import hk.gov.alvilio.mobile.common.Navigator;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

public class HomeViewPagerFragment extends Fragment {
    public static final String ARG_PAGE = "page";
    public static final String ARG_ACTION = "action";
    public static final String ARG_IMG = "img";
    public static final String ARG_TITLE = "title";
    public static final String ARG_URL = "url";

    private int mPageNumber;
    private String action;
    private String img;
    private String title;
    private String url;

    /**
     * Values go through setArguments rather than constructor parameters because Android rebuilds
     * fragments with the empty constructor and restores the same arguments Bundle. Every page
     * should be built here.
     */
    public static HomeViewPagerFragment create(int pageNumber, String action, String img, String title, String url) {
        HomeViewPagerFragment fragment = new HomeViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        args.putString(ARG_ACTION, action);
        args.putString(ARG_IMG, img);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android needs this public no-argument constructor to recreate the fragment.
     */
    public HomeViewPagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by create(), since getArguments() returns null for a fragment
        // built any other way.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        action = getArguments().getString(ARG_ACTION);
        img = getArguments().getString(ARG_IMG);
        title = getArguments().getString(ARG_TITLE);
        url = getArguments().getString(ARG_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the page layout with its image and caption
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.home_viewpager_page, container, false);

        ImageView imageView = (ImageView)rootView.findViewById(R.id.home_viewpager_imageView);
        imageView.setContentDescription(title);
        // The image loads from the img URL into the view, so the page can show before the download
        // finishes.
        UrlImageViewHelper.setUrlDrawable(imageView, img);
        TextView textView = (TextView) rootView.findViewById(R.id.textView);
        textView.setText(title);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log key is the action with a prefix; for example, action "news" is logged as
                // "home_news".
                UsageLogUtil.addLog(getActivity(), "home_" + action);
                Navigator.toPage(getActivity(), action, url);
            }
        });

        return rootView;
    }

    /**
     * Returns the index given to create(), unchanged by any later event.
     */
    public int getPageNumber() {
        return mPageNumber;
    }
}
