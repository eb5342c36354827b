/*
 * Binds PrivateOrderBean rows into one list-item layout and turns each order's type and status
 * strings into a state label, button visibility and click actions. Type "1" is a trial order and
 * type "2" a private order, and each type has its own status table. Button clicks call
 * TeacherOrderManager to confirm, complete or cancel the order. On a result, a trial order's bean
 * takes the returned status and is redrawn, while a private order is reported to the state-change
 * listener with a page index and is removed from this list on success. A separate comment listener
 * receives private orders at status 6 that have no teacher comment.
 */
package com.fenvetia.android.teacher.app.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.teacherorder.TeacherOrderManager;
import com.garlavan.mopen.teacherorder.model.TeacherOrderOperateResponseResult;
import com.garlavan.mopen.teacherorder.model.bean.PrivateOrderBean;

import java.util.List;

public class PrivateSubOrderAdapter extends FrameMultiTypeAdapter {
    /**
     * Compared with teacher_comment; the value "0" selects the comment action for a finished
     * private order.
     */
    private static final String NO_COMMOND = "0";
    /**
     * Order-type codes matched against getOrder_type(); the value of PRIVATE_TYPE is also matched
     * against status strings in the click handlers, where "2" leads to completeOrder.
     */
    private static final String TRY_TYPE = "1";
    private static final String PRIVATE_TYPE = "2";


    /**
     * Both listeners may stay null; each use checks for null before calling.
     */
    private OnPrivateStateChangeListener listener ;
    private OnCommentClickListener commentClickListener;
    public void setStateChangeListener(OnPrivateStateChangeListener listener){
        this.listener = listener;
    }

    public void setCommentClickListener(OnCommentClickListener commentClickListener){
        this.commentClickListener = commentClickListener;
    }

    public PrivateSubOrderAdapter(Context context , ListView listView , List<?> list){
        super(context ,list,4);
        this.createImageDisplay(listView, R.drawable.bg_white_round , R.drawable.bg_white_round , R.drawable.bg_white_round);
    }


    @Override
    public int getViewResId(Object o) {
        return R.layout.item_listview_order_one_by_one;
    }

    @Override
    protected FrameAdapter.BaseViewHolder createViewHolder(View view, Object o) {
        // Looks up each child view once per inflated row, so bindView can reuse the references
        // when the row is recycled.
        ViewHolder holder = new ViewHolder();
        holder.orderNum = (TextView) view.findViewById(R.id.orderNum);
        holder.orderTime = (TextView) view.findViewById(R.id.orderTime);
        holder.orderCIcon = (ImageView) view.findViewById(R.id.orderCIcon);
        holder.orderCName = (TextView) view.findViewById(R.id.orderCName);
        holder.orderCTeacher = (TextView) view.findViewById(R.id.orderCTeacher);
        holder.orderCTeacherSex = (TextView) view.findViewById(R.id.orderCTeacherSex);
        holder.orderCPrice = (TextView) view.findViewById(R.id.orderCPrice);
        holder.orderPrice = (TextView) view.findViewById(R.id.orderPrice);
        holder.orderCTime = (TextView) view.findViewById(R.id.orderCTime);
        holder.orderCMethod = (TextView) view.findViewById(R.id.orderCMethod);
        holder.orderCJudgeState = (TextView) view.findViewById(R.id.orderCJudgeState);
        holder.orderCArea = (TextView) view.findViewById(R.id.orderCArea);
        holder.orderCState = (TextView) view.findViewById(R.id.orderCState);
        holder.orderCMsg = (TextView) view.findViewById(R.id.orderCMsg);
        holder.orderCStartTime = (TextView) view.findViewById(R.id.orderCStartTime);
        holder.orderCConfirm = (TextView) view.findViewById(R.id.orderCConfirm);
        holder.orderCCancel = (TextView) view.findViewById(R.id.orderCCancel);
        return holder;
    }

    /**
     * Holds the row's child views; createViewHolder fills the package-private fields and bindView
     * reads them directly.
     */
    class ViewHolder extends FrameAdapter.BaseViewHolder{
        TextView orderNum;
        TextView orderTime;
        ImageView orderCIcon;
        TextView orderCName;
        TextView orderCTeacher;
        TextView orderCTeacherSex;
        TextView orderCPrice;
        TextView orderPrice;
        TextView orderCTime;
        TextView orderCMethod;
        TextView orderCJudgeState;
        TextView orderCArea;
        TextView orderCState;
        TextView orderCMsg;
        TextView orderCStartTime;
        TextView orderCConfirm;
        TextView orderCCancel;
    }

