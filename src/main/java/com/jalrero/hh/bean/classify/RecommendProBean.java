package com.jalrero.hh.bean.classify;

import com.jalrero.hh.bean.pro.ProductDetail;

import java.util.List;

public class RecommendProBean {

    /**
     * Page numbers for the pager links; not in the field note above, and printed last by toString.
     */
    public List<Integer> linkPageNumbers;
    /**
     * result : 产品列表
     * totalCount : number     总数量
     * firstResult : number    ,第 n页的第一个元素在整个列表中的排序
     * thisPageNumber : number   当前第 n 页,页码从1开始
     * pageSize : number    每页显示多少条数据
     * lastPageNumber : number   总页数
     * firstPage : boolean     是否是第一页
     * lastPage : boolean     是否是最后一页
     * hasNextPage : boolean     是否有下一页
     * hasPreviousPage : boolean    是否有上一页
     * thisPageFirstElementNumber : number   当前页面的第一个元素在数据库中的序号
     * thisPageLastElementNumber : number    当前页面的最后一个元素在数据库中的序号
     * nextPageNumber : number    下一页的页码
     * previousPageNumber : number     上一页的页码
     */

    public String totalCount;
    public String firstResult;
    /**
     * Page numbers start at 1; for example, with pageSize 10 and page 3, firstResult would be the
     * 21st item in the whole list.
     */
    public String thisPageNumber;
    public String pageSize;
    public String lastPageNumber;
    public String firstPage;
    public String lastPage;
    public String hasNextPage;
    public String hasPreviousPage;
    public String thisPageFirstElementNumber;
    public String thisPageLastElementNumber;
    public String nextPageNumber;
    public String previousPageNumber;
    /**
     * Products on the current page only; totalCount covers all pages.
     */
    public List<ProductDetail> result;


    @Override
    public String toString() {
        return "RecommendProBean{" +
                "result='" + result + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", firstResult='" + firstResult + '\'' +
                ", thisPageNumber='" + thisPageNumber + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", lastPageNumber='" + lastPageNumber + '\'' +
                ", firstPage='" + firstPage + '\'' +
                ", lastPage='" + lastPage + '\'' +
                ", hasNextPage='" + hasNextPage + '\'' +
                ", hasPreviousPage='" + hasPreviousPage + '\'' +
                ", thisPageFirstElementNumber='" + thisPageFirstElementNumber + '\'' +
                ", thisPageLastElementNumber='" + thisPageLastElementNumber + '\'' +
                ", nextPageNumber='" + nextPageNumber + '\'' +
                ", previousPageNumber='" + previousPageNumber + '\'' +
                ", linkPageNumbers='" + linkPageNumbers + '\'' +
                '}';
    }
}
