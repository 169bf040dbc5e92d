/*
 * Turns on the price-drop notice for a product and closes the settings screen when the server
 * accepts it. markDownNotice shows the loading dialog and posts the request. On a reply with
 * status 200 it broadcasts a NoticeEvent(true) on the default EventBus, shows a confirmation toast
 * and finishes the activity. Both callbacks dismiss the dialog first.
 */
package com.jalrero.hh.presenter.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.pro.MarkDownNoticeActivity;
import com.jalrero.hh.bean.pro.MarkDownNotice;
import com.jalrero.hh.event.NoticeEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * ProjectName: HH<br></br>
 * PackageName: com.jalrero.hh.presenter.pro<br></br>
 * ClassName: MarkDownNoticePresenter<br></br>
 * Description: 降价通知设置presenter层<br></br>
 */
public class MarkDownNoticePresenter extends BasePresenter {

    private MarkDownNoticeActivity mActivity;
    private Dialog mLoadingDialog;

    public MarkDownNoticePresenter(MarkDownNoticeActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }

    /**
     * 开启降价通知设置
     */
    public void markDownNotice(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // Any request failure shows the mark-down failure string, and the screen stays
                // open.
                DisplayUtil.showToast(mActivity.getResources().getString(R.string.mark_down_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        MarkDownNotice markDown = gson.fromJson(response, MarkDownNotice.class);
                        // Only status 200 counts as success; any other status, an empty body or a
                        // parse error leaves the screen open with no message.
                        if (markDown.getStatus() == 200) {
                            // The event is posted before the activity finishes, so subscribers
                            // learn the notice is on even though this screen goes away.
                            EventBus.getDefault().post(new NoticeEvent(true));
                            DisplayUtil.showToast("降价通知设置成功");
                            mActivity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
