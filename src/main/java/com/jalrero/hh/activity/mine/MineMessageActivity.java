/*
 * Shows the user's server-side messages as a paged pull-to-refresh list and lets them delete
 * several at once. Requests go out through requestMessageData with mPageIndex and mPageSize, and
 * the presenter's reply comes back into upDataUi or upDataUiFailure. isPull, mPageIndex and
 * mCurrentCounter are the shared state that links a request to how its reply is merged. The title
 * button and the back arrow drive the mode switch. A confirmed delete sends the chosen ids as one
 * comma-separated string, and clearMessageIds resets the mode and reloads from page 1.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.mine.MineMessageListAdapter;
import com.jalrero.hh.bean.mine.Message;
import com.jalrero.hh.bean.mine.MessageRoot;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.MineMessageListPresenter;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的消息。mFlagStatus 1 is browsing (a tap opens or reads a message), 2 is selecting messages
 * for a batch delete; the right title button switches 编辑 → 删除.
 */
public class MineMessageActivity extends BaseActivity {

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.tvNavigationRight)
    TextView tvNavigationRight;
    @BindView(R.id.recycle_message)
    LRecyclerView recycleMessage;
    @BindView(R.id.layout_message_empty)
    LinearLayout layoutMessageEmpty;

    public int mFlagStatus = 1;
    public int mPageIndex = 1;
    /**
     * True when the next page replaces the list (refresh), false when it is appended (load more).
     */
    public boolean isPull;

    private int mPageSize = 10;
    /**
     * mCurrentCounter counts the rows already requested before the next page, and TOTAL_COUNTER is
     * the server's total from the last non-empty reply (0 until then). With 25 messages, the first
     * load-more moves the counter to 10 and requests page 2. The next moves it to 20 and requests
     * page 3. The one after reaches 30, which is not below 25, so no more pages are asked for.
     */
    private int mCurrentCounter = 0;
    private int TOTAL_COUNTER;

    private Dialog mLoadingDialog;
    private MineMessageListPresenter mPresenter;
    private MineMessageListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private List<Message> mListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        ButterKnife.bind(this);
        navigationTitle.setText("我的消息");
        tvNavigationRight.setText(getString(R.string.edit));
        imageLeft.setOnClickListener(mClick);
        tvNavigationRight.setOnClickListener(mClick);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new MineMessageListPresenter(this, mLoadingDialog);
        mAdapter = new MineMessageListAdapter(this, mLoadingDialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleMessage.setLayoutManager(layoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleMessage.setAdapter(mLRecyclerViewAdapter);
        recycleMessage.setRefreshProgressStyle(23);
        recycleMessage.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleMessage.setLoadingMoreProgressStyle(22);
        recycleMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with nothing counted and marks the reply as a
                // replacement.
                mPageIndex = 1;
                mCurrentCounter = 0;
                isPull = true;
                requestMessageData();
                // refreshComplete and the notify run right after the request is issued, not when
                // its reply reaches upDataUi.
                recycleMessage.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        recycleMessage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is advanced before the check, and upDataUiFailure takes it back if
                // this page fails. Before any reply TOTAL_COUNTER is 0, so load-more ends at once.
                mCurrentCounter += mPageSize;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndex++;
                    isPull = false;
                    requestMessageData();
                    recycleMessage.loadMoreComplete();
                } else {
                    recycleMessage.setNoMore(true);
                }
            }
        });
        recycleMessage.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleMessage.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleMessage.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        // This is called after both listeners are set; it shows the refresh header and runs
        // onRefresh, which issues the first request for page 1.
        recycleMessage.setRefreshing(true);
    }

    public void requestMessageData() {
        Map<String, String> params = RequestParamsFactory.getInstance().getMessageList(mPageIndex, mPageSize);
        mPresenter.getMessgaeList(URLManage.URL_MESSAGE_LIST, params);
    }

    /**
     * A refresh replaces the list, a further page is appended; only an empty first page shows the
     * empty view.
     */
    public void upDataUi(MessageRoot messageRoot) {
        // TOTAL_COUNTER and the list change only on a reply with rows. An empty or missing reply
        // clears the list on a refresh and leaves it as it was on a load-more.
        if (messageRoot != null && messageRoot.getResult() != null && messageRoot.getResult().size() > 0) {
            TOTAL_COUNTER = messageRoot.getTotalCount();
            if (isPull) {
                mListData.clear();
            }
            mListData.addAll(messageRoot.getResult());
        } else if (isPull) {
            mListData.clear();
        }
        mAdapter.setList(mListData);
        // The empty layout and the list are toggled together from the merged size, so a refresh
        // that returns nothing shows the empty layout.
        layoutMessageEmpty.setVisibility(mListData.size() == 0 ? View.VISIBLE : View.GONE);
        recycleMessage.setVisibility(mListData.size() == 0 ? View.GONE : View.VISIBLE);
    }

    public void upDataUiFailure() {
        // Only a load-more is rolled back. A failed page 3 returns mPageIndex to 2 and the counter
        // from 20 to 10, so the next load-more asks for page 3 again. A failed refresh already
        // sits at page 1.
        if (!isPull) {
            mPageIndex--;
            mCurrentCounter -= mPageSize;
        }
    }

    /**
     * 批量删除成功：退出选择状态并从第一页重新加载
     */
    public void clearMessageIds() {
        // The message objects need no reset of their selected flag here, because the refresh
        // clears mListData when its reply reaches upDataUi.
        mAdapter.getSelectedList().clear();
        mFlagStatus = 1;
        tvNavigationRight.setText(getString(R.string.edit));
        mPageIndex = 1;
        mCurrentCounter = 0;
        isPull = true;
        requestMessageData();
    }

    private void leaveSelectMode() {
        // Selected flags live on the message objects as well as in the adapter's selection list,
        // so both are cleared before redrawing.
        for (Message message : mListData) {
            message.setSelected(false);
        }
        mAdapter.getSelectedList().clear();
        mFlagStatus = 1;
        tvNavigationRight.setText(getString(R.string.edit));
        mAdapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        final List<Message> selected = mAdapter.getSelectedList();
        // With nothing chosen, no dialog opens and no request is made.
        if (selected.size() == 0) {
            DisplayUtil.showToast("请选择要删除的消息");
            return;
        }
        Dialog dialog = DiaLogUtil.showConfimCancleDialog(this, getString(R.string.are_you_sure_delete_message), new ConfimCancleChirld() {
            @Override
            public void onConfim() {
                // The adapter's selection list is read at confirm time, so it holds whatever is
                // chosen then; ids 7 and 9 become "7,9".
                StringBuilder ids = new StringBuilder();
                for (Message message : selected) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(message.getPushMessageId());
                }
                Map<String, String> params = RequestParamsFactory.getInstance().deleteSingleMessage(ids.toString());
                mPresenter.deleteMessage(URLManage.URL_DELETE_MESSAGE, params);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.image_left:
                    // In select mode the arrow only leaves it.
                    if (mFlagStatus == 2) {
                        leaveSelectMode();
                    } else {
                        finish();
                    }
                    break;
                case R.id.tvNavigationRight:
                    // The first tap only enters select mode and redraws the rows; the delete runs
                    // on the next tap of the same button.
                    if (mFlagStatus == 1) {
                        mFlagStatus = 2;
                        tvNavigationRight.setText(getString(R.string.delete));
                        mAdapter.notifyDataSetChanged();
                    } else {
                        deleteSelected();
                    }
                    break;
            }
        }
    };
}
