/*
 * Lets ConfimCancle listeners skip onCancle, which does nothing here.
 */
package com.jalrero.hh.dialog;

import com.jalrero.hh.util.DiaLogUtil;

public abstract class ConfimCancleChirld implements DiaLogUtil.ConfimCancle{


    @Override
    public void onCancle() {

    }

}
