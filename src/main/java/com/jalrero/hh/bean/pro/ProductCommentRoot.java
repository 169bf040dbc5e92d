package com.jalrero.hh.bean.pro;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a product's comments (URLManage.URL_PRODUCTION_COMMENTS): totalCount is the number
 * of comments of the asked kind, result the page.
 */
public class ProductCommentRoot extends BaseSucessBean implements Serializable {
    /**
     * This counts only the asked kind of comment, across all pages, not the size of this page.
     */
    private int totalCount;
    private List<ProductComment> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ProductComment> getResult() {
        return result;
    }

    /**
     * One comment: who, when, how many stars (gradeLevel 1-5) and the text.
     */
    public static class ProductComment implements Serializable {
        /**
         * The class is static nested, so comments serialize without the outer page.
         */
        private String userNm;
        private String createTimeString;
        /**
         * The grade is an int from 1 to 5, so unlike AppOrderItemVo's text gradeLevel it needs no
         * parsing.
         */
        private int gradeLevel;
        private String commentCont;

        public String getUserNm() {
            return userNm;
        }

        public String getCreateTimeString() {
            return createTimeString;
        }

        public int getGradeLevel() {
            return gradeLevel;
        }

        public String getCommentCont() {
            return commentCont;
        }
    }
}
