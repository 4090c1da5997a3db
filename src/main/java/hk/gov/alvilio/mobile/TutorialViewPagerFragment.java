/*
 * Shows one tutorial page as a full image chosen by page number and language, and advances the
 * pager when the image is tapped. create() puts both values in the argument bundle, onCreate reads
 * them back into fields, and onCreateView uses them. On the final page a tap calls back into
 * TutorialActivity.skipTutorial to end the tutorial.
 */
package hk.gov.alvilio.mobile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import hk.gov.alvilio.mobile.common.FMA;

public class TutorialViewPagerFragment extends Fragment {
	
	private String lang;
	
	private static final String ARG_PAGE = "page";
	private static final String ARG_LANG = "lang";

	private int mPageNumber;

	/**
	 * The locale is captured at creation time and kept in the arguments, which the framework keeps
	 * when it recreates the fragment.
	 */
	public static TutorialViewPagerFragment create(Context context, int pageNumber) {
		String locale = FMA.getLocale(context);
		TutorialViewPagerFragment fragment = new TutorialViewPagerFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_PAGE, pageNumber);
		bundle.putString(ARG_LANG, locale);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The framework recreates fragments through this no-argument constructor, so state lives in
	 * the arguments rather than in constructor parameters.
	 */
	public TutorialViewPagerFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPageNumber = getArguments().getInt(ARG_PAGE);
		lang = getArguments().getString(ARG_LANG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.tutorial_viewpager_page, container, false);

		int imgResId = 0;

		// Language "en" picks the _en image, "zh_CN" picks the _sc image, and any other value
		// falls back to _tc. For example, page 2 with "zh_CN" gives tutorial_02_sc.
		switch (mPageNumber) {
		case 0:
			if (lang.equals("en")) {
				imgResId = R.drawable.tutorial_00_en;
			} else if (lang.equals("zh_CN")) {
				imgResId = R.drawable.tutorial_00_sc;
			} else {
				imgResId = R.drawable.tutorial_00_tc;
			}
			break;
		case 1:
			if (lang.equals("en")) {
				imgResId = R.drawable.tutorial_01_en;
			} else if (lang.equals("zh_CN")) {
				imgResId = R.drawable.tutorial_01_sc;
			} else {
				imgResId = R.drawable.tutorial_01_tc;
			}
			break;
		case 2:
			if (lang.equals("en")) {
				imgResId = R.drawable.tutorial_02_en;
			} else if (lang.equals("zh_CN")) {
				imgResId = R.drawable.tutorial_02_sc;
			} else {
				imgResId = R.drawable.tutorial_02_tc;
			}
			break;
		case 3:
			if (lang.equals("en")) {
				imgResId = R.drawable.tutorial_03_en;
			} else if (lang.equals("zh_CN")) {
				imgResId = R.drawable.tutorial_03_sc;
			} else {
				imgResId = R.drawable.tutorial_03_tc;
			}
			break;
		}

		// A page number outside 0 to 3 leaves the id at 0, so the page stays blank and has no tap
		// handler.
		if (imgResId != 0) {
			ImageView imageView = (ImageView) rootView.findViewById(R.id.tutorial_viewpager_imageView);
			imageView.setImageDrawable(getResources().getDrawable(imgResId));
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					// For pages 0 to 2 the pager moves one page on from its current item. On page
					// 3 the tap ends the tutorial as the skip button does, passing null since
					// skipTutorial does not use the view.
					if (mPageNumber < TutorialActivity.TUTORIAL_TOTAL_PAGES - 1) {
						ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.pager);
						int currentItem = viewPager.getCurrentItem();
						viewPager.setCurrentItem(currentItem + 1);
						
					} else {
						((TutorialActivity) getActivity()).skipTutorial(null);
					}
				}
			});
		}
		
		return rootView;
	}

	public int getPageNumber() {
		return mPageNumber;
	}
}
