/*
 * Lists the user's push messages in a RecyclerView and acts on them according to the activity's
 * mFlagStatus. In mode 1 a tap opens an order, the complaint page or the login page, or expands
 * and collapses the text, marking the message read; in mode 2 a tap toggles the message in
 * mSelectedList. A long press or the swiped-open delete button confirms, deletes the message on
 * the server, drops it locally and reloads page one once the list is empty. Marking read goes
 * through changeStatus, which updates the message and the cached unread count and posts a
 * MessageStateEvent. Only one row stays swiped open at a time.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.activity.mine.MyComplaintProposalActivity;
import com.jalrero.hh.activity.mine.order.OrderDetailActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.event.MessageStateEvent;

import org.greenrobot.eventbus.EventBus;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.mine.Message;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MineMessageListAdapter extends RecyclerView.Adapter<MineMessageListAdapter.ViewHolder> {

    /**
     * The owning activity; its public mFlagStatus, mPageIndex and isPull fields are read or set
     * from here, and requestMessageData is called from here.
     */
    private MineMessageActivity mActivity;
    private List<Message> mListData = new ArrayList<>();
    /**
     * Holds those Message objects from mListData that are checked in mode 2; getSelectedList hands
     * this same list to the activity.
     */
    private List<Message> mSelectedList = new ArrayList<>();
    private Dialog mLoadingDialog;
    /**
     * Swipe layout of the row most recently opened fully, so that opening another row closes it.
     */
    private SwipeLayout mCurrentSwipeLayout;
    /**
     * Holds the id of the message most recently marked read; its row's content is shown
     * multi-line on rebind.
     */
    private String mMessageId = "";

    public MineMessageListAdapter(MineMessageActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }

    /**
     * Keeps the caller's list object, so deletes below remove from it as well.
     */
    public void setList(List<Message> list) {
        mListData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a snapshot, so later toggles show up in it.
     */
    public List<Message> getSelectedList() {
        return mSelectedList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_message_list_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marks that binding is in progress; the click handler skips selection toggles while it is
        // set, and the flag is cleared at the end of this method.
        onBind = true;
        final Message message = mListData.get(position);
        holder.tvType.setText(message.getTitle());
        holder.tvTime.setText(message.getPushTime());
        // pushMessageId is turned into a string to compare with mMessageId, which changeStatus
        // stores the same way.
        if (!TextUtils.isEmpty(mMessageId) && mMessageId.equals(message.getPushMessageId() + "")) {
            // The row just marked read stays expanded, however often the list is rebound.
            holder.tvContent.setSingleLine(false);
        }
        holder.tvContent.setText(message.getMsg1());
        // Only the exact value "Y" counts as read; any other value, including null, shows the
        // unread dot on a white background.
        if ("Y".equals(message.getIsRead())) {
            holder.imgStatus.setVisibility(View.GONE);
            holder.layoutItem.setBackgroundColor(mActivity.getResources().getColor(R.color.color_bg));
        } else {
            holder.imgStatus.setVisibility(View.VISIBLE);
            holder.layoutItem.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
        }
        // 0:订单消息,1:提现消息,2:订单消息,3:系统消息,4:客户建议,5:商品投诉,6:交易纠纷
        if (message.getType() == 0 || (message.getType() == 2)) {
            holder.imgType.setImageResource(R.mipmap.order_message);
        } else if (message.getType() == 1) {
            holder.imgType.setImageResource(R.mipmap.withdraw_message);
        } else if (message.getType() == 3 || (message.getType() == 10)) {
            holder.imgType.setImageResource(R.mipmap.system_message);
        } else if ((message.getType() == 4) || (message.getType() == 5) || (message.getType() == 6) || (message.getType() == 9)) {
            holder.imgType.setImageResource(R.mipmap.suggest_message);
        } else if (message.getType() == 7 || message.getType() == 8) {
            holder.imgType.setImageResource(R.mipmap.notice_message);
        }

        // Mode 1 hides the checkbox and mode 2 shows it, mirroring isSelected; any other value
        // leaves visibility as the recycled holder had it.
        if (mActivity.mFlagStatus == 1) {
            holder.cbMessage.setVisibility(View.GONE);
        }
        if (mActivity.mFlagStatus == 2) {
            holder.cbMessage.setVisibility(View.VISIBLE);
            if (message.isSelected()) {
                holder.cbMessage.setChecked(true);
            } else {
                holder.cbMessage.setChecked(false);
            }
        }
        // Position tags are rewritten on every bind, and each list change below calls
        // notifyDataSetChanged, so tags follow index changes.
        holder.cbMessage.setTag(position);
        holder.layoutItem.setTag(position);
        // The listener captures this bind's message for mode 1, but mode 2 looks the message up
        // again by the tag.
        holder.layoutItem.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View view) {
                if (mActivity.mFlagStatus == 1) {
                    // Order messages open the order detail page with objectId as the order id, and
                    // are then marked read.
                    if (message.getType() == 0) {// 0:订单消息
                        Intent intent_order = new Intent(mActivity, OrderDetailActivity.class);
                        intent_order.putExtra("orderId", "" + message.getObjectId());
                        mActivity.startActivity(intent_order);
                        changeStatus(message);
                    } else if (message.getType() == 5 || message.getType() == 6) {
                        // 5:商品投诉,6:交易纠纷 （需要登录）
                        if (ShopApplication.instance.getCookieStore() == null) {
                            // A null cookie store is taken as not logged in, so the login page
                            // opens instead of the complaint page; the message is marked read
                            // either way.
                            mActivity.startActivity(LoginActivity.class);
                        } else {
                            mActivity.startActivity(MyComplaintProposalActivity.class);
                        }
                        changeStatus(message);
                    } else {
                        // Toggles the text: content showing more than one line is collapsed to a
                        // single line, otherwise single-line mode is switched off so the full text
                        // wraps. For example, a line count of 3 collapses the text and a count of
                        // 1 expands it.
                        int lineNumber = holder.tvContent.getLineCount();
                        holder.tvContent.setSingleLine(lineNumber > 1);
                        // changeStatus checks the read flag as well; this guard only saves the
                        // call.
                        if (!"Y".equals(message.getIsRead())) {
                            changeStatus(message);
                        }
                    }
                } else if (mActivity.mFlagStatus == 2) {
                    int clickedPosition = (int) view.getTag();
                    Message message = mListData.get(clickedPosition);
                    boolean isChecked = message.isSelected();
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_message);
                    // The model flag, the checkbox and mSelectedList change together so they stay
                    // in step, and notifyDataSetChanged then rebinds so every checkbox again
                    // mirrors isSelected.
                    if (!onBind) {
                        if (isChecked) {
                            message.setSelected(false);
                            checkBox.setChecked(false);
                            mSelectedList.remove(message);
                        } else {
                            message.setSelected(true);
                            checkBox.setChecked(true);
                            mSelectedList.add(message);
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // Returning true consumes the long press, so no click follows it.
        holder.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDeleteDialog(message);
                return true;
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(message);
            }
        });

        // Tapping an open row closes it.
        holder.swipeLayout.setClickToClose(true);
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {//正在被打开
            }

            @Override
            public void onOpen(SwipeLayout layout) {//完全被打开.
                // Closes the row opened earlier before remembering this one.
                if (mCurrentSwipeLayout != null && mCurrentSwipeLayout != layout) {
                    mCurrentSwipeLayout.close();
                }
                mCurrentSwipeLayout = layout;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {//正在被关闭.
            }

            @Override
            public void onClose(SwipeLayout layout) {//完全被关闭.
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {//一直被调用
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {//当用户松开的时候被触发.
            }
        });

        onBind = false;
    }

    /**
     * True only while onBindViewHolder runs.
     */
    private boolean onBind;

    /**
     * Asks for confirmation; on confirm, deletes the message on the server by its push id while
     * the loading dialog shows.
     */
    private void showDeleteDialog(final Message message) {
        // 弹出提示框
        Dialog dismissDialog = DiaLogUtil.showConfimCancleDialog(mActivity, mActivity.getString(R.string.are_you_sure_delete_message), new ConfimCancleChirld() {
            @Override
            public void onConfim() {
                Map<String, String> requestParams = RequestParamsFactory.getInstance().deleteSingleMessage(message.getPushMessageId() + "");
                mLoadingDialog.show();
                HttpApiUtils.getInstance().post(URLManage.URL_DELETE_MESSAGE, requestParams, new StringCallback() {
                    @Override
                    public void onErrorMsg(Call call, String messageInfo, int id) {
                        mLoadingDialog.dismiss();
                        // Any transport error gives the same failure toast, and nothing local
                        // changes.
                        DisplayUtil.showToast(mActivity.getString(R.string.delete_message_failure));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLoadingDialog.dismiss();
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            try {
                                BaseSucessBean bean = gson.fromJson(response, BaseSucessBean.class);
                                // Only a parsed success removes the message, matched by equals
                                // rather than by position, so shifted indices do not matter; a
                                // false success or a parse error shows nothing.
                                if (bean.getSuccess()) {
                                    // 显示 删除成功 并且刷新当前列表
                                    DisplayUtil.showToast(mActivity.getString(R.string.delete_message_sucess));
                                    mListData.remove(message);
                                    notifyDataSetChanged();
                                    // An emptied list makes the activity reload from page 1 with
                                    // isPull set.
                                    if (mListData.size() == 0) {
                                        mActivity.mPageIndex = 1;
                                        mActivity.isPull = true;
                                        mActivity.requestMessageData();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
        dismissDialog.setCanceledOnTouchOutside(true);
        dismissDialog.setCancelable(true);
        dismissDialog.show();
    }

    /**
     * 改变消息状态
     */
    private void changeStatus(final Message message) {
        // Y 已读 N 未读
        if (!"Y".equals(message.getIsRead())) {
            // Only unread messages reach the server; a read one returns at once with no request
            // and no dialog.
            Map<String, String> requestParams = RequestParamsFactory.getInstance().changeMessageStatus(message.getPushMessageId() + "");
            mLoadingDialog.show();
            HttpApiUtils.getInstance().post(URLManage.URL_CHANGE_MESSAGE_STATUS, requestParams, new StringCallback() {
                @Override
                public void onErrorMsg(Call call, String messageInfo, int id) {
                    // A failed request only dismisses the dialog, and the message stays unread.
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    mLoadingDialog.dismiss();
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        try {
                            BaseSucessBean bean = gson.fromJson(response, BaseSucessBean.class);
                            if (bean != null && bean.getSuccess()) {
                                // On success the message is flagged read, and its id is kept in
                                // mMessageId so its row rebinds expanded after the refresh.
                                message.setIsRead("Y");
                                mMessageId = message.getPushMessageId() + "";
                                notifyDataSetChanged();
                                // 更新未读消息数
                                UserInfoSucessBean userInfoSucessBean = ShopApplication.instance.getUserInfoBean();
                                if (userInfoSucessBean != null) {
                                    // The cached count drops by one but never below zero, so 3
                                    // becomes 2 and 0 stays 0. The event is posted even when the
                                    // count was already zero, but not when no user info is cached.
                                    int msgNO = userInfoSucessBean.getUnReadMessageCount();
                                    if (msgNO > 0) {
                                        msgNO--;
                                        userInfoSucessBean.setUnReadMessageCount(msgNO);
                                    }
                                    // State 0 has the home, category and mine pages read their unread marks again.
                                    EventBus.getDefault().post(new MessageStateEvent(0));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list from setList counts as zero rows.
        return mListData != null ? mListData.size() : 0;
    }

    /**
     * Finds each row view once per holder, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgType;
        TextView tvType;
        TextView tvTime;
        TextView tvContent;
        CheckBox cbMessage;
        Button btnDelete;
        LinearLayout layoutItem;
        ImageView imgStatus;
        SwipeLayout swipeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imgType = (ImageView) itemView.findViewById(R.id.imageview_icon);
            imgStatus = (ImageView) itemView.findViewById(R.id.unreadIamge);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            cbMessage = (CheckBox) itemView.findViewById(R.id.cb_message);
            btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout_message);
        }
    }

}
