/*
 * Hosts a five-tab order screen: a GridView strip of tab labels sits above a ViewPager whose pages
 * come from PrivateOrderViewAdapter. Tab clicks and page swipes keep each other in step. Clicking
 * a cell marks it and moves the pager, and settling on a page marks the matching cell. The adapter
 * is built from mViewPosition, so onAttach must have read the arguments before onFindViews runs.
 * The two public refresh methods reach into the pager's pages and treat them as
 * PrivateSubOrderFragment instances.
 */
package com.fenvetia.android.teacher.app.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telvifen.android.teacher.R;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.frame.FrameViewControllerPagerModel;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.main.adapter.PrivateOrderViewAdapter;
import com.fenvetia.android.tools.ToastUtils;

public class MainPrivateOrderFragment extends FrameViewController {
	/**
	 * Bundle key under which getInstance stores the caller's position and onAttach reads it back.
	 */
	private static final String VIEW_POSITION = "view_position";
	/**
	 * Position handed to the pager adapter; it stays 0 when the fragment has no arguments.
	 */
	private int mViewPosition;
	private ViewPager fragmentContent;
	private GridView tabHostView;
	private Context context;
	private ActivityInterface mAif;
	
	/**
	 * Factory that records the view position in the arguments Bundle rather than in a field, so
	 * onAttach can restore it.
	 */
	public static MainPrivateOrderFragment getInstance(int currViewPosition) {
       MainPrivateOrderFragment mtf = new MainPrivateOrderFragment();
       Bundle b = new Bundle();
       b.putInt(VIEW_POSITION, currViewPosition);
       mtf.setArguments(b);
       return mtf;
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             FrameMessage msg) {
        // With a null parent, the layout root's params are not resolved against the container.
        return inflater.inflate(R.layout.fragment_order_private_main, null);
    }

    @Override
    protected void onFindViews(View view, FrameMessage message) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        tabHostView = (GridView) view.findViewById(R.id.tapHost);
        
        // Five columns put all five labels on a single row, one cell per pager page.
        tabHostView.setAdapter(new TabAdapter(inflater));
        tabHostView.setNumColumns(5);
        // The listener reads fragmentContent, which is assigned further down; a click can only
        // arrive after this method has returned.
        tabHostView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((TabAdapter)tabHostView.getAdapter()).setSelectedPosition(position);
                // Strip order matches page order, so cell n selects page n.
                fragmentContent.setCurrentItem(position);
            }
        });

        fragmentContent = (ViewPager) view.findViewById(R.id.fragmentContainer);
        // mViewPosition must already be set by onAttach; otherwise the adapter receives 0.
        PrivateOrderViewAdapter adapter = new PrivateOrderViewAdapter(getFragmentManager(), mViewPosition);
        fragmentContent.setAdapter(adapter);
        // Leaves a 30-pixel gap between neighbouring pages while swiping.
        fragmentContent.setPageMargin(30);
        // Only page selection matters here: it moves the tab indicator when the user swipes
        // instead of tapping.
        fragmentContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((TabAdapter) tabHostView.getAdapter()).setSelectedPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mAif stays null when the activity does not implement ActivityInterface.
		this.context = activity;
		
		if (activity instanceof ActivityInterface) {
            this.mAif = (ActivityInterface) activity;
        }
		
		if (getArguments() != null) {
            mViewPosition = getArguments().getInt(VIEW_POSITION);
        }
	}

    /**
     * Only the page at index 4, the fifth tab, is updated. The filter tag is the commented order's
     * id, or null when no comment was sent. Nothing happens unless there is an id and that page's
     * controller is a PrivateSubOrderFragment.
     */
    public void refreshOrderCommentState(FilterObj filter) {
        // Must run after onFindViews, since fragmentContent is assigned there; filter must be
        // non-null.
        PrivateOrderViewAdapter adapter = (PrivateOrderViewAdapter)fragmentContent.getAdapter();
        FrameViewControllerPagerModel fvm = adapter.getItemByPosition(4);
        if(filter.getTag() != null && fvm.ControllerId instanceof PrivateSubOrderFragment){
            ToastUtils.showShort(getActivity(), (String) filter.getTag());
            ((PrivateSubOrderFragment)fvm.ControllerId).reflashCommentState((String)filter.getTag());
        }
    }

    /**
     * Each state list is loaded again for the account now logged in.
     */
    public void refreshLoginState() {
        // Quietly does nothing before the views have been found.
        if (fragmentContent != null) {
            PrivateOrderViewAdapter adapter = (PrivateOrderViewAdapter) fragmentContent.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                ((PrivateSubOrderFragment) adapter.getItem(i)).reload();
            }
        }
    }

    /**
     * Adapter over the fixed five tab labels; selectedPosition decides which cell shows its
     * indicator.
     */
    class TabAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private String [] data = {
                "试讲", "待确认","已开课","待评价","已完成"
        };

        /**
         * Starts at 0, so the first tab is marked before any click or swipe.
         */
        private int selectedPosition = 0;

        public TabAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // Redraws the visible cells so that the indicator moves to the new position.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused, so each redraw inflates a fresh cell.
            View view = inflater.inflate(R.layout.item_tab_text_view, null);
            TextView tab = (TextView) view.findViewById(R.id.tabText);
            tab.setText(data[position]);
            View tabIndicato = view.findViewById(R.id.tabIndicato);
            tab.setText(data[position]);
            // INVISIBLE rather than GONE keeps the indicator's space, so cells keep one height as
            // the selection moves.
            if(selectedPosition == position){
                tabIndicato.setVisibility(View.VISIBLE);
            }else{
                tabIndicato.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }
}
