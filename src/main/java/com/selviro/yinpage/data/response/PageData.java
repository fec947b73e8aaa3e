package com.selviro.yinpage.data.response;

import java.util.List;

/**
 * One page of a paged list answer (questions, videos): the page asked for, its size, the total
 * count and the entries of the page.
 */
public class PageData<T> {
    private int page;

    private int pageSize;

    private int total;

    private List<T> allData;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getAllData() {
        return allData;
    }

    public void setAllData(List<T> allData) {
        this.allData = allData;
    }

    @Override
    public String toString() {
        return "PageData{page=" + page + ", pageSize=" + pageSize + ", total=" + total + ", allData=" + allData + "}";
    }
}
