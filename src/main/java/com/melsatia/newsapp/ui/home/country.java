package com.melsatia.newsapp.ui.home;

/**
 * One row of the home list: its title, the address of its flag (an SVG) and its two-digit code.
 */
public class country {

    private String title, flag, no;

    /**
     * Three Strings in the order title, flag, no; swapping two still compiles.
     */
    public country(String title, String flag, String no) {
        this.title = title;
        this.flag = flag;
        this.no = no;
    }

    public String getTitle() {
        return title;
    }

    public String getFlag() {
        return flag;
    }

    public String getNo() {
        return no;
    }
}
