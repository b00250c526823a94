/*
 * Stand-in for com.leo.afbaselibrary.nets.entities.PageListEntity of the base library
 * com.leo.afbaselibrary (no public artifact): one page of a paged list answer (filled by Gson from
 * the fields content, totalPages, totalElements).
 */
package com.leo.afbaselibrary.nets.entities;

import java.util.List;

public class PageListEntity<T> {
    private List<T> content;
    private int totalPages;
    private int totalElements;

    public List<T> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
