package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's messages, with the total count for paging.
 */
public class MessageRoot extends BaseSucessBean implements Serializable {
    /**
     * This is the total over all pages. As an int it reads 0 when unset, which looks the same as
     * having no messages.
     */
    private int totalCount;
    private List<Message> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Message> getResult() {
        return result;
    }
}
