package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

/**
 * Answer to changing the user's name or sex.
 */
public class UpDateNameBean extends BaseSucessBean {
}
