/*
 * Provides a search screen skeleton: the constructor stores the context and activity interface,
 * then wires the title, a list, a suggestion input box and a delete icon, leaving adapter choice,
 * hint text, suggestions, searching and row handling to subclasses. Pressing the keyboard's search
 * action hides the soft keyboard and passes the trimmed input to requestData. Tapping a list row
 * is forwarded to onDataItemClick, and tapping the delete icon empties the input. Because initView
 * runs inside this constructor, subclass overrides such as getAdapter and getHintResId are called
 * before the subclass's own fields are initialized.
 */
package com.fenvetia.android.app.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.widget.suggest.SuggestAble;
import com.fenvetia.android.widget.suggest.SuggestView;
import com.garlavan.android.R;

import java.util.List;

/**
 * 搜索页面的基类
 */
public abstract class BaseSearchPage extends BasePage implements View.OnClickListener {

    private ListView lv_teacher_list;

    private SuggestView svKeyWord;
    private ImageView ivDel;
    private Context mContext;

    @Override
    public Context getContext() {
        // Returns the context stored by this class, the one passed to the constructor.
        return mContext;
    }

    private ActivityInterface mAif;

    /**
     * 构造函数 根据参数初始化变量
     *
     * @param mContext
     * @param myView
     * @param aif
     */
    public BaseSearchPage(Context mContext, View myView, ActivityInterface aif) {
        super(mContext, myView, aif);
        this.mContext = mContext;
        mAif = aif;
        initView(myView);
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(mContext.getString(R.string.search));
        View ibBack = view.findViewById(R.id.iv_search);
        // The iv_search view is made invisible but still takes its space in the layout.
        ibBack.setVisibility(View.INVISIBLE);
        lv_teacher_list = (ListView) view.findViewById(R.id.lv_teacher_list);
        // 根据数据定制Page中ListView的adapter，并设置到adapter中。
        BaseAdapter adapter = getAdapter(lv_teacher_list);
        lv_teacher_list.setAdapter(adapter);
        /*
         * 搜索区域
		 */
        svKeyWord = (SuggestView) view.findViewById(R.id.svKeyWord);
        //获取页面hint的文字
        svKeyWord.setHint(getHintResId());
        // Suggestions are pulled through SuggestAbleListener, which forwards each key to
        // getCustomSuggestList.
        svKeyWord.setProvider(new SuggestAbleListener());
        ivDel = (ImageView) view.findViewById(R.id.ivDel);
        // 注册监听器
        registerListener();
    }

    public SuggestView getSuggestView() {
        return svKeyWord;
    }

    /**
     * 注册监听器
     */
    private void registerListener() {
        // mItemClickListener is already assigned here, because field initializers run right after
        // super() returns and before initView is called.
        lv_teacher_list.setOnItemClickListener(mItemClickListener);
        ivDel.setOnClickListener(this);
        svKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only IME_ACTION_SEARCH is consumed; any other action returns false so the
                // editor's default handling still applies.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The keyboard is hidden before the request so results are not covered by
                        // it.
                        getActivityInterface().hideSoftInput(svKeyWord);
                        // 根据搜索关键字请求数据。
                        requestData(EditTextUtil.getTrimText(svKeyWord));
                        handled = true;
                        break;
                }
                return handled;
            }
        });
    }

    /*
     * 获取adapter 作为一个抽象方法，需要什么样的adapter由子类来决定
     */
    public abstract FrameAdapter getAdapter(ListView listView);

    /*
    * 根据关键字获取数据
     */
    public abstract void requestData(String keyword);

    /**
     * 搜索建议的提供者，URL建议为空实现
     */
    private class SuggestAbleListener implements SuggestAble {
        @Override
        public List<String[]> getSuggestList(String key) {
            return getCustomSuggestList(key);
        }

        /**
         * URL-based suggestions are a deliberate no-op; only getSuggestList supplies entries.
         */
        @Override
        public void getURLSuggestList(String key) {// 忽略
        }

    }

    /**
     * 提示用户的输入
     *
     * @param keyword
     * @return
     */
    public abstract List<String[]> getCustomSuggestList(String keyword);

    public abstract int getHintResId();

    /**
     * ItemClick 选择后的处理,由于展示不同的数据内容 根据子类的个性化定制需求 将子类的实现转移到子类
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    public abstract void onDataItemClick(AdapterView<?> parent, View view,
                                         int position, long id);

    /**
     * Item点击监听器
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Forwards the parent, view, position and id unchanged to the subclass.
            onDataItemClick(parent, view, position, id);
        }
    };

    @Override
    public int getMyViewPosition() {
        return CConfigs.VIEW_POSITION_SEARCH;
    }

    @Override
    public void goBack() {
        // Passes null to showPrevious, so no extra data goes back to the earlier page.
        mAif.showPrevious(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event that reaches this page, not only the back key, triggers goBack and is
        // reported as handled.
        goBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Reference comparison is enough, since ivDel is the only view this page registers as a
        // click source.
        if (ivDel == v) {
            svKeyWord.setText("");
        }
    }
}
