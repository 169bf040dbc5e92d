/*
 * Shows upload progress with a NumberProgressBar and a description line from one layout, and
 * forwards setProgress and setDescribe straight to those views.
 */
package com.jalrero.hh.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrero.hh.R;

public class ProgressDialog extends Dialog {

    private NumberProgressBar progressBar;
    private TextView textDescribe;

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        initProgressDialog(context);
    }

    public ProgressDialog(Context context) {
        super(context);
        initProgressDialog(context);
    }

    public void initProgressDialog(Context context){
        View view = View.inflate(context, R.layout.dialog_upload_progress, null);

        progressBar=(NumberProgressBar) view.findViewById(R.id.progress_bar);
        textDescribe=(TextView) view.findViewById(R.id.text_describe);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Neither Back nor a touch outside closes it, so the caller must dismiss it in code.
        setCancelable(false);
    }


    public void  setProgress(int progress){
        progressBar.setProgress(progress);
    }


    public void  setDescribe(String describe){
        textDescribe.setText(describe);
    }

}