    @Override
    public void bindView(FrameAdapter.BaseViewHolder viewHolder, Object o) {
        // Null items and objects of other types are skipped, and the recycled row keeps whatever
        // it last showed.
        if( o != null&& o instanceof  PrivateOrderBean){
            PrivateOrderBean bean = (PrivateOrderBean)o;
            ViewHolder h = (ViewHolder)viewHolder;
            h.orderNum.setText("订单编号："+bean.getCourse_sys_id());
            // Create time and start time are given in seconds and shown with two different
            // DateUtil formats.
            h.orderTime.setText("订单时间："+DateUtil.getMidFormatDateBySeconds(bean.getCreate_time()));
            h.orderCStartTime.setText("开课时间："+DateUtil.getFormatDateBySeconds(bean.getLession_fromtime()));
            ImageLoader.getInstance().displayImage(bean.getPic() ,h.orderCIcon);
            h.orderCName.setText("科目：" +  bean.getService_name());
            h.orderCTeacher.setText("学生："+bean.getTeacher_name());
            h.orderCTeacherSex.setText("性别：" + bean.getTeacher_sex());
            h.orderCPrice.setText("课时价：" + bean.getReale_price() +"元／小时");
            h.orderCTime.setText("课时："+bean.getNumber());
            // ASCII commas become full-width commas, so "a,b" shows as "a，b"; a null
            // teaching-method or area string throws NullPointerException here.
            h.orderCMethod.setText("授课方式："+bean.getTeacher_dolession().replace("," , "，"));
            h.orderCArea.setText("区域："+bean.getArea().replace("," , "，"));
            // A student_comment of "0" clears the judge label; any other value, null included,
            // shows the student-commented text.
            h.orderCJudgeState.setText("0".equals(bean.getStudent_comment())?"":"学生已评");
            this.setStateFromCode(h ,bean);
        }
    }
    /**
     * Only order types "1" and "2" set the state views and click listeners; any other type leaves
     * the row's buttons and state as last bound.
     */
    private void setStateFromCode(ViewHolder vh ,PrivateOrderBean bean){
        if( bean != null ){
            if( TRY_TYPE.equals(bean.getOrder_type())){
                this.setTryOrderStateFromCode(vh, bean);
            }else if (PRIVATE_TYPE.equals(bean.getOrder_type())){
                this.setPrivateOrderStateFromCode(vh ,bean);
            }
        }
    }
    /**
     * Trial-order status table: status 1 shows both buttons, status 2 shows only the confirm
     * button, and statuses 3, 4 and 6 hide both while setting a label.
     */
    private void setTryOrderStateFromCode (final ViewHolder vh , final PrivateOrderBean bean){
        String code = bean.getOperate_status();
        String state = "" ;
        String msg = "";
        boolean isCm = false ;
        boolean isVi = false ;
        try {
            // A null or non-numeric status throws NumberFormatException, which is caught below,
            // and an unlisted number such as 5 matches no case; both leave an empty label and
            // hidden buttons.
            switch ( Integer.parseInt(code)){
                case 1 :
                    state = "已预约试听";
                    isCm = true ;
                    isVi = true ;
                    vh.orderCConfirm.setText("确认试讲");
                    break;
                case 2 :
                    state = "试讲中";
                    isCm = false ;
                    isVi = true;
                    vh.orderCConfirm.setText("试讲完成");
                    break;
                case 3 :
                    state = "学生已取消";
                    isCm = false ;
                    isVi = false;
                    break;
                case 4 :
                    state = "预约试讲已取消";
                    isCm = false ;
                    isVi = false;
                    break;
                case 6 :
                    state = "试听完成";
                    isCm = false ;
                    isVi = false;
                    break;
            }
        }catch ( Exception e ){

        }
        // INVISIBLE keeps the buttons' space in the layout, so the row height does not change
        // between statuses.
        vh.orderCConfirm.setVisibility(isVi?View.VISIBLE:View.INVISIBLE);
        vh.orderCCancel.setVisibility(isCm?View.VISIBLE:View.INVISIBLE);
        vh.orderCConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the status when clicked, not when bound: status "2" completes the trial,
                // and anything else confirms it.
                if( PRIVATE_TYPE.equals(bean.getOperate_status())){
                    completeOrder(bean);
                }else{
                    confirmOrder(bean);
                }
            }
        });
        vh.orderCCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(bean);
            }
        });
        // msg is never assigned, so this always clears the message view.
        vh.orderCMsg.setText(msg);
        vh.orderCState.setText(state);
    }


    /**
     * Private-order status table: status 1 shows both buttons with the confirm button set to start
     * the course, status 2 shows only the confirm button to end it, status 6 turns the confirm
     * button into a comment button whose text depends on teacher_comment, and statuses 3 and 4
     * hide both buttons.
     */
    private void setPrivateOrderStateFromCode (final ViewHolder vh , final PrivateOrderBean bean){
        // Captured as final when the row is bound, so the click handler below routes on the status
        // the row was drawn with.
        final String code = bean.getOperate_status();
        String state = "" ;
        String msg = "";
        boolean isCm = false ;
        boolean isVi = false ;
        try {
            switch ( Integer.parseInt(code)){
                case 1 :
                    state = "已约课";
                    isCm = true ;
                    isVi = true ;
                    vh.orderCConfirm.setText("确认开课");
                    break;
                case 2 :
                    state = "讲课中";
                    isCm  = false ;
                    isVi  = true;
                    vh.orderCConfirm.setText("结束课程");
                    break;
                case 3 :
                    state = "学生已取消";
                    isCm = false ;
                    isVi = false;
                    break;
                case 4 :
                    state = "已取消";
                    isCm = false ;
                    isVi = false;
                    break;
                case 6 :
                    state = "课程已结束";
                    isCm = false ;
                    isVi = true;
                    if ("0".equals(bean.getTeacher_comment())){
                        vh.orderCConfirm.setText("评价");
                    }else{
                        vh.orderCConfirm.setText("我已评");
                    }
                    break;
            }
        }catch ( Exception e ){

        }
        // Total = hours × hourly price, e.g. number "3" and price "150" shows "￥450". An empty
        // price or an empty number counts as 0. A non-integer such as "150.5" throws here, outside
        // the try.
        int m = 0 ;
        int p = 0 ;
        if( !TextUtils.isEmpty(bean.getReale_price())){
            p =  Integer.parseInt(bean.getReale_price());
        }
        if( !TextUtils.isEmpty(bean.getNumber()) ){
            m = Integer.parseInt(bean.getNumber());
        }
        vh.orderPrice.setText("￥" +(m*p));
        vh.orderCConfirm.setVisibility(isVi?View.VISIBLE:View.INVISIBLE);
        vh.orderCCancel.setVisibility(isCm?View.VISIBLE:View.INVISIBLE);
        vh.orderCConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "2" completes the order, "1" confirms it, and "6" with teacher_comment
                // "0" goes to the comment listener; status 6 with a comment already made, or any
                // other status, does nothing.
                if( PRIVATE_TYPE.equals(code)){
                    completeOrder(bean);
                }else if (TRY_TYPE.equals(code)){
                    confirmOrder(bean);
                }else if ( "6".equals(code) && NO_COMMOND.equals(bean.getTeacher_comment())){
                    if( commentClickListener != null ){
                        commentClickListener.OnComment(bean);
                    }

                }
            }
        });
        vh.orderCCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(bean);
            }
        });
        vh.orderCMsg.setText(msg);
        vh.orderCState.setText(state);
    }
    private void confirmOrder(final PrivateOrderBean bean){
        // order_type is "1" or "2" here, because only the two state tables attach these handlers,
        // so parseInt succeeds.
        TeacherOrderManager.getInstance().confirmTeacherOrder(bean.getId(), Integer.parseInt(bean.getOrder_type()), new OnDataResultListener<TeacherOrderOperateResponseResult>() {

            @Override
            public void onDataResult(TeacherOrderOperateResponseResult data) {
                // A trial order takes the returned status and redraws in place. A private order
                // goes to the listener with page index 2; complete and cancel use 4.
                if(  TRY_TYPE.equals(bean.getOrder_type()) ){
                    bean.setOperate_status(data.getOrderinfo().getOperate_status());
                    notifyDataSetChanged();
                }else {
                    if( listener != null ){
                        listener.OnChange(2 , data.getOrderinfo() );
                    }
                }
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(mContext ,"操作成功");
                // Only private orders leave this list on success; a trial row stays and is redrawn
                // with the new status set in onDataResult.
                if (  PRIVATE_TYPE.equals(bean.getOrder_type())){
                    removeItem(bean);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(mContext , "操作失败："+msg);
            }
        });
    }

    private void completeOrder(final PrivateOrderBean bean){
        // Reached from the confirm button at trial status "2" or private status "2".
        TeacherOrderManager.getInstance().completeTeacherOrder(bean.getId(), Integer.parseInt(bean.getOrder_type()), new OnDataResultListener<TeacherOrderOperateResponseResult>() {

            @Override
            public void onDataResult(TeacherOrderOperateResponseResult data) {
                if(  TRY_TYPE.equals(bean.getOrder_type()) ){
                    bean.setOperate_status(data.getOrderinfo().getOperate_status());
                    notifyDataSetChanged();
                }else {
                    if( listener != null ){
                        listener.OnChange(4 , data.getOrderinfo() );
                    }
                }
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(mContext ,"操作成功");
                if ( PRIVATE_TYPE.equals(bean.getOrder_type())) {
                    removeItem(bean);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(mContext , "操作失败："+msg);
            }
        });
    }


    private void cancelOrder(final PrivateOrderBean bean){
        // Reached only from the cancel button, which is visible only at status 1 in both tables.
        TeacherOrderManager.getInstance().cancelTeacherOrder(bean.getId(), Integer.parseInt(bean.getOrder_type()), new OnDataResultListener<TeacherOrderOperateResponseResult>() {

            @Override
            public void onDataResult(TeacherOrderOperateResponseResult data) {
                if(  TRY_TYPE.equals(bean.getOrder_type()) ){
                    bean.setOperate_status(data.getOrderinfo().getOperate_status());
                    notifyDataSetChanged();
                }else {
                    if( listener != null ){
                        listener.OnChange(4 , data.getOrderinfo() );
                    }
                }
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(mContext ,"操作成功");
                if ( PRIVATE_TYPE.equals(bean.getOrder_type())) {
                    removeItem(bean);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(mContext , "操作失败："+msg);
            }
        });
    }

}
