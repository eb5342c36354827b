/*
 * Shows a teacher's ratings above a list of comments fetched from the credit service. getInstance
 * stores the teacher's UserInfoBean in the arguments under "teacher_bean". onFindViews then builds
 * the list, the rating header and the adapter, and onInitViews fills the header from that same
 * argument. The first onShowView sends one credit-list request, and its result is pushed into the
 * adapter. The header views and the adapter are only assigned in onFindViews, so the other hooks
 * depend on it having run first.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.tools.Tools;
import com.garlavan.android.R;
import com.garlavan.mopen.credit.CreditManager;
import com.garlavan.mopen.credit.model.CreditListRequestPara;
import com.garlavan.mopen.credit.model.CreditListResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

public class TeacherRemarkFragment extends FrameViewController implements View.OnClickListener {
    private ListView mListView;
    private RemarkAdapter remarkAdapter;
    private ViewPager mViewPager;
    private int pageIndex = 1;
    private UserInfoBean mBean;
    private TextView txtTotalRating;
    private RatingBar rbTotal;
    private RatingBar rbCourseEffect;
    private RatingBar rbComm;
    private RatingBar rbObeyTime;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    public void setmViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    /**
     * The bean goes into the arguments Bundle under "teacher_bean", which is where onFindViews and
     * onInitViews read it back; the pager and page index are only set as plain fields.
     */
    public static TeacherRemarkFragment getInstance(UserInfoBean bean, ViewPager viewPager, int pageIdenx) {
        TeacherRemarkFragment fragment = new TeacherRemarkFragment();
        fragment.setmViewPager(viewPager);
        fragment.setPageIndex(pageIdenx);
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacher_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg) {
        // Inflated without a parent, so the layout's root receives no layout params from
        // container.
        return inflater.inflate(R.layout.view_fragment_listview, null);
    }

    @Override
    protected void onFindViews(View currentView, FrameMessage message) {
        super.onFindViews(currentView, message);
        //加载更多
        mListView = (ListView) currentView.findViewById(R.id.lv_more_resource);
        // setPadding takes pixels, so this is 30 px on every side whatever the screen density.
        mListView.setPadding(30, 30, 30, 30);
        mBean = (UserInfoBean) getArguments().getSerializable("teacher_bean");
        // Adds the header before setAdapter below, since ListView on older platform versions only
        // accepts headers before an adapter is set. It also assigns the rating views that
        // onInitViews writes to.
        addHeadVew();
        remarkAdapter = new RemarkAdapter(getActivity());
        mListView.setAdapter(remarkAdapter);
    }

    @Override
    protected void onShowView(boolean isFirst) {
        super.onShowView(isFirst);
        // Fetches only on the first show, and later shows keep the loaded list. A null bean skips
        // the request and leaves the list empty.
        if (isFirst) {
            if (mBean != null) {
                requetUserRemarkList(mBean.getUid(), true);
            }
        }
    }

    /**
     * 获取用户评论列表*
     */
    private void requetUserRemarkList(String uid, final boolean showMore) {
        // Skips the request while the adapter reports a load in progress, so repeated triggers
        // don't start overlapping fetches.
        if (!remarkAdapter.isLoadingMore()) {
            CreditListRequestPara para = new CreditListRequestPara();
            para.setUid(uid);
            para.setType(2);
            // The page number comes from Tools.getNextPage, using the showMore flag and the
            // adapter's current state.
            para.setPage(Tools.getNextPage(showMore, remarkAdapter));
            CreditManager.getInstance().getCreditList(para, new OnDataResultListener<CreditListResponseResult>() {
                @Override
                public void onSuccess(String msg) {
                }

                @Override
                public void onDataResult(CreditListResponseResult data) {
                    // A null result is dropped without notice. Since onSuccess and onFailure are
                    // empty, failures also leave the list unchanged.
                    if (data == null) {
                        return;
                    }
                    FrameAdapterBean bean = new FrameAdapterBean();
                    bean.setLoadMore(showMore);
                    // Every response is flagged as the end page, and the response's comment list
                    // becomes the bean's list.
                    bean.setEndPage(true);
                    bean.setList(data.getCommentlist());
                    remarkAdapter.notifyDataSetChanged(bean);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }

    }

    @Override
    protected void onInitViews(View currentView, FrameMessage message) {
        super.onInitViews(currentView, message);
        UserInfoBean bean = (UserInfoBean) getArguments().getSerializable("teacher_bean");
        // Reads the bean again from the arguments rather than using mBean. It needs the header
        // views found in addHeadVew, so onFindViews must run first. The total shows as
        // 总分：<point>分, and the same point value drives the overall bar.
        txtTotalRating.setText("总分：" + String.valueOf(bean.getPoint()) + "分");
        rbTotal.setRating(bean.getPoint());
        rbCourseEffect.setRating(bean.getPoint1());
        rbComm.setRating(bean.getPoint2());
        rbObeyTime.setRating(bean.getPoint3());
    }

    private void addHeadVew() {
        // Inflated against mListView without attaching, so the header gets layout params suited to
        // the list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_teacher_remark_header, mListView, false);
        // Passed with no data and isSelectable false, so tapping the header does not act as a list
        // item click.
        mListView.addHeaderView(view, null, false);
        txtTotalRating = (TextView) view.findViewById(R.id.txtTotalRating);
        rbTotal = (RatingBar) view.findViewById(R.id.rbTotal);
        rbCourseEffect = (RatingBar) view.findViewById(R.id.rbCourseEffect);
        rbComm = (RatingBar) view.findViewById(R.id.rbComm);
        rbObeyTime = (RatingBar) view.findViewById(R.id.rbObeyTime);
    }
}
